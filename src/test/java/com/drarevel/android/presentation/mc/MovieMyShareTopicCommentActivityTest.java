/*
 * Robolectric test that the topic-comment share page, started with extras rather than a link, puts
 * a MYShareTopicCommentFragment under the TOPIC_COMMENT_SHARE tag. It also checks that the page
 * copies the movie id, comment id, ugcType and topic id into that fragment's arguments.
 */
package com.drarevel.android.presentation.mc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.drarevel.android.presentation.sharecard.impl.MYShareTopicCommentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieMyShareTopicCommentActivityTest {

    @Test
    public void sharesTheCommentOfTheTopicGivenInItsExtras() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieMyShareTopicCommentActivity.class)
                .putExtra("movie_id", 5L).putExtra("topicShareType", 1).putExtra("comment_id", 9L)
                .putExtra("ugcType", 2).putExtra("topic_id", 44L);
        MovieMyShareTopicCommentActivity activity = Robolectric.buildActivity(MovieMyShareTopicCommentActivity.class, intent).create().get();
        // Idling runs queued main-thread work so the fragment is attached before the lookup by
        // tag.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = activity.getSupportFragmentManager().findFragmentByTag("TOPIC_COMMENT_SHARE");
        assertTrue(shown instanceof MYShareTopicCommentFragment);
        Bundle args = shown.getArguments();
        assertEquals(5L, args.getLong("movie_id"));
        assertEquals(9L, args.getLong("comment_id"));
        assertEquals(2, args.getInt("ugcType"));
        assertEquals(44L, args.getLong("topic_id"));
    }
}
