package com.meituan.android.mrn.debug;

import java.util.List;

/**
 * The bundle host's answer to listHost: one item per bundle it serves.
 */
public class MRNDevListBundleResponse {
    public List<BodyItem> body;

    public static class BodyItem {
        public String name;
    }
}
