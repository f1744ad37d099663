/*
 * Drives the set-password step by clicking its digit buttons, first on the set page and then on
 * the confirm page, with a local ApiServer taking the pay host's requests. Each test starts with a
 * saved signed-in user and the host mapping in place, and removes both afterwards. The process
 * info JSON gives the texts for the set page (page_tip1) and the confirm page (page_tip2, with the
 * submit URL). The tests cover a matching pair that is submitted and ends with RESULT_OK, and a
 * mismatch that is sent back to the set page. They also cover weak entries refused on the set
 * page, and what back does with and without the server's texts.
 */
package com.meituan.android.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meituan.android.pay.R;
import com.meituan.android.pay.fragment.MPayConfirmPasswordFragment;
import com.meituan.android.pay.fragment.MPaySetPasswordFragment;
import com.meituan.android.pay.model.bean.SetPasswordProcessInfo;
import com.meituan.android.paycommon.lib.business.AbstractPasswordKeyboardFragment;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SetPasswordActivityTest {
    /**
     * Started fresh before each test and stopped after it, so no replies carry over between tests.
     */
    private ApiServer server;

    @Before
    public void signIn() throws Exception {
        server = ApiServer.start();
        // From here until the mapping is cleared, requests aimed at the pay host go to the local
        // server.
        new ServerHostMapping().map("https://pay.cinema.example", server.url()).save();
        User user = new User();
        user.id = 3001L;
        user.token = "tk-3001";
        // A user with an id and token is saved before the step opens, so the step finds someone
        // signed in.
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).saveUser(user);
    }

    @After
    public void signOut() {
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).positiveLogout();
        // The mapping is cleared before the server stops, so no request is left pointing at a
        // stopped server.
        new ServerHostMapping().clear().save();
        server.stop();
    }

    @Test
    public void newPasswordIsTypedTwiceAndSubmitted() throws Exception {
        // As the manifest registers the step, with the pay server's texts for its two pages.
        SetPasswordProcessInfo processInfo = new Gson().fromJson("{\"page_tip1\":{\"main_title\":\"请设置支付密码\"},"
                + "\"page_tip2\":{\"main_title\":\"请再次输入支付密码\",\"submit_url\":\"/api/password/set\"}}", SetPasswordProcessInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class).putExtra(SetPasswordActivity.EXTRA_PROCESS_INFO, processInfo);
        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
        // R.id.content holds whichever page is current; the cast fits both pages, since the test
        // treats each as an AbstractPasswordKeyboardFragment.
        AbstractPasswordKeyboardFragment page = (AbstractPasswordKeyboardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(page instanceof MPaySetPasswordFragment);
        assertEquals("请设置支付密码", page.tipView.getText().toString());

        // The sixth digit completes the entry, and type idles the main looper so the swap to the
        // confirm page has committed before the lookup below.
        type(page, "472915");
        AbstractPasswordKeyboardFragment again = (AbstractPasswordKeyboardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(again instanceof MPayConfirmPasswordFragment);
        assertEquals("请再次输入支付密码", again.tipView.getText().toString());

        // The same six digits go to the pay server, which keeps them; nothing is paid.
        type(again, "472915");
        // The submit goes to the local server on another thread, so the finish comes on a later
        // loop turn and is polled for.
        waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.mpay__bind_card_success_toast), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void twoDifferentEntriesAreRefusedAndTheStepStaysOpen() throws Exception {
        SetPasswordProcessInfo processInfo = new Gson().fromJson("{\"page_tip1\":{\"main_title\":\"请设置支付密码\"},"
                + "\"page_tip2\":{\"main_title\":\"请再次输入支付密码\",\"submit_url\":\"/api/password/set\"}}", SetPasswordProcessInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class).putExtra(SetPasswordActivity.EXTRA_PROCESS_INFO, processInfo);
        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
        type((AbstractPasswordKeyboardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content), "472915");
        AbstractPasswordKeyboardFragment again = (AbstractPasswordKeyboardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(again instanceof MPayConfirmPasswordFragment);

        // The confirm step compares the two entries itself: a different one is refused there,
        // before anything is sent, and after the shake the set step opens again with the refusal.
        type(again, "583026");
        // The refusal tip shows on the confirm page at once, before the page changes.
        assertEquals(activity.getString(R.string.mpay__password_not_match), again.subTipView.getText().toString());
        // One second of main-looper time lets the shake run out and the set page return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AbstractPasswordKeyboardFragment first = (AbstractPasswordKeyboardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(first instanceof MPaySetPasswordFragment);
        assertEquals(activity.getString(R.string.mpay__password_not_match), first.subTipView.getText().toString());
        assertFalse(activity.isFinishing());
    }

    // Two digits at most (121212), or one straight run (654321), are refused on the set step with their
    // tips, the entry cleared; a digit repeated (111111) is both and gets the two-digit tip.
    @Test
    public void aPasswordOfTwoDigitsOrOfOneRunIsRefusedOnTheSetStep() {
        SetPasswordProcessInfo processInfo = new Gson().fromJson("{\"page_tip1\":{\"main_title\":\"请设置支付密码\"},"
                + "\"page_tip2\":{\"main_title\":\"请再次输入支付密码\",\"submit_url\":\"/api/password/set\"}}", SetPasswordProcessInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class).putExtra(SetPasswordActivity.EXTRA_PROCESS_INFO, processInfo);
        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
        AbstractPasswordKeyboardFragment page = (AbstractPasswordKeyboardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);

        type(page, "121212");
        assertEquals(activity.getString(R.string.paycommon__password_error_tip2), page.subTipView.getText().toString());
        type(page, "654321");
        assertEquals(activity.getString(R.string.paycommon__password_error_tip1), page.subTipView.getText().toString());
        type(page, "111111");
        assertEquals(activity.getString(R.string.paycommon__password_error_tip2), page.subTipView.getText().toString());
        // After all three refusals the set page is still current, so no weak entry moved the step
        // to the confirm page.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MPaySetPasswordFragment);
    }

    @Test
    public void backOnTheSetStepWithoutTheServersTextsClosesTheStep() {
        // No EXTRA_PROCESS_INFO extra, so the step opens without any of the server's texts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class);
        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAfterAnAnswerWithoutALeaveAlertAsksWithTheStepsAlert() throws Exception {
        // This info adds a submit_text and a cancel_alert, whose cancel_tip is the message the
        // back press must show.
        SetPasswordProcessInfo processInfo = new Gson().fromJson("{\"page_tip1\":{\"main_title\":\"请设置支付密码\"},"
                + "\"page_tip2\":{\"main_title\":\"请再次输入支付密码\",\"submit_text\":\"确定\",\"submit_url\":\"/api/password/set\"},"
                + "\"cancel_alert\":{\"cancel_tip\":\"确定放弃设置密码吗？\",\"left_button\":\"继续设置\",\"right_button\":\"放弃\"}}", SetPasswordProcessInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class).putExtra(SetPasswordActivity.EXTRA_PROCESS_INFO, processInfo);
        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class, intent).setup().get();
        type((AbstractPasswordKeyboardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content), "472915");
        type((AbstractPasswordKeyboardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content), "472915");
        // The server's answer, which carries no leave alert, opens the confirm button and hides the keyboard.
        waitFor(() -> activity.findViewById(R.id.safe_keyboard).getVisibility() == View.INVISIBLE);

        activity.onBackPressed();
        // Robolectric records the latest dialog shown, and the alert's text sits in the platform's
        // android.R.id.message view.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("确定放弃设置密码吗？", message.getText().toString());
        // The alert waits for a choice, so back alone does not close the step here.
        assertFalse(activity.isFinishing());
    }

    /**
     * Presses one digit button per character, indexing the button ids by digit minus '0': '4'
     * gives index 4, which is R.id.button4. A non-digit character would fall outside the array and
     * throw.
     */
    private static void type(AbstractPasswordKeyboardFragment page, String digits) {
        View view = page.getView();
        int[] buttons = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};
        for (char digit : digits.toCharArray()) {
            view.findViewById(buttons[digit - '0']).performClick();
        }
        // Runs everything the clicks posted, such as page swaps and tips, before the caller looks
        // at the page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 600 times, 50 ms apart, which is about 30 seconds. Each round idles the main
     * looper so posted work runs, and sleeps so the server thread can reply. The final assert
     * fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
