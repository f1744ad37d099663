package com.sankuai.meituan.msi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.meituan.msi.Msi;
import com.meituan.msi.MsiPage;
import com.meituan.msi.adapter.mtlogin.MtUserInfoResponse;
import com.meituan.msi.api.IMsiApi;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// A page's sign-in calls (MSI's mtLogin, mtCheckSession, mtGetUserInfo), as MSI finds the app's
// answer by its service-loader key: the app's account, and its sign-in screen when nobody is signed in.
@RunWith(RobolectricTestRunner.class)
public class MtLoginMsiTest {
    private Context before;

    @Before
    public void setMsiContext() {
        before = Msi.appContext;
        Msi.appContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void restoreMsiContext() {
        Msi.appContext = before;
    }

    @Test
    public void aPageSignsInThroughTheAppsScreenAndThenGetsTheSignedInUser() {
        MtLoginMsi login = (MtLoginMsi) ServiceMetaLoader.loadServices(IMsiApi.class, "movie_msi_mt_login").get(0);
        MsiPage session = new MsiPage();
        login.mtCheckSession(session);
        assertEquals("user not login.", session.data);

        MsiPage signIn = new MsiPage();
        login.msiMtLogin(signIn);
        assertEquals(DrarevelLoginActivity.class.getName(),
                shadowOf(signIn.activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(-2, signIn.code);

        AccountService.getInstance().saveUserId(2001L);
        User user = new User();
        user.id = 2001L;
        user.token = "t2001";
        UserCenter.getInstance(RuntimeEnvironment.getApplication()).setUser(user);
        MsiPage signedIn = new MsiPage();
        login.msiMtLogin(signedIn);
        assertEquals(0, signedIn.code);
        assertNull(shadowOf(signedIn.activity).getNextStartedActivity());
        MsiPage info = new MsiPage();
        login.getMTUserInfo(info);
        MtUserInfoResponse.MTUserInfo answered = ((MtUserInfoResponse) info.data).userInfo;
        assertEquals(2001L, answered.userId);
        assertEquals("2001", answered.userIdString);
    }
}
