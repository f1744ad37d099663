/*
 * Wraps a single avatar URL string and has no other state.
 */
package com.drarevel.rest.model.user;

import com.meituan.robust.ChangeQuickRedirect;

public class UserAvatar {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String avatarUrl;
}
