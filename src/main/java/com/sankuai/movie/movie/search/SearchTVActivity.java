/*
 * Shows SearchTabsFragment under an action bar titled with the search-TV string, filling the empty
 * activity layout. It reports the same fixed page name as MovieSearchActivity and overrides no
 * back handling.
 */
package com.sankuai.movie.movie.search;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class SearchTVActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The page name matches MovieSearchActivity's and SearchVerticalActivity's fallback value.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2992085) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2992085) : "c_j12hn5s3";
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16579494)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16579494);
            return;
        }
        super.onCreate(bundle);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.text_search_tv);
        }
        setContentView(R.layout.activity_empty);
        // The fragment is created without arguments and placed in content_layout by replace.
        SearchTabsFragment searchTabsFragment = new SearchTabsFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, searchTabsFragment).commit();
    }
}
