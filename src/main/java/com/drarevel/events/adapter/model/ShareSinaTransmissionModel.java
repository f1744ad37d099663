package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Serializable generic wrapper whose one public field sinaShare holds a T, null by default.
 */
public class ShareSinaTransmissionModel<T> implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public T sinaShare;
}
