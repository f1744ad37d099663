package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Final Serializable box around one String value, null until assigned, and the class cannot be
 * subclassed.
 */
public final class StringWrapperModel implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    public String value;
}
