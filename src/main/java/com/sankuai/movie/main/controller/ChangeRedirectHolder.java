/*
 * Holds one static, mutable ChangeQuickRedirect reference with no behaviour of its own.
 */
package com.sankuai.movie.main.controller;

import com.meituan.robust.ChangeQuickRedirect;

public final class ChangeRedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
