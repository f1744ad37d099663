/*
 * Builds the scan page with create() only and checks two things. First, the boolean
 * "extra_skip_routing" extra ends up in skipRouting. Second, a dim light reading passed to
 * scanSessionManager while listening queues a weak-light tip that must not run when the page is
 * destroyed before the main looper idles.
 */
package com.sankuai.movie.home.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class HomeScanQrActivityTest {

    @Test
    public void readsTheSkipRoutingExtra() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeScanQrActivity.class)
                .putExtra("extra_skip_routing", true);
        // Only create() runs, so the extra must already be read by the end of onCreate.
        HomeScanQrActivity activity = Robolectric.buildActivity(HomeScanQrActivity.class, intent).create().get();

        assertTrue(activity.skipRouting);
    }

    @Test
    public void aDimReadingJustBeforeThePageClosesRaisesNoTip() {
        ActivityController<HomeScanQrActivity> controller = Robolectric.buildActivity(HomeScanQrActivity.class).create();
        HomeScanQrActivity activity = controller.get();
        // A one-element array lets the lambda count tip calls, since a captured local variable
        // must be effectively final.
        final int[] tips = {0};
        activity.scanSessionManager.startListening(() -> tips[0]++);

        // A reading of 5 lux queues the weak-light tip; the page closes before the tip runs.
        activity.scanSessionManager.onSensorChanged(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_LIGHT), new float[]{5f}).build());
        // destroy comes before idle, so the tip queued by the 5 lux reading is still pending when
        // the page goes down. The count must stay 0.
        controller.destroy();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, tips[0]);
    }
}
