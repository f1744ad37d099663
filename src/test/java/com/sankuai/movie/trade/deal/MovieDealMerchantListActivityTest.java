package com.sankuai.movie.trade.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.net.Uri;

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
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("movieapp://www.movieapp.example/movie/deal_merchants?dealId=12&cinemaId=55"));
        assertEquals(MovieDealMerchantListActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);

        MovieDealMerchantListActivity activity = Robolectric.buildActivity(MovieDealMerchantListActivity.class,
                link.setClass(RuntimeEnvironment.getApplication(), MovieDealMerchantListActivity.class)).setup().get();

        MovieDealMerchantListDelegate delegate = (MovieDealMerchantListDelegate) activity.components.get(0);
        assertEquals(0, delegate.list.getChildCount());
        assertFalse(activity.isFinishing());
    }
}
