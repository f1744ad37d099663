/*
 * Runs the bundle update handler against a local API server that is mapped in place of the offline
 * host. It then checks both the second answer and the offline manager's config map. The map
 * belongs to a shared manager instance, so it is cleared after every test; otherwise a bundle kept
 * by one test would still be there in the next.
 */
package com.dianping.titans.js.jshandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHost;
import com.dianping.titans.offline.OfflineManager;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.movie.backend.ApiServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

// A page's bundle update through the web bridge's handler: it answers the call at once, asks the
// offline service for each scope and group, keeps the bundle's config and answers again per bundle.
@RunWith(RobolectricTestRunner.class)
public class UpdateWebBundlesJsHandlerTest {

    @After
    public void forgetBundles() {
        OfflineManager.getInstance().getConfigMap().clear();
    }

    /**
     * Starts a local server, maps the offline host to it, and runs one update for a single scope
     * and group under the production env. The server is stopped in finally, whatever the outcome.
     */
    private static JSONObject update(String scope, String group) throws Exception {
        ApiServer server = ApiServer.start();
        try {
            new ServerHostMapping().map("https://offline.titans.example", server.url()).save();
            final Application app = RuntimeEnvironment.getApplication();
            // A copy-on-write list is used because the second answer may be added from another
            // thread while this one polls the size.
            final List<String> scripts = new CopyOnWriteArrayList<>();
            UpdateWebBundlesJsHandler handler = new UpdateWebBundlesJsHandler();
            handler.setJsHost(new JsHost() {
                public Activity getActivity() { return null; }
                public Context getContext() { return app; }
                public void loadJs(String js) { scripts.add(js); }
                public String getUrl() { return "https://page.example/bundles"; }
            });
            JSONObject args = new JSONObject().put("env", "production")
                    .put("data", new JSONArray().put(new JSONObject().put("scope", scope).put("group", group)));
            handler.setJsBean(new JsBean("updateWebBundles", args, "cb9"));
            handler.exec();
            // Polls every 25 ms for up to 1200 rounds, about 30 seconds, until both the immediate
            // answer and the per-bundle answer have arrived.
            for (int i = 0; i < 1200 && scripts.size() < 2; i++) {
                Thread.sleep(25);
            }
            // Exactly two scripts are expected: the first is the immediate answer to the call, and
            // the second is the per-bundle answer parsed below.
            assertEquals(2, scripts.size());
            String js = scripts.get(1);
            assertTrue(js.contains("\"cb9\""));
            return new JSONObject(js.substring(js.indexOf('{'), js.lastIndexOf('}') + 1));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theBundleIsFetchedKeptAndAnswered() throws Exception {
        JSONObject answer = update("movie", "detail");
        assertEquals("success", answer.getString("status"));
        assertEquals("movie", answer.getString("scope"));
        assertEquals("detail", answer.getString("group"));
        // A kept bundle answers with errorCode 0 alongside the success status.
        assertEquals(0, answer.getInt("errorCode"));
        // offlinebundles.json: movie/detail is bundle 3f2a9c41d07b.
        assertEquals("3f2a9c41d07b", OfflineManager.getInstance().getConfigMap().get("movie").getHash());
    }

    @Test
    public void aGroupTheServiceLacksAnswersFailed() throws Exception {
        JSONObject answer = update("movie", "cinema");
        assertEquals("failed", answer.getString("status"));
        // A group the service lacks answers failed with errorCode 2019, and no config is kept for
        // the scope.
        assertEquals(2019, answer.getInt("errorCode"));
        assertNull(OfflineManager.getInstance().getConfigMap().get("movie"));
    }
}
