/*
 * Checks that the coupon branch page lists only the order's coupons that have no usedAt value. It
 * also checks that each code is shown as two groups of four digits and that tapping a row ticks
 * its box.
 */
package com.sankuai.movie.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.sankuai.movie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SendCouponBranchActivityTest {

    @Test
    public void listsOnlyTheOrdersUnusedCouponsAndATapTicksOne() {
        // The order holds its coupons as a JSON string inside JSON. The second coupon has a usedAt
        // value and must be left out, so one row is expected.
        String order = "{\"type\":0,\"coupons\":\"[{\\\"code\\\":\\\"12345678\\\"},{\\\"code\\\":\\\"87654321\\\",\\\"usedAt\\\":5}]\"}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendCouponBranchActivity.class).putExtra("order", order);
        SendCouponBranchActivity activity = Robolectric.buildActivity(SendCouponBranchActivity.class, intent).setup().get();

        assertEquals(1, activity.couponContainer.getChildCount());
        // The code 12345678 must read 1234 5678, and trim drops any padding around the text.
        assertEquals("1234 5678", ((TextView) activity.couponContainer.getChildAt(0).findViewById(R.id.code)).getText().toString().trim());
        activity.couponContainer.getChildAt(0).performClick();
        assertTrue(activity.couponCheckBoxes.get(0).isChecked());
    }
}
