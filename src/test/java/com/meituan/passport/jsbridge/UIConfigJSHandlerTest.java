/*
 * Builds the topic activity with a topic id extra and lets the bridge's handler factory pick the
 * handler for the "meituan.getUIConfig" call. That handler runs with a JsHost stub that keeps each
 * script sent back. The single callback must carry the bean's callback id and a JSON payload that
 * reports success with empty colour values.
 */
package com.meituan.passport.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHandlerFactory;
import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.jshandler.JsHandler;
import com.meituan.passport.utils.YodaThemeUtils;
import com.sankuai.movie.activity.TopicActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

// The web bridge's "meituan.getUIConfig", as a KNB page (here the topic page) registers it and its
// page calls it: the page's callback gets the sign-in screens' theme and button text colours (the
// app's passport theme sets no Yoda colours, so both are empty).
@RunWith(RobolectricTestRunner.class)
public class UIConfigJSHandlerTest {

    @Test
    public void aKnbPageGetsTheSignInColours() throws Exception {
        // The topic activity is given "tid" 7, matching the page URL the stub reports, and is
        // fully set up before the handler runs.
        ActivityController<TopicActivity> controller = Robolectric.buildActivity(TopicActivity.class,
                new Intent().putExtra("tid", 7)).setup();
        try {
            final TopicActivity page = controller.get();
            final List<String> scripts = new ArrayList<>();
            // The factory picks the handler from the bean's method name; the instanceof check
            // below proves that this name maps to UIConfigJSHandler.
            JsHandler handler = JsHandlerFactory.createJsHandler(new JsHost() {
                public Activity getActivity() { return page; }
                public Context getContext() { return page; }
                public void loadJs(String js) { scripts.add(js); }
                public String getUrl() { return "http://m.movies.example/topic/7"; }
            }, new JsBean("meituan.getUIConfig", null, "cb3"));
            assertTrue(handler instanceof UIConfigJSHandler);
            handler.exec();

            assertEquals(1, scripts.size());
            String js = scripts.get(0);
            // The bean's callback id appears quoted in the script, which ties the answer to the
            // page's callback.
            assertTrue(js.contains("\"cb3\""));
            // The JSON is cut from the first '{' to the last '}', so any function call around the
            // payload is dropped.
            JSONObject answer = new JSONObject(js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1));
            assertEquals("success", answer.getString("status"));
            assertEquals("", answer.getString("themeColor"));
            assertEquals("", answer.getString("buttonTextColor"));
        } finally {
            // Takes the activity through pause, stop and destroy in that order, even if an
            // assertion fails.
            controller.pause().stop().destroy();
            // The static theme flag is put back to false here, so whatever this run left in it
            // does not reach later tests.
            YodaThemeUtils.useYodaThemeV1 = false;
        }
    }
}
