/*
 * Hands ProcessAliveReceiver a response intent that carries a RunningAppProcessInfo under the
 * "processInfo" extra. It then checks that the receiver stores that info in its static processInfo
 * field.
 */
package com.sankuai.movie.privacy;

import static org.junit.Assert.assertEquals;

import android.app.ActivityManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProcessAliveReceiverTest {

    @Test
    public void storesTheProcessInfoOfAResponse() {
        // Only the pid and the process name are read back below, so a null package list is enough
        // here.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo("com.sankuai.movie:other", 42, null);
        Intent response = new Intent("com.sankuai.movie.response_process_alive").putExtra("processInfo", info);

        new ProcessAliveReceiver().onReceive(RuntimeEnvironment.getApplication(), response);

        assertEquals(42, ProcessAliveReceiver.processInfo.pid);
        assertEquals("com.sankuai.movie:other", ProcessAliveReceiver.processInfo.processName);
    }
}
