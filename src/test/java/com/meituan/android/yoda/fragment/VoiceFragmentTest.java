/*
 * Drives the voice-call verify page inside the shared test host against a local backend, for a
 * request whose page data names the mobile on file. The caller package is put into Global under
 * the request code before the page is built, and teardown removes it. Teardown also clears the
 * host mapping, stops the server and recycles the DataKeeper. The test taps send and confirms the
 * dialog by the button's text. It then waits for the after-send tip, enters the code and checks
 * that the host hears success with no error. await and idle poll while the main looper runs and
 * its clock advances.
 */
package com.meituan.android.yoda.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
 * The voice-call verify page as a verify host shows it for a request whose page data names the
 * account's mobile (verify.json: RC00000000000001 of verify_login, voice code 246810): the code is
 * asked for the mobile on file, then the code the call told is checked by the verification server.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceFragmentTest {
    /**
     * Both the Global key and the request_code argument, so the page finds the caller package
     * stored for it.
     */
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
        // Drops the caller package this test put, so a later test does not pick it up for the same
        // request code.
        Global.remove(REQUEST);
        new ServerHostMapping().clear().save();
        server.stop();
        DataKeeper.getSingleInstance().recycle();
    }

    @Test
    public void theCodeTheCallToldForTheMobileOnFilePassesTheCheck() throws Exception {
        // Page data with only a mobile; the phone field is asserted to be filled from it.
        CallerPackage callerPackage = new CallerPackage();
        callerPackage.yodaResult = new YodaResult();
        callerPackage.yodaResult.data = new HashMap<>();
        callerPackage.yodaResult.data.put("mobile", "13800001234");
        // Stored before the page is created, so the page can read it for this request code.
        Global.put(REQUEST, callerPackage);
        YodaVerifyPagesTest.Host host = Robolectric.buildActivity(YodaVerifyPagesTest.Host.class).setup().get();
        VoiceFragment page = new VoiceFragment();
        Bundle arguments = new Bundle();
        arguments.putString("request_code", REQUEST);
        arguments.putString("action", "verify_login");
        page.setArguments(arguments);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // 400 ms of real and looper time lets the page settle before its views are checked.
        idle(400);

        EditText phone = host.findViewById(R.id.yoda_sms_voice_editText_phone);
        View send = host.findViewById(R.id.yoda_sms_voice_btn_send_code);
        assertEquals("13800001234", phone.getText().toString());
        // The filled-in whole mobile leaves the send button enabled before any tap.
        assertTrue(send.isEnabled());
        send.performClick();
        // The page asks first whether a call suits the user now: it does.
        assertTrue(page.mConfirmSendDialog.isShowing());
        // The dialog's button is found by its string text, not by id, by searching the dialog
        // window's view tree.
        click(page.mConfirmSendDialog.getWindow().getDecorView(), host.getString(R.string.yoda_voice_user_tips2_convenient));
        // A visible after-send tip marks that the call request returned.
        await(() -> host.findViewById(R.id.yoda_sms_voice_tip_after_send).getVisibility() == View.VISIBLE);
        // The call is placed: the send button stays locked while the count-down runs.
        assertFalse(send.isEnabled());

        ((EditText) host.findViewById(R.id.yoda_sms_voice_editText_code)).setText("246810");
        // 246810 is the voice code the backend expects for this request.
        host.findViewById(R.id.yoda_sms_voice_btn_verify).performClick();
        await(() -> host.response != null);
        assertEquals("ok-login-0001", host.response);
        assertNull(host.error);
    }

    /**
     * Depth-first search for a TextView whose text equals the given one; buttons count, being
     * TextViews. A match returns its performClick result, and a false there lets the search go on
     * to later siblings. It returns false when nothing matches.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private interface Condition {
        boolean holds();
    }

    /**
     * Up to 600 rounds of about 50 ms; it returns silently on timeout and leaves the failure to
     * the assertion that follows.
     */
    private static void await(Condition condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.holds(); i++) {
            idle(50);
        }
    }

    /** Lets the main looper's clock run on while the backend answers on its own threads. */
    private static void idle(long millis) throws InterruptedException {
        // Runs queued work, gives the backend threads real time, then advances the looper clock by
        // the same span so delayed posts come due.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
