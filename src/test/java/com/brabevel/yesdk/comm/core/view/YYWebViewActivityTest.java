/*
 * Builds the activity through Robolectric with the launch extras it reads, then drives its
 * WebViewClient and DownloadListener directly through ShadowWebView and checks the last loaded URL
 * or the next started activity. The first test walks one activity through a subresource error, a
 * main-frame error, a second main-frame error and the back button, and the order matters because
 * the fallback happens only once. The second test records started activities with
 * StartedActivities and relies on the skip set by the outside-scheme link being used up by exactly
 * one download.
 */
package com.brabevel.yesdk.comm.core.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brabevel.yesdk.R;

import com.sankuai.meituan.arbiter.hook.StartedActivities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.Map;

// The ad SDK's landing page, opened as a banner's click opens it: it loads the ad's link, falls
// back to the backup link on the first load error only, and the back button closes it. A link of
// another scheme goes to an outside app, and the download right after that is skipped once.
@RunWith(RobolectricTestRunner.class)
public class YYWebViewActivityTest {

    @Test
    public void loadsTheLinkFallsBackOnceAndClosesOnBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YYWebViewActivity.class);
        // yy_url goes in as a plain extra while the backup link and ad fields go in through a
        // Bundle; putExtras merges both into the same extras.
        intent.putExtra("yy_url", "https://landing.example/ad");
        Bundle bundle = new Bundle();
        bundle.putString("yy_other_url", "https://landing.example/backup");
        bundle.putString("YY_ad_id", "a1");
        bundle.putString("yy_ad_type", "3");
        intent.putExtras(bundle);
        // setup() runs create, start, resume and visible, so the first load has happened before
        // the assertions.
        ActivityController<YYWebViewActivity> controller = Robolectric.buildActivity(YYWebViewActivity.class, intent).setup();
        Activity activity = controller.get();
        WebView web = activity.findViewById(R.id.yy_web_view);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://landing.example/ad", shadow.getLastLoadedUrl());

        // isForMainFrame() is false, so this request stands for a resource of the page rather than
        // the page itself; the error passed with it is null.
        WebResourceRequest subresource = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://landing.example/ad"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };

        // a secure page runs no plain-http content, and a failed image or script keeps the page
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        shadow.getWebViewClient().onReceivedError(web, subresource, null);
        assertEquals("https://landing.example/ad", shadow.getLastLoadedUrl());
        assertEquals("", ((TextView) activity.findViewById(R.id.yy_tv_tittle)).getText().toString());

        // A main-frame request with a host lookup error, built by the helpers below.
        shadow.getWebViewClient().onReceivedError(web, request("https://landing.example/ad"), failed());
        assertEquals("https://landing.example/backup", shadow.getLastLoadedUrl());
        // A fresh load after the fallback; its error must not trigger a second fallback, so the
        // last loaded URL stays the one loaded here.
        web.loadUrl("https://landing.example/next");
        shadow.getWebViewClient().onReceivedError(web, request("https://landing.example/next"), failed());
        assertEquals("https://landing.example/next", shadow.getLastLoadedUrl());

        // The back view finishes the activity; controller.destroy() then runs the rest of the
        // lifecycle.
        activity.findViewById(R.id.yy_iv_back).performClick();
        assertTrue(activity.isFinishing());
        controller.destroy();
    }

    /**
     * Implements both getters of WebResourceError with a host lookup failure, for the main-frame
     * error cases.
     */
    private static WebResourceError failed() {
        return new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
    }

    /**
     * Builds a main-frame GET request with a user gesture for the given URL, used for the error
     * callbacks and for the link override.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void anotherSchemeGoesToAnOutsideAppAndSkipsTheNextDownloadOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YYWebViewActivity.class);
        intent.putExtra("yy_url", "https://landing.example/ad");
        ActivityController<YYWebViewActivity> controller = Robolectric.buildActivity(YYWebViewActivity.class, intent).setup();
        try {
            Activity activity = controller.get();
            WebView web = activity.findViewById(R.id.yy_web_view);
            ShadowWebView shadow = shadowOf(web);
            // Recording starts after setup, so only activities started by the link and the
            // downloads below are captured; next gives null when none is pending.
            StartedActivities starts = StartedActivities.record();

            // true means the WebView doesn't load the link itself, which is why the last loaded
            // URL checked below stays the ad page.
            assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, request("market://details?id=a1")));
            Intent outside = starts.next(activity);
            assertEquals(Intent.ACTION_VIEW, outside.getAction());
            assertEquals("market://details?id=a1", outside.getDataString());
            assertEquals("https://landing.example/ad", shadow.getLastLoadedUrl());

            // The first download after the outside link starts nothing; the identical second
            // download opens its URL as an activity's data.
            shadow.getDownloadListener().onDownloadStart("https://landing.example/a1.apk", "", "", "", 0);
            assertNull(starts.next(activity));
            shadow.getDownloadListener().onDownloadStart("https://landing.example/a1.apk", "", "", "", 0);
            assertEquals("https://landing.example/a1.apk", starts.next(activity).getDataString());
        } finally {
            // Pause, stop and destroy run in finally so a failing assertion still closes the
            // activity.
            controller.pause().stop().destroy();
        }
    }
}
