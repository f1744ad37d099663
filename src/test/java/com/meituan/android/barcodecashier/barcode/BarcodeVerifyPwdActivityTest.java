/*
 * Follows the password page from the start the pre-page makes. A wrong pay password must leave the
 * page open with a message. The right one must start BarCodeActivity with page info carrying a
 * pay-code token and close the page. Each page is built from the intent the previous one started,
 * and server replies from the local ApiServer are awaited by polling.
 */
package com.meituan.android.barcodecashier.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.meituan.android.barcodecashier.R;
import com.meituan.android.barcodecashier.barcode.entity.BarcodePageInfo;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.arbiter.hook.StartedActivities;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BarcodeVerifyPwdActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        new ServerHostMapping().map("https://pay.cinema.example", server.url()).save();
        // wallet.json: user 3001 has two cards; cashier.json: the pay password is 580319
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
    public void theCodeIsShownOnlyAfterTheRightPayPassword() throws Exception {
        // Opened as the pre-page opens it when the user's pay code is off.
        StartedActivities starts = StartedActivities.record();
        BarCodePreActivity pre = Robolectric.buildActivity(BarCodePreActivity.class).setup().get();
        Intent[] verify = new Intent[1];
        waitFor(() -> (verify[0] = starts.next(pre)) != null);
        assertEquals(BarcodeVerifyPwdActivity.class.getName(), verify[0].getComponent().getClassName());
        // The pre-page must already be finishing once it has started the password page.
        assertTrue(pre.isFinishing());

        BarcodeVerifyPwdActivity page = Robolectric.buildActivity(BarcodeVerifyPwdActivity.class, verify[0]).setup().get();
        BarcodeVerifyPwdFragment pad = (BarcodeVerifyPwdFragment) page.getSupportFragmentManager().findFragmentById(R.id.content);
        // tipView is read as a field of the fragment, which the test can reach because it sits in
        // the same package.
        assertEquals("请输入支付密码，以开启付款码", pad.tipView.getText().toString());
        pad.onPasswordEntered("111111");
        // The wrong-password reply is recognised only by a 4 somewhere in the sub message, not by
        // its wording.
        waitFor(() -> ((TextView) pad.getView().findViewById(R.id.sub_message)).getText().toString().contains("4"));
        assertTrue(!page.isFinishing());

        pad.onPasswordEntered("580319");
        Intent[] code = new Intent[1];
        // The wait ends when starts.next returns an intent started from this page after the right
        // password.
        waitFor(() -> (code[0] = starts.next(page)) != null);
        assertEquals(BarCodeActivity.class.getName(), code[0].getComponent().getClassName());
        BarcodePageInfo info = (BarcodePageInfo) code[0].getSerializableExtra("barcodeInfo");
        // Only the pattern is checked, so any digits the server issues after the fixed prefix
        // pass.
        assertTrue(info.getPaycodeTokens().get(0).matches("62003001\\d{10}"));
        assertTrue(page.isFinishing());
    }

    /**
     * Same polling as the other pay-code tests: a 30-second cap made of 50 ms steps.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 600 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }
}
