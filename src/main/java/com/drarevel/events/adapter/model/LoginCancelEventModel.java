/*
 * Serializable class with no instance fields, so only its type carries meaning to a receiver.
 */
package com.drarevel.events.adapter.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class LoginCancelEventModel implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

}
