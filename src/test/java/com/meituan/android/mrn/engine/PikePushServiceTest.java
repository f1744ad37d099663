/*
 * Checks that the push service, once set up, removes a registered bundle only when an offline
 * message names both this app and the "mrn" type. setUp clears the shared singleton so that the
 * test builds a fresh one; tearDown removes the test bundle and puts the earlier singleton back.
 * The test registers a bundle, waits for init to produce a client, then sends three messages and
 * checks the bundle manager after each one.
 */
package com.meituan.android.mrn.engine;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.dianping.sdk.pike.message.PushMessage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

// MRN's Pike push service: started as the app starts it, it takes the "offlineInfo" topic's
// messages and removes an installed bundle that the message takes offline for this app.
@RunWith(RobolectricTestRunner.class)
public class PikePushServiceTest {
    /**
     * The singleton that existed before the test, restored in tearDown so later tests see it
     * unchanged.
     */
    private PikePushService saved;
    private MRNBundle bundle;

    @Before
    public void setUp() {
        saved = PikePushService.instance;
        // With the field null, the test's first getInstance call builds the instance, with "movie"
        // as its app.
        PikePushService.instance = null;
    }

    @After
    public void tearDown() {
        // Runs even when an assertion failed before the offline message removed the bundle, so a
        // failed run leaves no test bundle registered.
        MRNBundleManager.sharedInstance().removeBundlesAndInstances(Collections.singletonList(bundle));
        PikePushService.instance = saved;
    }

    /**
     * Builds an "offlineInfo" message whose JSON body names the bundle and version that the test
     * registers, the Android platform and exactly one app.
     */
    private static PushMessage offline(String app, String type) throws Exception {
        PushMessage message = new PushMessage();
        message.setDeviceId("offlineInfo");
        message.userId = "u1";
        message.setBody(new JSONObject().put("dynamicAppType", type).put("name", "rn_movie_pike")
                .put("version", "1.0.0").put("platformList", new JSONArray().put("Android"))
                .put("appList", new JSONArray().put(app)).toString().getBytes());
        return message;
    }

    @Test
    public void takesABundleOfflineForThisApp() throws Exception {
        bundle = new MRNBundle();
        bundle.name = "rn_movie_pike";
        bundle.version = "1.0.0";
        MRNBundleManager.sharedInstance().register(bundle);

        PikePushService service = PikePushService.getInstance("movie");
        // The second call returns the same object, so its different argument is ignored.
        assertSame(service, PikePushService.getInstance("other"));
        service.init(RuntimeEnvironment.getApplication());
        // init sets pikeClient some time after it returns, so this polls every 20 ms for up to 30
        // seconds.
        for (long end = System.currentTimeMillis() + 30000; service.pikeClient == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertNotNull(service.pikeClient);

        // another app's or another framework's message changes nothing
        service.onMessageReceived(Collections.singletonList(offline("waimai", "mrn")));
        service.onMessageReceived(Collections.singletonList(offline("movie", "msc")));
        assertNotNull(MRNBundleManager.sharedInstance().getBundle("rn_movie_pike", "1.0.0"));

        // "MOVIE" matches the service's "movie", which shows the app comparison ignores case; with
        // type "mrn" as well, the bundle is removed.
        service.onMessageReceived(Collections.singletonList(offline("MOVIE", "mrn")));
        assertNull(MRNBundleManager.sharedInstance().getBundle("rn_movie_pike", "1.0.0"));
    }
}
