package com.sankuai.common.utils;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceForegroundHelperTest {

    @Test
    public void innerServiceStopsRightAfterEnteringTheForeground() {
        ServiceForegroundHelper.InnerService service = Robolectric.buildService(ServiceForegroundHelper.InnerService.class).create().get();

        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
