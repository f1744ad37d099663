/*
 * Hosts a MovieListMoreFragment in an otherwise empty layout under a board title, and reports a
 * fixed page identifier through getCid. Each method first asks PatchProxy whether a replacement is
 * registered for it; if one is, the replacement runs and the normal body is skipped.
 */
package com.sankuai.movie.community;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.movie.MovieListMoreFragment;

public class MovieBoardListActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a registered replacement, it receives the saved state and runs
        // in place of everything below, including the super.onCreate call.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "524548388edf98c2e574463307af3539", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "524548388edf98c2e574463307af3539");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty);
        // Runs only on a fresh start; when the activity is rebuilt from saved state, no new
        // MovieListMoreFragment is created here.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, new MovieListMoreFragment()).commit();
        }
        // The action bar can be absent under some themes, so the title is only set when one
        // exists.
        androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.news_board);
        }
    }

    @Override
    public final String getCid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Returns the fixed identifier literal unless a patch supplies another value.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ac45658b62a55be44faf6cff4a755632", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ac45658b62a55be44faf6cff4a755632") : "c_movie_lxn85r9e";
    }
}
