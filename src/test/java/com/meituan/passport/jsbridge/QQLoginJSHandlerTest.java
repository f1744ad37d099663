/*
 * Drives the QQ sign-in bridge handler on a real Robolectric activity, with a JsHost stub that
 * keeps every script the handler sends back to the page. The single callback is then cut down to
 * its JSON payload and checked for a failure that names the missing QQ client.
 */
package com.meituan.passport.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHost;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

// The web bridge's QQ sign-in (no bridge name is registered for it), called by a page: it asks QQ
// for the user's grant on the page's activity; the app carries no QQ, so the page is told QQ's
// refusal.
@RunWith(RobolectricTestRunner.class)
public class QQLoginJSHandlerTest {

    @Test
    public void thePageIsToldThatQqRefusedTheGrant() throws Exception {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() creates the activity, because an AppCompatActivity needs
        // an AppCompat theme at creation time.
        screen.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        final AppCompatActivity activity = screen.setup().get();
        try {
            final List<String> scripts = new ArrayList<>();
            QQLoginJSHandler handler = new QQLoginJSHandler();
            // The stub hands the handler this activity as both activity and context, and keeps
            // each script it loads so the test can read the answer afterwards.
            handler.setJsHost(new JsHost() {
                public Activity getActivity() { return activity; }
                public Context getContext() { return activity; }
                public void loadJs(String js) { scripts.add(js); }
                public String getUrl() { return "https://page.example/login"; }
            });
            handler.setJsBean(new JsBean("qqLogin", null, "cb1"));
            handler.exec();
            // Runs whatever the handler posted to the main looper, so the callback script is in
            // the list before the assertions read it.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals(1, scripts.size());
            String js = scripts.get(0);
            // The payload runs from the first '{' to the last '}' of the script, which drops any
            // call wrapped around the JSON object.
            JSONObject answer = new JSONObject(js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1));
            assertEquals("fail", answer.getString("status"));
            assertEquals("QQ client not installed", answer.getString("errorMsg"));
        } finally {
            // The activity is destroyed even when an assertion fails.
            screen.destroy();
        }
    }
}
