/*
 * Exercises the pay password change flow against a local ApiServer to which the pay host is
 * mapped. User 3001 is signed in before each test; after it the user is signed out, the mapping is
 * cleared and the server is stopped. The first test goes from the index page's modify entry into
 * ModifyPasswordActivity and through the old, new and repeat steps, expecting result code 1 and
 * the new password in the "psw" extra. The other two cover a wrong old password, a refused simple
 * new one, and the back key. type presses keypad buttons, and waitFor polls the main looper until
 * server replies have been applied.
 */
package com.meituan.android.paycommon.lib.paypassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.paypassword.modifypassword.ModifyPasswordActivity;
import com.meituan.android.paycommon.lib.paypassword.modifypassword.ModifyPasswordFragment;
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
public class PayPasswordIndexActivityTest {
    /**
     * Started fresh in signIn and stopped in signOut, so each test gets its own server.
     */
    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        server = ApiServer.start();
        // The mapping of the pay host to the local server's URL is saved here; signOut clears it
        // and saves again so no later test inherits it.
        new ServerHostMapping().map("https://pay.cinema.example", server.url()).save();
        // cashier.json: user 3001's pay password is 580319.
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
    public void payPasswordIsChangedThroughItsThreeSteps() throws Exception {
        // As the manifest registers the pay password page: its "modify" entry opens the change.
        StartedActivities started = StartedActivities.record();
        PayPasswordIndexActivity index = Robolectric.buildActivity(PayPasswordIndexActivity.class).setup().get();
        index.findViewById(R.id.modify_password).performClick();
        // Robolectric only records the launch, so next returns the intent the index page started,
        // and the test builds the next activity from that intent itself.
        Intent modify = started.next(index);
        assertEquals(ModifyPasswordActivity.class.getName(), modify.getComponent().getClassName());

        ActivityController<ModifyPasswordActivity> controller = Robolectric.buildActivity(ModifyPasswordActivity.class, modify).setup();
        ModifyPasswordFragment page = (ModifyPasswordFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.content);
        // The first prompt appears only after the page has loaded, so it is polled rather than
        // asserted.
        waitFor(() -> "请输入支付密码，以验证身份".equals(page.tipView.getText().toString()));

        type(page, "580319");
        waitFor(() -> "请设置新的支付密码".equals(page.tipView.getText().toString()));
        type(page, "472915");
        // The repeat prompt is asserted without waiting, so the move from the new step to the
        // repeat step takes no server round trip.
        assertEquals("请再次输入新的支付密码", page.tipView.getText().toString());
        type(page, "472915");
        // Finishing follows the server's reply to the final entry, so it is polled before the
        // result code and extra are read.
        waitFor(() -> controller.get().isFinishing());
        assertEquals(1, shadowOf(controller.get()).getResultCode());
        assertEquals("472915", shadowOf(controller.get()).getResultIntent().getStringExtra("psw"));
    }

    @Test
    public void wrongOldPasswordAndSimpleNewOneAreRefused() throws Exception {
        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        ModifyPasswordFragment page = (ModifyPasswordFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        waitFor(() -> page.tipView.getText().length() > 0);

        // The server counts the wrong entry; the entry is cleared once the page has shaken.
        type(page, "111111");
        // The tries-left message is the server's reply and is polled; the one-second idle that
        // follows advances the looper clock so the delayed work after the shake has run before the
        // correct password is typed.
        waitFor(() -> "支付密码错误，还可以输入4次".equals(page.subTipView.getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        type(page, "580319");
        waitFor(() -> "请设置新的支付密码".equals(page.tipView.getText().toString()));

        // A straight run is refused on the device and the step stays.
        type(page, "123456");
        // The refusal text comes from the app's string resource and is checked right after type's
        // idle, with no wait for a server reply.
        assertEquals(activity.getString(R.string.paycommon__password_error_tip2), page.subTipView.getText().toString());
        assertEquals("请设置新的支付密码", page.tipView.getText().toString());
        assertFalse(activity.isFinishing());
        assertTrue(page.isAdded());
    }

    @Test
    public void backKeyGoesToThePageFirst() throws Exception {
        ModifyPasswordActivity activity = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        ModifyPasswordFragment page = (ModifyPasswordFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        waitFor(() -> page.tipView.getText().length() > 0);
        type(page, "580319");
        waitFor(() -> "请设置新的支付密码".equals(page.tipView.getText().toString()));
        type(page, "472915");

        // Back on the repeat step returns to the new password; back there asks before leaving.
        activity.onBackPressed();
        // The first back press is taken by the page: it steps from the repeat prompt back to the
        // new password prompt without finishing the activity.
        assertEquals("请设置新的支付密码", page.tipView.getText().toString());
        activity.onBackPressed();
        // Idled so a dialog shown through posted work is visible to ShadowDialog before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    /**
     * Clicks one keypad button per character by indexing the id table with digit - '0'; for
     * example, '5' gives index 5 and R.id.button5. Any non-digit character falls outside 0 to 9
     * and throws ArrayIndexOutOfBoundsException. The final idle runs the work the clicks posted.
     */
    private static void type(ModifyPasswordFragment page, String digits) {
        View view = page.getView();
        int[] buttons = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};
        for (char digit : digits.toCharArray()) {
            view.findViewById(buttons[digit - '0']).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 600 times, idling the main looper so posted server callbacks run and then
     * sleeping 50 ms, about 30 seconds in all. The closing assert turns a timeout into a test
     * failure rather than a silent pass.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
