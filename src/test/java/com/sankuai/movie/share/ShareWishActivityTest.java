/*
 * Checks that the movie wish share page keeps its fragment in the wishFragment field and places
 * that same fragment in its content layout. It also checks that the movieId and shareType extras
 * are copied into the fragment's arguments.
 */
package com.sankuai.movie.share;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareWishActivityTest {

    @Test
    public void sharesTheWishOfTheMovieItIsGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareWishActivity.class)
                .putExtra("movieId", 42L)
                .putExtra("shareType", 2);
        ShareWishActivity activity = Robolectric.buildActivity(ShareWishActivity.class, intent).setup().get();

        // Fragment equality is identity, so the field and the shown fragment must be the same
        // object.
        assertEquals(activity.wishFragment, activity.getSupportFragmentManager().findFragmentById(R.id.content_layout));
        assertEquals(42L, activity.wishFragment.getArguments().getLong("movieId"));
        assertEquals(2, activity.wishFragment.getArguments().getInt("shareType"));
    }
}
