package com.sankuai.movie.knb2.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void loadsTheUrlOfItsLinkInTheWebFragment() {
        // Uri.encode keeps the target's colon and slashes inside the url parameter; the assertion
        // below expects the decoded form.
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("movie://www.movie.example/web?url=" + Uri.encode("https://m.movie.example/help")));
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        assertNotNull(activity.webFragment);
        WebView webView = findWebView(activity.webFragment.getView());
        assertNotNull(webView);
        assertEquals("https://m.movie.example/help", shadowOf(webView).getLastLoadedUrl());
    }

    /**
     * Searches depth first, taking children in index order, and returns the first WebView it
     * meets. It returns null for a leaf that is not a WebView, or for a group with no WebView
     * under it.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
