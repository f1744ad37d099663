/*
 * Opens the deal list from a view link carrying a cinema id, with no server mapped, and checks the
 * first component is a deal list delegate holding that id. The delegate's list must be the first
 * child of the ScrollView that is the page's content and must be empty before any answer arrives.
 */
package com.meituan.android.movie.tradebase.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.meituan.android.movie.tradebase.deal.MovieDealListDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieDealListActivityTest {

    @Test
    public void theDealListTakesTheCinemaFromTheLinkAndShowsAnEmptyListBeforeAnswers() {
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/movie/deal/list?cinemaId=55"))
                .setClass(RuntimeEnvironment.getApplication(), MovieDealListActivity.class);

        MovieDealListActivity activity = Robolectric.buildActivity(MovieDealListActivity.class, launch).setup().get();

        // The cast assumes the deal list delegate is the first registered component; any other
        // order throws ClassCastException.
        MovieDealListDelegate delegate = (MovieDealListDelegate) activity.components.get(0);
        assertEquals(55L, delegate.cinemaId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        ScrollView scroll = (ScrollView) content.getChildAt(0);
        assertEquals(delegate.list, scroll.getChildAt(0));
        assertEquals(0, delegate.list.getChildCount());
    }
}
