package com.sankuai.movie.mine.seatcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeatCouponMineActivityTest {

    @Test
    public void aNoticeLinkOpensAFreshCouponListEvenLoggedOut() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("movieapp://www.movieapp.example/seatcoupon/mine?nid=305"));
        SeatCouponMineActivity activity = Robolectric.buildActivity(SeatCouponMineActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.mine_seatcoupon), activity.getSupportActionBar().getTitle().toString());
        SeatCouponMineFragment fragment = (SeatCouponMineFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(fragment.getArguments().getBoolean("fresh"));
    }
}
