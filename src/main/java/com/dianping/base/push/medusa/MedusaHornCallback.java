/*
 * Passes Horn config change events to the MedusaManager it was built with, handing z and s
 * unchanged to onConfigChanged.
 */
package com.dianping.base.push.medusa;

import com.meituan.android.common.horn.HornCallback;

public final class MedusaHornCallback implements HornCallback {
    public final MedusaManager manager;

    public MedusaHornCallback(MedusaManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onChanged(boolean z, String s) {
        this.manager.onConfigChanged(z, s);
    }
}
