/*
 * Hosts a new CityListFragment inside an otherwise empty layout and reports a fixed page name.
 * onCreate must set the content view before the fragment transaction, because the transaction
 * needs the content_layout container to exist.
 */
package com.sankuai.movie.citylist;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class SearchCityActivity extends DrareVelBaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 12818147)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 12818147);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty);
        CityListFragment cityListFragment = new CityListFragment();
        // Runs on every onCreate, including recreation from a saved bundle, so a fresh fragment
        // replaces any fragment restored into content_layout.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, cityListFragment).commit();
    }

    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 11615314)) {
            return (String) PatchProxy.accessDispatch(objArr, this, redirect, 11615314);
        }
        // Constant page identifier returned whenever no patch handles this call.
        return "c_movie_kf4nl636";
    }
}
