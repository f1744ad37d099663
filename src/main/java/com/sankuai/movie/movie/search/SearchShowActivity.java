/*
 * Shows a screen that hosts one SearchShowFragment inside an otherwise empty layout. onCreate sets
 * the action bar title, inflates the layout, then places the fragment; getPageName returns a fixed
 * page name. Both methods first let PatchProxy take the call.
 */
package com.sankuai.movie.movie.search;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class SearchShowActivity extends DrareVelBaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy supports this method id, the dispatched call replaces the body, so
        // nothing below runs.
        if (PatchProxy.isSupport(args, this, redirect, 14719121)) {
            PatchProxy.accessDispatch(args, this, redirect, 14719121);
            return;
        }
        super.onCreate(bundle);
        ActionBar supportActionBar = getSupportActionBar();
        // The action bar can be absent, so the title is set only when one exists.
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.text_search_show);
        }
        setContentView(R.layout.activity_empty);
        SearchShowFragment searchShowFragment = new SearchShowFragment();
        // Runs after setContentView so content_layout exists.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, searchShowFragment).commit();
    }

    @Override
    public final String getPageName() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4638015)) {
            return (String) PatchProxy.accessDispatch(args, this, redirect, 4638015);
        }
        return "c_j12hn5s3";
    }
}
