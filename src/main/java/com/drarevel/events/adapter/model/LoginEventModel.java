/*
 * Serializable generic wrapper whose single public field myLoginEvent holds a T, null until
 * assigned.
 */
package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class LoginEventModel<T> implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public T myLoginEvent;
}
