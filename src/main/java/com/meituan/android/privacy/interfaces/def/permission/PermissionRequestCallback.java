/*
 * Contract for the object that carries permission requests to the system. PermissionRequestQueue
 * calls startRequest with itself, the activity and the next DataSource. When a result arrives, the
 * queue calls requestPermission2 with that entry's permission, group, listener and the request and
 * result codes. The fragment overloads cover both platform and androidx fragments.
 */
package com.meituan.android.privacy.interfaces.def.permission;

import android.app.Activity;
import android.app.Fragment;

import com.meituan.android.privacy.interfaces.PermissionResultListener;

public interface PermissionRequestCallback {
    void onFragmentResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults);

    void onFragmentResult(androidx.fragment.app.Fragment fragment, int requestCode, String[] permissions, int[] grantResults);

    void requestFragmentPermissions(Fragment fragment, String[] permissions, int requestCode);

    void requestFragmentPermissions(androidx.fragment.app.Fragment fragment, String[] permissions, int requestCode);

    void requestPermission2(String permission, String group, PermissionResultListener listener, int requestCode, int resultCode);

    void requestPermissionForActivity(Activity activity, String permission, String group, PermissionResultListener listener, int requestCode, int resultCode);

    void startRequest(PermissionRequestQueue queue, Activity activity, DataSource request);
}
