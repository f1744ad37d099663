/*
 * Opens the short-comment editor from a link and checks that a positive movieId is read and the
 * edit fragment is created. A movieId of 0 must close the screen during create.
 */
package com.drarevel.android.presentation.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MYEditShortCommentActivityTest {

    @Test
    public void readsTheMovieFromItsLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MYEditShortCommentActivity.class)
                .setData(Uri.parse("movie://www.movie.example/comment/edit?movieId=321&from=1"));
        // Only create runs, and both the id and the fragment are set by then.
        MYEditShortCommentActivity activity = Robolectric.buildActivity(MYEditShortCommentActivity.class, intent).create().get();

        assertEquals(321L, activity.movieId);
        assertNotNull(activity.editFragment);
    }

    @Test
    public void closesWithoutAMovie() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MYEditShortCommentActivity.class)
                .setData(Uri.parse("movie://www.movie.example/comment/edit?movieId=0"));
        MYEditShortCommentActivity activity = Robolectric.buildActivity(MYEditShortCommentActivity.class, intent).create().get();

        // Finishing starts during create, so nothing past create has to run.
        assertTrue(activity.isFinishing());
    }
}
