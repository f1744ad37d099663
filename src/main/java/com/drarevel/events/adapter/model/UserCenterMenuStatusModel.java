package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Serializable carrier of one int status value, which is 0 until the sender sets it.
 */
public class UserCenterMenuStatusModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int status;
}
