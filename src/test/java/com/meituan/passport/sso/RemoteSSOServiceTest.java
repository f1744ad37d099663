/*
 * Binds the SSO service in-process and calls getSSOInfo through its AIDL interface, checking that
 * it returns null with no saved user and otherwise the saved user's username and token.
 */
package com.meituan.passport.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemoteSSOServiceTest {

    @Test
    public void theBoundServiceSharesTheSignedInAccountAndNothingWhenSignedOut() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        UserCenter userCenter = UserCenter.getInstance(app);
        // The current user is kept so the finally block can put it back whatever the assertions
        // do.
        User before = userCenter.getUser();
        RemoteSSOService service = Robolectric.buildService(RemoteSSOService.class).create().get();
        // onBind is called directly, and asInterface wraps the returned binder so the calls go
        // through the same interface a bound client uses.
        IRemoteSSOService binder = IRemoteSSOService.Stub.asInterface(service.onBind(new Intent(app, RemoteSSOService.class)));
        try {
            userCenter.saveUser(null);
            assertNull(binder.getSSOInfo());

            User user = new User();
            user.id = 42L;
            user.username = "moviefan";
            user.token = "token-42";
            userCenter.saveUser(user);
            SSOInfo info = binder.getSSOInfo();
            assertEquals("moviefan", info.username);
            assertEquals("token-42", info.token);
        } finally {
            userCenter.saveUser(before);
        }
    }
}
