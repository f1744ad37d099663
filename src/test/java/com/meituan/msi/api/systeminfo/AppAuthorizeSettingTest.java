/*
 * Drives getAppAuthorizeSetting and openAppAuthorizeSetting through an ApiDispatcher, as a page
 * would. The setting read returns its values under _mt, and alertWindowAuthorized follows the
 * overlay permission controlled by ShadowSettings.setCanDrawOverlays. Opening with type
 * "notification" starts the app's notification settings screen for this package from the
 * container's activity. When the container has no activity and no type is given, the app details
 * screen is started from the application.
 */
package com.meituan.msi.api.systeminfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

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
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class AppAuthorizeSettingTest {

    // MSI's context is set by the container that starts MSI, which no test here starts
    private Context savedMsiContext;

    @Before
    public void setMsiContext() {
        savedMsiContext = Msi.appContext;
        Msi.appContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void restoreMsiContext() {
        Msi.appContext = savedMsiContext;
    }
    /**
     * Only a success is kept; a failure leaves ok null, so the later open.ok.code check fails the
     * test.
     */
    static final class Answers implements ApiCallback<ApiResponse> {
        ApiResponse ok;
        public void onSuccess(ApiResponse r) { ok = r; }
        public void onFailure(ApiResponse r) { }
    }

    /**
     * An ActivityContext backed by a set-up activity, so started intents are recorded on that
     * activity's shadow.
     */
    static final class Screen extends ActivityContext {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        public Activity getActivity() { return activity; }
        public Context getContext() { return activity.getApplicationContext(); }
        public void onActivityResult(int code, Intent intent, ActivityResultCallback callback) { }
    }

    @Test
    public void aPageReadsTheAppsSettingsAndOpensTheNotificationSettings() {
        Screen screen = new Screen();
        ApiDispatcher dispatcher = new ApiDispatcher(new ApiManager(new PageEventManager(), null),
                new ContainerContext(screen, null, null, null), null);
        // The read answers through invoke's return value, which is what is checked here; the
        // callback isn't consulted.
        ApiResponse before = dispatcher.invoke("default", "getAppAuthorizeSetting", "mrn", "{}", new Answers());
        AppAuthorizeResponse settings = (AppAuthorizeResponse) before.data;
        assertNotNull(settings._mt);
        assertFalse(settings._mt.alertWindowAuthorized);
        // The second read sees the changed permission, which shows the value is read on each call.
        ShadowSettings.setCanDrawOverlays(true);
        ApiResponse after = dispatcher.invoke("default", "getAppAuthorizeSetting", "mrn", "{}", new Answers());
        assertTrue(((AppAuthorizeResponse) after.data)._mt.alertWindowAuthorized);

        Answers open = new Answers();
        // The settings type is nested under "_mt" in the params JSON.
        dispatcher.invoke("default", "openAppAuthorizeSetting", "mrn", "{\"_mt\":{\"type\":\"notification\"}}", open);
        assertEquals(0, open.ok.code);
        Intent started = shadowOf(screen.activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.getAction());
        // The package extra names this app, so the screen opens on its own notification settings.
        assertEquals(screen.activity.getPackageName(), started.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void aContainerWithoutAScreenStillOpensTheAppsDetails() {
        // The container is given no ActivityContext, so there is no activity to start from.
        ApiDispatcher dispatcher = new ApiDispatcher(new ApiManager(new PageEventManager(), null),
                new ContainerContext(null, null, null, null), null);
        Answers open = new Answers();
        dispatcher.invoke("default", "openAppAuthorizeSetting", "mrn", "{}", open);
        assertEquals(0, open.ok.code);
        // With no activity, the intent is recorded on the application's shadow instead.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
    }
}
