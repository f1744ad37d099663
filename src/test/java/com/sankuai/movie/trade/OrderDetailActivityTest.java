/*
 * Checks that opening the order detail page with the from_movie_pay_result extra set to true
 * leaves DeviceInfo2.initialized set. The flag is a static field shared by everything in the
 * process, so it is cleared before the launch.
 */
package com.sankuai.movie.trade;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.sankuai.common.device.DeviceInfo2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    @Test
    public void comingFromAPaidOrderMarksTheDeviceInfoReady() {
        // Cleared first so the assertion can pass only if this launch sets the flag again.
        DeviceInfo2.initialized = false;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/movie/orderdetail?oid=5566"))
                .setClass(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("from_movie_pay_result", true);

        Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();

        assertTrue(DeviceInfo2.initialized);
    }
}
