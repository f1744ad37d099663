/*
 * Builds the major comment detail screen with only a movieId extra and checks that the reply list
 * fragment in content_layout receives that id as its own "movieId" argument; no server is
 * involved.
 */
package com.sankuai.movie.movie.moviedetail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MajorCommentDetailActivityTest {

    @Test
    public void passesItsExtrasToTheReplyList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MajorCommentDetailActivity.class)
                .putExtra("movieId", 42L);
        // setup() runs the lifecycle through resume, so the fragment transaction has been
        // committed by the time the fragment is looked up.
        MajorCommentDetailActivity activity = Robolectric.buildActivity(MajorCommentDetailActivity.class, intent).setup().get();

        MovieCommentReplyFragment fragment = (MovieCommentReplyFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertEquals(42L, fragment.getArguments().getLong("movieId"));
    }
}
