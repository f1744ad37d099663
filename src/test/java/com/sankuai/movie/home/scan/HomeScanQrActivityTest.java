package com.sankuai.movie.home.scan;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeScanQrActivityTest {

    @Test
    public void readsTheSkipRoutingExtra() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeScanQrActivity.class)
                .putExtra("extra_skip_routing", true);
        HomeScanQrActivity activity = Robolectric.buildActivity(HomeScanQrActivity.class, intent).create().get();

        assertTrue(activity.skipRouting);
    }
}
