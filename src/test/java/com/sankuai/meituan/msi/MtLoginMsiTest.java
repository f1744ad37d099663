/*
 * Drives the sign-in API that the service loader registers under "movie_msi_mt_login", first by
 * direct calls and then through the container's dispatcher. Each call answers into a fresh
 * MsiPage, whose code, data and activity fields the test reads. StartedActivities records the
 * screens each call opens. The sign-in is set up midway by writing the same user id into both the
 * account service and the passport UserCenter. Msi.appContext is static and shared, so it is
 * swapped in before each test and restored after it.
 */
package com.sankuai.meituan.msi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meituan.msi.Msi;
import com.meituan.msi.MsiPage;
import com.meituan.msi.activity.ActivityResultCallback;
import com.meituan.msi.adapter.mtlogin.MtUserInfoResponse;
import com.meituan.msi.api.ApiCallback;
import com.meituan.msi.api.ApiDispatcher;
import com.meituan.msi.api.ApiManager;
import com.meituan.msi.api.ApiResponse;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.context.ActivityContext;
import com.meituan.msi.context.ContainerContext;
import com.meituan.msi.view.PageEventManager;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.meituan.arbiter.hook.StartedActivities;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// A page's sign-in calls (MSI's mtLogin, mtCheckSession, mtGetUserInfo), as MSI finds the app's
// answer by its service-loader key: the app's account, and its sign-in screen when nobody is signed in.
@RunWith(RobolectricTestRunner.class)
public class MtLoginMsiTest {
    /**
     * Holds whatever Msi.appContext held before the test, so teardown can put it back and later
     * tests see their own value.
     */
    private Context before;

    @Before
    public void setMsiContext() {
        before = Msi.appContext;
        // The sign-in API reads the static context, so it must point at the test application
        // before any call is made.
        Msi.appContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void restoreMsiContext() {
        Msi.appContext = before;
    }

    @Test
    public void aPageSignsInThroughTheAppsScreenAndThenGetsTheSignedInUser() {
        // From here on, starts.next(activity) returns the next start made from that activity, or
        // null when it made none.
        StartedActivities starts = StartedActivities.record();
        // The loader may list several APIs for one key; the test takes the first and casts it to
        // the app's class.
        MtLoginMsi login = (MtLoginMsi) ServiceMetaLoader.loadServices(IMsiApi.class, "movie_msi_mt_login").get(0);
        MsiPage session = new MsiPage();
        // Nobody is signed in yet, so the session check fails and puts its message in the page's
        // data.
        login.mtCheckSession(session);
        assertEquals("user not login.", session.data);

        MsiPage signIn = new MsiPage();
        login.msiMtLogin(signIn);
        assertEquals(DrarevelLoginActivity.class.getName(),
                starts.next(signIn.activity).getComponent().getClassName());
        // After the screen opens, the code is -2: neither the 0 of a later success nor the -1 of a
        // failure seen in the next test.
        assertEquals(-2, signIn.code);

        // Sign-in is faked by setting user 2001 both as the account service's saved id and as the
        // UserCenter user.
        AccountService.getInstance().saveUserId(2001L);
        User user = new User();
        user.id = 2001L;
        user.token = "t2001";
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).setUser(user);
        MsiPage signedIn = new MsiPage();
        login.msiMtLogin(signedIn);
        assertEquals(0, signedIn.code);
        // With a user present, the call answers at once and opens no screen.
        assertNull(starts.next(signedIn.activity));
        MsiPage info = new MsiPage();
        login.getMTUserInfo(info);
        MtUserInfoResponse.MTUserInfo answered = ((MtUserInfoResponse) info.data).userInfo;
        assertEquals(2001L, answered.userId);
        // The same id comes back twice, once as the number 2001 and once as its decimal string
        // "2001".
        assertEquals("2001", answered.userIdString);
    }

    // The sign-in screen left without signing in fails the page's call.
    @Test
    public void aSignInScreenLeftWithoutSigningInFailsThePagesCall() {
        StartedActivities starts = StartedActivities.record();
        MtLoginMsi login = (MtLoginMsi) ServiceMetaLoader.loadServices(IMsiApi.class, "movie_msi_mt_login").get(0);
        MsiPage signIn = new MsiPage();
        login.msiMtLogin(signIn);
        Intent opened = starts.next(signIn.activity);

        // The screen is built from the recorded intent, so it runs with whatever extras the
        // sign-in call put on it.
        DrarevelLoginActivity screen = Robolectric.buildActivity(DrarevelLoginActivity.class, opened).setup().get();
        screen.onBackPressed();

        // Leaving the screen by back press is what turns the pending -2 into the failure code -1.
        assertEquals(-1, signIn.code);
        assertEquals("登录错误", signIn.data);
    }

    // A page names the API; the container's dispatcher finds the app's answer by the interface's name.
    @Test
    public void aPageReachesTheAppsAnswerByTheApisNameThroughTheDispatcher() {
        // The activity context wraps a real Robolectric activity; its onActivityResult does
        // nothing, because the session check opens no screen.
        ApiDispatcher dispatcher = new ApiDispatcher(new ApiManager(new PageEventManager(), null),
                new ContainerContext(new ActivityContext() {
                    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
                    public Activity getActivity() { return activity; }
                    public Context getContext() { return activity.getApplicationContext(); }
                    public void onActivityResult(int code, Intent intent, ActivityResultCallback callback) { }
                }, null, null, null), null);
        ApiResponse[] failed = new ApiResponse[1];
        // invoke returns null (asserted), so the answer arrives only through the callback. Here
        // that answer is a failure, captured in a one-slot array.
        assertNull(dispatcher.invoke("default", "mtCheckSession", "mrn", "{}", new ApiCallback<ApiResponse>() {
            public void onSuccess(ApiResponse r) { }
            public void onFailure(ApiResponse r) { failed[0] = r; }
        }));
        // Through the dispatcher, the failure text that the direct call put in data shows up as
        // the response's message.
        assertEquals("user not login.", failed[0].message);
    }
}
