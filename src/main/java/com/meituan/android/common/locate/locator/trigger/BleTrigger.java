/*
 * Adapts BLEInfoProvider to the Trigger interface. The constructor asks
 * BLEInfoProvider.getInstance for a provider only on API level 18 or higher, and onStart starts
 * that provider when one was obtained, while onStop does nothing. The constructor must run before
 * onStart, and if getInstance throws, the error is logged and the trigger stays inert.
 */
package com.meituan.android.common.locate.locator.trigger;

import android.content.Context;
import android.os.Build;

import com.meituan.android.common.locate.provider.BLEInfoProvider;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BleTrigger implements Trigger {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context mContext;
    public BLEInfoProvider bleInfoProvider;

    public BleTrigger(Context context) {
        Object[] params = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports support, the dispatched call replaces the whole body and
        // returns, so neither field is assigned here.
        if (PatchProxy.isSupport(params, this, redirect, false, "c39db7f80a9750bff90b5190b17c4308", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "c39db7f80a9750bff90b5190b17c4308");
            return;
        }
        this.bleInfoProvider = null;
        this.mContext = context;
        if (Build.VERSION.SDK_INT >= 18) {
            try {
                this.bleInfoProvider = BLEInfoProvider.getInstance(this.mContext);
            } catch (Throwable e) {
                LogUtils.log(e);
            }
        }
    }

    @Override // com.meituan.android.common.locate.locator.trigger.Trigger
    public void onStart() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "fb048ecfd92c945ae0774a57ce59c3a0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "fb048ecfd92c945ae0774a57ce59c3a0");
            return;
        }
        BLEInfoProvider provider = this.bleInfoProvider;
        // The provider is null below API 18 or when getInstance threw, so start is skipped instead
        // of failing.
        if (provider != null) {
            provider.start();
        }
    }

    @Override // com.meituan.android.common.locate.locator.trigger.Trigger
    public void onStop() {
    }
}
