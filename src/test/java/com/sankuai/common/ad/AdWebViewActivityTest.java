/*
 * Checks AdWebViewActivity's two outcomes: with "url" and "title" extras it loads the URL into its
 * WebView and shows the title, and with neither extra it finishes during setup.
 */
package com.sankuai.common.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdWebViewActivityTest {

    @Test
    public void loadsTheAdPageUnderItsTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdWebViewActivity.class)
                .putExtra("url", "http://127.0.0.1:8080/ad/1")
                .putExtra("title", "Autumn offer");
        AdWebViewActivity activity = Robolectric.buildActivity(AdWebViewActivity.class, intent).setup().get();
        // Drains anything posted to the main looper during setup before the WebView shadow is
        // read.
        ShadowLooper.idleMainLooper();

        // getLastLoadedUrl is Robolectric's record of the last loadUrl call, so no network is
        // touched.
        assertEquals("http://127.0.0.1:8080/ad/1", shadowOf((WebView) activity.findViewById(R.id.ad_webview)).getLastLoadedUrl());
        assertEquals("Autumn offer", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void closesWithoutAPage() {
        AdWebViewActivity activity = Robolectric.buildActivity(AdWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdWebViewActivity.class)).setup().get();

        // An intent with no extras is expected to make the activity finish during setup.
        assertTrue(activity.isFinishing());
    }
}
