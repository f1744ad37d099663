package com.meituan.android.mrn.utils.event;

/**
 * A listener registered with an MRN event center.
 */
public interface MRNEventObserver {
}
