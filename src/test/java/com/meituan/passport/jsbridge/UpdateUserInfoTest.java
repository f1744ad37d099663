/*
 * Starts a loopback ApiServer, points the passport host at it, and signs in a stale account with a
 * known token before calling the updateUserInfo handler. The handler answers the page with one
 * script straight away, and the refresh finishes later. The test therefore polls the signed-in
 * user's name, idling the main looper each round, until the backend's record replaces the stale
 * one. Cleanup signs out, clears the host mapping and stops the server whatever the outcome.
 */
package com.meituan.passport.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHost;
import com.meituan.passport.LoginActivity;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

// The web bridge's "meituan.updateUserInfo": the signed-in account is refreshed from the loopback
// backend's passport user info (what a page changed about it), under the same token; the page is
// answered at once.
@RunWith(RobolectricTestRunner.class)
public class UpdateUserInfoTest {

    @Test
    public void theSignedInAccountIsRefreshedFromTheAccountService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApiServer server = ApiServer.start();
        try {
            // Redirects the passport host to the loopback server's URL and saves the mapping; the
            // finally block clears it so later tests do not inherit it.
            new ServerHostMapping().map("https://passport.vendor.example", server.url()).save();
            User stale = new User();
            stale.id = 3001;
            stale.username = "oldname";
            stale.token = "tk-3001";
            // Only the token has to match the backend's record; the name "oldname" is what the
            // refresh must replace, and login type 100 is checked at the end to show it was kept.
            UserCenter.getInstance(app).setUser(stale, 100);
            // A LoginActivity is built and set up only to serve as the host's activity and
            // context.
            final Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            final List<String> scripts = new ArrayList<>();
            UpdateUserInfo handler = new UpdateUserInfo();
            handler.setJsHost(new JsHost() {
                public Activity getActivity() { return activity; }
                public Context getContext() { return activity; }
                public void loadJs(String js) { scripts.add(js); }
                public String getUrl() { return "https://page.example/profile"; }
            });
            handler.setJsBean(new JsBean("updateUserInfo", null, "cb1"));
            handler.exec();
            // Exactly one script is already present before any waiting, so the page's answer does
            // not depend on the refresh finishing.
            assertEquals(1, scripts.size());
            assertTrue(scripts.get(0).contains("\"cb1\""));

            // users.json: tk-3001 is moviefan's token, with the mobile 13900001111.
            for (int i = 0; i < 600 && !"moviefan".equals(UserCenter.getInstance(app).getUserName()); i++) {
                // Each round sleeps so the request thread can run, then idles the main looper so
                // its result is applied; the loop gives up after 600 rounds of 50 ms, about thirty
                // seconds, and the assertions below then fail.
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            User user = UserCenter.getInstance(app).getUser();
            assertEquals("moviefan", user.username);
            assertEquals("13900001111", user.mobile);
            // The refresh keeps the same token and the login type the account was signed in with.
            assertEquals("tk-3001", user.token);
            assertEquals(100, UserCenter.getInstance(app).getLoginType());
        } finally {
            // Signs out so the UserCenter singleton carries no account into other tests.
            UserCenter.getInstance(app).positiveLogout();
            new ServerHostMapping().clear().save();
            server.stop();
        }
    }
}
