package com.sankuai.ehwebview.util;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Addresses of the enhanced web pages.
 */
public final class UrlHelper {
    private UrlHelper() {
    }

    /**
     * Pages are asked for over https.
     */
    public static boolean isHttps() {
        return true;
    }

    /**
     * The address that the first web view inside the given view shows or is about to show; null
     * when there is none.
     */
    public static String resolveUrl(View view) {
        if (view instanceof WebView) {
            return ((WebView) view).getUrl();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String url = resolveUrl(group.getChildAt(i));
                if (url != null) {
                    return url;
                }
            }
        }
        return null;
    }
}
