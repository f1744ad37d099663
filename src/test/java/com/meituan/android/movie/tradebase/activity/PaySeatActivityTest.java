package com.meituan.android.movie.tradebase.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.meituan.android.movie.tradebase.pay.MoviePayOrderPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaySeatActivityTest {

    @Test
    public void thePayPageTakesTheOrderFromTheLink() {
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/movie/submitorder?orderId=9100&poi_id=33"))
                .setClass(RuntimeEnvironment.getApplication(), PaySeatActivity.class);

        PaySeatActivity activity = Robolectric.buildActivity(PaySeatActivity.class, launch).setup().get();

        MoviePayOrderPresenter presenter = (MoviePayOrderPresenter) activity.components.get(0);
        // The presenter keeps the order id in its movieId field.
        assertEquals(9100L, presenter.movieId);
        assertEquals(33L, presenter.lastTickTime);
    }
}
