/*
 * Hosts the balance list screen. createFragment overrides the base-class hook and returns a new
 * BalanceListFragment, and onCreate adds nothing beyond the patch check and base-class setup.
 */
package com.meituan.android.wallet.balancelist;

import android.os.Bundle;

import com.meituan.android.paycommon.lib.activity.PayBaseFragmentActivity;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BalanceListActivity extends PayBaseFragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3350, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3350, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
        }
    }

    @Override
    public final PayBaseFragment createFragment() {
        // Returns the patched result when PatchProxy supports this method, otherwise a fresh
        // BalanceListFragment from newInstance on each call.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3351, new Class[0], PayBaseFragment.class)
                ? (PayBaseFragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3351, new Class[0], PayBaseFragment.class) : BalanceListFragment.newInstance();
    }
}
