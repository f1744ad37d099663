/*
 * Tests the uuid row of ZootopiaActivity on the test channel. DeviceInfo2.channel and
 * DeviceInfo2.uuid are static and shared by the whole process, so the test saves both, overrides
 * them, and puts them back in finally.
 */
package com.sankuai.movie.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.R;
import com.sankuai.movie.luacher.sdks.UuidInit;
import com.sankuai.movie.mine.options.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZootopiaActivityTest {

    @Test
    public void onTheTestChannelTheUuidRowCopiesTheUuid() {
        String channel = DeviceInfo2.channel;
        String uuid = DeviceInfo2.uuid;
        // The channel is set before the activity is built so its creation already sees the test
        // channel; the assertFalse below requires the screen to stay open with it.
        DeviceInfo2.channel = AboutActivity.TEST_CHANNEL;
        DeviceInfo2.uuid = "uuid-for-test";
        try {
            ZootopiaActivity activity = Robolectric.buildActivity(ZootopiaActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ZootopiaActivity.class)).setup().get();
            assertFalse(activity.isFinishing());

            // The app's start fetches the real uuid on a pool thread and stores it under this
            // lock; holding it keeps the test's uuid in place until the row has copied it.
            synchronized (UuidInit.class) {
                // The uuid is written again inside the lock, because the value set before building
                // the activity may already have been replaced.
                DeviceInfo2.uuid = "uuid-for-test";
                activity.findViewById(R.id.tvGetUuid).performClick();
            }

            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The copied text is the first item of the primary clip, read back through the same
            // clipboard service the activity used.
            assertEquals("uuid-for-test", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        } finally {
            DeviceInfo2.channel = channel;
            DeviceInfo2.uuid = uuid;
        }
    }
}
