/*
 * Wraps a single Movie reference, null until set, with no behavior of its own.
 */
package com.drarevel.android.data.mc.bean;

import com.drarevel.android.common.model.Movie;
import com.meituan.robust.ChangeQuickRedirect;

public class MovieWrap {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Movie movie;

    public MovieWrap() {
    }
}
