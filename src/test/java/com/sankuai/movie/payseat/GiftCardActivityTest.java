/*
 * Opens GiftCardActivity with a pay order and point-card extras, types a padded code and taps the
 * input step's confirm child. It checks that the screen returns RESULT_OK with the trimmed code
 * and the same order id. No server or looper waiting is involved, because the result is set within
 * the click.
 */
package com.sankuai.movie.payseat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.meituan.android.movie.tradebase.pay.model.MoviePayOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GiftCardActivityTest {

    @Test
    public void handsTheTypedCardCodeBackWithThePayOrder() {
        MoviePayOrder payOrder = new MoviePayOrder();
        payOrder.id = 7301L;
        // The extras PaySeatActivity.buildGiftCardIntent puts for request 3.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftCardActivity.class)
                .putExtra("payOrder", payOrder)
                .putExtra("with_activity", false)
                .putExtra("with_discount_card", false)
                .putExtra("pay_cell_type", "pointCard")
                .putExtra("point_card_code", "")
                .putExtra("deal_params", "")
                .putExtra("title", payOrder.getPointCardTitle("pointCard"));
        GiftCardActivity activity = Robolectric.buildActivity(GiftCardActivity.class, intent).setup().get();

        activity.couponPresenter.codeInput.setText(" 6060 ");
        ((ViewGroup) activity.couponPresenter.inputStep).getChildAt(2).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("6060", result.getStringExtra("point_card_code"));
        // The order is read back from the result as a serializable extra, and its id shows it is
        // the order that was passed in.
        assertEquals(7301L, ((MoviePayOrder) result.getSerializableExtra("payOrder")).id);
    }
}
