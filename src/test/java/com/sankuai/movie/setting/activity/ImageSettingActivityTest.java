/*
 * Checks, under Robolectric, that the image setting page shows the stored image mode. It also
 * checks that a tap on another mode changes three things together: the stored flag, the shared
 * image quality level and the visible mode marker. The test writes to process-wide singletons, so
 * it saves both values first and puts them back in a finally block. This keeps later tests from
 * seeing its changes even when an assertion fails.
 */
package com.sankuai.movie.setting.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.sankuai.common.image.ImageQualityProvider;
import com.sankuai.common.utils.AppPreferences;
import com.sankuai.movie.R;
import com.sankuai.movie.databinding.ActivityImageSettingBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The Kotlin copy of the image setting page: it shows the stored mode, and a tapped mode is stored, used for images and shown.
@RunWith(RobolectricTestRunner.class)
public class ImageSettingActivityTest {

    @Test
    public void theStoredModeIsShownAndATappedModeIsStoredAndUsed() {
        // The flag and quality level are read before anything changes, so the finally block can
        // restore them whatever the outcome.
        String storedFlag = AppPreferences.getInstance().getImageOptimizeFlag();
        String qualityLevel = ImageQualityProvider.getInstance().qualityLevel;
        try {
            AppPreferences.getInstance().setImageOptimizeFlag("HIGH");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageSettingActivity.class);
            ImageSettingActivity activity = Robolectric.buildActivity(ImageSettingActivity.class, intent).setup().get();
            // The first child of android.R.id.content is the root of the page's data-binding
            // layout, so getBinding on it returns the binding whose mode markers are checked
            // below.
            ActivityImageSettingBinding binding = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
            // Pending bindings are flushed so the markers reflect the stored HIGH flag before
            // their visibility is asserted.
            binding.executePendingBindings();
            assertEquals(View.VISIBLE, binding.highMode.getVisibility());
            assertEquals(View.GONE, binding.usualMode.getVisibility());

            activity.findViewById(R.id.image_load_mode_usual).performClick();
            // The bindings are flushed again so the marker visibilities follow the tapped mode
            // before the asserts below.
            binding.executePendingBindings();

            assertEquals("USUAL", AppPreferences.getInstance().getImageOptimizeFlag());
            assertEquals("USUAL", ImageQualityProvider.getInstance().qualityLevel);
            assertEquals(View.VISIBLE, binding.usualMode.getVisibility());
            assertEquals(View.GONE, binding.highMode.getVisibility());
        } finally {
            AppPreferences.getInstance().setImageOptimizeFlag(storedFlag);
            ImageQualityProvider.getInstance().setQualityLevel(qualityLevel);
        }
    }
}
