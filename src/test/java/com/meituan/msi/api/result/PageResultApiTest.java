/*
 * Runs setPageResult and getPageResult through an ApiDispatcher whose ContainerContext holds a
 * real Robolectric activity, and reads the activity's result through its shadow. setPageResult
 * sets resultCode as the activity's result code and attaches an intent carrying resultCode and
 * resultData as extras. getPageResult reports the result this activity got back from a page it
 * opened. When none has come back, it answers RESULT_CANCELED and an empty string.
 */
package com.meituan.msi.api.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PageResultApiTest {
    static final class Answers implements ApiCallback<ApiResponse> {
        ApiResponse ok;
        ApiResponse failed;
        public void onSuccess(ApiResponse r) { ok = r; }
        public void onFailure(ApiResponse r) { failed = r; }
    }

    /**
     * Wraps a created, started and resumed activity, so the result is set on a real Activity whose
     * shadow can be read.
     */
    static final class Screen extends ActivityContext {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        public Activity getActivity() { return activity; }
        public Context getContext() { return activity.getApplicationContext(); }
        public void onActivityResult(int code, Intent intent, ActivityResultCallback callback) { }
    }

    @Test
    public void aPageSetsItsScreensResultForTheScreenThatOpenedIt() {
        Screen screen = new Screen();
        ApiDispatcher dispatcher = new ApiDispatcher(new ApiManager(new PageEventManager(), null),
                new ContainerContext(screen, null, null, null), null);
        Answers set = new Answers();
        // resultCode -1 is Activity.RESULT_OK. resultData is JSON sent as a string value, so it
        // arrives unescaped as {"seat":3}.
        dispatcher.invoke("default", "setPageResult", "mrn", "{\"resultCode\":-1,\"resultData\":\"{\\\"seat\\\":3}\"}", set);
        assertNull(set.failed);
        assertEquals(0, set.ok.code);
        assertEquals(Activity.RESULT_OK, shadowOf(screen.activity).getResultCode());
        Intent result = shadowOf(screen.activity).getResultIntent();
        assertEquals("{\"seat\":3}", result.getStringExtra("resultData"));
        // The code is copied into the intent's extras next to resultData. The default of 0 only
        // matters if the extra is missing.
        assertEquals(Activity.RESULT_OK, result.getIntExtra("resultCode", 0));

        // the screen got no result of a page it opened: cancelled, empty
        Answers get = new Answers();
        dispatcher.invoke("default", "getPageResult", "mrn", "{}", get);
        PageResult none = (PageResult) get.ok.data;
        assertEquals(Activity.RESULT_CANCELED, none.resultCode);
        assertEquals("", none.resultData);
    }
}
