/*
 * Checks in the merged manifest that MiPushMessageReceiver is declared and not exported, so apps
 * under other user ids cannot send to it.
 */
package com.sankuai.mtmp.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiPushMessageReceiverTest {

    @Test
    public void isRegisteredForThePushSdkOnly() throws PackageManager.NameNotFoundException {
        // Flags 0 ask for no extra data. If the receiver is absent from the manifest,
        // getReceiverInfo throws NameNotFoundException, which fails the test.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getReceiverInfo(
                new ComponentName(RuntimeEnvironment.getApplication(), MiPushMessageReceiver.class), 0);

        assertEquals(MiPushMessageReceiver.class.getName(), info.name);
        assertFalse(info.exported);
    }
}
