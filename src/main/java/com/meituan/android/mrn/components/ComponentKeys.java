package com.meituan.android.mrn.components;

/**
 * Keys under which the MRN components keep values in MRN's storage.
 */
public final class ComponentKeys {
    /**
     * The last route url the MRN router opened, url-encoded
     */
    public static final String ROUTER_URL = "mrn_router_url";

    private ComponentKeys() {
    }
}
