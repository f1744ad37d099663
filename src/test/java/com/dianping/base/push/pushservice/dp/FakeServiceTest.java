/*
 * Creates the service through Robolectric's ServiceController and checks its foreground
 * notification and self-stop through its shadow. create() alone must already post the foreground
 * notification; a start with a plain intent keeps it running, while an intent with the action
 * "stop" makes it stop itself.
 */
package com.dianping.base.push.pushservice.dp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class FakeServiceTest {

    @Test
    public void goesToTheForegroundAndStopsOnTheStopAction() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<FakeService> controller = Robolectric.buildService(FakeService.class).create();
        FakeService service = controller.get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        controller.withIntent(new Intent(app, FakeService.class)).startCommand(0, 1);
        assertFalse(shadowOf(service).isStoppedBySelf());
        // startId 2 follows the first start's 1; setClass keeps the explicit target while the
        // action carries the stop request.
        controller.withIntent(new Intent("stop").setClass(app, FakeService.class)).startCommand(0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
