package com.meituan.met.mercury.load.core;

/**
 * The storage metrics that a load request carries for its business (the loader's files are kept
 * in CIPS storage); nothing in the loader reads them yet.
 */
public class CIPSMetrics {
    public final String business;

    public CIPSMetrics(String business) {
        this.business = business;
    }
}
