/*
 * Taps the high-quality row of the image setting page and checks that its mark shows, the fit mark
 * hides and the stored flag reads HIGH.
 */
package com.sankuai.movie.mine.options;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.sankuai.common.utils.AppPreferences;
import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageSettingActivityTest {

    @Test
    public void choosingHighQualityMarksItAndStoresIt() {
        ImageSettingActivity activity = Robolectric.buildActivity(ImageSettingActivity.class).setup().get();

        activity.findViewById(R.id.image_load_mode_high).performClick();

        assertEquals(View.VISIBLE, activity.highModeRadio.getVisibility());
        assertEquals(View.GONE, activity.fitModeRadio.getVisibility());
        // Read back from the shared AppPreferences instance, so the click must both update the
        // views and store the choice.
        assertEquals("HIGH", AppPreferences.getInstance().getImageOptimizeFlag());
    }
}
