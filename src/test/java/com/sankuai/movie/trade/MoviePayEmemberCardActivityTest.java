/*
 * Launches the card payment activity with a link that carries the apply order, card, trade number
 * and pay token. It checks that setup alone starts a cashier intent whose link passes trade_number
 * and pay_token through unchanged. An instrumentation hook records the starts, and the shadow's
 * started-activity queue is the fallback.
 */
package com.sankuai.movie.trade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoviePayEmemberCardActivityTest {

    @Test
    public void theCardsTradeGoesToTheCashier() {
        final List<Intent> started = new ArrayList<>();
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        // No click follows the build, so any recorded start comes from the activity's own setup.
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), MoviePayEmemberCardActivity.class)
                .setData(Uri.parse("movieapp://www.movieapp.example/movie/emember/pay?applyOrderId=31&ememberCardId=8&trade_number=T-77&pay_token=P-5"));

        MoviePayEmemberCardActivity activity = Robolectric.buildActivity(MoviePayEmemberCardActivity.class, launch).setup().get();

        // The first recorded start is taken, since the cashier is expected to be the activity's
        // first launch during setup.
        Intent cashier = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
        // Only trade_number and pay_token are checked; applyOrderId and ememberCardId are not
        // asserted on the cashier link.
        assertEquals("T-77", cashier.getData().getQueryParameter("trade_number"));
        assertEquals("P-5", cashier.getData().getQueryParameter("pay_token"));
    }
}
