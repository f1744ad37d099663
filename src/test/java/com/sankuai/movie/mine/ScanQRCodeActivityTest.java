/*
 * Checks that once a is called with a link string, ScanQRCodeActivity finishes with RESULT_OK and
 * hands the link back as a Uri under the extra "scan_request_msg".
 */
package com.sankuai.movie.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScanQRCodeActivityTest {

    @Test
    public void aScannedCodeGoesBackToTheCallerAsALink() {
        ScanQRCodeActivity activity = Robolectric.buildActivity(ScanQRCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ScanQRCodeActivity.class)).setup().get();

        activity.a("acmemovie://www.acme.example/movie?id=12");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Uri equality compares the encoded string form, so the returned Uri must parse to exactly
        // the scanned text.
        assertEquals(Uri.parse("acmemovie://www.acme.example/movie?id=12"),
                shadowOf(activity).getResultIntent().getParcelableExtra("scan_request_msg"));
    }
}
