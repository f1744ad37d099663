/*
 * Sets an empty layout and, only on a fresh start, adds an OverseaMovieFragment to content_layout
 * with the intent's extras as its arguments; on re-creation the saved state brings that fragment
 * back.
 */
package com.sankuai.movie.movie;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.movie.oversea.OverseaMovieFragment;

/**
 * Hosts an OverseaMovieFragment and passes it the "key", "area" and "name" extras from the
 * launching intent.
 */
public class OverseaDetailActivity extends DrareVelBaseActivity {
    /**
     * Change Quick Redirect
     */
    public static ChangeQuickRedirect redirect;

    @Override
    public void onCreate(Bundle bundle) {
        // When PatchProxy finds a replacement on redirect, the call goes there and the body below
        // is skipped.
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5d09a015f7387f515201cbe296cce223", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5d09a015f7387f515201cbe296cce223");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty);
        // A non-null bundle means a restore, where the fragment manager re-adds the earlier
        // fragment, so adding here would stack two.
        if (bundle != null) {
            return;
        }
        OverseaMovieFragment overseaDetailFragment = new OverseaMovieFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("key", getIntent().getStringExtra("key"));
        bundle2.putString("area", getIntent().getStringExtra("area"));
        bundle2.putString("name", getIntent().getStringExtra("name"));
        overseaDetailFragment.setArguments(bundle2);
        // commitAllowingStateLoss lets the add proceed even after state was saved.
        getSupportFragmentManager().beginTransaction().add(R.id.content_layout, overseaDetailFragment).commitAllowingStateLoss();
    }
}
