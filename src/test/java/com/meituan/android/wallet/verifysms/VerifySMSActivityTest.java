/*
 * Checks the SMS verification page opened with a phone number and a scene. The first test confirms
 * the masked phone in the top message and the disabled resend button. It then enters a five-digit
 * code and waits for the server's rejection text in the error tip. The second enters a two-digit
 * code and expects the local format tip, with the button never entering its progress state. Setup
 * signs in user 3001 and maps the pay host to the local server.
 */
package com.meituan.android.wallet.verifysms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.paycommon.lib.widgets.ProgressButton;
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

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class VerifySMSActivityTest {
    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        server = ApiServer.start();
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
    public void wrongCodeShowsTheServersMessageOnThePage() throws Exception {
        // As the manifest registers the page, with the phone and scene that the pay manager passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifySMSActivity.class)
                .putExtra("phone", "13812345678").putExtra("scene", 101);
        VerifySMSActivity activity = Robolectric.buildActivity(VerifySMSActivity.class, intent).setup().get();
        // The middle four digits are masked: 13812345678 becomes 138****5678 in the formatted top
        // message.
        assertEquals(activity.getString(R.string.paycommon__verify_sms_code_top_message, "138****5678"),
                ((TextView) activity.findViewById(R.id.top_message)).getText().toString());
        // Resend is already disabled right after setup.
        assertFalse(activity.findViewById(R.id.resend_sms).isEnabled());

        EditText code = activity.findViewById(R.id.sms_code);
        // Five digits pass the page's own format check, unlike the two in the next test, so a
        // verification request goes out.
        code.setText("12345");
        activity.findViewById(R.id.verify_sms).performClick();
        TextView tip = activity.findViewById(R.id.error_tip);
        // Polled because the tip becomes visible only once the server's reply is handled.
        waitFor(() -> tip.getVisibility() == View.VISIBLE);
        // The tip shows the server's message text as received.
        assertEquals("验证码错误，请重新输入", tip.getText().toString());
        // A wrong code keeps the page open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aTooShortCodeGetsTheFormatTipAndIsNotSent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifySMSActivity.class)
                .putExtra("phone", "13812345678").putExtra("scene", 101);
        VerifySMSActivity activity = Robolectric.buildActivity(VerifySMSActivity.class, intent).setup().get();
        ProgressButton verify = activity.findViewById(R.id.verify_sms);

        ((EditText) activity.findViewById(R.id.sms_code)).setText("12");
        verify.performClick();
        // Read without waiting: the format tip is set by the click itself, with no request
        // involved.
        assertEquals(activity.getString(R.string.mpay__bank_item_error_tip_sms_format),
                ((TextView) activity.findViewById(R.id.error_tip)).getText().toString());
        // A sent verification puts the button into its progress state.
        assertFalse(verify.isRunning());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // idle() runs only tasks already due without advancing the looper clock; up to 600 real 50
        // ms sleeps give the server reply time to arrive.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
