/*
 * Robolectric tests for PublishVideoActivity's first screen. After setup(), the picker fragment is
 * current and the title and next button show their texts. The next button stays disabled until a
 * video is chosen, and the title bar and picker page are laid out with real heights.
 */
package com.drarevel.android.vpublish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublishVideoActivityTest {

    @Test
    public void opensOnTheVideoPickerWithNextDisabledUntilAVideoIsChosen() {
        PublishVideoActivity activity = Robolectric.buildActivity(PublishVideoActivity.class).setup().get();

        // assertSame shows that currentFragment is the picker instance itself, not just another
        // fragment of the same kind.
        assertSame(activity.pickerFragment, activity.currentFragment);
        assertEquals("选择视频", activity.titleView.getText().toString());
        assertEquals("下一步", activity.nextButton.getText().toString());
        assertFalse(activity.nextButton.isEnabled());
    }

    // The title bar stands over the picker's page, which takes the height left.
    @Test
    public void theTitleBarAndThePickerStandAtARealSize() {
        PublishVideoActivity activity = Robolectric.buildActivity(PublishVideoActivity.class).setup().get();
        // Idling the main looper runs pending work, so the views have been measured before their
        // heights are read.
        shadowOf(Looper.getMainLooper()).idle();

        View content = activity.findViewById(R.id.content);
        assertTrue(activity.titleView.getHeight() > 0 && activity.nextButton.getHeight() > 0);
        // The content view must be taller than the title bar, and the picker's own view must have
        // height, so the picker takes real space under the bar.
        assertTrue(content.getHeight() > activity.titleView.getHeight() && activity.pickerFragment.getView().getHeight() > 0);
    }
}
