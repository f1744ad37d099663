/*
 * Checks that the privacy screen adds its web fragment and loads the page given in the link's url
 * parameter. The parameter is percent-encoded in the link and is expected in decoded form as the
 * web view's last loaded URL. The main looper is drained first, so posted work such as adding the
 * fragment has run before the checks.
 */
package com.sankuai.movie.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacyWebActivityTest {

    @Test
    public void loadsThePolicyPageGivenInTheLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyWebActivity.class)
                .setData(Uri.parse("acmemovie://www.acme.example/privacyweb?url=http%3A%2F%2F127.0.0.1%2Fprivacy.html"));
        PrivacyWebActivity activity = Robolectric.buildActivity(PrivacyWebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.webFragment.isAdded());
        assertEquals("http://127.0.0.1/privacy.html", shadowOf(activity.webFragment.webView).getLastLoadedUrl());
    }
}
