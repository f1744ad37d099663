/*
 * Listener that NetController.init registers with NetQualityState when net quality is enabled.
 * Each quality change goes through a static bridge to the controller's private handler, which
 * recomputes the control flags.
 */
package com.sankuai.meituan.kernel.net.controller;

import com.dianping.nvnetwork.shark.netquality.NetQuality;
import com.dianping.nvnetwork.shark.netquality.QualityListener;

public final class SharkEventListener implements QualityListener {
    public final NetController netController;

    public SharkEventListener(NetController netController) {
        this.netController = netController;
    }

    @Override
    public final void onQualityChanged(NetQuality netQuality) {
        NetController.dispatchSharkEvent(netController, netQuality);
    }
}
