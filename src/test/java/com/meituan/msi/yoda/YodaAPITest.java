/*
 * Invokes the yodaVerify API through a dispatcher whose container wraps a real FragmentActivity
 * and lets the main looper run. It checks that the call fails with code 500 and carries the
 * request code and business error -1. It also checks the network-environment hook the call
 * registers with the verification SDK's plugin singleton. That hook is saved before each test and
 * registered again after it, so the process-wide state is put back.
 */
package com.meituan.msi.yoda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.yoda.plugins.NetEnvHook;
import com.meituan.android.yoda.plugins.YodaPlugins;
import com.meituan.msi.activity.ActivityResultCallback;
import com.meituan.msi.api.ApiCallback;
import com.meituan.msi.api.ApiDispatcher;
import com.meituan.msi.api.ApiManager;
import com.meituan.msi.api.ApiResponse;
import com.meituan.msi.context.ActivityContext;
import com.meituan.msi.context.ContainerContext;
import com.meituan.msi.view.PageEventManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class YodaAPITest {

    // the verification SDK's hook is one per process: the one the call registers is taken back
    private NetEnvHook savedHook;

    @Before
    public void saveHook() {
        savedHook = YodaPlugins.getInstance().getNetEnvHook();
    }

    @After
    public void restoreHook() {
        YodaPlugins.getInstance().registerNetEnvHook(savedHook);
    }

    /**
     * Holds the last success and the last failure; only a failure is expected here.
     */
    static final class Answers implements ApiCallback<ApiResponse> {
        ApiResponse ok;
        ApiResponse failed;
        public void onSuccess(ApiResponse r) { ok = r; }
        public void onFailure(ApiResponse r) { failed = r; }
    }

    /**
     * An activity context backed by a Robolectric FragmentActivity, built and set up when the
     * Screen is created. Activity results are ignored.
     */
    static final class Screen extends ActivityContext {
        final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        public FragmentActivity getActivity() { return activity; }
        public Context getContext() { return activity.getApplicationContext(); }
        public void onActivityResult(int code, Intent intent, ActivityResultCallback callback) { }
    }

    @Test
    public void aPagesVerificationEndsInTheSdksErrorForItsRequestCode() {
        Screen screen = new Screen();
        ApiDispatcher dispatcher = new ApiDispatcher(new ApiManager(new PageEventManager(), null),
                new ContainerContext(screen, null, null, null), null);
        Answers verify = new Answers();
        // rc-42 is the request code that the failure must carry back.
        dispatcher.invoke("default", "yodaVerify", "mrn", "{\"requestCode\":\"rc-42\",\"env\":\"Test\"}", verify);
        // The verification runs through the main looper, so the looper is idled before the
        // callback fields are read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(verify.ok);
        assertEquals(500, verify.failed.code);
        YodaResponse answer = (YodaResponse) verify.failed.data;
        assertEquals("rc-42", answer.requestCode);
        assertEquals(-1, answer.businessErrorCode);
        // outside MSI's debug mode the page's environment is not taken: production
        assertEquals(1, YodaPlugins.getInstance().getNetEnvHook().getNetEnv());
    }
}
