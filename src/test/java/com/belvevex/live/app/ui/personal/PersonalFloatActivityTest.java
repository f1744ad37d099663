/*
 * A bus subscriber counts FloatChangeEvents while two pages are opened in turn over the same
 * preferences file. stored() reads the "float_state" flag, which is true when absent, so an empty
 * file matches the page opening with the switch on. The finally block unregisters the counter,
 * destroys both pages and clears the file, so the flag does not carry over.
 */
package com.belvevex.live.app.ui.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;

import com.belvevex.live.R;
import com.belvevex.live.base.config.PrefsConfig;
import com.belvevex.live.base.module.live.event.FloatChangeEvent;
import com.belvevex.live.common.event.EventBusHelper;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

// The live float window setting, opened as the settings page opens it: open by default; turning
// it off is stored and announced on the live bus, and the page opens again showing it off;
// turning it on is stored without an announcement.
@RunWith(RobolectricTestRunner.class)
public class PersonalFloatActivityTest {

    public static class Changes {
        int count;

        @Subscribe
        public void onEvent(FloatChangeEvent event) {
            count++;
        }
    }

    /**
     * Defaults to true when the key is absent, so a cleared file reads as open.
     */
    private static boolean stored() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(PrefsConfig.PREFS_NAME, Context.MODE_PRIVATE)
                .getBoolean("float_state", true);
    }

    private static ActivityController<PersonalFloatActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalFloatActivity.class);
        return Robolectric.buildActivity(PersonalFloatActivity.class, intent).setup();
    }

    @Test
    public void storesTheSwitchAndAnnouncesTurningItOff() {
        Changes changes = new Changes();
        EventBusHelper.getInstance().register(changes);
        ActivityController<PersonalFloatActivity> first = open();
        ActivityController<PersonalFloatActivity> second = null;
        try {
            assertTrue(((RadioButton) first.get().findViewById(R.id.radioButton_open)).isChecked());
            first.get().findViewById(R.id.radioButton_close).performClick();
            assertFalse(stored());
            assertEquals(1, changes.count);

            // The second page has to read the false stored by the first click to open on
            // radioButton_close.
            second = open();
            assertTrue(((RadioButton) second.get().findViewById(R.id.radioButton_close)).isChecked());
            second.get().findViewById(R.id.radioButton_open).performClick();
            assertTrue(stored());
            // Still 1: turning the window on posts no event, so only the earlier close is counted.
            assertEquals(1, changes.count);
        } finally {
            EventBusHelper.getInstance().unregister(changes);
            first.pause().stop().destroy();
            if (second != null) {
                second.pause().stop().destroy();
            }
            // commit() writes at once, so the cleared file is in place before the next test reads
            // it.
            RuntimeEnvironment.getApplication().getSharedPreferences(PrefsConfig.PREFS_NAME, Context.MODE_PRIVATE).edit().clear().commit();
        }
    }
}
