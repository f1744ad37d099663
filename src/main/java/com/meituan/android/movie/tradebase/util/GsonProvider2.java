/*
 * Holds one Gson instance, created when the class loads, for shared use; Gson instances are
 * thread-safe.
 */
package com.meituan.android.movie.tradebase.util;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;

public final class GsonProvider2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Gson GSON = new Gson();
}
