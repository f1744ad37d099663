/*
 * Calls setStatusBarStyle through an ApiDispatcher and checks the system UI flags on the decor
 * view of the container's activity. "black" sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which draws the
 * status bar icons dark, and "white" clears that flag again. Both calls succeed with code 0 and no
 * failure callback.
 */
package com.meituan.msi.api.systemui.statusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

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
public class StatusBarApiTest {
    /**
     * Keeps the success and the failure separately, so a test can assert that no failure arrived.
     */
    static final class Answers implements ApiCallback<ApiResponse> {
        ApiResponse ok;
        ApiResponse failed;
        public void onSuccess(ApiResponse r) { ok = r; }
        public void onFailure(ApiResponse r) { failed = r; }
    }

    /**
     * An ActivityContext backed by a set-up activity whose window the API changes.
     */
    static final class Screen extends ActivityContext {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        public Activity getActivity() { return activity; }
        public Context getContext() { return activity.getApplicationContext(); }
        public void onActivityResult(int code, Intent intent, ActivityResultCallback callback) { }
    }

    @Test
    public void aBlackStyleDrawsDarkStatusBarIconsAndWhiteTakesThemBack() {
        Screen screen = new Screen();
        ApiDispatcher dispatcher = new ApiDispatcher(new ApiManager(new PageEventManager(), null),
                new ContainerContext(screen, null, null, null), null);
        // The decor view is fetched once, and both checks read its flags after each call.
        View decor = screen.activity.getWindow().getDecorView();
        Answers black = new Answers();
        dispatcher.invoke("default", "setStatusBarStyle", "mrn", "{\"style\":\"black\"}", black);
        assertNull(black.failed);
        assertEquals(0, black.ok.code);
        // Masking with the flag isolates that one bit from any other visibility flags the window
        // carries.
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        Answers white = new Answers();
        dispatcher.invoke("default", "setStatusBarStyle", "mrn", "{\"style\":\"white\"}", white);
        assertEquals(0, white.ok.code);
        // Running "white" after "black" shows the bit is actively cleared, not merely never set.
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
