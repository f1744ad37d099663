/*
 * Opens the bridge's web page from a link whose url parameter names the page, then checks the
 * address the web view loads and two of its settings.
 */
package com.sankuai.movie.mtnb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.meituan.android.mtnb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrarevelMTNBActivityTest {

    @Test
    public void thePageOfTheLinkLoadsWithoutFileAccessUnderTheBridgesUserAgent() {
        // Uri.encode keeps the page address's colon and slashes inside the single url query value,
        // so the page reads it back whole.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrarevelMTNBActivity.class)
                .setData(Uri.parse("movieapp://www.movieapp.example/mtnb?url=" + Uri.encode("http://page.example/test/mtnb")));
        DrarevelMTNBActivity activity = Robolectric.buildActivity(DrarevelMTNBActivity.class, intent).setup().get();

        WebView web = (WebView) activity.findViewById(R.id.mtnbWebview);
        // The shadow records the last loadUrl call, which must be the decoded page address.
        assertEquals("http://page.example/test/mtnb", shadowOf(web).getLastLoadedUrl());
        // The user agent must end with the /MTNB suffix, and file access must be turned off.
        assertTrue(web.getSettings().getUserAgentString().endsWith("/MTNB"));
        assertFalse(web.getSettings().getAllowFileAccess());
    }
}
