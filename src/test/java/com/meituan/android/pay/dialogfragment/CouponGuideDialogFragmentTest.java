/*
 * The first test shows the coupon guide for a paid order, built from Promotion JSON through the
 * static show(host, promotion). It checks the final price, the reward row and the single button's
 * text, and that the row and the button were laid out with real height. A click on that button,
 * which has no link, must call the host's ConfirmCallback and dismiss the dialog. The second test
 * opens PayActivity with no intent and expects it to finish at once, canceled, with no result
 * intent.
 */
package com.meituan.android.pay.dialogfragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.meituan.android.pay.R;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.model.bean.Promotion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CouponGuideDialogFragmentTest {

    /**
     * Stays false unless the guide's button calls back.
     */
    public static class PayHost extends FragmentActivity implements CouponGuideDialogFragment.ConfirmCallback {
        boolean confirmed;

        @Override
        public void onConfirm() {
            confirmed = true;
        }
    }

    @Test
    public void theGuideShowsThePaidOrderItsRewardAndItsOnlyButtonWithoutALinkConfirms() {
        PayHost host = Robolectric.buildActivity(PayHost.class).setup().get();
        // Both haveReward and haveButton are "yes", so the reward list and the button list are
        // filled; the only button carries no link.
        Promotion promotion = new Gson().fromJson("{\"transInfo\":{\"pageTitle\":\"支付成功\",\"finalMoney\":\"¥39.9\"},"
                + "\"reward\":{\"haveReward\":\"yes\",\"rewardTag\":\"券\",\"rewards\":[{\"tips\":\"观影券\",\"value\":\"¥5\"}]},"
                + "\"buttonList\":{\"haveButton\":\"yes\",\"detail\":[{\"name\":\"好的\",\"url\":\"\"}]}}", Promotion.class);

        // As the pay flow shows it once the order is paid.
        CouponGuideDialogFragment.show(host, promotion);
        // Lets the show transaction commit so the fragment can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        CouponGuideDialogFragment fragment = (CouponGuideDialogFragment) host.getSupportFragmentManager().findFragmentByTag("CouponGuideDialogFragment");
        Dialog dialog = fragment.getCurrentDialog();
        assertTrue(dialog.isShowing());
        assertEquals("¥39.9", ((TextView) dialog.findViewById(R.id.final_price)).getText().toString());
        TextView button = dialog.findViewById(R.id.btn_i_know);
        assertEquals("好的", button.getText().toString());
        // The containers' placeholders stand 0 high (wrapping, the first took the dialog, so the
        // reward's row and the button stood 0 high).
        LinearLayout rewards = dialog.findViewById(R.id.coupon_list);
        assertEquals("观影券", ((TextView) rewards.getChildAt(0).findViewById(R.id.reward_name)).getText().toString());
        assertTrue(rewards.getChildAt(0).getHeight() > 0 && button.getHeight() > 0);

        button.performClick();
        // Runs the dismissal the click posted, so the dialog's state is final before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.confirmed);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void thePayPageClosesAtOnceUnpaid() {
        // Built without an intent, so there is no order for the page to pay.
        Activity page = Robolectric.buildActivity(PayActivity.class).setup().get();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        assertNull(shadowOf(page).getResultIntent());
    }
}
