/*
 * Builds the coupon-explanation activity through Robolectric, drains the main looper so queued
 * work runs, then checks the action bar title against the seatcoupon_about string and the web
 * view's last loaded URL against a fixed address.
 */
package com.sankuai.movie.mine.seatcoupon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SeatCouponAboutActivityTest {

    @Test
    public void loadsTheCouponExplanationPage() {
        SeatCouponAboutActivity activity = Robolectric.buildActivity(SeatCouponAboutActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SeatCouponAboutActivity.class)).setup().get();
        // Idling the main looper runs posted tasks, so the web view's load has happened before its
        // URL is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.seatcoupon_about), activity.getSupportActionBar().getTitle());
        assertEquals("http://m.movieapp.example/platform/webview?content=%7B%22method%22:%22aboutcoupon%22%7D",
                shadowOf(SeatCouponAboutActivity.getWebView(activity)).getLastLoadedUrl());
    }
}
