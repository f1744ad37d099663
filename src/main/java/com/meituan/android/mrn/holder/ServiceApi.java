package com.meituan.android.mrn.holder;

/**
 * The host services that MRN's components may ask of the app, swapped as one through
 * ServiceHolder (as the box switches are through BoxExtensionHolder). No component asks one yet.
 */
public interface ServiceApi {
}
