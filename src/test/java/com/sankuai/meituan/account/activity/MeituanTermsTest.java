/*
 * Opens the terms screen through Robolectric and checks two things: its web view loads the terms
 * page bundled in the app's assets, and its back button finishes the activity.
 */
package com.sankuai.meituan.account.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
    public void loadsTheBundledTermsAndTheBackButtonClosesTheScreen() {
        MeituanTerms activity = Robolectric.buildActivity(MeituanTerms.class,
                new Intent(RuntimeEnvironment.getApplication(), MeituanTerms.class)).setup().get();
        WebView webView = activity.findViewById(R.id.webview);

        assertEquals("file:///android_asset/terms.html", shadowOf(webView).getLastLoadedUrl());

        // isFinishing turns true once the click has called finish, so no further lifecycle steps
        // are needed to show the screen closed.
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
