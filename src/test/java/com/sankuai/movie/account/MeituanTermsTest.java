/*
 * Robolectric test that the terms screen loads the terms page in its WebView, and that it sets the
 * action bar title to the user_protocol string once that page finishes.
 */
package com.sankuai.movie.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeituanTermsTest {

    @Test
    public void loadsTheTermsAndTitlesThePageWhenItFinishes() {
        MeituanTerms activity = Robolectric.buildActivity(MeituanTerms.class,
                new Intent(RuntimeEnvironment.getApplication(), MeituanTerms.class)).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        String url = shadowOf(webView).getLastLoadedUrl();

        // Robolectric's WebView loads nothing, so the client's finish callback is called by hand
        // with the loaded URL.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);

        assertEquals("https://m.cinema.example/terms.html?_v_=yes", url);
        assertEquals(activity.getString(R.string.user_protocol), activity.getSupportActionBar().getTitle());
    }
}
