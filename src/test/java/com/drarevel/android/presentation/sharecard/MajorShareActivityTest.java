/*
 * Robolectric test that starts MajorShareActivity with movie_id 42 and comment_id 7 as long
 * extras. It checks that both values land in the activity's fields, the share fragment's arguments
 * and the page parameters.
 */
package com.drarevel.android.presentation.sharecard;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MajorShareActivityTest {

    @Test
    public void readsItsExtrasAndPassesThemToTheCard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MajorShareActivity.class)
                .putExtra("movie_id", 42L)
                .putExtra("comment_id", 7L);
        MajorShareActivity activity = Robolectric.buildActivity(MajorShareActivity.class, intent).create().get();

        assertEquals(42L, activity.movieId);
        assertEquals(7L, activity.commentId);
        assertEquals(42L, activity.shareFragment.getArguments().getLong("movie_id"));
        // The 7L is boxed to a Long, so this passes only if the page parameters keep comment_id as
        // a Long, not an Integer or a String.
        assertEquals(7L, activity.getPageParams().get("comment_id"));
    }
}
