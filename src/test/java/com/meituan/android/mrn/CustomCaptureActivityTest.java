/*
 * Reaches the capture activity the way the dev scan page starts it and checks how scanned text is
 * handled. A link in an allowed scheme comes back with RESULT_OK under the result_url extra and
 * the activity finishes. Text in another scheme brings up an alert dialog with an error message,
 * and the activity stays open. The intent recorded from the scan page's start is the one the
 * capture activity is built from.
 */
package com.meituan.android.mrn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.meituan.android.mrn.debug.MRNDevScanActivity;
import com.sankuai.meituan.arbiter.hook.StartedActivities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CustomCaptureActivityTest {

    private final StartedActivities starts = StartedActivities.record();

    private CustomCaptureActivity openFromTheScanPage() {
        // The scan page's scan button starts the capture screen for its result
        MRNDevScanActivity scan = Robolectric.buildActivity(MRNDevScanActivity.class).setup().get();
        scan.findViewById(R.id.mrn_test_text3).performClick();
        // The capture activity is built from the recorded intent rather than a new one, so it sees
        // the same extras the scan page set.
        Intent started = starts.next(scan);
        return Robolectric.buildActivity(CustomCaptureActivity.class, started).setup().get();
    }

    @Test
    public void aScannedLinkOfAnAllowedSchemeGoesBackAsTheResult() {
        CustomCaptureActivity capture = openFromTheScanPage();

        capture.b("IMEITUAN://www.meituan.com/mrn?server=localhost:8081");

        // The returned URL must match the scanned text exactly, upper-case scheme included.
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("IMEITUAN://www.meituan.com/mrn?server=localhost:8081",
                shadowOf(capture).getResultIntent().getStringExtra("result_url"));
        assertTrue(capture.isFinishing());
    }

    @Test
    public void aScannedTextOfAnotherSchemeIsRefusedWithADialog() {
        CustomCaptureActivity capture = openFromTheScanPage();

        capture.b("ftp://localhost/bundle.zip");

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog is reached through its Robolectric shadow, whose message must equal the
        // expected error text.
        assertEquals("认证错误", ((ShadowAlertDialog) shadowOf(dialog)).getMessage().toString());
        assertFalse(capture.isFinishing());
    }
}
