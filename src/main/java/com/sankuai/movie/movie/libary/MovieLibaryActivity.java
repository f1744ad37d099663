/*
 * Hosts the movie library screen. On creation it fills an empty layout with a new
 * MovieLibaryFragment and sets the action bar title. It also reports a fixed page name to the base
 * activity.
 */
package com.sankuai.movie.movie.libary;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class MovieLibaryActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Constant page identifier, returned unless a patch supplies another one.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16364440) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16364440) : "c_boybi6x4";
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1851570)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1851570);
            return;
        }
        super.onCreate(bundle);
        // With no intent, no layout is set and the screen stays blank.
        if (getIntent() != null) {
            MovieLibaryFragment movieLibaryFragment = new MovieLibaryFragment();
            setContentView(R.layout.activity_empty);
            // replace removes any fragment already in content_layout, so each run of onCreate
            // leaves one new library fragment there.
            getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, movieLibaryFragment).commit();
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setTitle(getString(R.string.movie_libary));
            }
        }
    }
}
