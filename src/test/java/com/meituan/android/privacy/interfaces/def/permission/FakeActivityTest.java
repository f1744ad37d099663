/*
 * Checks that Sys answers shouldShowRationale from the package manager of the application it
 * wraps. The shadow package manager is told to show the rationale for CAMERA and the fake activity
 * is prepared; the answer must then be true, with fakeActivity still set.
 */
package com.meituan.android.privacy.interfaces.def.permission;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.meituan.android.privacy.interfaces.PermissionGuard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FakeActivityTest {

    @Test
    public void theRationaleCheckAsksThePackageManagerOfTheWrappedContext() {
        Application app = RuntimeEnvironment.getApplication();
        // Only CAMERA is primed, so a true answer can come only from this package manager.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        Sys sys = new Sys(app, PermissionGuard.InstanceHolder.instance);
        // Called before the check so that fakeActivity exists and its survival can be asserted
        // afterwards.
        sys.ensureFakeActivity();

        assertTrue(sys.shouldShowRationale(Manifest.permission.CAMERA));
        // A failing check would have dropped the activity.
        assertNotNull(sys.fakeActivity);
    }
}
