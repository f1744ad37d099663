/*
 * Builds the score intent BookRouter makes for book 42, adds type 1 and an explicit target. It
 * checks that BookDetailScoreActivity then titles its bar with the watched-book string and shows a
 * BookDetailScoreFragment for book 42.
 */
package com.sankuai.movie.movie.bookdetail.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;
import com.sankuai.movie.movie.bookdetail.router.BookRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookDetailScoreActivityTest {

    @Test
    public void theScoreLinkOpensTheReadBookScorePage() {
        Intent intent = BookRouter.createScoreIntent(42L);
        // The title asserted below is the one expected for type 1; another type would need another
        // expected string.
        intent.putExtra("type", 1);
        intent.setClass(RuntimeEnvironment.getApplication(), BookDetailScoreActivity.class);

        BookDetailScoreActivity activity = Robolectric.buildActivity(BookDetailScoreActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.mine_watched_book), ((TextView) activity.findViewById(R.id.action_bar_title)).getText().toString());
        // This page puts its fragment in R.id.content rather than the content_layout used by the
        // other pages here.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(fragment instanceof BookDetailScoreFragment);
        assertEquals(42L, ((BookDetailScoreFragment) fragment).bookId);
    }
}
