/*
 * Checks that the book wish share page copies the bookId and shareType extras into the arguments
 * of the fragment it shows in its content layout.
 */
package com.sankuai.movie.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookWishShareActivityTest {

    @Test
    public void sharesTheWishOfTheBookItIsGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookWishShareActivity.class)
                .putExtra("bookId", 7L)
                .putExtra("shareType", 1);
        BookWishShareActivity activity = Robolectric.buildActivity(BookWishShareActivity.class, intent).setup().get();

        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        // The fragment's string form is the failure message, so a wrong fragment is named in the
        // report.
        assertTrue(String.valueOf(shown), shown instanceof BookWishShareFragment);
        // The long and int extras must keep their types, since they are read back with getLong and
        // getInt under the same keys.
        assertEquals(7L, shown.getArguments().getLong("bookId"));
        assertEquals(1, shown.getArguments().getInt("shareType"));
    }
}
