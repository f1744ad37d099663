/*
 * Holds host and URL lists plus a RiskSwitch of three boolean flags; a new RiskSwitch starts with
 * every flag set to true.
 */
package com.meituan.android.risk.mtretrofit.bean;

import java.util.List;

public class RiskConfigInfo {
    public List<String> black_host;
    public List<String> white_host;
    public List<String> black_url;
    public RiskSwitch available;

    public static class RiskSwitch{
        public boolean mt;
        public boolean mapi;
        public boolean dpMrn;

        public RiskSwitch() {
            this.mapi = true;
            this.mt = true;
            this.dpMrn = true;
        }
    }
}
