/*
 * Checks that the show-toast switch in SettingsActivity writes through to LimiterStorage at once,
 * and that a new instance reads back the saved value. The @After method resets the setting to
 * false, so other tests see the off state.
 */
package com.sankuai.netlimiter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;

import com.sankuai.netlimiter.R;
import com.sankuai.netlimiter.util.LimiterStorage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @After
    public void restore() {
        // The reset runs even when an assertion fails, so a true value never carries over into
        // later tests.
        LimiterStorage.setShowToast(false);
    }

    @Test
    public void theToastSwitchIsSavedAndShownOnTheNextOpening() {
        ActivityController<SettingsActivity> first = Robolectric.buildActivity(SettingsActivity.class).setup();
        Switch toggle = (Switch) first.get().findViewById(R.id.show_toast_switch);
        assertFalse(toggle.isChecked());
        // The value must already be stored right after the toggle, before any pause or stop, as
        // the next line asserts.
        toggle.setChecked(true);
        assertTrue(LimiterStorage.isShowToast());
        // The first instance is taken through pause, stop and destroy, so the second one starts
        // fresh and has only storage to go by.
        first.pause().stop().destroy();

        SettingsActivity second = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(((Switch) second.findViewById(R.id.show_toast_switch)).isChecked());
    }
}
