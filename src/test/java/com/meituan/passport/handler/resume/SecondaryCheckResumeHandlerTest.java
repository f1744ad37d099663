/*
 * Checks that SecondaryCheckResumeHandler.handleError opens a fragment tagged identify for codes
 * 101159 and 101320, and forwards other errors untouched. The identify page's arguments carry the
 * error code and the mobile given to the constructor. When the error has JSON data, they also
 * carry the user name and ticket parsed from it; without data the page still opens with the code
 * and mobile.
 */
package com.meituan.passport.handler.resume;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.RecommendHelper;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.User;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.observers.TestSubscriber;

@RunWith(RobolectricTestRunner.class)
public class SecondaryCheckResumeHandlerTest {

    /**
     * Resets the recommend-skipped flag on the shared RecommendHelper singleton after each test,
     * so every test starts with it off.
     */
    @After
    public void tearDown() {
        RecommendHelper.getInstance().setRecommendSkipped(false);
    }

    @Test
    public void aSecondaryCheckErrorOpensTheIdentifyPageWithTheAccountToConfirm() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SecondaryCheckResumeHandler handler = new SecondaryCheckResumeHandler(activity, "13800000000", "86", "account", null, "login");
        ApiException check = new ApiException("confirm your account", 101159, "");
        // In the JSON data, userName and userTicket reappear as bundle_key_username and
        // bundle_key_user_ticket in the page's arguments.
        check.data = "{\"userName\":\"reader\",\"userTicket\":\"t-1\",\"maskMobile\":\"138****0000\"}";

        handler.handleError(check).subscribe(new TestSubscriber<User>());
        // The page is added through the fragment manager, so it can be found by tag only after the
        // main looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        Bundle page = activity.getSupportFragmentManager().findFragmentByTag("identify").getArguments();
        assertEquals(101159, page.getInt("bundle_key_code"));
        assertEquals("13800000000", page.getString("mobile"));
        assertEquals("reader", page.getString("bundle_key_username"));
        assertEquals("t-1", page.getString("bundle_key_user_ticket"));

        // Any other error passes on unchanged.
        ApiException wrongPassword = new ApiException("wrong password", 101005, "");
        TestSubscriber<User> refused = new TestSubscriber<>();
        handler.handleError(wrongPassword).subscribe(refused);
        refused.assertError(wrongPassword);
    }

    @Test
    public void aSecondaryCheckErrorWithoutDataStillOpensTheIdentifyPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SecondaryCheckResumeHandler handler = new SecondaryCheckResumeHandler(activity, "13800000000", "86", "account", null, "login");

        // No data is set on this error, so only the code and the mobile are checked.
        handler.handleError(new ApiException("confirm your account", 101320, "")).subscribe(new TestSubscriber<User>());
        shadowOf(Looper.getMainLooper()).idle();
        Bundle page = activity.getSupportFragmentManager().findFragmentByTag("identify").getArguments();
        assertEquals(101320, page.getInt("bundle_key_code"));
        assertEquals("13800000000", page.getString("mobile"));
    }
}
