/*
 * Resumes LoginDegradeHandler for the password sign-in with different codes. It checks whether the
 * DegradeDialog was shown through the exception's extra message and the activity's fragments.
 * CommonHornUtils keeps its configuration in static fields, so the test copies them when the
 * instance is created and restores them after each test.
 */
package com.meituan.passport.handler.resume.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.dialogs.DegradeDialog;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.CommonHornBean;
import com.meituan.passport.utils.CommonHornUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.observers.TestSubscriber;

// The resume handler that offers the degraded-sign-in dialog when a sign-in fails: the failure
// always passes on; the dialog shows only while the sign-in way's switch is on (it is off by
// default), and a wrong password on the password sign-in never shows it.
@RunWith(RobolectricTestRunner.class)
public class LoginDegradeHandlerTest {
    /**
     * Copied at construction, before the test changes the static configuration, so restoreConfig
     * can put it back.
     */
    private final CommonHornBean config = CommonHornUtils.commonConfig;
    private final boolean initialized = CommonHornUtils.initialized;

    @After
    public void restoreConfig() {
        CommonHornUtils.commonConfig = config;
        CommonHornUtils.initialized = initialized;
    }

    /**
     * Resumes a fresh failure with the given code and requires that the same exception is passed
     * on as the error. It returns that exception so the caller can read the extra message the
     * handler may have set on it.
     */
    private ApiException resume(FragmentActivity activity, int code) {
        ApiException failure = new ApiException("failed", code, "");
        TestSubscriber<Object> subscriber = new TestSubscriber<>();
        new LoginDegradeHandler<Object>(activity, DegradeDialog.DegradeType.PASSWORD).resume(failure, activity).subscribe(subscriber);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(failure, subscriber.getOnErrorEvents().get(0));
        return failure;
    }

    @Test
    public void theDialogShowsOnlyWhileItsSignInWaysSwitchIsOn() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // registerHorn runs before any config is applied, so the first resume with code 101000
        // sees the default and adds no fragment.
        CommonHornUtils.registerHorn();

        assertNull(resume(activity, 101000).getExtraMessage());
        assertEquals(0, activity.getSupportFragmentManager().getFragments().size());

        // With the switch on, code 101005 still shows nothing, while 101000 marks the exception
        // LOGIN_DEGRADE_DIALOG_SHOWN and adds a DegradeDialog as the first fragment.
        CommonHornUtils.applyConfig("{\"enablePwdLoginDialog\":true}");
        assertNull(resume(activity, 101005).getExtraMessage());
        assertEquals(0, activity.getSupportFragmentManager().getFragments().size());

        assertEquals("LOGIN_DEGRADE_DIALOG_SHOWN", resume(activity, 101000).getExtraMessage());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof DegradeDialog);
    }
}
