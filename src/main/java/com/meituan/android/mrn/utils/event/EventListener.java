package com.meituan.android.mrn.utils.event;

/**
 * Something that receives MRN events.
 */
public interface EventListener {
}
