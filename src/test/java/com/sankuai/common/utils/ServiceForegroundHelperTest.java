/*
 * Checks ServiceForegroundHelper.InnerService under Robolectric: creating it puts it in the
 * foreground with notification id -37201 and then it stops itself, and destroying it leaves the
 * foreground and removes that notification.
 */
package com.sankuai.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ServiceForegroundHelperTest {

    @Test
    public void innerServiceStopsRightAfterEnteringTheForeground() {
        ServiceForegroundHelper.InnerService service = Robolectric.buildService(ServiceForegroundHelper.InnerService.class).create().get();

        // isStoppedBySelf records a stopSelf call made during create.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void innerServiceDropsItsForegroundNotificationWhenDestroyed() {
        ServiceController<ServiceForegroundHelper.InnerService> controller = Robolectric.buildService(ServiceForegroundHelper.InnerService.class).create();
        ServiceForegroundHelper.InnerService service = controller.get();
        assertEquals(-37201, shadowOf(service).getLastForegroundNotificationId());

        controller.destroy();

        assertTrue(shadowOf(service).isForegroundStopped());
        // Shows the foreground was left with its notification removed, not kept.
        assertTrue(shadowOf(service).getNotificationShouldRemoved());
    }
}
