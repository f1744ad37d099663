package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Serializable generic wrapper whose one public field qqShare holds a T, null by default.
 */
public class ShareQQTransmissionModel<T> implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public T qqShare;
}
