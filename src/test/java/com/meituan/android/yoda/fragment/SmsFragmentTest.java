package com.meituan.android.yoda.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.data.CallerPackage;
import com.meituan.android.yoda.data.Global;
import com.meituan.android.yoda.model.behavior.collection.DataKeeper;
import com.meituan.android.yoda.network.NetworkHelper;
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
import java.util.HashMap;

/**
 * The SMS verify page as a verify host shows it for a request whose page data names the account's
 * mobile and asks to send at once (verify.json: RC00000000000001 of verify_login, SMS code 135246):
 * the code goes out on entry, the send button waits out its count-down, and a wrong code is refused
 * while the right one passes.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsFragmentTest {
    private static final String REQUEST = "RC00000000000001";
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        new ServerHostMapping().map("https://verify.vendor.example", server.url()).save();
        Utils.init(RuntimeEnvironment.getApplication());
        NetworkHelper.instance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopServer() {
        Global.remove(REQUEST);
        new ServerHostMapping().clear().save();
        server.stop();
        DataKeeper.getSingleInstance().recycle();
    }

    @Test
    public void theCodeSentOnEntryPassesAfterAWrongOneIsRefused() throws Exception {
        CallerPackage callerPackage = new CallerPackage();
        callerPackage.yodaResult = new YodaResult();
        callerPackage.yodaResult.data = new HashMap<>();
        callerPackage.yodaResult.data.put("mobile", "13800001234");
        callerPackage.yodaResult.data.put("mobileInterCode", "86");
        callerPackage.yodaResult.data.put("autoSend", "true");
        Global.put(REQUEST, callerPackage);
        YodaVerifyPagesTest.Host host = Robolectric.buildActivity(YodaVerifyPagesTest.Host.class).setup().get();
        SmsFragment page = new SmsFragment();
        Bundle arguments = new Bundle();
        arguments.putString("request_code", REQUEST);
        arguments.putString("action", "verify_login");
        page.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        idle(400);

        EditText phone = host.findViewById(R.id.yoda_sms_voice_editText_phone);
        View send = host.findViewById(R.id.yoda_sms_voice_btn_send_code);
        assertEquals("13800001234", phone.getText().toString());
        // The country code's group wraps and the cutting line is 1px (as plain Views they took the page).
        assertTrue(YodaVerifyPagesTest.onPage(phone));
        // The arrow is a 16dp icon and the voice page's tip waits hidden (as plain Views they took the rest of the page).
        View arrow = host.findViewById(R.id.yoda_sms_voice_right_arrow_view);
        assertTrue(arrow.getHeight() > 0 && arrow.getWidth() == arrow.getHeight());
        assertEquals(View.GONE, host.findViewById(R.id.yoda_sms_voice_tip_after_send).getVisibility());
        // The code went out on entry: the send button waits out the count-down.
        await(() -> !page.isBusy());
        assertFalse(send.isEnabled());
        assertTrue(page.mCountDownTimer.isRunning());

        EditText code = host.findViewById(R.id.yoda_sms_voice_editText_code);
        code.setText("999999");
        host.findViewById(R.id.yoda_sms_voice_btn_verify).performClick();
        assertTrue(page.isBusy());
        await(() -> !page.isBusy());
        assertNull(host.response);
        assertEquals("", code.getText().toString());

        code.setText("135246");
        host.findViewById(R.id.yoda_sms_voice_btn_verify).performClick();
        await(() -> host.response != null);
        assertEquals("ok-login-0001", host.response);
    }

    @Test
    public void aTypedMobileMustBeWholeAndTheCountDownsEndAllowsAnotherSend() throws Exception {
        // The page data names no mobile: the user types it.
        CallerPackage callerPackage = new CallerPackage();
        callerPackage.yodaResult = new YodaResult();
        callerPackage.yodaResult.data = new HashMap<>();
        callerPackage.yodaResult.data.put("mobileInterCode", "86");
        Global.put(REQUEST, callerPackage);
        YodaVerifyPagesTest.Host host = Robolectric.buildActivity(YodaVerifyPagesTest.Host.class).setup().get();
        SmsFragment page = new SmsFragment();
        Bundle arguments = new Bundle();
        arguments.putString("request_code", REQUEST);
        arguments.putString("action", "verify_login");
        page.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        idle(400);

        EditText phone = host.findViewById(R.id.yoda_sms_voice_editText_phone);
        View send = host.findViewById(R.id.yoda_sms_voice_btn_send_code);
        phone.setText("1380000123");
        assertFalse(send.isEnabled());
        phone.setText("13800001234");
        assertTrue(send.isEnabled());
        send.performClick();
        await(() -> !page.isBusy());
        assertTrue(page.mCountDownTimer.isRunning());
        // A number typed while the count-down runs doesn't free the button; its end does.
        phone.setText("13800001235");
        assertFalse(send.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(send.isEnabled());
        assertNull(page.mCountDownTimer);
    }

    private interface Condition {
        boolean holds();
    }

    private static void await(Condition condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.holds(); i++) {
            idle(50);
        }
    }

    /** Lets the main looper's clock run on while the backend answers on its own threads. */
    private static void idle(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
