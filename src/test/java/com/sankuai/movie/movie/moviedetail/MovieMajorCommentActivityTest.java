package com.sankuai.movie.movie.moviedetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieMajorCommentActivityTest {

    @Test
    public void theListOfMajorCommentsIsForTheMovieOfTheLink() {
        Intent intent = new Intent(RuntimeEnvironment.application, MovieMajorCommentActivity.class);
        intent.setData(Uri.parse("meituanmovie://www.meituan.com/movie/majorComments?id=1207"));
        MovieMajorCommentActivity activity = Robolectric.buildActivity(MovieMajorCommentActivity.class, intent).setup().get();

        assertEquals(1207L, activity.movieId);
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(page instanceof MovieMajorCommentFragment);
        assertEquals(1207L, ((MovieMajorCommentFragment) page).movieId);
    }
}
