/*
 * Drives the order-number verify page inside a test host against a local backend. A wrong number
 * must leave the host without a success and get cleared, and the whole right number must reach the
 * host's success callback. Each test starts the backend and maps the verification host onto it
 * before the page is built; teardown undoes the mapping, stops the server and recycles the shared
 * DataKeeper. The page's answers come back on other threads, so await polls a condition while idle
 * runs the main looper and moves its clock on.
 */
package com.meituan.android.yoda.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.interfaces.VerifyCallback;
import com.meituan.android.yoda.model.behavior.collection.DataKeeper;
import com.meituan.android.yoda.network.NetworkHelper;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.Utils;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The order number page as a verify host shows it (verify.json: RC00000000000001 of verify_login,
 * whose merchant order number is 20261201123000718293): a wrong number is refused and cleared, the
 * whole right one passes.
 */
@RunWith(RobolectricTestRunner.class)
public class TradeNumberFragmentTest {
    /**
     * Started fresh in startServer and stopped in stopServer, so no test shares a backend with
     * another.
     */
    private ApiServer server;

    /** A verify host that hears how the page's check ends. */
    public static class Host extends FragmentActivity implements VerifyCallback {
        /**
         * Stays null until onSuccess fires, so the tests poll it to know a check passed.
         */
        String response;
        /**
         * Set only by onError; the passing test asserts it is still null at the end.
         */
        Error error;

        @Override
        public void onNextStep(String requestCode, int type, Bundle extras) {
        }

        @Override
        public void onSwitchPage(String requestCode, int type, Bundle extras) {
        }

        @Override
        public void onSuccess(String requestCode, String responseCode) {
            response = responseCode;
        }

        @Override
        public void onCancel(String requestCode) {
        }

        @Override
        public void onError(String requestCode, Error error) {
            this.error = error;
        }
    }

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        // Requests for the verification host go to the local server's url, and the mapping is
        // saved before any page is built.
        new ServerHostMapping().map("https://verify.vendor.example", server.url()).save();
        Utils.init(RuntimeEnvironment.getApplication());
        NetworkHelper.instance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        // The mapping is cleared before the server stops, and the DataKeeper singleton is recycled
        // so the next test starts from a fresh one.
        new ServerHostMapping().clear().save();
        server.stop();
        DataKeeper.getSingleInstance().recycle();
    }

    @Test
    public void aWrongNumberIsClearedAndTheRightOnePasses() throws Exception {
        // setup() takes the activity through create, start and resume, so a fragment can be
        // committed into it at once.
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        TradeNumberFragment page = new TradeNumberFragment();
        Bundle arguments = new Bundle();
        arguments.putString("request_code", "RC00000000000001");
        arguments.putString("action", "verify_login");
        page.setArguments(arguments);
        // commitNow adds the page synchronously, so its views can be looked up on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        EditText number = host.findViewById(R.id.yoda_tradeNumber_editText);
        // The clear control is an icon (as a plain View it took the rest of the page).
        idle(50);
        assertTrue(YodaVerifyPagesTest.onPage(number));

        // Same 20-digit length and prefix as the right number, but ending 000000 instead of
        // 718293.
        number.setText("20261201123000000000");
        host.findViewById(R.id.yoda_tradeNumber_verify_btn).performClick();
        // An emptied field is the page's sign of refusal, and the page only empties it once the
        // server has answered.
        await(() -> number.getText().length() == 0);
        assertEquals("", number.getText().toString());
        assertNull(host.response);

        number.setText("20261201123000718293");
        host.findViewById(R.id.yoda_tradeNumber_verify_btn).performClick();
        await(() -> host.response != null);
        assertEquals("ok-login-0001", host.response);
        assertNull(host.error);
    }

    private interface Condition {
        boolean holds();
    }

    /**
     * Stops as soon as the condition holds, or after 600 rounds of about 50 ms (roughly 30 s); it
     * never throws on timeout, so the next assertion reports the failure.
     */
    private static void await(Condition condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.holds(); i++) {
            idle(50);
        }
    }

    /** Lets the main looper's clock run on while the backend answers on its own threads. */
    private static void idle(long millis) throws InterruptedException {
        // Runs what is queued, sleeps so the backend threads get real time, then advances the
        // looper clock by the same span so delayed posts come due.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
