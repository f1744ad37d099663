package com.dianping.titansadapter.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

// The web bridge's "bind", made as the bridge's factory makes a handler for a page's call: the app's
// performer, set at start, answers it, and the page gets its failure (the app binds no accounts).
@RunWith(RobolectricTestRunner.class)
public class BindJsHandlerTest {

    @Test
    public void thePerformerAnswersThePagesBind() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        final List<String> scripts = new ArrayList<>();
        BindJsHandler handler = new BindJsHandler();
        handler.setJsHost(new JsHost() {
            public Activity getActivity() { return null; }
            public Context getContext() { return context; }
            public void loadJs(String js) { scripts.add(js); }
            public String getUrl() { return "https://page.example/bind"; }
        });
        handler.setJsBean(new JsBean("bind", new JSONObject("{\"type\":\"weixin\"}"), "cb7"));
        assertTrue(handler.isApiSupported());
        assertEquals(1, handler.jsHandlerType());

        handler.exec();

        assertEquals(1, scripts.size());
        String js = scripts.get(0);
        assertTrue(js.contains("\"cb7\""));
        JSONObject answer = new JSONObject(js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1));
        assertEquals("fail", answer.getString("status"));
        assertEquals("示例应用暂不支持用户绑定", answer.getString("errorMsg"));
    }
}
