package com.meituan.android.privacy.interfaces.def.permission.request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import com.meituan.android.privacy.interfaces.PermissionResultListener;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.android.privacy.interfaces.def.permission.GuardLifecycleCallbacks;
import com.sankuai.meituan.arbiter.hook.ArbiterHook;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

// A page's permission request through the privacy guard, as the share channels and MSI make it: the guard's
// headless fragment asks the system for the named permission's system permission, and the grant that comes
// back to the fragment answers the page's listener with the permission and 2, and takes the fragment off the page.
@RunWith(RobolectricTestRunner.class)
public class PermissionRequesterTest {

    @Test
    public void aGrantedCameraRequestAnswersThePage() {
        GuardLifecycleCallbacks lifecycle = GuardLifecycleCallbacks.getInstance();
        boolean registered = lifecycle.registered;
        // The guard follows the pages of the first application it is handed; each test has a new one.
        lifecycle.registered = false;
        try {
            // The app's arbiter hook may stand before Robolectric's instrumentation: catch the request there too.
            final List<Intent> started = new ArrayList<>();
            ArbiterHook.addMTInstrumentation(new MTInstrumentation() {
                @Override
                public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, String target, Intent intent, int requestCode, Bundle options) {
                    started.add(intent);
                    return super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
                }
            });
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            final List<String> results = new ArrayList<>();
            Privacy.createPermissionGuard().requestPermission(activity, "Camera", "pt-test", new PermissionResultListener() {
                @Override
                public void onResult(String permission, int result) {
                    results.add(permission + " " + result);
                }
            });
            shadowOf(Looper.getMainLooper()).idle();

            Intent asked = started.isEmpty() ? shadowOf(activity).getNextStartedActivityForResult().intent : started.get(0);
            assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                    asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
            Fragment fragment = activity.getFragmentManager().findFragmentByTag("privacy_permission_requester");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            fragment.onRequestPermissionsResult(1001, new String[]{Manifest.permission.CAMERA},
                    new int[]{PackageManager.PERMISSION_GRANTED});
            activity.getFragmentManager().executePendingTransactions();
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("[Camera 2]", results.toString());
            assertNull(activity.getFragmentManager().findFragmentByTag("privacy_permission_requester"));
            activity.finish();
        } finally {
            lifecycle.registered = registered;
        }
    }
}
