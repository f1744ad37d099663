/*
 * Opens the password recovery screen and checks that its web view loads LoadPageRunnable.URL with
 * the android utm query, and that the back button finishes the activity.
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
public class RetrievePasswordTest {

    @Test
    public void loadsTheRecoveryPageAndTheBackButtonClosesTheScreen() {
        RetrievePassword activity = Robolectric.buildActivity(RetrievePassword.class,
                new Intent(RuntimeEnvironment.getApplication(), RetrievePassword.class)).setup().get();
        // The URL is read only after the main looper's queued tasks have run, so a posted page
        // load has happened.
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = activity.findViewById(R.id.webview);

        // The loaded URL is the failure message, so a mismatch shows what was actually loaded; the
        // utm_term value after the prefix is not checked.
        assertTrue(shadowOf(webView).getLastLoadedUrl(),
                shadowOf(webView).getLastLoadedUrl().startsWith(LoadPageRunnable.URL + "?utm_medium=android&utm_term="));
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
