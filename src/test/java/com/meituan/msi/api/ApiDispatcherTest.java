/*
 * Wires a PageEventManager, an ApiManager and an ApiDispatcher into one CompositeLifecycle, which
 * passes the container's lifecycle calls on to all three. JUnit builds a new test instance for
 * each method, so each test starts with fresh wiring. Calls go through invoke with an API name and
 * JSON arguments. Answers come either through the callback or as invoke's return value.
 */
package com.meituan.msi.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meituan.msi.CompositeLifecycle;
import com.meituan.msi.activity.ActivityResultCallback;
import com.meituan.msi.api.file.FileHash;
import com.meituan.msi.api.file.GetHashResponse;
import com.meituan.msi.context.ActivityContext;
import com.meituan.msi.context.ContainerContext;
import com.meituan.msi.lifecycle.PageCallback;
import com.meituan.msi.view.PageEventManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A page's API call through a container's dispatcher, and the container's lifecycle fan-out. */
@RunWith(RobolectricTestRunner.class)
public class ApiDispatcherTest {
    /**
     * Keeps the last success and the last failure separately, so a test can check that only one of
     * them was used.
     */
    static final class Answers implements ApiCallback<ApiResponse> {
        ApiResponse ok;
        ApiResponse failed;
        public void onSuccess(ApiResponse r) { ok = r; }
        public void onFailure(ApiResponse r) { failed = r; }
    }

    /**
     * An activity context backed by a real, set-up Robolectric activity. Activity results are
     * ignored.
     */
    static final class Screen extends ActivityContext {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        public Activity getActivity() { return activity; }
        public Context getContext() { return activity.getApplicationContext(); }
        public void onActivityResult(int code, Intent intent, ActivityResultCallback callback) { }
    }

    private final PageEventManager pages = new PageEventManager();
    /**
     * The API manager sends page events through the same PageEventManager that the container's
     * lifecycle drives.
     */
    private final ApiManager apis = new ApiManager(pages, null);
    private final ApiDispatcher dispatcher =
            new ApiDispatcher(apis, new ContainerContext(new Screen(), null, null, null), null);
    /**
     * One lifecycle call here reaches the manager, the dispatcher and the page events alike.
     */
    private final CompositeLifecycle container = new CompositeLifecycle(apis, dispatcher, pages);

    @Test
    public void aPageCallReachesItsApiThroughTheDispatcherUntilTheContainerStops() {
        // The container is created and shown before the first call.
        container.onCreate();
        container.onShow();
        Answers answers = new Answers();
        // A call that runs returns null. Its answer, code 0 with the API's name and result,
        // arrives through the callback.
        assertNull(dispatcher.invoke("default", "getHash", "mrn", "{\"dataType\":1,\"data\":\"abc\"}", answers));
        assertEquals(0, answers.ok.code);
        assertEquals("getHash", answers.ok.name);
        assertEquals("900150983cd24fb0d6963f7d28e17f72", ((GetHashResponse) answers.ok.data).hash);
        // The API instance exists after the first call and can be looked up by its class name.
        Object api = apis.getApiInstance(FileHash.class.getName());
        assertNotNull(api);

        // the API's own error reaches the caller's callback; the same instance answers
        Answers failing = new Answers();
        // dataType 0 points at a file that doesn't exist. The API fails, and the failure goes to
        // onFailure only.
        dispatcher.invoke(null, "getHash", "mrn", "{\"dataType\":0,\"data\":\"/nowhere/a.txt\"}", failing);
        assertNull(failing.ok);
        assertNotNull(failing.failed);
        // The failed call didn't replace the cached instance.
        assertSame(api, apis.getApiInstance(FileHash.class.getName()));

        // An unknown API name gets no callback; invoke returns the error directly, with code
        // 57899.
        assertEquals(57899, dispatcher.invoke("default", "noSuchApi", "mrn", "{}", new Answers()).code);

        // After hide and destroy, a call to a known API returns code 57898 and doesn't call
        // onSuccess.
        container.onHide();
        container.onDestroy();
        Answers late = new Answers();
        assertEquals(57898, dispatcher.invoke("default", "getHash", "mrn", "{\"dataType\":1,\"data\":\"abc\"}", late).code);
        assertNull(late.ok);
    }

    // Arguments that do not parse: the call is answered with an error and the API does not run.
    @Test
    public void malformedArgumentsAreAnsweredWithAnErrorAndTheApiIsNotRun() {
        container.onCreate();
        Answers answers = new Answers();
        // The JSON is cut off in the middle, so parsing fails before the API runs.
        ApiResponse response = dispatcher.invoke("default", "getHash", "mrn", "{\"dataType\":1,\"data\":", answers);
        // The error comes back from invoke as code 500 and keeps the API's name. Neither callback
        // is called.
        assertEquals(500, response.code);
        assertEquals("getHash", response.name);
        assertNull(answers.ok);
        assertNull(answers.failed);
    }

    @Test
    public void aPagesCallbacksHearItsResumeAndPauseThroughTheContainer() {
        final List<String> heard = new ArrayList<>();
        PageCallback callback = new PageCallback() {
            public void onPageResume(int id) { heard.add("resume:" + id); }
            public void onPagePause(int id) { heard.add("pause:" + id); }
        };
        // The callback is registered under the string "5", while the lifecycle calls use the int
        // 5.
        pages.addPageCallback("5", callback);
        container.onActivityCreate(5, null);
        container.onActivityResume(5, null);
        container.onActivityPause(5, null);
        container.onPageResume(5);
        container.onPagePause(5);
        container.onActivityResume(6, null); // another page: nothing registered
        container.onActivityDestroy(5, null);
        container.onActivityResume(5, null); // the page is gone
        // The calls above must produce exactly these three entries, in this order.
        assertEquals("[resume:5, pause:5, resume:5]", heard.toString());
        assertNotNull(callback); // held strongly while the page holds it weakly
    }
}
