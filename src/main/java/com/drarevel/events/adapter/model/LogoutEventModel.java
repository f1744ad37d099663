/*
 * Serializable generic wrapper whose single public field myLogoutEvent holds a T, null until
 * assigned.
 */
package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class LogoutEventModel<T> implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public T myLogoutEvent;
}
