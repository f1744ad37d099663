/*
 * Builds the intent BookRouter makes for a book detail link and points it at BookDetailActivity.
 * It checks that the page shows a BookDetailFragment whose arguments carry the name under
 * bookName, and that the action bar title is the book detail title.
 */
package com.sankuai.movie.movie.bookdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;
import com.sankuai.movie.movie.bookdetail.router.BookRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookDetailActivityTest {

    @Test
    public void theBookLinkShowsTheDetailFragmentWithTheBooksName() {
        Intent intent = BookRouter.createIntent(42L, "Some book");
        // setClass gives the router's intent an explicit target for Robolectric to launch while
        // keeping the extras the router put on it.
        intent.setClass(RuntimeEnvironment.getApplication(), BookDetailActivity.class);

        BookDetailActivity activity = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(fragment instanceof BookDetailFragment);
        assertEquals("Some book", fragment.getArguments().getString("bookName"));
        assertEquals(activity.getString(R.string.title_book_detail), activity.actionBar.titleView.getText().toString());
    }
}
