/*
 * Checks that HwReceiver starts MtmpService only for a push payload of wakeup. The same receiver
 * first gets a payload it must ignore and then the wakeup one, and the shadow's queue of started
 * services is checked after each.
 */
package com.sankuai.mtmp.thirdpart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class HwReceiverTest {

    @Test
    public void aWakeupPushStartsThePushServiceAndOtherMessagesDoNot() {
        Application app = RuntimeEnvironment.getApplication();
        HwReceiver receiver = new HwReceiver();

        // The payload goes in as UTF-8 bytes along with an empty Bundle.
        receiver.onPushMsg(app, "hello".getBytes(StandardCharsets.UTF_8), new Bundle());
        // A null next service shows that hello started nothing. It also leaves the queue empty for
        // the wakeup check below.
        assertNull(shadowOf(app).getNextStartedService());

        receiver.onPushMsg(app, "wakeup".getBytes(StandardCharsets.UTF_8), new Bundle());
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("com.sankuai.mtmp.service.start", started.getAction());
        // The service class is named as a string, so the target is checked by its full class name.
        assertEquals("com.sankuai.mtmp.service.MtmpService", started.getComponent().getClassName());
    }
}
