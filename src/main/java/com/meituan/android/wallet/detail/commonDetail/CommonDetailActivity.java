/*
 * Hosts the detail fragment for one object. When the base activity asks for its fragment, this
 * class reads objId, objType and businessType from the launching Intent, keeps them in fields and
 * passes them to CommonDetailFragment.newInstance. The same three values are written into the
 * saved-state bundle, while the fragment carries its own copy in its arguments and runs the
 * request.
 */
package com.meituan.android.wallet.detail.commonDetail;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.android.paycommon.lib.activity.PayBaseFragmentActivity;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Activity for creditdetail
 */

public class CommonDetailActivity extends PayBaseFragmentActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    private long objId;
    private int objType;
    private int businessType;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, 3238, new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, 3238, new Class[]{Bundle.class}, void.class);
        } else {
            super.onSaveInstanceState(outState);
            // Saves the three values under the same keys the Intent uses. Nothing in this class
            // reads them back from a restored bundle, because createFragment always rereads the
            // Intent.
            outState.putLong("objId", objId);
            outState.putInt("objType", objType);
            outState.putInt("businessType", businessType);
        }
    }

    @Override
    public final PayBaseFragment createFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3239, new Class[0], PayBaseFragment.class)) {
            return (PayBaseFragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3239, new Class[0], PayBaseFragment.class);
        } else {
            Intent intent = getIntent();
            // Missing extras default to 0, so a launch without objId sends objId 0 on to the
            // request.
            objId = intent.getLongExtra("objId", 0);
            objType = intent.getIntExtra("objType", 0);
            businessType = intent.getIntExtra("businessType", 0);
            return CommonDetailFragment.newInstance(objId, objType, businessType);
        }
    }

}
