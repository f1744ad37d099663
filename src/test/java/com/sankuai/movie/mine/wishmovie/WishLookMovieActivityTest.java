package com.sankuai.movie.mine.wishmovie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WishLookMovieActivityTest {

    @Test
    public void theWishTabListsTheUsersMoviesAndEditingSelectsInTheList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WishLookMovieActivity.class);
        intent.setData(Uri.parse("movieapp://www.example.com/user_movie_list?userId=42&status=0"));
        WishLookMovieActivity activity = Robolectric.buildActivity(WishLookMovieActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(activity.likeFragment, activity.currentFragment);
        assertEquals(3, activity.likeFragment.pagerAdapter.getCount());
        MovieItemDetailListFragment movies = (MovieItemDetailListFragment) activity.likeFragment.pagerAdapter.getItem(0);
        assertEquals(42L, movies.userId);
        assertEquals(0, movies.movieType);
        assertEquals(0, movies.actionType);

        activity.findViewById(R.id.tv_movie_edit).performClick();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.delete_layout).getVisibility());
        assertTrue(movies.getAdapter().selectMode);
    }
}
