package com.drarevel.android.presentation.mc;

import android.content.Context;

/**
 * Settings of the movie-comment pages: init keeps the application context and how many comments
 * one page of a comment list holds.
 */
public final class McUtils {
    public static Context appContext;
    public static int pageSize;

    private McUtils() {
    }

    public static void init(Context context, int commentsPerPage) {
        appContext = context.getApplicationContext();
        pageSize = commentsPerPage;
    }

    public static int getPageSize() {
        return pageSize;
    }
}
