/*
 * Exercises the interest-tag grid. The adapter has one cell per tag, and a click flips selected at
 * that position. After every selected tag is clicked off, the save action must show the
 * choose_interest toast and keep the activity open.
 */
package com.sankuai.movie.mine.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.sankuai.movie.R;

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
    public void tappingTagsTogglesThemAndNoTagAtAllIsRefused() {
        UserInterestActivity activity = Robolectric.buildActivity(UserInterestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserInterestActivity.class)).setup().get();
        assertEquals(activity.interestTags.length, activity.gridView.getAdapter().getCount());
        boolean first = activity.selected[0];
        activity.gridView.performItemClick(null, 0, 0);
        assertEquals(!first, activity.selected[0]);
        // Walks every position and clicks only the selected ones, so each ends false; clicking an
        // unselected one would turn it on.
        for (int i = 0; i < activity.selected.length; i++) {
            if (activity.selected[i]) {
                activity.gridView.performItemClick(null, i, i);
            }
            assertFalse(activity.selected[i]);
        }

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_text));

        assertEquals(activity.getString(R.string.choose_interest), ShadowToast.getTextOfLatestToast());
        // The activity not finishing shows the empty choice was refused rather than saved.
        assertFalse(activity.isFinishing());
    }
}
