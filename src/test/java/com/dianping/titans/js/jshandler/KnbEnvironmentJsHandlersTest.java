/*
 * Drives four bridge methods through the handler factory, each time with a host that records the
 * scripts it is asked to run, and reads the JSON answer out of the last script. The city answer is
 * compared with the city repository's current city. The user answer is compared with an account
 * signed in through the user center. The log methods are checked against Robolectric's captured
 * log. The user test swaps out RecommendUserManager's static instance and signs out in a finally
 * block, so it leaves that shared state as it found it.
 */
package com.dianping.titans.js.jshandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHandlerFactory;
import com.dianping.titans.js.JsHost;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.citylist.CityRepository;
import com.meituan.passport.RecommendUserManager;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.drarevel.android.common.model.City;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

// The web bridge's environment and log methods that the app's start (KnbInitializer) registers:
// "getCityInfo" and "getUserInfo" answer from the web environment that JsBridgeInit installs,
// "sendLog" and "lxlog" hand the page's text to the device log; each answers the page's callback.
@RunWith(RobolectricTestRunner.class)
public class KnbEnvironmentJsHandlersTest {

    /**
     * Builds whatever handler the factory picks for the method name, runs it, and treats the
     * newest loaded script as the answer. The JSON is cut from the first '{' to the last '}',
     * which drops the wrapping call text around it.
     */
    private static JSONObject call(String method, JSONObject args, List<String> scripts) throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        final List<String> out = scripts;
        JsHandler handler = JsHandlerFactory.createJsHandler(new JsHost() {
            public Activity getActivity() { return null; }
            public Context getContext() { return app; }
            public void loadJs(String js) { out.add(js); }
            public String getUrl() { return "https://page.example/env"; }
        }, new JsBean(method, args, "cb7"));
        // A null handler means the factory has nothing for this method; the method name serves as
        // the assertion message.
        assertNotNull(method, handler);
        handler.exec();
        String js = scripts.get(scripts.size() - 1);
        // The answer must be addressed to this call's callback id.
        assertTrue(js.contains("\"cb7\""));
        return new JSONObject(js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1));
    }

    @Test
    public void getCityInfoAnswersTheCurrentCity() throws Exception {
        // The expected city is read straight from the repository, so the test holds for whatever
        // city the environment starts with.
        City city = CityRepository.getInstance(RuntimeEnvironment.getApplication()).getCurrentCity();
        JSONObject answer = call("getCityInfo", null, new ArrayList<String>());
        assertEquals("success", answer.getString("status"));
        assertEquals(String.valueOf(city.getId()), answer.getString("cityId"));
        assertEquals(city.getNm(), answer.getString("cityName"));
        // In this environment the located city id must equal the chosen city id.
        assertEquals(answer.getString("cityId"), answer.getString("locCityId"));
    }

    @Test
    public void getUserInfoAnswersTheSignedInAccount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The static instance is saved and cleared so the sign-in below starts without it; the
        // finally block puts it back.
        RecommendUserManager saved = RecommendUserManager.instance;
        RecommendUserManager.instance = null;
        try {
            User user = new User();
            user.id = 5003;
            user.username = "webfan";
            user.mobile = "13900005003";
            user.token = "tk-5003";
            // The cached login session keeps the account service of the first application start.
            ((ILoginSession) ServiceLoaderFacade.load(app, ILoginSession.class)).init(app);
            // Signs the account in through the user center, as a real login would.
            UserCenter.getInstance(app).loginSuccess(user, 100, 100);
            // The app's start subscribes the account store to sign-ins on a pool thread, maybe not
            // yet; the id is stored in it here, as saveDrarevelUser does for the login screens.
            AccountService.getInstance().saveUserId(user.id);
            JSONObject answer = call("getUserInfo", null, new ArrayList<String>());
            assertEquals("success", answer.getString("status"));
            assertEquals("5003", answer.getString("userId"));
            assertEquals("tk-5003", answer.getString("token"));
        } finally {
            // Signing out and restoring the instance in finally keeps a failed assertion from
            // carrying the session into other tests.
            UserCenter.getInstance(app).positiveLogout();
            RecommendUserManager.instance = saved;
        }
    }

    @Test
    public void sendLogAndLxlogWriteThePagesTextToTheLog() throws Exception {
        JSONObject args = new JSONObject().put("text", "page ready");
        assertEquals("success", call("sendLog", args, new ArrayList<String>()).getString("status"));
        // lxlog gets only a cid, and that value must appear in its log entry.
        assertEquals("success", call("lxlog", new JSONObject().put("cid", "c_movie"), new ArrayList<String>()).getString("status"));
        boolean logged = false;
        boolean counted = false;
        // The flags are or-ed over every captured entry, so unrelated log lines in between don't
        // matter. sendLog's text must appear at INFO under "knb-web", while lxlog's entry is
        // matched under "knb-statistics" at any level.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            logged |= item.type == Log.INFO && "knb-web".equals(item.tag) && "page ready".equals(item.msg);
            counted |= "knb-statistics".equals(item.tag) && item.msg.contains("c_movie");
        }
        assertTrue(logged);
        assertTrue(counted);
    }
}
