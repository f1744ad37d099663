package com.sankuai.movie.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubmitLongMovieCommentActivityTest {

    @Test
    public void showsTheScoreTheCallerGave() {
        SubmitLongMovieCommentActivity activity = Robolectric.buildActivity(SubmitLongMovieCommentActivity.class,
                SubmitLongMovieCommentActivity.newIntent(RuntimeEnvironment.getApplication(), 7L, 4.5f)).setup().get();

        assertEquals(4.5f, activity.ratingBar.getRating(), 0f);
        assertTrue(activity.ratingText.getText().toString().startsWith("9"));
        assertEquals(activity.imageAddFragment, activity.getSupportFragmentManager().findFragmentById(com.sankuai.movie.R.id.layout_image_select));
    }
}
