/*
 * Hosts the modify-password screen: it sets the action bar title and, through createFragment,
 * supplies a ModifyPasswordFragment as its content, with any layout and fragment handling left to
 * PayBaseFragmentActivity.
 */
package com.meituan.android.paycommon.lib.paypassword.modifypassword;

import android.os.Bundle;

import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.activity.PayBaseFragmentActivity;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ModifyPasswordActivity extends PayBaseFragmentActivity {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 22205)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, patchRedirect, false, 22205);
            return;
        }
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(R.string.paycommon__password_modify_password_title);
    }

    @Override
    public final PayBaseFragment createFragment() {
        // Builds a new ModifyPasswordFragment on each call unless a patch redirect takes the call
        // and returns its own fragment.
        return (patchRedirect == null || !PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22206)) ? new ModifyPasswordFragment() : (PayBaseFragment) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22206);
    }
}
