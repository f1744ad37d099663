package com.meituan.android.mrn.update;

import java.util.List;

/**
 * The bundle server's answer to MRN's update check: code 0 and the bundles it serves the app.
 */
public class MRNCheckUpdateResponse {
    public int code;
    public Body body;

    public static class Body {
        public List<Bundle> bundles;
    }
}
