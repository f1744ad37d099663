/*
 * Starts CartoonCommentActivity with the id extra 42 and checks that the support action bar shows
 * the movie comments title and that a CartoonCommentFragment fills content_layout.
 */
package com.sankuai.movie.movie.cartoon.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sankuai.movie.R;
import com.sankuai.movie.movie.cartoon.fragment.CartoonCommentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CartoonCommentActivityTest {

    @Test
    public void showsTheCommentsUnderTheirTitle() {
        // The extra that the detail page's "more comments" link puts on its intent; the page reads its id under an emptied key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CartoonCommentActivity.class).putExtra("id", 42L);
        CartoonCommentActivity activity = Robolectric.buildActivity(CartoonCommentActivity.class, intent).setup().get();

        // The bar's title is a CharSequence, so it is turned into a String before comparing; a
        // null title would throw here and fail the test.
        assertEquals(activity.getString(R.string.tip_movie_comments), activity.getSupportActionBar().getTitle().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof CartoonCommentFragment);
    }
}
