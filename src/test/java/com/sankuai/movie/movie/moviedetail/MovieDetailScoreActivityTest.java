package com.sankuai.movie.movie.moviedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import com.drarevel.utils.MovieIntents;
import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MovieDetailScoreActivityTest {

    @Test
    public void scoresTheLinkedMovieAndAsksForAScoreBeforeSubmitting() {
        Intent intent = MovieIntents.openMovieScore(77L).setClass(RuntimeEnvironment.getApplication(), MovieDetailScoreActivity.class);
        MovieDetailScoreActivity activity = Robolectric.buildActivity(MovieDetailScoreActivity.class, intent).setup().get();

        assertEquals(77L, activity.getSupportFragmentManager().findFragmentById(R.id.content).getArguments().getLong("movieId"));
        assertEquals(activity.getString(R.string.comment_my), ((TextView) activity.findViewById(R.id.action_bar_title)).getText().toString());

        activity.findViewById(R.id.action_bar_commit).performClick();

        assertEquals(activity.getString(R.string.movie_detail_score_activity_submission_prompt), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
