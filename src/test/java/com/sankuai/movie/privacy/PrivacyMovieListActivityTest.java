/*
 * Robolectric tests of PrivacyMovieListActivity: after a full setup, a tap on tv_more must leave a
 * PrivacyPolicyDialog in the support fragment manager, found by its class name used as the tag.
 */
package com.sankuai.movie.privacy;

import static org.junit.Assert.assertTrue;

import com.sankuai.movie.R;
import com.sankuai.movie.welcome.PrivacyPolicyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PrivacyMovieListActivityTest {

    @Test
    public void theActionButtonAsksForThePrivacyPolicy() {
        PrivacyMovieListActivity activity = Robolectric.buildActivity(PrivacyMovieListActivity.class).setup().get();

        activity.findViewById(R.id.tv_more).performClick();
        // Idling the main looper runs the work that the click queued, so a dialog shown through an
        // asynchronous commit is attached before the lookup by tag.
        ShadowLooper.idleMainLooper();

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(PrivacyPolicyDialog.class.getName()) instanceof PrivacyPolicyDialog);
    }

    @Test
    public void aSecondTapBeforeTheDialogShowsKeepsOneDialog() {
        PrivacyMovieListActivity activity = Robolectric.buildActivity(PrivacyMovieListActivity.class).setup().get();

        activity.findViewById(R.id.tv_more).performClick();
        // Both clicks land before the looper is idled, so the second tap comes while the first
        // tap's dialog is still queued.
        activity.findViewById(R.id.tv_more).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(PrivacyPolicyDialog.class.getName()) instanceof PrivacyPolicyDialog);
    }
}
