/*
 * Binds a first phone number through PhoneBinder against a local ApiServer. User 2002 is saved to
 * UserCenter and the screen opens with an empty "phone" extra, so the old-number field is hidden.
 * The test types the new number, asks for a code, reads that code back from the server, submits
 * it, and taps the positive button of the tip dialog. It expects the screen to finish with
 * RESULT_OK and the new number. waitUntil idles the main looper between sleeps because the replies
 * arrive from a network thread.
 */
package com.sankuai.movie.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.R;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PhoneBinderTest {

    /**
     * Logs out after each test so user 2002 does not stay signed in for the next test.
     */
    @After
    public void signOut() {
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
    }

    /**
     * Polls at most 600 times at 50 ms, about 30 seconds, and returns silently on timeout. The
     * assertion after each call is what fails.
     */
    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void aFirstNumberIsBoundWithTheTextedCodeAndHandedBack() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("http://api.example/api", server.url() + "/api").save();
            // dealorders.json: user 2002 has no mobile bound yet.
            User user = new User();
            user.id = 2002L;
            user.token = "token-2002";
            UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneBinder.class).putExtra("phone", "");
            PhoneBinder binder = Robolectric.buildActivity(PhoneBinder.class, intent).setup().get();
            // An empty "phone" extra means there is no number to replace, so the old-number field
            // is expected to be gone.
            assertEquals(View.GONE, binder.mOldPhoneEdit.getVisibility());

            binder.mNewPhoneEdit.setText("13900001111");
            binder.mGetCodeButton.performClick();
            // The button turns off at the click, before the server replies.
            assertFalse(binder.mGetCodeButton.isEnabled());
            waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());

            // server.lastCode returns the code the server issued for that number, so the test does
            // not depend on what the code is.
            binder.mCodeEdit.setText(server.lastCode("13900001111"));
            binder.mBindButton.performClick();
            // The instanceof check skips any other kind of dialog that may be the latest one, such
            // as a progress dialog, until the tip AlertDialog is showing.
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(binder.getString(R.string.bind_mobile_phone_buy_button_text), tip.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The dialog delivers its button click through a handler message, so the looper is
            // idled before the result and finishing state are read.
            shadowOf(Looper.getMainLooper()).idle();

            assertTrue(binder.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(binder).getResultCode());
            assertEquals("13900001111", shadowOf(binder).getResultIntent().getStringExtra("phone"));
        } finally {
            server.stop();
        }
    }
}
