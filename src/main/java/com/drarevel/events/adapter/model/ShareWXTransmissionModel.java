package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Serializable generic wrapper whose one public field wxShare holds a T, null by default.
 */
public class ShareWXTransmissionModel<T> implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public T wxShare;
}
