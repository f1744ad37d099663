/*
 * Checks that MtmpService calls stopSelf when it gets a start command with the stop action.
 */
package com.sankuai.mtmp.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class MtmpServiceTest {

    @Test
    public void stopsItselfWhenAskedToStop() {
        // The stop action rides on the intent given to buildService, and startCommand later
        // delivers that intent to onStartCommand.
        ServiceController<MtmpService> controller = Robolectric.buildService(MtmpService.class,
                new Intent(RuntimeEnvironment.getApplication(), MtmpService.class).setAction("com.sankuai.mtmp.service.stop")).create();
        // Before any command the service must not have stopped itself, which shows that create
        // alone does not trigger the stop.
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());

        // The arguments are flags 0 and start id 1, as for a first normal start.
        controller.startCommand(0, 1);

        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
