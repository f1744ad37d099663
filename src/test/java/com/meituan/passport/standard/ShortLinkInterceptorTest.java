package com.meituan.passport.standard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;

import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.meituan.passport.standard.monitor.InterceptorUtils;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetAddress;
import java.net.URI;
import java.util.Collections;

import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

// Passport's standard interceptor of the app's OkHttp calls (as its interceptor provider makes it),
// on a path of its local list (api.example's footprints, resolved to the loopback backend): the
// signed-in token goes out in the standard headers; when the backend refuses that token with the
// standard failed-authorization headers, the account is logged out; an accepted token stays
// signed in. (The check once took every unmarked answer for one already handled, so no one was
// ever logged out.)
@RunWith(RobolectricTestRunner.class)
public class ShortLinkInterceptorTest {

    private static User user(long id, String token) {
        User user = new User();
        user.id = id;
        user.token = token;
        return user;
    }

    @Test
    public void aTokenTheServerRefusesIsLoggedOutAndAnAcceptedOneStays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        UserCenter userCenter = UserCenter.getInstance(app);
        try {
            int port = URI.create(server.url()).getPort();
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new InterceptorProviderImpl().createInterceptor())
                    .dns(host -> "api.example".equals(host) ? Collections.singletonList(InetAddress.getLoopbackAddress()) : Dns.SYSTEM.lookup(host))
                    .build();
            Request recent = new Request.Builder().url("http://api.example:" + port + "/footprint/getRecent").build();

            // users.json: tk-3001 is moviefan's token.
            userCenter.setUser(user(3001, "tk-3001"), 100);
            try (Response response = client.newCall(recent).execute()) {
                assertEquals(200, response.code());
            }
            assertTrue(userCenter.isLogin());

            userCenter.setUser(user(3001, "tk-expired"), 100);
            try (Response response = client.newCall(recent).execute()) {
                assertEquals(401, response.code());
            }
            assertFalse(userCenter.isLogin());
        } finally {
            // the refusal's "sign in again" tip, if a page was on top to show it over
            Dialog tip = ShadowDialog.getLatestDialog();
            if (tip != null) {
                tip.dismiss();
            }
            userCenter.positiveLogout();
            InterceptorUtils.provider = null;
            server.stop();
        }
    }
}
