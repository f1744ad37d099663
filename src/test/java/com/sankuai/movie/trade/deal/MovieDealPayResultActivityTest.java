/*
 * Opens the deal pay result page on a link for order 42 and checks that its first component is a
 * DealPayResultPresenter holding that id. It also checks that the done button finishes the
 * activity.
 */
package com.sankuai.movie.trade.deal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.payresult.deal.DealPayResultPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieDealPayResultActivityTest {

    @Test
    public void theResultPageWatchesTheLinkedOrderAndTheDoneButtonCloses() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("movieapp://www.movieapp.example/movie/deal/pay_result?orderId=42"));
        // Fails if the manifest no longer routes deal pay_result links to this activity.
        assertEquals(MovieDealPayResultActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);

        MovieDealPayResultActivity activity = Robolectric.buildActivity(MovieDealPayResultActivity.class,
                link.setClass(RuntimeEnvironment.getApplication(), MovieDealPayResultActivity.class)).setup().get();

        assertEquals(42L, ((DealPayResultPresenter) activity.components.get(0)).orderId);
        // The button id comes from the R class imported above, not from the app's own R.
        activity.findViewById(R.id.btn_vod_pay_result_done).performClick();
        // isFinishing turns true once finish() has been called, and the done click must cause that
        // call.
        assertTrue(activity.isFinishing());
    }
}
