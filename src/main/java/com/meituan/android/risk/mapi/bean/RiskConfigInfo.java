/*
 * Shape of the risk config JSON that RiskStrategyManager deserialises with Gson: host and URL
 * lists for domain matching plus per-scene switches.
 */
package com.meituan.android.risk.mapi.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class RiskConfigInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null when the JSON has no available object, and isSwitchOn then treats every scene as on.
     */
    public RiskSwitch available;
    public List<String> black_host;
    public List<String> black_url;
    public List<String> white_host;

    public static class RiskSwitch {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean mapi;
        public boolean mt;

        public RiskSwitch() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6169409)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6169409);
                return;
            }
            // Gson uses this no-arg constructor, so a switch key missing from the JSON stays true.
            this.mapi = true;
            this.mt = true;
        }
    }
}
