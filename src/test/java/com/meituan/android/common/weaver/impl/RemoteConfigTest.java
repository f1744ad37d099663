package com.meituan.android.common.weaver.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.meituan.android.common.weaver.impl.natives.PagePathHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The first-frame detection's Horn config: which pages it measures (a fresh config, not the shared one).
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    public static class IgnoredPage extends Activity {
    }

    public static class SampledPage extends Activity {
    }

    public static class HostMSCActivity extends Activity {
    }

    @Test
    public void hornConfigChoosesTheDetectedPages() {
        RemoteConfig config = new RemoteConfig();
        PagePathHelper ignored = new PagePathHelper.NativePathHelper(Robolectric.buildActivity(IgnoredPage.class).get());
        // Detection stays off until the config enables it.
        assertFalse(config.detectActivity(ignored));

        config.fromHorn("{\"enable\":true,\"ignore_activity\":[\"" + IgnoredPage.class.getName() + "\"],"
                + "\"activity2Sample\":{\"" + SampledPage.class.getName() + "\":0}}");
        assertFalse(config.detectActivity(ignored));

        PagePathHelper sampled = new PagePathHelper.NativePathHelper(Robolectric.buildActivity(SampledPage.class).get());
        assertFalse(config.detectActivity(sampled));
        assertEquals(0.0, sampled.sample, 0.0);

        // The MSC host activity is skipped on the native path only.
        Activity msc = Robolectric.buildActivity(HostMSCActivity.class).get();
        assertFalse(config.detectActivity(new PagePathHelper.NativePathHelper(msc)));
        assertTrue(config.detectActivity(new PagePathHelper(msc)));
    }
}
