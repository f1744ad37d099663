/*
 * Builds the comment detail intent with BookRouter.commentDetail for book 7 named "Book", comment
 * 42 and two false flags. It checks that the launched activity shows a BookCommentReplyFragment
 * holding that comment id, book id and book name.
 */
package com.sankuai.movie.movie.bookdetail.comment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.sankuai.movie.R;
import com.sankuai.movie.movie.bookdetail.router.BookRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookCommentReplyActivityTest {

    @Test
    public void theCommentLinkShowsItsRepliesPage() {
        Intent intent = BookRouter.commentDetail(RuntimeEnvironment.getApplication(), 7L, "Book", 42L, false, false);
        BookCommentReplyActivity activity = Robolectric.buildActivity(BookCommentReplyActivity.class, intent).setup().get();

        // The cast fails the test if content_layout holds another fragment type.
        BookCommentReplyFragment fragment = (BookCommentReplyFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertEquals(42L, fragment.commentId);
        assertEquals(7L, fragment.bookId);
        assertEquals("Book", fragment.bookName);
    }
}
