/*
 * Holds only the static patch redirect field, with no other state or behavior.
 */
package com.meituan.android.yoda.model.behavior.tool;

import com.meituan.robust.ChangeQuickRedirect;

public class SystemProperty {
    public static ChangeQuickRedirect changeQuickRedirect;
}
