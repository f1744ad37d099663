package com.meituan.passport.handler.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.observers.TestSubscriber;

// The resume handler that passes a sign-in's verification before sending it again: a verification
// error's request code opens the verification, which the app can't run here (no verification
// screens), so the sign-in fails with the verification's error (code 3) and is not sent again;
// other errors pass on unchanged.
@RunWith(RobolectricTestRunner.class)
public class YodaResumeHandler2Test {

    @Test
    public void aVerificationThatCannotRunFailsTheSignInAndOtherErrorsPassOn() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> resent = new ArrayList<>();
        YodaResumeHandler2<User> handler = new YodaResumeHandler2<>(activity, new YodaResumeHandler2.ResumeRequester<User>() {
            @Override
            public Observable<User> submit(String requestCode, String secret) {
                resent.add(requestCode);
                return Observable.just(new User());
            }
        }, "account", "login");

        ApiException verify = new ApiException("verify", 101190, "");
        verify.data = "{\"requestCode\":\"rc1\"}";
        TestSubscriber<User> resumed = new TestSubscriber<>();
        handler.resume(verify, activity).subscribe(resumed);
        resumed.assertNoValues();
        assertEquals(3, ((ApiException) resumed.getOnErrorEvents().get(0)).code);
        assertEquals(0, resent.size());

        ApiException wrongPassword = new ApiException("wrong password", 101005, "");
        TestSubscriber<User> passed = new TestSubscriber<>();
        new YodaResumeHandler2<User>(activity, null, "account", "login").resume(wrongPassword, activity).subscribe(passed);
        assertSame(wrongPassword, passed.getOnErrorEvents().get(0));
    }
}
