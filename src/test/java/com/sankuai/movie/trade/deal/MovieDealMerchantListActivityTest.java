/*
 * Covers the deal's merchant list page in two states. With no server mapped, the list starts empty
 * and the page stays open. With the goods base mapped to a local server, the list fills with the
 * one cinema that sells deal 30101; that test polls until a row appears and stops the server in
 * finally.
 */
package com.sankuai.movie.trade.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.deal.MovieDealMerchantListDelegate;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieDealMerchantListActivityTest {

    @Test
    public void theMerchantPageShowsAnEmptyCinemaListBeforeAnswers() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("movieapp://www.movieapp.example/movie/deal_merchants?dealId=12&cinemaId=55"));
        // Checks that the manifest routes deal_merchants links to this page.
        assertEquals(MovieDealMerchantListActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);

        MovieDealMerchantListActivity activity = Robolectric.buildActivity(MovieDealMerchantListActivity.class,
                link.setClass(RuntimeEnvironment.getApplication(), MovieDealMerchantListActivity.class)).setup().get();

        MovieDealMerchantListDelegate delegate = (MovieDealMerchantListDelegate) activity.components.get(0);
        // There are no rows before any answer arrives, and the page must not finish itself while
        // its data is still missing.
        assertEquals(0, delegate.list.getChildCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theMerchantPageListsTheCinemasThatSellTheDeal() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Only the goods base is redirected. The mapping is saved before the page is built, so
            // its first request reaches the local server.
            new ServerHostMapping().map("https://api.movieapp.example/goods", server.url() + "/goods").save();
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("movieapp://www.movieapp.example/movie/deal_merchants?dealId=30101&cinemaId=10101"));
            MovieDealMerchantListActivity activity = Robolectric.buildActivity(MovieDealMerchantListActivity.class,
                    link.setClass(RuntimeEnvironment.getApplication(), MovieDealMerchantListActivity.class)).setup().get();

            MovieDealMerchantListDelegate delegate = (MovieDealMerchantListDelegate) activity.components.get(0);
            // Up to 400 rounds of 50 ms, about 20 seconds; the loop ends as soon as the list has a
            // row.
            for (int i = 0; i < 400 && delegate.list.getChildCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // dealorders.json: deal 30101 is sold by cinema 10101 of cinemas.json.
            assertEquals(1, delegate.list.getChildCount());
            // Each row is a single TextView with the name and the address on two lines.
            assertEquals("星光影城(东城店)\n东城区灯市路18号三层", ((TextView) delegate.list.getChildAt(0)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
