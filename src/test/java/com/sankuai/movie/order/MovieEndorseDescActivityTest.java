package com.sankuai.movie.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.meituan.android.movie.tradebase.endorse.EndorsePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieEndorseDescActivityTest {

    @Test
    public void readsTheOrderToEndorseAndClosesOnBack() {
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("movieapp://www.movieapp.example/movie/endorse?orderid=880"))
                .setClass(RuntimeEnvironment.getApplication(), MovieEndorseDescActivity.class);
        MovieEndorseDescActivity activity = Robolectric.buildActivity(MovieEndorseDescActivity.class, launch).setup().get();

        EndorsePresenter presenter = (EndorsePresenter) activity.components.get(0);
        assertEquals(880L, presenter.orderId);

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
