package com.meituan.android.mrn.event;

/**
 * The moments of a container's life that MrnEventBus hands to lifecycle callbacks.
 */
public enum MRNContainerLifecycle {
    ON_CONTAINER_RESUME,
    ON_CONTAINER_PAUSE,
    ON_CONTAINER_KEY_DOWN,
    ON_CONTAINER_KEY_UP,
    ON_PAGE_LOAD_SUCCESS,
    ON_PAGE_LOAD_FAILED
}
