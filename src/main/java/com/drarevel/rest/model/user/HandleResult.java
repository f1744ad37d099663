/*
 * Carries a single boolean result flag and no other state.
 */
package com.drarevel.rest.model.user;

import com.meituan.robust.ChangeQuickRedirect;

public class HandleResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean result;
}
