/*
 * Robolectric test of the full local pay flow against an ApiServer. BuyByLocal makes the order and
 * starts PayByLocal. The test checks the amount due and the payment rows, then taps pay, which
 * starts PayCheckActivity for the bound phone. Next it feeds back the code the server sent as a
 * result, which starts AlipayByWeb with the web pay type and amount in its URL. Started intents
 * are collected in one list, shared by an instrumentation hook and the nextStarted helper.
 */
package com.sankuai.movie.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PayByLocalTest {

    /**
     * Filled both by the hook and by nextStarted, in start order, so position n−1 holds the n-th
     * start.
     */
    private final List<Intent> started = new ArrayList<>();

    /**
     * Polls up to 600 times with 50 ms sleeps (about 30 s), draining the main looper each round.
     * When the hook has recorded at least count starts it returns the count-th, so count 2 with
     * two recorded returns started.get(1). Otherwise it takes the shadow's next start, appends it
     * to keep later counts in line, and returns it whatever count is. It throws AssertionError
     * when nothing turns up.
     */
    private Intent nextStarted(Activity activity, int count) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (started.size() >= count) {
                return started.get(count - 1);
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                started.add(next);
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nothing started");
    }

    @Test
    public void aPaymentAsksForTheTextedCodeAndThenGoesToTheWeb() throws Exception {
        // The hook writes into the shared field that nextStarted reads.
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        ApiServer server = ApiServer.start();
        try {
            // Both hosts go to the local server: the group API makes the order, and the other API
            // serves the account and the texted code.
            new ServerHostMapping().map("http://api.mobile.groupapp.example/group/v1", server.url() + "/group/v1")
                    .map("http://api.example/api", server.url() + "/api").save();
            AccountService.getInstance().saveUserId(2001L);
            // The pay screen opens as BuyByLocal opens it, once the server made the order.
            Intent buy = new Intent(RuntimeEnvironment.getApplication(), BuyByLocal.class).putExtra("dealId", "30101");
            BuyByLocal buyer = Robolectric.buildActivity(BuyByLocal.class, buy).setup().get();
            // The first start from BuyByLocal is the pay screen, and its intent is reused to open
            // PayByLocal.
            Intent payIntent = nextStarted(buyer, 1);
            PayByLocal activity = Robolectric.buildActivity(PayByLocal.class, payIntent).setup().get();

            // 69.9 less the 20.0 balance; the bank card type (401) is never offered and, without the
            // wallet client, web pay (201) is chosen.
            assertEquals("星光影城双人观影套餐", ((TextView) activity.findViewById(R.id.order_label)).getText().toString());
            // Expected text is built from the same format resource with 49.9f, that is 69.9 total
            // less 20.0 credit.
            assertEquals(activity.getString(R.string.text_price_yuan_format, Float.valueOf(49.9f)),
                    ((TextView) activity.findViewById(R.id.need_pay)).getText().toString());
            LinearLayout payList = activity.findViewById(R.id.payment_list);
            // Three rows are shown; the first is not selected, and the third, the web pay row, is
            // the one checked.
            assertEquals(3, payList.getChildCount());
            assertFalse(((CheckedTextView) payList.getChildAt(0)).isChecked());
            assertEquals("支付宝网页支付", ((CheckedTextView) payList.getChildAt(2)).getText().toString());
            assertTrue(((CheckedTextView) payList.getChildAt(2)).isChecked());

            activity.findViewById(R.id.pay).performClick();
            // The second start overall, after the pay screen, must be the code check for the bound
            // phone, asked to send the code at once.
            Intent check = nextStarted(activity, 2);
            assertEquals(PayCheckActivity.class.getName(), check.getComponent().getClassName());
            assertEquals("13812345678", check.getStringExtra("phone"));
            assertTrue(check.getBooleanExtra("sendCodeImmediately", false));

            // The check screen hands back the code the server texted; the order is then paid on the web.
            Intent code = new Intent().putExtra("code", server.lastCode("13812345678"));
            // startPayCheck asks for the result under request code 1.
            activity.onActivityResult(1, Activity.RESULT_OK, code);
            Intent web = nextStarted(activity, 3);
            assertEquals(AlipayByWeb.class.getName(), web.getComponent().getClassName());
            // The check screen's orderId is a long extra, while the web screen's is a string, so
            // the long is turned into text before comparing.
            assertEquals(String.valueOf(check.getLongExtra("orderId", 0)), web.getStringExtra("orderId"));
            // The URL must end with the web pay type 201 and the amount to two decimals, 49.90;
            // the URL is also the failure message.
            assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("&payid=201&amount=49.90"));
        } finally {
            // Stopped in finally so the server is shut down even when a wait throws or an assert
            // fails.
            server.stop();
        }
    }
}
