/*
 * Checks how the interest screen marks the account's saved interests and how it refuses an empty
 * submission. The test writes a saved interest string of two comma-separated tags into the account
 * service and opens the screen. It then drains the main looper so posted work has run before the
 * grid is read. It expects 15 tags, with positions 3 and 6 marked and position 0 not marked. It
 * clears both marks by clicking and submits through the text menu action. The earlier saved value
 * is written back in finally.
 */
package com.sankuai.movie.usercenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.sankuai.movie.R;
import com.sankuai.movie.ktx.utils.ServiceProviderKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserInterestActivityTest {

    @Test
    public void marksTheSavedInterestsAndAsksForOneBeforeSubmitting() {
        // The account service is reached through a static provider, so without restoring this
        // value the change would carry into later tests.
        String saved = ServiceProviderKt.getAccountService().getInterest();
        ServiceProviderKt.getAccountService().setInterest("电影,音乐");
        try {
            UserInterestActivity activity = Robolectric.buildActivity(UserInterestActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), UserInterestActivity.class)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            GridView grid = activity.findViewById(R.id.grid_interest);
            assertEquals(15, grid.getAdapter().getCount());
            // The two saved tags show up as true entries at positions 3 and 6 of the view model's
            // selected array.
            assertTrue(activity.getInterestViewModel().getSelected()[3]);
            assertTrue(activity.getInterestViewModel().getSelected()[6]);
            assertFalse(activity.getInterestViewModel().getSelected()[0]);

            // Tapping both saved tags clears them; submitting nothing asks for a choice.
            grid.performItemClick(null, 3, 3);
            // performItemClick passes no view, only the position and an id equal to it, so the
            // grid's item listener must toggle the tag by position alone.
            grid.performItemClick(null, 6, 6);
            assertFalse(activity.getInterestViewModel().getSelected()[3]);
            // A true return means the activity handled the menu item. With nothing selected, it
            // handles it by showing the choose-interest toast instead of submitting.
            assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_text)));
            assertEquals(activity.getString(R.string.choose_interest), ShadowToast.getTextOfLatestToast());
        } finally {
            ServiceProviderKt.getAccountService().setInterest(saved);
        }
    }
}
