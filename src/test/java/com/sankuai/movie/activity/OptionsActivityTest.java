/*
 * Opens the options screen and checks that the shake checkbox starts checked, and that one click
 * turns shaking off in NotifySettings, read back through its instance for the same context.
 */
package com.sankuai.movie.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.sankuai.movie.R;
import com.sankuai.movie.notify.NotifySettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsActivityTest {

    @Test
    public void theShakeSwitchIsKeptInTheNotifySettings() {
        OptionsActivity activity = Robolectric.buildActivity(OptionsActivity.class).setup().get();
        CheckBox shake = (CheckBox) activity.findViewById(R.id.shake_switch);
        assertTrue(shake.isChecked());

        // performClick toggles the checkbox, so the stored shake setting flips from true to false.
        shake.performClick();

        assertFalse(NotifySettings.getInstance(activity).isShakeEnabled());
    }
}
