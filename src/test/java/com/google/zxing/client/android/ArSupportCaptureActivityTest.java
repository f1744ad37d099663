package com.google.zxing.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

// The AR capture page, opened as the manifest registers it, with the scan's link as its data and
// the camera allowed (the scanner's camera opens no driver here).
@RunWith(RobolectricTestRunner.class)
public class ArSupportCaptureActivityTest {

    private ActivityController<ArSupportCaptureActivity> open(String link) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArSupportCaptureActivity.class).setData(Uri.parse(link));
        return Robolectric.buildActivity(ArSupportCaptureActivity.class, intent).setup();
    }

    // With an id and display=ar the page starts on the AR scan under its title; the QR tab swaps
    // the views; back on AR the strategy tip shows, and without a strategy link its click toasts
    // the failure; a preview frame turns the page to uploading, with the tabs hidden.
    @Test
    public void switchesBetweenArAndQrAndUploadsAFrame() {
        ActivityController<ArSupportCaptureActivity> controller = open("https://scan.example/ar?id=7&display=ar&title=Find&strategyTitle=How");
        try {
            ArSupportCaptureActivity page = controller.get();
            View viewfinder = page.findViewById(R.id.viewfinder_view);
            View arView = page.findViewById(R.id.ar_view);
            TextView title = page.findViewById(R.id.ar_title);
            View tabs = page.findViewById(R.id.scan_switch_container);
            assertEquals(View.VISIBLE, arView.getVisibility());
            assertEquals(View.GONE, viewfinder.getVisibility());
            assertEquals(View.VISIBLE, tabs.getVisibility());
            assertEquals("Find", title.getText().toString());
            assertTrue(page.findViewById(R.id.ar_scan).isSelected());

            page.findViewById(R.id.qr_scan).performClick();
            assertEquals(View.VISIBLE, viewfinder.getVisibility());
            assertEquals(View.GONE, arView.getVisibility());
            assertEquals(View.GONE, title.getVisibility());
            assertTrue(page.findViewById(R.id.qr_scan).isSelected());

            page.findViewById(R.id.ar_scan).performClick();
            TextView tip = page.findViewById(R.id.tv_tip);
            assertEquals(View.VISIBLE, tip.getVisibility());
            assertEquals("How", tip.getText().toString());
            tip.performClick();
            assertEquals(page.getString(R.string.zxing_ar_server_fail_msg), ShadowToast.getTextOfLatestToast());

            page.onPreviewFrame(new byte[4], 2, 2);
            assertEquals(View.VISIBLE, page.findViewById(R.id.ar_uploading).getVisibility());
            assertEquals(View.GONE, tabs.getVisibility());
            assertEquals(View.GONE, arView.getVisibility());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    // display=ar without an id starts on the QR scan and offers no AR tab.
    @Test
    public void startsOnTheQrScanWithoutAnId() {
        ActivityController<ArSupportCaptureActivity> controller = open("https://scan.example/ar?display=ar");
        try {
            ArSupportCaptureActivity page = controller.get();
            assertEquals(View.VISIBLE, page.findViewById(R.id.viewfinder_view).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.scan_switch_container).getVisibility());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
