/*
 * Walks the pay-code flow against a local ApiServer: the pre-page starts the password page, and
 * the right password starts BarCodeActivity. The test checks the code text, the pay type and the
 * secure window flag. It then pauses the code through the overview dialog and expects a new
 * pre-page to ask for the password again. Each page is built from the intent its opener started,
 * and the fixture undoes the host mapping, sign-in and server after every test.
 */
package com.meituan.android.barcodecashier.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.TextView;

import com.meituan.android.barcodecashier.R;
import com.meituan.android.barcodecashier.barcode.entity.BarcodePageInfo;
import com.meituan.android.cashier.payer.PayManager;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BarCodeActivityTest {
    private ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
        // While this mapping is saved, requests for the pay host reach the local server; signOut
        // clears it.
        new ServerHostMapping().map("https://pay.cinema.example", server.url()).save();
        // wallet.json: user 3001 has 126.50 in the balance and two cards; pay password 580319
        User user = new User();
        user.id = 3001L;
        user.token = "tk-3001";
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
    }

    @After
    public void signOut() {
        PayManager.getInstance().setCallback(null);
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
        new ServerHostMapping().clear().save();
        server.stop();
    }

    @Test
    public void showsTheCodeAndPausingItAsksForThePasswordAgain() throws Exception {
        // Opened as the password page opens it once the pay password is right.
        StartedActivities starts = StartedActivities.record();
        BarCodePreActivity pre = Robolectric.buildActivity(BarCodePreActivity.class).setup().get();
        // One-element arrays let the waitFor lambdas store the intent they find, since a lambda
        // may capture only effectively final locals.
        Intent[] verify = new Intent[1];
        waitFor(() -> (verify[0] = starts.next(pre)) != null);
        BarcodeVerifyPwdActivity page = Robolectric.buildActivity(BarcodeVerifyPwdActivity.class, verify[0]).setup().get();
        ((BarcodeVerifyPwdFragment) page.getSupportFragmentManager().findFragmentById(R.id.content)).onPasswordEntered("580319");
        Intent[] open = new Intent[1];
        waitFor(() -> (open[0] = starts.next(page)) != null);

        ActivityController<BarCodeActivity> controller = Robolectric.buildActivity(BarCodeActivity.class, open[0]).setup();
        BarCodeActivity activity = controller.get();
        // The expected text is built from the first token in the intent, so it holds for any code
        // the server issues. For example, ABCDEFGHIJKLMNOPQR must show as ABCD, EFGH, IJKL, MNOP
        // and QR, each joined by four spaces.
        String code = ((BarcodePageInfo) open[0].getSerializableExtra("barcodeInfo")).getPaycodeTokens().get(0);
        // the code in groups of four, and the balance chosen to pay with
        assertEquals(code.substring(0, 4) + "    " + code.substring(4, 8) + "    " + code.substring(8, 12) + "    "
                + code.substring(12, 16) + "    " + code.substring(16), ((TextView) activity.findViewById(R.id.barcode_num)).getText().toString());
        assertEquals("零钱", ((TextView) activity.findViewById(R.id.type_name)).getText().toString());
        // leaving the screen keeps the code out of the recents snapshot
        controller.pause();
        // The bit test ignores the other window flags; FLAG_SECURE must be set by the time the
        // pause has run.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        controller.resume();

        activity.findViewById(R.id.barcode_overview).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.barcode__pause).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Finishing is polled, so work the negative button queues on the main looper or elsewhere
        // has time to complete.
        waitFor(activity::isFinishing);

        // The next start from this pre-page must be the password page again.
        BarCodePreActivity again = Robolectric.buildActivity(BarCodePreActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = starts.next(again)) != null);
        assertEquals(BarcodeVerifyPwdActivity.class.getName(), next[0].getComponent().getClassName());
    }

    /**
     * Polls up to 600 rounds, each advancing the main looper by 50 ms and sleeping 50 ms, so
     * posted callbacks and off-thread replies can run; that is about 30 seconds at most. A
     * condition already met costs no wait, and the final assert fails the test on timeout.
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
