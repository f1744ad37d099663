package com.sankuai.movie.order.ticketverify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.zxing.client.android.m;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MovieScanQrActivityTest {

    @Test
    public void aScannedCodeGoesBackToTheCaller() {
        MovieScanQrActivity activity = Robolectric.buildActivity(MovieScanQrActivity.class).setup().get();

        activity.b(new m("TICKET-123"));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("TICKET-123", shadowOf(activity).getResultIntent().getStringExtra("qrCode"));
    }
}
