/*
 * Checks that the dispatcher's isIgnoringBatteryOptimizations query follows the power manager's
 * exemption for the app's package. A screen context backed by a set-up Robolectric activity is
 * handed to the container, and the same query is dispatched twice: first with no exemption, then
 * after the shadow power manager exempts the activity's package. Both calls answer through
 * invoke's return value, and the callback discards what it gets.
 */
package com.meituan.msi.api.batteryinfo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.meituan.msi.Msi;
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
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BatteryOptimizationsApiTest {

    // MSI's context is set by the container that starts MSI, which no test here starts
    private Context savedMsiContext;

    @Before
    public void setMsiContext() {
        // Keeps the earlier value so the static is the same after this test as it was before.
        savedMsiContext = Msi.appContext;
        Msi.appContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void restoreMsiContext() {
        Msi.appContext = savedMsiContext;
    }
    /**
     * Ignores both answers, because each result in this test is read from invoke's return value.
     */
    static final class Answers implements ApiCallback<ApiResponse> {
        public void onSuccess(ApiResponse r) { }
        public void onFailure(ApiResponse r) { }
    }

    /**
     * Gives the container a set-up activity whose package name and power service the test can
     * reach; onActivityResult does nothing here.
     */
    static final class Screen extends ActivityContext {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        public Activity getActivity() { return activity; }
        public Context getContext() { return activity.getApplicationContext(); }
        public void onActivityResult(int code, Intent intent, ActivityResultCallback callback) { }
    }

    @Test
    public void aPageAsksWhetherTheAppIsLeftOutOfBatteryOptimization() {
        Screen screen = new Screen();
        // The screen is the container's activity context; the other container parts stay null.
        ApiDispatcher dispatcher = new ApiDispatcher(new ApiManager(new PageEventManager(), null),
                new ContainerContext(screen, null, null, null), null);
        ApiResponse optimized = dispatcher.invoke("default", "isIgnoringBatteryOptimizations", "mrn", "{}", new Answers());
        // Without an exemption set on the shadow power manager, the package reads as optimized.
        assertFalse(((BatteryOptimizationsResponse) optimized.data).isIgnoring);

        PowerManager power = (PowerManager) screen.activity.getSystemService(Context.POWER_SERVICE);
        // The exemption is keyed by package name, and the second answer changes only because this
        // is the package the query checks.
        shadowOf(power).setIgnoringBatteryOptimizations(screen.activity.getPackageName(), true);
        ApiResponse exempt = dispatcher.invoke("default", "isIgnoringBatteryOptimizations", "mrn", "{}", new Answers());
        // Nothing changes between the two calls except the exemption, so it alone turns the answer
        // to true.
        assertTrue(((BatteryOptimizationsResponse) exempt.data).isIgnoring);
    }
}
