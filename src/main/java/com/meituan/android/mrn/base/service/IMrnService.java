package com.meituan.android.mrn.base.service;

/**
 * A service that another module provides to MRN under a key, found and called through
 * MrnServiceRegistry.
 */
public interface IMrnService<P, R> {
    R invoke(P p);
}
