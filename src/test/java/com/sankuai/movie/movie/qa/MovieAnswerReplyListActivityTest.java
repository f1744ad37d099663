/*
 * Verifies that the answer reply list screen builds its page from a link with id 11. It also
 * checks that choosing share before the answer has loaded shows the refresh toast and starts no
 * activity.
 */
package com.sankuai.movie.movie.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.sankuai.movie.R;
import com.sankuai.meituan.arbiter.hook.StartedActivities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MovieAnswerReplyListActivityTest {

    @Test
    public void showsTheReplyPageOfTheLinkAndWontShareBeforeTheAnswerIsLoaded() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieAnswerReplyListActivity.class)
                .setData(Uri.parse("acmemovie://www.acme.example/movie/answerreplylist?id=11"));
        // Recording starts before setup, so a start made during creation or by the share click
        // would be seen.
        StartedActivities starts = StartedActivities.record();
        MovieAnswerReplyListActivity activity = Robolectric.buildActivity(MovieAnswerReplyListActivity.class, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertNotNull(content.getChildAt(0));

        // The share item is clicked straight after setup, before any answer data has been
        // delivered.
        shadowOf(activity).clickMenuItem(R.id.action_share);

        // The toast text is compared with the share_fail_try_refresh resource, so the check
        // follows the resource's wording.
        assertEquals(activity.getString(R.string.share_fail_try_refresh), ShadowToast.getTextOfLatestToast());
        // A null next start means that neither creation nor the share click started an activity.
        assertNull(starts.next(activity));
    }
}
