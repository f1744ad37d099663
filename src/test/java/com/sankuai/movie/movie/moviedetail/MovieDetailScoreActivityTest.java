/*
 * Exercises the movie score page, built from the intent MovieIntents.openMovieScore returns with
 * its class set to the activity. The first test checks the movie id argument and the action bar
 * title. It then checks that submitting without a score shows a prompt toast and keeps the page
 * open, and that a touch on the star strip sets the score text. The second adds a non-numeric tab
 * query parameter and checks that the page still opens on the same movie. Both run without a
 * server.
 */
package com.sankuai.movie.movie.moviedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.drarevel.utils.MovieIntents;
import com.sankuai.movie.R;
import com.sankuai.movie.ViewTexts;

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
        // setClass keeps the intent's data and extras but makes it explicit, so Robolectric builds
        // this activity instead of resolving the link.
        Intent intent = MovieIntents.openMovieScore(77L).setClass(RuntimeEnvironment.getApplication(), MovieDetailScoreActivity.class);
        MovieDetailScoreActivity activity = Robolectric.buildActivity(MovieDetailScoreActivity.class, intent).setup().get();

        assertEquals(77L, activity.getSupportFragmentManager().findFragmentById(R.id.content).getArguments().getLong("movieId"));
        assertEquals(activity.getString(R.string.comment_my), ((TextView) activity.findViewById(R.id.action_bar_title)).getText().toString());

        // With no star chosen, commit shows a toast instead of submitting.
        activity.findViewById(R.id.action_bar_commit).performClick();

        assertEquals(activity.getString(R.string.movie_detail_score_activity_submission_prompt), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The page's content stands under the action bar, the stars in their row.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ViewTexts.findShown(activity.findViewById(R.id.content), "还需6字").getHeight() > 0);
        View touch = activity.findViewById(R.id.score_view_content_star_touch);
        View fourth = activity.findViewById(R.id.score_view_content_star_4);
        assertTrue(touch.getHeight() > 0 && fourth.getWidth() > 0);
        // A touch on the fourth star's right half scores 4 stars, 8 points.
        float x = fourth.getLeft() - touch.getLeft() + fourth.getWidth() * 0.75f;
        // y is the strip's vertical middle, so only x decides which star is hit.
        touch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, touch.getHeight() / 2f, 0));
        assertEquals("8", ((TextView) activity.findViewById(R.id.score_text)).getText().toString());
    }

    // A link whose tab is not a number still opens the page on the linked movie.
    @Test
    public void aTabThatIsNotANumberStillOpensThePage() {
        Intent intent = MovieIntents.openMovieScore(77L).setClass(RuntimeEnvironment.getApplication(), MovieDetailScoreActivity.class);
        // buildUpon keeps the existing movie link and adds tab=comments alongside its other
        // parameters.
        intent.setData(intent.getData().buildUpon().appendQueryParameter("tab", "comments").build());
        MovieDetailScoreActivity activity = Robolectric.buildActivity(MovieDetailScoreActivity.class, intent).setup().get();

        assertEquals(77L, activity.getSupportFragmentManager().findFragmentById(R.id.content).getArguments().getLong("movieId"));
        // The page stays open, so the non-numeric tab does not end the activity.
        assertFalse(activity.isFinishing());
    }
}
