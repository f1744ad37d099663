/*
 * Declares one callback that receives a QualitySample as its argument.
 */
package com.dianping.nvnetwork.shark.netquality;

public interface NetStatusObserver {

    void onStatusChanged(QualitySample sample);
}
