/*
 * Calls the blue MSI APIs by name through an ApiDispatcher built over a fresh ApiManager and a
 * container context that wraps a Robolectric activity. The call helper passes JSON arguments with
 * an mrn source and keeps whichever response reaches either callback branch. invoke must return
 * null, and the tests rely on the answer being delivered before invoke returns. The tests cover
 * getFeature's parameter and engine failures, and CEP subscriptions added to and removed from the
 * static CEP_SERVICE_SUBSCRIBERS map, keyed by subscriber and container id. They also cover
 * dropping a released container's subscriptions and executeJSBundle failing. The map is cleared
 * after each test because it outlives the dispatcher.
 */
package com.meituan.android.common.aidata.msi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meituan.msi.activity.ActivityResultCallback;
import com.meituan.msi.api.ApiCallback;
import com.meituan.msi.api.ApiDispatcher;
import com.meituan.msi.api.ApiManager;
import com.meituan.msi.api.ApiResponse;
import com.meituan.msi.context.ActivityContext;
import com.meituan.msi.context.ContainerContext;
import com.meituan.msi.view.PageEventManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// The data engine's "blue" MSI APIs, as a container's dispatcher calls them by name.
@RunWith(RobolectricTestRunner.class)
public class BlueMsiApiTest {

    @After
    public void dropSubscriptions() {
        BlueMsiApi.CEP_SERVICE_SUBSCRIBERS.clear();
    }

    private static ApiDispatcher dispatcher() {
        // Only the activity context is built here; the activity is created once per context object
        // and serves getActivity, with its application context serving getContext.
        return new ApiDispatcher(new ApiManager(new PageEventManager(), null),
                new ContainerContext(new ActivityContext() {
                    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
                    public Activity getActivity() { return activity; }
                    public Context getContext() { return activity.getApplicationContext(); }
                    public void onActivityResult(int code, Intent intent, ActivityResultCallback callback) { }
                }, null, null, null), null);
    }

    private static ApiResponse call(ApiDispatcher dispatcher, String api, String json) {
        // A one-slot array lets the anonymous callback store the response, since a captured local
        // must be effectively final.
        ApiResponse[] answer = new ApiResponse[1];
        assertNull(dispatcher.invoke("blue", api, "mrn", json, new ApiCallback<ApiResponse>() {
            public void onSuccess(ApiResponse r) { answer[0] = r; }
            public void onFailure(ApiResponse r) { answer[0] = r; }
        }));
        return answer[0];
    }

    @Test
    public void aPagesFeatureRequestFailsWithoutTheEngineAndItsSubscriptionIsKeptUntilStopped() {
        ApiDispatcher dispatcher = dispatcher();
        // A config list whose only entry has no featureName is answered with ERROR_INVALID_PARAM.
        assertEquals(BlueMsiApi.ERROR_INVALID_PARAM, call(dispatcher, "getFeature", "{\"configList\":[{\"x\":1}]}").code);
        ApiResponse feature = call(dispatcher, "getFeature",
                "{\"configList\":[{\"featureName\":\"f_order\",\"needRealTimeProduce\":true}]}");
        // A well-formed request still fails with ERROR_GET_FEATURE_FAILED, because no feature
        // engine is running in the test.
        assertEquals(BlueMsiApi.ERROR_GET_FEATURE_FAILED, feature.code);

        assertEquals(0, call(dispatcher, "startCEPSubscriber",
                "{\"subscriberID\":\"s1\",\"containerID\":\"c1\",\"featureArray\":[\"f_order\"]}").code);
        // The test looks up a new CEPSubscribeKey equal to the stored one, so the key must compare
        // by its two ids.
        assertTrue(BlueMsiApi.CEP_SERVICE_SUBSCRIBERS.containsKey(new CEPSubscribeKey("s1", "c1")));
        assertEquals(0, call(dispatcher, "stopCEPSubscriber", "{\"subscriberID\":\"s1\",\"containerID\":\"c1\"}").code);
        assertTrue(BlueMsiApi.CEP_SERVICE_SUBSCRIBERS.isEmpty());
    }

    @Test
    public void aReleasedContainersSubscriptionsAreDroppedAndItsJsBundleRunFails() {
        ApiDispatcher dispatcher = dispatcher();
        call(dispatcher, "startCEPSubscriber", "{\"subscriberID\":\"s1\",\"containerID\":\"c1\",\"featureArray\":[\"f\"]}");
        call(dispatcher, "startCEPSubscriber", "{\"subscriberID\":\"s2\",\"containerID\":\"c2\",\"featureArray\":[\"f\"]}");

        // The call passes a null callback because only the effect on the map is checked: c1's
        // subscription goes and c2's stays.
        dispatcher.invoke("blue", "mrnContainerReleased", "mrn", "{\"containerID\":\"c1\"}", null);
        assertEquals(1, BlueMsiApi.CEP_SERVICE_SUBSCRIBERS.size());
        assertTrue(BlueMsiApi.CEP_SERVICE_SUBSCRIBERS.containsKey(new CEPSubscribeKey("s2", "c2")));

        ApiResponse run = call(dispatcher, "executeJSBundle", "{\"bundleID\":\"b1\",\"parameters\":{\"k\":1}}");
        // Only the message is checked; it is the text given when no JS engine is available.
        assertEquals("JS engine not available", run.message);
    }
}
