/*
 * Opens the deal merchant page from a view link with a deal id and a cinema id and checks the
 * first component's list is placed inside the page's ScrollView, is empty before any answer, and
 * that the page does not finish on its own.
 */
package com.meituan.android.movie.tradebase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.meituan.android.movie.tradebase.deal.MovieDealMerchantListDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieDealMerchantListActivityTest {

    @Test
    public void theMerchantPageShowsAnEmptyCinemaListBeforeAnswers() {
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/movie/deal/merchant?dealId=12&cinemaId=55"))
                .setClass(RuntimeEnvironment.getApplication(), MovieDealMerchantListActivity.class);

        MovieDealMerchantListActivity activity = Robolectric.buildActivity(MovieDealMerchantListActivity.class, launch).setup().get();

        // The cast assumes the merchant list delegate is registered first among the components.
        MovieDealMerchantListDelegate delegate = (MovieDealMerchantListDelegate) activity.components.get(0);
        ViewGroup content = activity.findViewById(android.R.id.content);
        ScrollView scroll = (ScrollView) content.getChildAt(0);
        assertEquals(delegate.list, scroll.getChildAt(0));
        assertEquals(0, delegate.list.getChildCount());
        // With no server mapped no answer arrives, yet the page must stay open rather than close
        // itself.
        assertFalse(activity.isFinishing());
    }
}
