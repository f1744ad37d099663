package com.meituan.passport.handler.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.YodaResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rx.observers.TestSubscriber;

import static org.robolectric.Shadows.shadowOf;

// The resume handler that loads a sign-in verification's page before the sign-in goes on: a
// verification error's request code asks the verification service for its page, which the app
// does not carry (a stand-in refuses), so the sign-in fails with that refusal; a verification
// error without a request code ends the sign-in quietly; other errors pass on unchanged.
@RunWith(RobolectricTestRunner.class)
public class YodaResumeHandlerTest {

    @Test
    public void aVerificationsPageIsAskedForAndOtherErrorsPassOn() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        ApiException verify = new ApiException("verify", 101190, "");
        verify.data = "{\"requestCode\":\"rc1\"}";
        TestSubscriber<YodaResult> resumed = new TestSubscriber<>();
        new YodaResumeHandler(activity).resume(verify, activity).subscribe(resumed);
        resumed.assertNoValues();
        assertTrue(resumed.getOnErrorEvents().get(0).getMessage().contains("not available"));

        ApiException noCode = new ApiException("verify", 101190, "");
        noCode.data = "{}";
        TestSubscriber<YodaResult> quiet = new TestSubscriber<>();
        new YodaResumeHandler(activity).resume(noCode, activity).subscribe(quiet);
        shadowOf(Looper.getMainLooper()).idle();
        quiet.assertNoValues();
        quiet.assertNoErrors();
        assertEquals(1, quiet.getCompletions());

        ApiException wrongPassword = new ApiException("wrong password", 101005, "");
        TestSubscriber<YodaResult> passed = new TestSubscriber<>();
        new YodaResumeHandler(activity).resume(wrongPassword, activity).subscribe(passed);
        assertSame(wrongPassword, passed.getOnErrorEvents().get(0));
    }
}
