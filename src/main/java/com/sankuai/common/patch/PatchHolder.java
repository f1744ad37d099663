/*
 * Abstract generic base holding only a static ChangeQuickRedirect field.
 */
package com.sankuai.common.patch;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class PatchHolder<R> {
    public static ChangeQuickRedirect changeQuickRedirect;
}
