/*
 * Sets recommend mode with a bean for user 42, then resumes NotBindPhoneErrorResumeHandler twice.
 * Code 101005 comes back unchanged, while ErrorCodes.captchaCode with a bindMobileLoginTicket
 * starts the bind-phone page. The test records that start with StartedActivities and reads its
 * URI. It then sends the local broadcast the page would send and checks four results: the
 * subscriber completes, the callback gets user 42, UserCenter keeps the token, and the activity is
 * finishing.
 */
package com.meituan.passport.handler.resume.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.meituan.passport.RecommendHelper;
import com.meituan.passport.UserCenter;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.codes.ErrorCodes;
import com.meituan.passport.pojo.RecommendBean;
import com.meituan.passport.pojo.User;
import com.meituan.passport.recommend.RecommendLoginReceiverManager;

import com.sankuai.meituan.arbiter.hook.StartedActivities;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rx.observers.TestSubscriber;

// The resume handler of the recommended sign-in for an account with no bound phone: it opens the
// bind-phone page with the ticket of the failure, and when that page reports a bound phone the
// account is signed in, the caller told, and the sign-in screen closed.
@RunWith(RobolectricTestRunner.class)
public class NotBindPhoneErrorResumeHandlerTest {

    /**
     * Clears the recommend state on the shared RecommendHelper so it does not reach other tests.
     */
    @After
    public void leaveRecommendMode() {
        RecommendHelper.getInstance().setRecommendMode(false);
        RecommendHelper.getInstance().setRecommendBean(null);
    }

    @Test
    public void theBindPhonePageOpensAndItsSuccessSignsTheAccountIn() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecommendBean bean = new RecommendBean();
        // The bean's user id, 42, is the same id the broadcast reports later.
        bean.userId = 42;
        RecommendHelper.getInstance().setRecommendBean(bean);
        RecommendHelper.getInstance().setRecommendMode(true);
        final List<User> told = new ArrayList<>();

        ApiException other = new ApiException("wrong password", 101005, "");
        TestSubscriber<Object> passed = new TestSubscriber<>();
        new NotBindPhoneErrorResumeHandler<Object>(activity, 100, u -> told.add((User) u)).resume(other, activity).subscribe(passed);
        assertSame(other, passed.getOnErrorEvents().get(0));

        ApiException notBound = new ApiException("no phone", ErrorCodes.captchaCode, "");
        // The data carries userstatus 0, needVerify false and ticket t1; the ticket reappears as
        // the bindMobileLoginTicket query parameter, next to sceneType recommendLogin.
        notBound.data = "{\"userstatus\":0,\"needVerify\":false,\"bindMobileLoginTicket\":\"t1\"}";
        TestSubscriber<Object> resumed = new TestSubscriber<>();
        try {
            // Recording starts before resume, so the activity the handler starts can be read back
            // with next.
            StartedActivities starts = StartedActivities.record();
            new NotBindPhoneErrorResumeHandler<Object>(activity, 100, u -> told.add((User) u)).resume(notBound, activity).subscribe(resumed);
            Uri page = starts.next(activity).getData();
            assertEquals("/user/bind-phone", page.getPath());
            assertEquals("recommendLogin", page.getQueryParameter("sceneType"));
            assertEquals("t1", page.getQueryParameter("bindMobileLoginTicket"));

            // sendBroadcastSync delivers on this thread, and the looper idle then runs anything
            // the receiver posted to the main thread.
            LocalBroadcastManager.getInstance(activity).sendBroadcastSync(new Intent("KNB.Channel.Account.RecommendLogin.BindMobile")
                    .putExtra("data", "{\"bindPhoneType\":\"bindPhoneSuccess\",\"user\":{\"id\":42,\"token\":\"tok42\"}}"));
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // The receiver is unregistered in finally so it does not outlive the test in the
            // singleton manager.
            RecommendLoginReceiverManager.getInstance().unregister(activity);
        }
        assertEquals(1, resumed.getCompletions());
        assertEquals(42, told.get(0).id);
        assertEquals("tok42", UserCenter.getInstance(activity).getToken());
        assertTrue(activity.isFinishing());
    }
}
