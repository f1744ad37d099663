package com.meituan.passport.mtui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meituan.passport.LoginActivity;
import com.meituan.passport.LoginLoadingHelper;
import com.meituan.passport.mtui.mobileLogin.AccountLoginFragment;
import com.meituan.passport.mtui.mobileLogin.DynamicAccountLoginFragment;
import com.meituan.passport.utils.CountdownLimiter;
import com.meituan.passport.view.InputMobileView;
import com.meituan.passport.view.PassportButton;
import com.meituan.passport.view.TextButton;
import com.meituan.passport.view.VerificationFrameView;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

// The sign-in screen's host page, which LoginActivity shows: it shows its first page (the mobile page); a
// mobile that the loopback backend sends a code to moves on to the code page, which sends the
// code again from the backend, counts down, and whose sign-in by a code that the backend did not
// send is refused; back goes back to the mobile page. The experiment's mobile page follows the number's answer unless the device's
// group sends it to the mobile page.
@RunWith(RobolectricTestRunner.class)
public class ContainerFragmentTest {
    private ApiServer server;
    private LoginActivity activity;
    private ContainerFragment container;
    private Map savedCountdowns;

    @Before
    public void openSignIn() throws Exception {
        savedCountdowns = CountdownLimiter.stateMap == null ? null : new HashMap(CountdownLimiter.stateMap);
        server = ApiServer.start();
        new ServerHostMapping().map("https://passport.vendor.example", server.url()).save();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        container = (ContainerFragment) activity.getSupportFragmentManager().findFragmentById(com.meituan.passport.R.id.activity_container);
    }

    @After
    public void restore() {
        activity.getSharedPreferences(LoginLoadingHelper.PREFERENCES, Context.MODE_PRIVATE).edit()
                .remove(LoginLoadingHelper.KEY_AB_TEST_GROUP).commit();
        CountdownLimiter.stateMap = savedCountdowns == null ? null : new HashMap(savedCountdowns);
        new ServerHostMapping().clear().save();
        server.stop();
    }

    private Fragment page() {
        return container.getChildFragmentManager().findFragmentById(R.id.passport_container_container);
    }

    @Test
    public void theMobilePageLeadsToTheCodePageWhichSendsAgainAndCountsDown() throws Exception {
        assertTrue(page() instanceof MobileIndexFragment);
        InputMobileView input = page().getView().findViewById(R.id.passport_index_inputmobile);
        // users.json: 13900001111 is moviefan's mobile.
        input.phoneInput.setText("13900001111");
        ((PassportButton) page().getView().findViewById(R.id.passport_mobile_next)).performClick();
        waitFor(() -> page() instanceof DynamicAccountLoginFragment);
        assertTrue(page() instanceof DynamicAccountLoginFragment);
        assertNotNull(server.lastLoginCode("13900001111"));

        // The code page has the backend send the number a code at once; answered, it counts down
        // before another may be sent.
        View code = page().getView();
        TextButton time = code.findViewById(R.id.time);
        waitFor(() -> !time.isClickable());
        assertFalse(time.isClickable());
        assertEquals(activity.getString(R.string.passport_retry_delay_certain_seconds, 60), time.getText().toString());
        assertTrue(((TextView) code.findViewById(R.id.phone_number)).getText().toString().contains("+86"));

        // The whole code typed signs in by the code: the backend refuses one it did not send.
        VerificationFrameView verify = code.findViewById(R.id.verify_layout);
        verify.setCode(server.lastLoginCode("13900001111").equals("000000") ? "111111" : "000000");
        waitFor(() -> hasText(activity.getWindow().getDecorView(), "Wrong code"));
        assertTrue(hasText(activity.getWindow().getDecorView(), "Wrong code"));
        assertTrue(page() instanceof DynamicAccountLoginFragment);

        // Back on the code page goes back to the mobile page; back there leaves the screen.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page() instanceof MobileIndexFragment);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    // The code page's password link asks the password of the mobile typed on the mobile page.
    @Test
    public void theCodePagesPasswordLinkAsksThePasswordOfTheMobileTyped() throws Exception {
        submitMobile("13900001111");
        waitFor(() -> page() instanceof DynamicAccountLoginFragment);
        page().getView().findViewById(R.id.user_password_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page() instanceof AccountLoginFragment);
        assertEquals(View.GONE, page().getView().findViewById(R.id.account_layout).getVisibility());
        assertTrue(((TextView) page().getView().findViewById(R.id.phone_number)).getText().toString().startsWith("+86 139"));
    }

    @Test
    public void theExperimentsMobilePageFollowsTheAnswerUnlessTheGroupSaysMobile() throws Exception {
        Navigator.navigate(activity, "MobileAbTestFragment");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page() instanceof MobileAbTestFragment);
        submitMobile("13900001111");
        waitFor(() -> page() instanceof DynamicAccountLoginFragment);
        assertTrue(page() instanceof DynamicAccountLoginFragment);
        assertEquals("13900001111", ((DynamicAccountLoginFragment) page()).getSharedData().getString("mobile"));

        activity.getSharedPreferences(LoginLoadingHelper.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(LoginLoadingHelper.KEY_AB_TEST_GROUP, "mobile").commit();
        Navigator.navigate(activity, "MobileAbTestFragment");
        shadowOf(Looper.getMainLooper()).idle();
        submitMobile("13900001111");
        waitFor(() -> page() instanceof MobileIndexFragment);
        assertTrue(page() instanceof MobileIndexFragment);
    }

    private void submitMobile(String mobile) {
        InputMobileView input = page().getView().findViewById(R.id.passport_index_inputmobile);
        input.phoneInput.setText(mobile);
        ((PassportButton) page().getView().findViewById(R.id.passport_mobile_next)).performClick();
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private interface Condition {
        boolean holds();
    }

    // Lets the request run on its thread and its answer reach the page, for at most thirty seconds.
    private static void waitFor(Condition condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.holds(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
