/*
 * Drives the SMS code page against the local ApiServer with user 3001 signed in, with the same
 * setup and teardown as the other server-backed tests. The first test checks the masked phone in
 * the top message, that resend is off while the countdown runs, that verify stays off for a
 * three-digit code, and that a five-digit code draws the server's error toast. The second
 * recreates the activity and advances the clock 61 seconds, expecting resend to be enabled again.
 */
package com.meituan.android.paycommon.lib.paypassword.verifysms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.android.paycommon.lib.R;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class VerifySMSActivityTest {
    /**
     * Started in signIn and stopped in signOut, so each test talks to its own server.
     */
    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        server = ApiServer.start();
        // The pay host is mapped to the local server and saved; signOut clears and saves the
        // mapping so it does not outlive the test.
        new ServerHostMapping().map("https://pay.cinema.example", server.url()).save();
        User user = new User();
        user.id = 3001L;
        user.token = "tk-3001";
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
    }

    @After
    public void signOut() {
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
        new ServerHostMapping().clear().save();
        server.stop();
    }

    @Test
    public void codeIsSentOnOpeningAndAWrongCodeIsRefused() throws Exception {
        // As the manifest registers the page, with the phone its caller passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifySMSActivity.class).putExtra("phone", "13812345678");
        VerifySMSActivity activity = Robolectric.buildActivity(VerifySMSActivity.class, intent).setup().get();
        // The expected text formats the resource with the middle four digits already masked, so
        // the page must mask the phone before formatting.
        assertEquals(activity.getString(R.string.paycommon__verify_sms_code_top_message, "138****5678"),
                ((TextView) activity.findViewById(R.id.top_message)).getText().toString());
        // Resend is off straight after setup, since a countdown is running from the moment the
        // page opens.
        assertFalse(activity.findViewById(R.id.resend_sms).isEnabled());

        EditText code = activity.findViewById(R.id.sms_code);
        code.setText("123");
        // Three digits keep verify disabled; five must enable it, since the click below reaches
        // the server and draws its reply.
        assertFalse(activity.findViewById(R.id.verify_sms).isEnabled());
        // The server sends six digits, so five never match.
        code.setText("12345");
        activity.findViewById(R.id.verify_sms).performClick();
        // The toast appears only after the server's reply, so it is polled with waitFor.
        waitFor(() -> "验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void resendComesBackWhenTheScreenTurnsDuringTheCountdown() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifySMSActivity.class).putExtra("phone", "13812345678");
        ActivityController<VerifySMSActivity> controller = Robolectric.buildActivity(VerifySMSActivity.class, intent).setup();
        // recreate destroys and rebuilds the activity; get() then returns the new instance, so
        // every view below is read from it.
        controller.recreate();
        VerifySMSActivity activity = controller.get();
        assertFalse(activity.findViewById(R.id.resend_sms).isEnabled());

        // Advances the main looper clock by 61 seconds without real waiting, enough for the
        // countdown running in the recreated page to end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(activity.findViewById(R.id.resend_sms).isEnabled());
    }

    /**
     * Polls up to 600 times, idling the main looper and then sleeping 50 ms, about 30 seconds in
     * all. The closing assert fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
