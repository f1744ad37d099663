/*
 * Holds the monitor settings in plain public fields with no logic of their own. toString writes
 * every field as name=value, in the order the fields are declared.
 */
package com.meituan.passport.standard.pojo;

/** The remote sampling rates of the standard sign-in monitors (sign-out, request and response checks). */
public class StdMonitorHornBean {
    /**
     * Each int is kept exactly as it was received, and a field that is never set stays 0.
     */
    public int stdLogout;
    public int stdRequestOversize;
    public int stdRequestHitTime;
    public int stdRequestNotHitTime;
    public int stdResponseHitTime;
    public int stdResponseNotHitTime;
    public int stdRequestUrl;
    public int stdResponseUrl;
    /**
     * The three flags start as false, so an unset flag reads as not disabled.
     */
    public boolean disableReportRaptor;
    public boolean disableBetterCostTime;
    public boolean disableReportTimeV2V3;

    @Override
    public String toString() {
        // Every field appears, so a new field needs an entry here too, or logs will silently omit
        // it.
        return "StdMonitorHornBean{stdLogout=" + stdLogout + ", stdRequestOversize=" + stdRequestOversize
                + ", stdRequestHitTime=" + stdRequestHitTime + ", stdRequestNotHitTime=" + stdRequestNotHitTime
                + ", stdResponseHitTime=" + stdResponseHitTime + ", stdResponseNotHitTime=" + stdResponseNotHitTime
                + ", stdRequestUrl=" + stdRequestUrl + ", stdResponseUrl=" + stdResponseUrl
                + ", disableReportRaptor=" + disableReportRaptor + ", disableBetterCostTime=" + disableBetterCostTime
                + ", disableReportTimeV2V3=" + disableReportTimeV2V3 + '}';
    }
}
