/*
 * Contract for sending click events by name, with an optional outcome code.
 */
package com.meituan.android.yoda.monitor.report;

public interface IYodaRaptor {

    void clickRaptor(String raptorCid);

    void clickRaptor(String raptorCid, int raptorBizCode);
}
