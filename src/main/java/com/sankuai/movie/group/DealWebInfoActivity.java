/*
 * Hosts a DealWebInfoFragment in the empty layout's content container under a fixed action-bar
 * title.
 */
package com.sankuai.movie.group;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class DealWebInfoActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "74a311781506a4ed75ff4d8fc44e3d34", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "74a311781506a4ed75ff4d8fc44e3d34");
            return;
        }
        super.onCreate(bundle);
        getSupportActionBar().setTitle("图文详情");
        setContentView(R.layout.activity_empty);
        DealWebInfoFragment dealWebInfoFragment = new DealWebInfoFragment();
        // The launching intent's extras become the fragment's arguments, so the dealId, price and
        // value the fragment reads must be put on that intent.
        dealWebInfoFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, dealWebInfoFragment).commit();
    }
}
