package com.drarevel.android.vpublish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PublishVideoActivityTest {

    @Test
    public void opensOnTheVideoPickerWithNextDisabledUntilAVideoIsChosen() {
        PublishVideoActivity activity = Robolectric.buildActivity(PublishVideoActivity.class).setup().get();

        assertSame(activity.pickerFragment, activity.currentFragment);
        assertEquals("选择视频", activity.titleView.getText().toString());
        assertEquals("下一步", activity.nextButton.getText().toString());
        assertFalse(activity.nextButton.isEnabled());
    }
}
