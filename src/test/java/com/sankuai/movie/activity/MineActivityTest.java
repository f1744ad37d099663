/*
 * Checks that opening the mine screen with the "type" extra set to 1 puts the rating list fragment
 * in the content container and titles the screen with the rating string.
 */
package com.sankuai.movie.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sankuai.movie.R;
import com.sankuai.movie.mine.mine.UserMovieListRatingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {

    @Test
    public void typeOneShowsTheRatedList() {
        // The "type" extra is the only input that picks the page, so the value 1 decides both the
        // fragment class and the title asserted below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineActivity.class).putExtra("type", 1);
        MineActivity activity = Robolectric.buildActivity(MineActivity.class, intent).setup().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof UserMovieListRatingFragment);
        assertEquals(activity.getString(R.string.mine_rating), activity.getTitle().toString());
    }
}
