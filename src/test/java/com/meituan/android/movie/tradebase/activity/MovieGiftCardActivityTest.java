/*
 * Drives the gift card page from a deep link and checks that a typed code, trimmed, comes back to
 * the caller as the page's result. The link's query supplies the title and the order fields. The
 * test types into the presenter's input, clicks the third child of its input step, and reads the
 * result through Robolectric's shadow.
 */
package com.meituan.android.movie.tradebase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.meituan.android.movie.tradebase.coupon.CouponPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MovieGiftCardActivityTest {

    @Test
    public void theTypedCardCodeGoesBackToThePayPage() {
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/movie/pointcard?title=Card&payMoney=30.0&orderId=9100"
                + "&codePlaceholderDesc=Code&instruction=Use&instructionTitle=How&sellDesc=&url="))
                .setClass(RuntimeEnvironment.getApplication(), MovieGiftCardActivity.class);
        MovieGiftCardActivity activity = Robolectric.buildActivity(MovieGiftCardActivity.class, launch).setup().get();

        // The first registered component is expected to be the CouponPresenter that owns the code
        // input and the input step.
        CouponPresenter presenter = (CouponPresenter) activity.components.get(0);
        assertEquals("Card", activity.getTitle().toString());
        // The surrounding spaces check trimming: " 8800 " must come back as "8800" under
        // point_card_code.
        presenter.codeInput.setText(" 8800 ");
        ((ViewGroup) presenter.inputStep).getChildAt(2).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("8800", shadowOf(activity).getResultIntent().getStringExtra("point_card_code"));
    }
}
