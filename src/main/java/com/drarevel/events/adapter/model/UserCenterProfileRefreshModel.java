package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Serializable class with no instance fields, so receivers can act only on its type.
 */
public class UserCenterProfileRefreshModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
}
