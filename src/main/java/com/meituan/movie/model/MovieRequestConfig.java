/*
 * Holds one public static NetWorkStatusProvider slot, which stays null until code assigns it.
 */
package com.meituan.movie.model;

import com.meituan.robust.ChangeQuickRedirect;

public class MovieRequestConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static NetWorkStatusProvider netWorkStatusProvider;
}
