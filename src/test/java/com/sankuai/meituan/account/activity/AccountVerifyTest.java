/*
 * Checks that AccountVerify loads the URL from its "url" extra into its WebView with utm_medium
 * and a utm_term added to the query.
 */
package com.sankuai.meituan.account.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AccountVerifyTest {

    @Test
    public void loadsThePassedPageWithTheUtmQuery() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountVerify.class)
                .putExtra("url", "https://account.example/verify?step=1");
        AccountVerify activity = Robolectric.buildActivity(AccountVerify.class, intent).setup().get();
        // Drains work posted during setup so the load has happened.
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = activity.findViewById(R.id.webview);

        // The URL already has a query, so the added parameters join with &; the loaded URL is
        // passed as the failure message.
        assertTrue(shadowOf(webView).getLastLoadedUrl(),
                shadowOf(webView).getLastLoadedUrl().startsWith("https://account.example/verify?step=1&utm_medium=android&utm_term="));
    }
}
