/*
 * Wraps a single user code string and has no other state.
 */
package com.drarevel.rest.model.user;

import com.meituan.robust.ChangeQuickRedirect;

public class UserCode {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String userCode;
}
