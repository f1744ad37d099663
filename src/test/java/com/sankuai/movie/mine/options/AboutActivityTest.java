/*
 * Checks that the about page's version text shows DeviceInfo2.versionName.
 */
package com.sankuai.movie.mine.options;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsTheAppVersion() {
        // Set before the activity is built so the value is already in place when its views are
        // filled.
        DeviceInfo2.versionName = "9.9.9";
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

        assertEquals("9.9.9", ((TextView) activity.findViewById(R.id.version)).getText().toString());
    }
}
