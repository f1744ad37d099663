package com.sankuai.movie.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.sankuai.movie.R;
import com.sankuai.movie.movie.moviefixboard.BoxOfficeBoardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieFixboardActivityTest {

    @Test
    public void readsTheBoardFromItsUriAndShowsTheBoxOfficeBoard() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieFixboardActivity.class)
                .setData(Uri.parse("drarevel://www.drarevel.com/movie/fixboard?id=5&boardType=3&title=Box"));
        MovieFixboardActivity activity = Robolectric.buildActivity(MovieFixboardActivity.class, intent).create().get();

        assertEquals(5, activity.movieId);
        assertEquals(3, activity.boardType);
        assertEquals("Box", activity.getTitle().toString());
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof BoxOfficeBoardFragment);
    }
}
