/*
 * Runs the preloadWeb bridge handler through its three actions under Robolectric and checks the
 * JSON each call reports back to the page. The call helper looks the handler up through the
 * service loader and binds it to a fake host whose loadJs keeps every script the handler emits. It
 * then runs the handler, drains the main looper and parses the object inside the last script. The
 * open and close calls reuse the page id from the preload, so the three calls must run in that
 * order. tearDown destroys the shared page manager's pages and drops its singleton, so no
 * preloaded page carries into the next test.
 */
package com.drarevel.android.mysshow.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.drarevel.android.mysshow.webcache.KnbPageManager;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;
import com.sankuai.meituan.serviceloader.ServiceMetaLoader;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

// The show pages' "movieshow.preloadWeb": a page preloads another page of the app's hosts and gets
// its page id, opens it by that id (the preload screen's link carries the page's address) and
// closes it; an id that no preload gave opens nothing.
@RunWith(RobolectricTestRunner.class)
public class PreloadWebJsHandlerTest {

    /**
     * Every script the fake host receives, in arrival order. Its size when a call starts also
     * names that call's callback id, e.g. cb0 for the first call, when nothing has arrived yet.
     */
    private final List<String> scripts = new ArrayList<>();
    /**
     * A real activity taken through setup, so the handler has a resumed screen to start others
     * from.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void tearDown() {
        // Pages are destroyed before the singleton is nulled, so getInstance still returns the
        // manager that holds this test's pages.
        KnbPageManager.getInstance().destroyPage(true);
        // With the field nulled, the next test's getInstance builds a fresh manager instead of
        // reusing this one.
        KnbPageManager.instance = null;
    }

    private JSONObject call(JSONObject args) throws Exception {
        // The handler is registered under its NAME key, and exactly one registration must answer
        // for it.
        List<BaseJsHandler> handlers = ServiceMetaLoader.loadServices(BaseJsHandler.class, PreloadWebJsHandler.NAME);
        assertEquals(1, handlers.size());
        BaseJsHandler handler = handlers.get(0);
        // Each call rebinds the handler to a host backed by the test activity; loadJs is where the
        // handler's answer arrives as a script.
        handler.setJsHost(new JsHost() {
            public Activity getActivity() { return activity; }
            public Context getContext() { return activity; }
            public void loadJs(String js) { scripts.add(js); }
            public String getUrl() { return "https://m.cinemaapp.example/show/list"; }
        });
        handler.setJsBean(new JsBean("preloadWeb", args, "cb" + scripts.size()));
        handler.exec();
        // Idling the main looper runs anything the handler posted, so its answer is in the list
        // before the last script is read.
        shadowOf(Looper.getMainLooper()).idle();
        String js = scripts.get(scripts.size() - 1);
        // Keeps the text from the first '{' to the last '}' of the script, which drops whatever
        // wraps the JSON answer.
        return new JSONObject(js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1));
    }

    @Test
    public void aPreloadedPageIsOpenedAndClosedByItsId() throws Exception {
        // starts pass the app's instrumentation chain where it is hooked, else Robolectric's shadow records them
        final List<Intent> started = new ArrayList<>();
        ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
            @Override
            public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
                started.add(intent);
                // The super call lets the start go on after it has been recorded.
                return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            }
        });
        // Action 0 preloads the page; on failure the whole answer is shown as the assertion
        // message.
        JSONObject preloaded = call(new JSONObject().put("action", 0).put("url", "https://m.cinemaapp.example/show/7"));
        assertTrue(preloaded.toString(), preloaded.getBoolean("actionResult"));
        String pageId = preloaded.getString("preLoadPageID");

        // An id this preload did not hand out must fail, and the next two checks show that nothing
        // was started through either path.
        assertFalse(call(new JSONObject().put("action", 1).put("preLoadPageID", "1")).getBoolean("actionResult"));
        assertTrue(started.isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());

        assertTrue(call(new JSONObject().put("action", 1).put("preLoadPageID", pageId)).getBoolean("actionResult"));
        // Takes the intent from the hook list if it recorded one, else from the shadow activity.
        Intent opened = started.isEmpty() ? shadowOf(activity).getNextStartedActivity() : started.get(0);
        assertEquals("showapp", opened.getData().getScheme());
        assertEquals("/preload", opened.getData().getPath());
        // startsWith lets the url parameter carry more after the page's address.
        assertTrue(opened.getData().getQueryParameter("url").startsWith("https://m.cinemaapp.example/show/7"));

        // Action 2 closes the page by the same id, after which the manager must hold no processed
        // URL for it.
        assertTrue(call(new JSONObject().put("action", 2).put("preLoadPageID", pageId)).getBoolean("actionResult"));
        assertNull(KnbPageManager.getInstance().getProcessedUrl(pageId));
    }
}
