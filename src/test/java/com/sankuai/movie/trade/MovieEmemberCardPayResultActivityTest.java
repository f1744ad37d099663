package com.sankuai.movie.trade;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.drarevel.utils.MovieIntents;
import com.meituan.android.movie.tradebase.indep.emember.payresult.EmemberPayResultPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieEmemberCardPayResultActivityTest {

    @Test
    public void theResultPageWatchesTheCardOfItsLink() {
        // The link that the discount-card purchase opens once it is paid.
        Intent link = new Intent(Intent.ACTION_VIEW, MovieIntents.buildUri("movie/emember_card_status_result",
                "applyOrderId", "31", "ememberCardId", "8", "seatOrderId", "0"));
        assertEquals(MovieEmemberCardPayResultActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);

        MovieEmemberCardPayResultActivity activity = Robolectric.buildActivity(MovieEmemberCardPayResultActivity.class,
                link.setClass(RuntimeEnvironment.getApplication(), MovieEmemberCardPayResultActivity.class)).setup().get();

        EmemberPayResultPresenter presenter = (EmemberPayResultPresenter) activity.components.get(0);
        assertEquals(31L, presenter.applyOrderId);
        assertEquals(8L, presenter.ememberCardId);
    }
}
