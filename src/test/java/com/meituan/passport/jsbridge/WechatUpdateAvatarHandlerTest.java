package com.meituan.passport.jsbridge;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHost;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

// The web bridge's WeChat avatar update (no bridge name is registered for it), called by a page:
// without a signed-in account the page is asked to sign in; signed in, the WeChat grant is asked
// for, and as the app carries no WeChat the page is told so.
@RunWith(RobolectricTestRunner.class)
public class WechatUpdateAvatarHandlerTest {

    private static JSONObject call(final Context context) throws Exception {
        final List<String> scripts = new ArrayList<>();
        WechatUpdateAvatarHandler handler = new WechatUpdateAvatarHandler();
        handler.setJsHost(new JsHost() {
            public Activity getActivity() { return null; }
            public Context getContext() { return context; }
            public void loadJs(String js) { scripts.add(js); }
            public String getUrl() { return "https://page.example/profile"; }
        });
        handler.setJsBean(new JsBean("updateAvatar", null, "cb1"));
        handler.exec();
        assertEquals(1, scripts.size());
        String js = scripts.get(0);
        return new JSONObject(js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1));
    }

    @Test
    public void thePageIsAskedToSignInThenToldWeChatIsMissing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserCenter.getInstance(app).positiveLogout();
        try {
            assertEquals("\u8BF7\u767B\u5F55", call(app).getString("errorMsg"));

            User user = new User();
            user.id = 4003;
            user.username = "avatarfan";
            user.token = "tk-4003";
            UserCenter.getInstance(app).loginSuccess(user, 100, 100);
            JSONObject answer = call(app);
            assertEquals("fail", answer.getString("status"));
            assertEquals("WeChat client not installed", answer.getString("errorMsg"));
        } finally {
            UserCenter.getInstance(app).positiveLogout();
        }
    }
}
