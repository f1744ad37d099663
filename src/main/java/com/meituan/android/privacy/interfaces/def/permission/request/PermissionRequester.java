/*
 * Runs one permission request for an activity and reports its outcome through the callback's
 * requestPermissionForActivity with a result code. The request method settles the early cases
 * itself. Otherwise it attaches a RequestFragment that carries the request's context, asks the
 * callback to issue the system request from that fragment, and the fragment later turns the
 * system's answer into the final code.
 */
package com.meituan.android.privacy.interfaces.def.permission.request;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;

import com.meituan.android.privacy.interfaces.PermissionGuard;
import com.meituan.android.privacy.interfaces.PermissionResultListener;
import com.meituan.android.privacy.interfaces.def.permission.AbstractPermission;
import com.meituan.android.privacy.interfaces.def.permission.PermissionRequestCallback;

/**
 * Asks the system for the permissions behind a named permission through a headless fragment on
 * the activity, then reports 2 (all granted) or -7 (not all granted) for it; a name the guard
 * doesn't know gives -8, one already granted 2 without asking.
 */
public final class PermissionRequester {

    private static final String TAG = "privacy_permission_requester";
    private static final int REQUEST_CODE = 1001;

    private PermissionRequester() {
    }

    public static void request(Activity activity, String group, String permission, PermissionResultListener listener, PermissionRequestCallback callback) {
        AbstractPermission named = PermissionGuard.InstanceHolder.instance.getPermission(permission);
        if (named == null) {
            callback.requestPermissionForActivity(activity, permission, group, listener, -8, 0);
            return;
        }
        // A named permission that lists no system permissions, or whose isRequired() is true, is
        // answered with 2 at once, and no fragment is added.
        if (named.getRequiredPermissions() == null || named.isRequired()) {
            callback.requestPermissionForActivity(activity, permission, group, listener, 2, 0);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.named = named;
        fragment.group = group;
        fragment.permission = permission;
        fragment.listener = listener;
        fragment.callback = callback;
        FragmentManager manager = activity.getFragmentManager();
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state. executePendingTransactions then attaches the fragment right away, so it is in
        // place before the system request is issued from it.
        manager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        manager.executePendingTransactions();
        callback.requestFragmentPermissions(fragment, named.getRequiredPermissions(), REQUEST_CODE);
    }

    /**
     * Receives the system's answer and removes itself.
     */
    public static final class RequestFragment extends Fragment {
        AbstractPermission named;
        String group;
        String permission;
        PermissionResultListener listener;
        PermissionRequestCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            Activity activity = getActivity();
            // If the fragment's activity is gone or it holds no callback, the answer is dropped
            // and no code is reported.
            if (this.callback == null || activity == null) {
                return;
            }
            this.callback.onFragmentResult(this, requestCode, permissions, grantResults);
            boolean granted = this.named.checkGrantResults(activity, permissions, grantResults, PermissionGuard.InstanceHolder.instance);
            // The fragment removes itself before reporting, so a request that completes leaves no
            // fragment behind.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            this.callback.requestPermissionForActivity(activity, this.permission, this.group, this.listener, granted ? 2 : -7, 0);
        }
    }
}
