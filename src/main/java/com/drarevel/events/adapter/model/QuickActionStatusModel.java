package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Serializable generic wrapper whose one public field quickActionStatusEvent holds a T, null by
 * default.
 */
public class QuickActionStatusModel<T> implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public T quickActionStatusEvent;
}
