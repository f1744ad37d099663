/*
 * Opens the seat page twice on the same show link, first with pList and movie extras and then with
 * neither. It checks that only the first page has the share item in its options menu.
 */
package com.sankuai.movie.trade;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.meituan.android.movie.tradebase.model.Movie;
import com.meituan.android.movie.tradebase.model.PList;
import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SeatInfoActivityTest {

    @Test
    public void offersSharingOnlyForAShowOfAGivenMovie() {
        Uri show = Uri.parse("movieapp://www.movieapp.example/movie/seat?showId=301&date=2026-12-20&cinemaId=12");
        Intent withMovie = new Intent(Intent.ACTION_VIEW, show).setClass(RuntimeEnvironment.getApplication(), SeatInfoActivity.class)
                .putExtra("pList", new PList())
                .putExtra("movie", new Movie());
        // visible() is called so the options menu has been built before the shadow reads it.
        SeatInfoActivity shared = Robolectric.buildActivity(SeatInfoActivity.class, withMovie).setup().visible().get();
        Intent bare = new Intent(Intent.ACTION_VIEW, show).setClass(RuntimeEnvironment.getApplication(), SeatInfoActivity.class);
        // The same show Uri without extras, so the two pages differ only in the missing pList and
        // movie.
        SeatInfoActivity plain = Robolectric.buildActivity(SeatInfoActivity.class, bare).setup().visible().get();

        assertNotNull(shadowOf(shared).getOptionsMenu().findItem(R.id.action_share));
        assertNull(shadowOf(plain).getOptionsMenu().findItem(R.id.action_share));
    }
}
