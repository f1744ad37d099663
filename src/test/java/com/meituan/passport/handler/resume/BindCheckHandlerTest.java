/*
 * Builds a resume chain around BindCheckHandler on a plain FragmentActivity. It then runs a
 * TaskChain whose Observable fails at once, so the handler is the first to see the error.
 * StartedActivities records starts made for a result, which lets the test read the bind-phone
 * intent and feed back a result as if the page had closed. A RESULT_OK result resumes the request
 * with the account UserCenter holds at that moment, along with a tip built from the result extras.
 * A cancelled result, or an error with another code, reaches the error handler as the same
 * ApiException. The first test signs in through UserCenter, so it signs out in finally.
 */
package com.meituan.passport.handler.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.UserCenter;
import com.meituan.passport.bindphone.BindPhoneActivity;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.handler.ErrorHandler;
import com.meituan.passport.handler.errorhandling.ThrowableHandler;
import com.meituan.passport.pojo.User;
import com.meituan.passport.task.TaskChain;
import com.sankuai.meituan.arbiter.hook.StartedActivities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

// A sign-in refused for want of a bound phone (101155) opens the bind-phone page with the error's
// ticket; when the page reports the phone bound, the request resumes with the account it signed in.
@RunWith(RobolectricTestRunner.class)
public class BindCheckHandlerTest {

    @Test
    public void anUnboundSignInResumesWithTheAccountTheBindPageSignedIn() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            // Recording begins before the request runs, so the bind page's start for a result is
            // captured.
            StartedActivities starts = StartedActivities.record();
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            List<User> signedIn = new ArrayList<>();
            List<Map> tips = new ArrayList<>();
            // build returns the head of the one-link chain, used here as the ResumableHandler the
            // TaskChain resumes through.
            ResumableHandler handler = (ResumableHandler) ErrorHandler.ResumeChainBuilder.create()
                    .add(new BindCheckHandler(activity, signedIn::add, tip -> tips.add((Map) tip), "weixin", "login")).build();
            ApiException unbound = new ApiException("bind a phone", 101155, "");
            // The data string is the ticket that is forwarded to the bind page.
            unbound.data = "bind-ticket-1";
            // Observable.error fails the request as soon as it is subscribed, so only the resume
            // path can produce an account.
            TaskChain.create().resumeHandler(handler).observable(Observable.error(unbound))
                    .callback(user -> signedIn.add((User) user)).start();
            shadowOf(Looper.getMainLooper()).idle();

            // The bind page is opened for a result, carrying the ticket and the original error
            // code.
            ShadowActivity.IntentForResult opened = starts.nextForResult(activity);
            assertEquals(BindPhoneActivity.class.getName(), opened.intent.getComponent().getClassName());
            assertEquals("bind-ticket-1", opened.intent.getStringExtra("ticket"));
            assertEquals(101155, opened.intent.getIntExtra("code", 0));

            User bound = new User();
            bound.id = 3001;
            bound.token = "tk-3001";
            // The account is put in UserCenter before the result arrives, as a finished bind
            // leaves it; the resumed request picks it up from there.
            UserCenter.getInstance(app).setUser(bound, 600);
            // RESULT_OK with heading and subheading extras completes the bind and resumes the
            // request.
            starts.receiveResult(activity, opened, Activity.RESULT_OK,
                    new Intent().putExtra("heading", "Bound").putExtra("subheading", "Signed in"));
            shadowOf(Looper.getMainLooper()).idle();
            // signedIn is fed both by the handler's callback and by the TaskChain callback, so a
            // single entry shows the account is delivered once.
            assertEquals(1, signedIn.size());
            assertEquals("tk-3001", signedIn.get(0).token);
            // The tip map carries the result's heading extra under maintitle.
            assertEquals("Bound", tips.get(0).get("maintitle"));
        } finally {
            // Signs out even on failure, because the account set above lives in the shared
            // UserCenter.
            UserCenter.getInstance(app).positiveLogout();
        }
    }

    @Test
    public void aBindPageLeftWithoutABindFailsTheRequestWithTheSameError() {
        StartedActivities starts = StartedActivities.record();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<User> signedIn = new ArrayList<>();
        List<Throwable> failed = new ArrayList<>();
        ApiException unbound = new ApiException("bind a phone", 101155, "");
        unbound.data = "bind-ticket-2";
        start(activity, unbound, signedIn, failed);

        ShadowActivity.IntentForResult opened = starts.nextForResult(activity);
        assertEquals(BindPhoneActivity.class.getName(), opened.intent.getComponent().getClassName());
        // A cancelled result with no data intent ends the bind without resuming.
        starts.receiveResult(activity, opened, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(signedIn.isEmpty());
        assertEquals(1, failed.size());
        // The very error that was thrown comes out, not a wrapper or a copy.
        assertSame(unbound, failed.get(0));
    }

    @Test
    public void anotherCodePassesThroughUntouched() {
        StartedActivities starts = StartedActivities.record();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<User> signedIn = new ArrayList<>();
        List<Throwable> failed = new ArrayList<>();
        ApiException refused = new ApiException("wrong password", 101005, "");
        start(activity, refused, signedIn, failed);

        // No bind page is opened for any other code.
        assertNull(starts.nextForResult(activity));
        assertTrue(signedIn.isEmpty());
        assertEquals(1, failed.size());
        assertSame(refused, failed.get(0));
    }

    /** The request refused with {@code error}, through the bind check and the chain's error handler. */
    private static void start(FragmentActivity activity, ApiException error, List<User> signedIn, List<Throwable> failed) {
        // Same chain as in the first test, with a tip callback that discards tips.
        ResumableHandler handler = (ResumableHandler) ErrorHandler.ResumeChainBuilder.create()
                .add(new BindCheckHandler(activity, signedIn::add, tip -> { }, "weixin", "login")).build();
        TaskChain.create().resumeHandler(handler).observable(Observable.error(error))
                .errorHandler(new ThrowableHandler(activity, null) {
                    @Override
                    public Throwable handle(Throwable throwable) {
                        failed.add(throwable);
                        return null;
                    }
                })
                .callback(user -> signedIn.add((User) user)).start();
        // Idling lets main-looper work queued by the chain run before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
