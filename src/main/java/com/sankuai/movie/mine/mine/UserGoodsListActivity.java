/*
 * An activity that only hosts UserGoodsListFragment in R.id.container and adds it on first
 * creation.
 */
package com.sankuai.movie.mine.mine;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class UserGoodsListActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect redirectPatch;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        if (PatchProxy.isSupport(objArr, this, redirectPatch, false, "89e3c46c8b1f13fdc555c57a89e96972", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirectPatch, false, "89e3c46c8b1f13fdc555c57a89e96972");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_user_goods_list);
        // When the activity is recreated, the fragment manager restores the fragment it already
        // holds, so adding it only when bundle is null prevents a duplicate list.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new UserGoodsListFragment()).commitAllowingStateLoss();
        }
    }
}
