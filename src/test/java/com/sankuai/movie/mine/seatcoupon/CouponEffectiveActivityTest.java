package com.sankuai.movie.mine.seatcoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CouponEffectiveActivityTest {

    @Test
    public void readsTheDealExtrasAndShowsTheVoucherPicker() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponEffectiveActivity.class)
                .putExtra("dealId", "42").putExtra("total", 25.5d).putExtra("code", "A1");
        CouponEffectiveActivity activity = Robolectric.buildActivity(CouponEffectiveActivity.class, intent).setup().get();

        assertEquals("42", activity.dealId);
        assertEquals(25.5d, activity.total, 0d);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_layout) instanceof GroupVoucherEffectiveFragment);
    }
}
