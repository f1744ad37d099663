/*
 * Resolves a buydiscountcard deep link to MovieBuyDiscountCardActivity, launches it, and captures
 * the activity start it makes. The start is caught through an MTInstrumentation added to
 * ArbiterHook, or, when that chain doesn't fire, through Robolectric's shadow record. The test
 * then feeds back a cancelled result for the same request code and checks that neither record
 * shows a further start.
 */
package com.sankuai.movie.emembercard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.drarevel.utils.MovieIntents;
import com.meituan.android.cashier.activity.MTCRouteActivity;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.List;

// The discount-card purchase link opens the cashier on its trade; the cashier answers unpaid, so the page closes without opening the card's status.
@RunWith(RobolectricTestRunner.class)
public class MovieBuyDiscountCardActivityTest {

    @Test
    public void theBuyLinkOpensTheCashierOnItsTradeAndAnUnpaidAnswerClosesThePage() {
        // Where the app's instrumentation chain is live (once per process) it sees the starts; else Robolectric's record has them.
        final List<IntentForResult> started = new ArrayList<>();
        // The hook records each intent and its request code, then defers to the default so the
        // start still goes ahead.
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(new IntentForResult(intent, requestCode));
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, MovieIntents.buildUri("movie/buydiscountcard",
                "trade_number", "T2001", "pay_token", "PT2001", "applyOrderId", "51", "ememberCardId", "61", "seatOrderId", "71"));
        // Resolving through the package manager checks that the manifest maps this link to the
        // activity, not only that an explicit class works.
        assertEquals(MovieBuyDiscountCardActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        MovieBuyDiscountCardActivity activity = Robolectric.buildActivity(MovieBuyDiscountCardActivity.class,
                link.setClass(app, MovieBuyDiscountCardActivity.class)).setup().get();

        // Takes the start from whichever record caught it: the hook's list when the
        // instrumentation is live, otherwise the shadow activity.
        IntentForResult cashier = started.isEmpty() ? shadowOf(activity).getNextStartedActivityForResult() : started.remove(0);
        assertEquals(MTCRouteActivity.class.getName(), cashier.intent.getComponent().getClassName());
        // The same request code 1025 is passed back below, so the result reaches the branch that
        // handles the cashier's answer.
        assertEquals(1025, cashier.requestCode);
        assertEquals("T2001", cashier.intent.getData().getQueryParameter("trade_number"));
        assertEquals("PT2001", cashier.intent.getData().getQueryParameter("pay_token"));

        // The cashier answers unpaid.
        activity.onActivityResult(1025, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        // Both records stay empty: the cancelled answer starts nothing else, either through the
        // hook or in Robolectric's record.
        assertTrue(started.isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
