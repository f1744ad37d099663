/*
 * Checks that the book comment share page reads the book id and comment from its view link, adds
 * the type extra, and hands all three to a share fragment. It also checks that a book id that is
 * not a number finishes the page.
 */
package com.sankuai.movie.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookCommentShareActivityTest {

    /**
     * Builds a view intent for the given link, pinned to the activity class with type 2 as an
     * extra, and returns the activity once setup has run.
     */
    private static BookCommentShareActivity open(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link))
                .setClass(RuntimeEnvironment.getApplication(), BookCommentShareActivity.class)
                .putExtra("type", 2);
        return Robolectric.buildActivity(BookCommentShareActivity.class, intent).setup().get();
    }

    @Test
    public void sharesTheLinkedBookComment() {
        BookCommentShareActivity activity = open("acmemovie://www.acme.example/share/bookcomment?bookId=9&comment=%7B%22content%22%3A%22Nice%20read%22%7D");

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(fragment instanceof BookCommentShareFragment);
        Bundle args = fragment.getArguments();
        assertEquals(9L, args.getLong("bookId"));
        // The comment is URL-encoded in the link, and the fragment must receive it decoded as
        // plain JSON text.
        assertEquals("{\"content\":\"Nice read\"}", args.getString("comment"));
        assertEquals(2, args.getInt("type"));
    }

    @Test
    public void aBadBookIdClosesThePage() {
        // Here bookId=x cannot be read as a number, so the page must end itself during setup.
        assertTrue(open("acmemovie://www.acme.example/share/bookcomment?bookId=x&comment=Nice").isFinishing());
    }
}
