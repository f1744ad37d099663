package com.meituan.passport.jsbridge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.passport.RecommendUserManager;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

// The web bridge's "meituan.getLoginAuthTicket", made as the service table names it for a page's call:
// without a signed-in account the page gets -1, for an account without a kept sign-in ticket -2, else
// the account's id and the ticket that its sign-in kept (UserCenter.loginSuccess records the account
// among those to recommend).
@RunWith(RobolectricTestRunner.class)
public class GetAuthTicketJSHandlerTest {

    private static JSONObject call(final Context context) throws Exception {
        final List<String> scripts = new ArrayList<>();
        List<BaseJsHandler> handlers = ServiceMetaLoader.loadServices(BaseJsHandler.class, "meituan.getLoginAuthTicket");
        assertEquals(1, handlers.size());
        BaseJsHandler handler = handlers.get(0);
        handler.setJsHost(new JsHost() {
            public Activity getActivity() { return null; }
            public Context getContext() { return context; }
            public void loadJs(String js) { scripts.add(js); }
            public String getUrl() { return "https://page.example/account"; }
        });
        handler.setJsBean(new JsBean("getLoginAuthTicket", null, "cb1"));
        handler.exec();
        assertEquals(1, scripts.size());
        String js = scripts.get(0);
        return new JSONObject(js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1));
    }

    @Test
    public void thePageGetsTheSignedInAccountsTicketOrWhyNot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RecommendUserManager saved = RecommendUserManager.instance;
        RecommendUserManager.instance = null;
        try {
            assertEquals(-1, call(app).getInt("errorCode"));

            // A sign-in whose answer carries no sign-in ticket keeps no account to recommend.
            User user = new User();
            user.id = 4002;
            user.username = "ticketfan";
            user.mobile = "13900004002";
            user.token = "tk-4002";
            UserCenter.getInstance(app).loginSuccess(user, 100, 100);
            assertEquals(-2, call(app).getInt("errorCode"));

            user.loginAuthTicket = "lat-4002";
            UserCenter.getInstance(app).loginSuccess(user, 100, 100);
            JSONObject answer = call(app);
            assertEquals("success", answer.getString("status"));
            assertEquals(4002, answer.getLong("userId"));
            assertEquals("lat-4002", answer.getString("loginAuthTicket"));
        } finally {
            UserCenter.getInstance(app).positiveLogout();
            RecommendUserManager.instance = saved;
        }
    }
}
