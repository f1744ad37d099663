/*
 * Checks that the request-permission activity, opened with a listener key in the REQUEST_CONTACTS
 * extra, removes that listener from the MTNB registry while it starts. It then asks for
 * READ_CONTACTS once with request code 0 and stays open until answered. Once the grant comes back,
 * it passes true to the listener and finishes. The test installs a process-wide ActivityCompat
 * delegate to capture the request, and tearDown removes that delegate.
 */
package com.meituan.android.mtnb.system;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.meituan.android.mtnb.MTNB;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RequestPermissionActivityTest {

    @After
    public void tearDown() {
        // Clears the process-wide delegate; left in place, it would keep swallowing permission
        // requests in tests that run later.
        ActivityCompat.setPermissionCompatDelegate(null);
    }

    @Test
    public void theContactsCommandsListenerHearsTheUsersAnswerAndTheScreenCloses() {
        // Collects every value the listener receives, so the asserts can show it was called
        // exactly once and with what.
        final List<Boolean> answers = new ArrayList<>();
        OnGetContactPermissionListener listener = new OnGetContactPermissionListener() {
            @Override
            public void onGetContactPermission(boolean isPermitted) {
                answers.add(isPermitted);
            }
        };
        // The activity asks for the contacts permission; the system's side of the request is taken
        // here and answered below.
        final List<Activity> asked = new ArrayList<>();
        final List<Integer> askedCodes = new ArrayList<>();
        final List<String[]> askedPermissions = new ArrayList<>();
        ActivityCompat.setPermissionCompatDelegate(new ActivityCompat.PermissionCompatDelegate() {
            @Override
            public boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
                asked.add(activity);
                askedCodes.add(requestCode);
                askedPermissions.add(permissions);
                // Returning true tells ActivityCompat the request was handled, so it never reaches
                // Robolectric's own permission handling.
                return true;
            }

            @Override
            public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                // False leaves activity results to the normal path; only the request needs
                // capturing.
                return false;
            }
        });
        // parked and opened as GetContactsCommand does
        String key = String.valueOf(listener.hashCode());
        // The key is the listener's hash code as text, and the activity finds the listener by this
        // same string from its extra.
        MTNB.addListenerObject(key, listener);
        Intent intent = new Intent("com.meituan.android.mtnb.request_permission")
                .setClass(RuntimeEnvironment.getApplication(), RequestPermissionActivity.class)
                .putExtra(RequestPermissionActivity.REQUEST_CONTACTS, key);
        RequestPermissionActivity activity = Robolectric.buildActivity(RequestPermissionActivity.class, intent).setup().get();
        // Null here shows the activity already took the listener out of the registry during setup,
        // so the key can't be used twice.
        assertNull(MTNB.getAndRemoveListenerObject(key));
        assertEquals(1, asked.size());
        assertSame(activity, asked.get(0));
        // Code 0 is the value the result call below must send back for the activity to match it.
        assertEquals(Integer.valueOf(0), askedCodes.get(0));
        assertArrayEquals(new String[]{"android.permission.READ_CONTACTS"}, askedPermissions.get(0));
        assertFalse(activity.isFinishing());

        // Delivers the grant as the system would, with the same request code and permission that
        // were captured.
        activity.onRequestPermissionsResult(0, new String[]{"android.permission.READ_CONTACTS"}, new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals(1, answers.size());
        assertTrue(answers.get(0));
        assertTrue(activity.isFinishing());
    }
}
