package com.meituan.android.movie.tradebase.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short toasts for the ticketing pages; a missing context shows nothing.
 */
public final class MovieToastHelper {
    private MovieToastHelper() {
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }
}
