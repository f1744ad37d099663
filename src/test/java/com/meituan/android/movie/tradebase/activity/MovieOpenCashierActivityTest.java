package com.meituan.android.movie.tradebase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MovieOpenCashierActivityTest {

    @Test
    public void opensTheCashierForTheTradeAndHandsItsAnswerBack() {
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/cashier?tradeno=T-7&pay_token=PT"))
                .setClass(RuntimeEnvironment.getApplication(), MovieOpenCashierActivity.class);
        MovieOpenCashierActivity activity = Robolectric.buildActivity(MovieOpenCashierActivity.class, launch).setup().get();

        ShadowActivity.IntentForResult cashier = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2, cashier.requestCode);
        assertEquals("T-7", cashier.intent.getData().getQueryParameter("trade_number"));
        assertEquals("PT", cashier.intent.getData().getQueryParameter("pay_token"));

        shadowOf(activity).receiveResult(cashier.intent, Activity.RESULT_CANCELED, new Intent().putExtra("result", "unpaid"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals("unpaid", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }
}
