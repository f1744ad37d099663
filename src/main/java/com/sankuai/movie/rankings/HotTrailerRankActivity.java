/*
 * Shows HotTrailerRankFragment full-screen in the empty content layout under a translucent status
 * bar, and reports a fixed cid through CidProvider. Every method first asks PatchProxy whether a
 * redirect is registered for it; if one is, the call is dispatched there and the normal body is
 * skipped.
 */
package com.sankuai.movie.rankings;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.drarevel.android.presentation.base.CidProvider;
import com.drarevel.android.presentation.base.compat.MovieCompatActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.movie.R;

public class HotTrailerRankActivity extends MovieCompatActivity implements CidProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6806418)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6806418);
            return;
        }
        super.onCreate(bundle);
        MovieUtils.setStatusBarTranslucent(getWindow());
        setContentView(R.layout.activity_empty);
        // replace swaps out whatever fragment sits in content_layout, including one restored after
        // recreation, and commitAllowingStateLoss lets the transaction run even if the activity
        // state was already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, createFragment()).commitAllowingStateLoss();
    }

    private Fragment createFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Builds a new fragment on each call unless the call is redirected.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7514314) ? (Fragment) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7514314) : new HotTrailerRankFragment();
    }

    @Override
    public final String getCid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7101752) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7101752) : "c_movie_ol0mqijp";
    }
}
