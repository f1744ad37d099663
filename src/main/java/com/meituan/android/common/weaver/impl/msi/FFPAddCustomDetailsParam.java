/*
 * Request bean for ffpAddCustomDetails. The MSI checker annotations make timestamp and
 * customDetails required and limit stepLevel to three values; toString is what the API's debug log
 * prints.
 */
package com.meituan.android.common.weaver.impl.msi;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@MsiSupport
public class FFPAddCustomDetailsParam {

    public static ChangeQuickRedirect changeQuickRedirect;
    @MsiParamChecker(required = true)
    public long timestamp;
    @MsiParamChecker(in = {"ONLINE_METRICS", "ONLINE_TRACE", "OFFLINE_TRACE"})
    public String stepLevel;
    /**
     * Optional; the API trims everything before the "//" separator before use.
     */
    public String pagePath;
    /**
     * Declared as Object; the API itself checks that it is a map with per-layer sub-maps.
     */
    @MsiParamChecker(required = true)
    public Object customDetails;

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15045840)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15045840);
        }
        return "{pagePath: " + pagePath + ", timestamp: " + timestamp + ", stepLevel: " + stepLevel + ", customDetails: " + customDetails + "}";
    }
}
