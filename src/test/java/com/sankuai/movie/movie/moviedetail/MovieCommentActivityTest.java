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
public class MovieCommentActivityTest {

    @Test
    public void theCommentListOpensOnTheTagAndTotalOfTheLink() {
        Intent intent = new Intent(RuntimeEnvironment.application, MovieCommentActivity.class);
        intent.setData(Uri.parse("meituanmovie://www.meituan.com/movie/comments?=1207&tag=3&total=42"));
        MovieCommentActivity activity = Robolectric.buildActivity(MovieCommentActivity.class, intent).setup().get();

        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(page instanceof MovieCommentFragment);
        assertEquals(1207L, page.getArguments().getLong(""));
        assertEquals(3, page.getArguments().getInt("tag"));
        assertEquals(42, page.getArguments().getInt("total"));
        assertTrue(((MovieCommentFragment) page).getAdapter() instanceof MovieCommentAdapter);
    }
}
