package com.meituan.android.mrn.debug;

import java.util.List;

/**
 * The update server's answer: the versions of the asked bundle, each with its download url and
 * md5.
 */
public class MRNDevAppupdateBundleResponse {
    public Body body;

    public static class Body {
        public List<Bundle> bundles;
    }

    public static class Bundle {
        public String bundleName;
        public String bundleVersion;
        public String url;
        public String md5;
    }
}
