package com.sankuai.movie.trade;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoviePoiCinemaActivityTest {

    @Test
    public void theCinemaLinksIdBecomesTheCinemaToShow() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("acmemovie://www.acme.example/cinema?id=77"))
                .setClass(RuntimeEnvironment.getApplication(), MoviePoiCinemaActivity.class);
        MoviePoiCinemaActivity activity = Robolectric.buildActivity(MoviePoiCinemaActivity.class, intent).setup().get();

        assertEquals("77", activity.getIntent().getData().getQueryParameter("cinemaId"));
    }
}
