/*
 * Opens the camera activity as a first scan, with neither permission granted under Robolectric. It
 * checks that the camera and external storage are asked for together in one request, in that
 * order, and that the activity waits open for the answer.
 */
package com.meituan.android.pay.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MTCCameraActivityTest {

    @Test
    public void aFirstScanAsksForTheCameraAndTheStorageForTheCardData() {
        // Opened as the manifest registers it, before either permission is granted.
        MTCCameraActivity activity = Robolectric.buildActivity(MTCCameraActivity.class).setup().get();

        // The shadow keeps the latest permission request; comparing arrays also fixes the order of
        // the two permissions.
        assertArrayEquals(new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertFalse(activity.isFinishing());
    }
}
