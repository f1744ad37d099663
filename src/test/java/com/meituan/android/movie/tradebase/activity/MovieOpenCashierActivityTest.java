/*
 * Checks that the cashier page turns its link into a cashier start for result and relays the
 * cashier's answer as its own result. tradeno and pay_token in the query become trade_number and
 * pay_token on the started intent, which is sent with request code 2. The reply's code and extras
 * are then returned unchanged before the page finishes.
 */
package com.meituan.android.movie.tradebase.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.sankuai.meituan.arbiter.hook.StartedActivities;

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
        // Recording begins before the activity is built because the cashier is started during
        // setup, with no later user action.
        StartedActivities starts = StartedActivities.record();
        MovieOpenCashierActivity activity = Robolectric.buildActivity(MovieOpenCashierActivity.class, launch).setup().get();

        ShadowActivity.IntentForResult cashier = starts.nextForResult(activity);
        assertEquals(2, cashier.requestCode);
        assertEquals("T-7", cashier.intent.getData().getQueryParameter("trade_number"));
        assertEquals("PT", cashier.intent.getData().getQueryParameter("pay_token"));

        // A cancelled reply carrying result "unpaid" is fed back through the recorded request, so
        // it reaches the activity with that request's code.
        starts.receiveResult(activity, cashier, Activity.RESULT_CANCELED, new Intent().putExtra("result", "unpaid"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertEquals("unpaid", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }
}
