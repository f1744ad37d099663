package com.meituan.android.mrn.utils.event;

/**
 * The data that an MRN event carries to its listeners.
 */
public class BaseEvent {
}
