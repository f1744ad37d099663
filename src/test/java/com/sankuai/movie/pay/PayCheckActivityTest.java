package com.sankuai.movie.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PayCheckActivityTest {

    /** The extras that PayByLocal.startPayCheck puts on the check screen's intent. */
    private static Intent checkIntent(long orderId) {
        return new Intent(RuntimeEnvironment.getApplication(), PayCheckActivity.class)
                .putExtra("phone", "13812345678")
                .putExtra("orderId", orderId)
                .putExtra("sendCodeImmediately", false);
    }

    /**
     * Polls at most 600 times with a 50 ms sleep each, about 30 seconds in all. Each round idles
     * the main looper so that callbacks posted from the network thread run. It returns quietly
     * when time runs out, so the assertions that follow are what report a hang.
     */
    private static void waitUntil(BooleanSupplier replied) throws InterruptedException {
        for (int i = 0; i < 600 && !replied.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void aResentCodeForAKnownOrderStartsTheCountdown() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // Saved before the activity is built so that requests made by the screen reach this
            // test's server rather than the mapped host.
            new ServerHostMapping().map("http://api.example/api", server.url() + "/api").save();
            PayCheckActivity activity = Robolectric.buildActivity(PayCheckActivity.class, checkIntent(70001L)).setup().get();
            assertTrue(activity.resendView.isEnabled());

            activity.resendView.performClick();
            waitUntil(() -> activity.countDownTimer != null);

            // dealorders.json: order 70001 belongs to a user with a bound mobile, so the code goes out.
            assertNotNull(activity.countDownTimer);
            assertFalse(activity.resendView.isEnabled());
        } finally {
            // Stopped in finally so a failed assertion does not leave the server running for later
            // tests.
            server.stop();
        }
    }

    @Test
    public void anUnknownOrderShowsTheServersMessageAndAllowsAnotherTry() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("http://api.example/api", server.url() + "/api").save();
            PayCheckActivity activity = Robolectric.buildActivity(PayCheckActivity.class, checkIntent(79999L)).setup().get();

            activity.resendView.performClick();
            // The view turns off right at the click, before any reply arrives. Waiting for it to
            // turn back on is how the test knows the failure reply was handled.
            assertFalse(activity.resendView.isEnabled());
            waitUntil(() -> activity.resendView.isEnabled());

            assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
            // A failed send leaves countDownTimer unset, so the first test's wait condition would
            // never hold for this order.
            assertNull(activity.countDownTimer);
        } finally {
            server.stop();
        }
    }
}
