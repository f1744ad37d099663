/*
 * Checks that MYShareCardActivity chooses the fragment for its card from the production_type
 * parameter of its link. Type 4 with a comment id gives MajorShareCardFragment, and type 3 gives
 * BirthdayActorFragment. The type-4 tests also check that productionId and commentId are read as
 * longs, and that after a full setup the fragment's view contains content_layout.
 */
package com.drarevel.android.presentation.sharecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.drarevel.android.presentation.R;
import com.drarevel.android.presentation.sharecard.topic.BirthdayActorFragment;
import com.drarevel.android.presentation.sharecard.topic.MajorShareCardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MYShareCardActivityTest {

    @Test
    public void aMajorCommentLinkShowsTheMajorCard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MYShareCardActivity.class)
                .setData(Uri.parse("movie://www.movie.example/sharecard?production_type=4&production_id=321&comment_id=77"));
        MYShareCardActivity activity = Robolectric.buildActivity(MYShareCardActivity.class, intent).create().get();

        assertEquals(321L, activity.productionId);
        assertEquals(77L, activity.commentId);
        assertTrue(activity.contentFragment instanceof MajorShareCardFragment);
    }

    @Test
    public void theMajorCardLaysOutItsBody() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MYShareCardActivity.class)
                .setData(Uri.parse("movie://www.movie.example/sharecard?production_type=4&production_id=321&comment_id=77"));
        // setup() is needed here because getView() stays null until the fragment's view has been
        // created.
        MYShareCardActivity activity = Robolectric.buildActivity(MYShareCardActivity.class, intent).setup().get();

        assertNotNull(activity.contentFragment.getView().findViewById(R.id.content_layout));
    }

    @Test
    public void anActorBirthdayLinkShowsTheBirthdayCard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MYShareCardActivity.class)
                .setData(Uri.parse("movie://www.movie.example/sharecard?production_type=3&production_id=9"));
        MYShareCardActivity activity = Robolectric.buildActivity(MYShareCardActivity.class, intent).create().get();

        assertTrue(activity.contentFragment instanceof BirthdayActorFragment);
        // The page name is the fixed string the activity reports when it shows the birthday card.
        assertEquals("c_movie_cjmwm1b3", activity.getPageName());
    }
}
