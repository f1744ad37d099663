/*
 * Checks that the legacy web view activity loads the URL from its "url" extra with the query
 * parameter f=android appended. The check reads the last loaded URL from the shadow of the web
 * view that the fragment in the content container supplies.
 */
package com.meituan.android.paycommon.lib.WebView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.meituan.android.paycommon.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewOldActivityTest {

    @Test
    public void thePageLoadsTheGivenUrlMarkedAsAndroid() {
        // Opened as the manifest registers it, with the page to show under "url".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewOldActivity.class)
                .putExtra("url", "http://127.0.0.1:9/pay/help");
        WebViewOldActivity activity = Robolectric.buildActivity(WebViewOldActivity.class, intent).setup().get();
        // The fragment's root view is cast to WebView, so the test relies on that root view being
        // the WebView itself.
        WebView web = (WebView) activity.getSupportFragmentManager().findFragmentById(R.id.content).getView();
        assertEquals("http://127.0.0.1:9/pay/help?f=android", shadowOf(web).getLastLoadedUrl());
    }
}
