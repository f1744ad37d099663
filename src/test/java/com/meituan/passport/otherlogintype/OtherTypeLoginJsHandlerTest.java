/*
 * Loads the "meituan.otherLoginType" bridge handler through ServiceMetaLoader, gives it a JsHost
 * that records every script passed to loadJs, and runs it with a JsBean naming the login type.
 * answer parses the JSON object from the single recorded script to read errorCode. The calls go in
 * this order: an unknown type, then "face" after a token is put in OtherLoginState, then
 * "loginOther". The last call sends no script but finishes the activity with RESULT_OK and the
 * pop-back extra, so it has to come last.
 */
package com.meituan.passport.otherlogintype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.passport.ApiServiceProvider;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

// The web bridge's "meituan.otherLoginType", made as the service table names it for a sign-in page's
// call: "loginOther" closes the page's activity with the pop-back mark, "face" applies for a face
// sign-in with the kept token (the sign-in service is a stand-in that refuses, and the page is told
// its error), any other type gets -2.
@RunWith(RobolectricTestRunner.class)
public class OtherTypeLoginJsHandlerTest {

    /**
     * Exactly one handler must be registered under the name. The looper is idled after exec so
     * that answers posted to the main thread are recorded before the list is returned.
     */
    private static List<String> call(final Activity activity, String loginType) throws Exception {
        final List<String> scripts = new ArrayList<>();
        List<BaseJsHandler> handlers = ServiceMetaLoader.loadServices(BaseJsHandler.class, "meituan.otherLoginType");
        assertEquals(1, handlers.size());
        BaseJsHandler handler = handlers.get(0);
        handler.setJsHost(new JsHost() {
            public Activity getActivity() { return activity; }
            public Context getContext() { return activity; }
            public void loadJs(String js) { scripts.add(js); }
            public String getUrl() { return "https://page.example/login"; }
        });
        // The params object carries loginType; "cb1" is passed as the bean's third argument.
        handler.setJsBean(new JsBean("otherLoginType", new JSONObject().put("loginType", loginType), "cb1"));
        handler.exec();
        shadowOf(Looper.getMainLooper()).idle();
        return scripts;
    }

    private static JSONObject answer(List<String> scripts) throws Exception {
        assertEquals(1, scripts.size());
        String js = scripts.get(0);
        // Takes everything from the first '{' to the last '}' inclusive, so only the JSON object
        // is parsed, whatever call wraps it. For example, in cb({"errorCode":-2}) the substring is
        // {"errorCode":-2}.
        return new JSONObject(js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1));
    }

    @Test
    public void thePageClosesTheSignInOrIsToldWhyNot() throws Exception {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup because AppCompatActivity throws IllegalStateException in
        // onCreate without an AppCompat theme.
        screen.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        AppCompatActivity activity = screen.setup().get();
        try {
            assertEquals(-2, answer(call(activity, "sms")).getInt("errorCode"));

            OtherLoginState.getInstance().setToken("face-token");
            assertEquals(ApiServiceProvider.CODE_UNAVAILABLE, answer(call(activity, "face")).getInt("errorCode"));

            // "loginOther" answers with no script at all; its effect shows only on the activity.
            assertEquals(0, call(activity, "loginOther").size());
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals(OtherTypeLoginJsHandler.VALUE_SHOULD_POP_BACK_DYNA_ACC_FRAGMENT,
                    shadowOf(activity).getResultIntent().getStringExtra(OtherTypeLoginJsHandler.KEY_NEXT_FOR_WHAT));
        } finally {
            // Clears the token set for the "face" call and destroys the activity, so neither
            // carries over into other tests.
            OtherLoginState.getInstance().clear();
            screen.destroy();
        }
    }
}
