package com.sankuai.movie.emembercard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.TextView;

import com.drarevel.utils.MovieIntents;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;
import com.sankuai.movie.payseat.PaySeatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

// The card status page as the discount-card purchase opens it once paid, for a purchase link that named no card: it shows the waiting card, and back returns to the seat order's pay page.
@RunWith(RobolectricTestRunner.class)
public class MovieEmemberCardActivityTest {

    @Test
    public void withoutACardItShowsTheWaitingCardAndBackReturnsToTheSeatOrder() {
        // Where the app's instrumentation chain is live (once per process) it sees the starts; else Robolectric's record has them.
        final List<Intent> started = new ArrayList<>();
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        // MovieBuyDiscountCardActivity's status intent; a purchase link without ememberCardId sends "0".
        Intent intent = new Intent(Intent.ACTION_VIEW, MovieIntents.buildUri("movie/emember_card_status_result",
                "applyOrderId", "51", "ememberCardId", "0", "seatOrderId", "71"));
        intent.putExtra("pay_card_fail", false);

        MovieEmemberCardActivity activity = Robolectric.buildActivity(MovieEmemberCardActivity.class,
                intent.setClass(app, MovieEmemberCardActivity.class)).setup().get();

        assertEquals(app.getString(R.string.pay_succeed_and_waitting),
                ((TextView) activity.findViewById(R.id.card_status_title)).getText().toString());
        assertEquals(app.getString(R.string.unfortunately_do_not_have),
                ((TextView) activity.findViewById(R.id.card_status_desc)).getText().toString());

        activity.onBackPressed();
        Intent payPage = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
        assertTrue(started.size() <= 1);
        assertEquals(PaySeatActivity.class.getName(), payPage.getComponent().getClassName());
        assertEquals(71L, payPage.getLongExtra("orderid", 0));
        assertTrue(payPage.getBooleanExtra("fetch_data_from_net", false));
        assertTrue(activity.isFinishing());
    }
}
