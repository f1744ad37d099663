/*
 * Screen that shows the user's collection list by hosting one fragment in an empty layout and
 * titling the action bar. Each method first asks Robust's PatchProxy whether a patch replaces it;
 * if so, the call is dispatched there and the body below is skipped.
 */
package com.sankuai.movie.community;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelBaseActivity;

public class MyCollectionListActivity extends DrareVelBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6d454a36088860a954591c47c143680d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6d454a36088860a954591c47c143680d");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty);
        getSupportActionBar().setTitle(R.string.mine_collection);
        // Replace only on a fresh start: after recreation the fragment manager restores the
        // existing fragment, and replacing again would discard it and its state.
        if (bundle == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, MyCollectionListFragment.newInstance()).commit();
        }
    }

    @Override
    public final String getCid() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ace5c89b98aaf7def57a89149a559167", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ace5c89b98aaf7def57a89149a559167");
        }
        // Fixed page identifier for this screen, returned unless a patch supplies another.
        return "c_9wkvex5";
    }
}
