/*
 * Singleton that answers permission checks through AbstractPermission wrappers looked up by
 * PermissionGuard, and runs runtime permission requests through a PermissionRequestQueue for each
 * Activity. A request goes from requestPermission to requestPermissionInternal, which gets or
 * creates the activity's queue and enqueues a DataSource on the main thread. startRequest is the
 * PermissionRequestCallback method this guard hands to each queue it creates; it calls
 * PermissionRequester. Results come back through requestPermissionForActivity to the same queue.
 * releaseActivity moves the queue on, and removeActivity drops it. Every read and write of
 * activityHandlers holds this instance's monitor.
 */
package com.meituan.android.privacy.interfaces.def.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Build;
import android.os.Looper;

import com.meituan.android.privacy.interfaces.IPermissionGuard;
import com.meituan.android.privacy.interfaces.PermissionCallback;
import com.meituan.android.privacy.interfaces.PermissionGuard;
import com.meituan.android.privacy.interfaces.PermissionResultListener;
import com.meituan.android.privacy.interfaces.PrivacyModeListener;
import com.meituan.android.privacy.interfaces.def.permission.request.PermissionRequester;
import com.sankuai.android.jarvis.Jarvis;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 默认权限治理实现
 *
 */
public class DefaultPermissionGuard implements IPermissionGuard, PermissionRequestCallback {

    /**
     * Volatile so that the double-checked locking in getInstance never publishes a partly
     * constructed guard to another thread.
     */
    public volatile static DefaultPermissionGuard instance;
    public PermissionGuard permissionGuard;
    /**
     * Weak keys let an Activity entry go away once nothing else holds the activity; every access
     * is synchronized on this guard.
     */
    public Map<Activity, PermissionRequestQueue> activityHandlers = new WeakHashMap<>();

    public DefaultPermissionGuard() {
        this.permissionGuard = PermissionGuard.InstanceHolder.instance;
    }

    public static DefaultPermissionGuard getInstance() {
        if (instance == null) {
            synchronized (DefaultPermissionGuard.class) {
                if (instance == null) {
                    instance = new DefaultPermissionGuard();
                }
            }
        }
        return instance;
    }

    @Override
    public int checkPermission(Context context, String permission, String group) {
        return checkPermission(context, permission, group, false);
    }

    /**
     * Codes are chosen in order. An unknown permission gives -8, and a wrapper with a null
     * required list gives 2. The "__checkOnly" group gives -13 or -14. Otherwise the result is 2
     * if required, -7 if only available, else -4. For example, a ListPermission of two entries
     * where only one is granted is not required but is available, so it gives -7. The intercept
     * flag does not change the result.
     */
    @Override
    public int checkPermission(Context context, String permission, String group, boolean intercept) {
        permissionGuard.getContext(context);
        GuardLifecycleCallbacks.getInstance().register(context);

        AbstractPermission wrapper = permissionGuard.getPermission(permission);
        if (wrapper == null) {
            return -8;
        }

        // Checked before the check-only group, so an exempt permission gives 2 even for
        // "__checkOnly".
        if (wrapper.getRequiredPermissions() == null) {
            return 2;
        }

        // Check-only callers get isRequired alone, and isAvailable is never consulted on this
        // path.
        if ("__checkOnly".equals(group)) {
            if (wrapper.isRequired()) {
                return -13;
            } else {
                return -14;
            }
        }

        if (wrapper.isRequired()) {
            return 2;
        } else {
            if (wrapper.isAvailable()) {
                return -7;
            } else {
                return -4;
            }
        }
    }

    /**
     * Runs the synchronous check on a Jarvis executor thread, then delivers its code through
     * requestPermission2 so that PermissionCallback listeners still receive it on the main thread.
     */
    @Override
    public void checkPermissionAsync(
        final Context context, final String permission, final String group,
        final PermissionResultListener callback
    ) {
        Jarvis.obtainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                requestPermission2(permission, group, callback, checkPermission(context, permission, group), -1);
            }
        });
    }

    /**
     * An unknown permission is answered at once with -8 and never reaches a queue. Known
     * permissions are queued with source "sys".
     */
    @Override
    public void requestPermission(Activity activity, String permission, String group, PermissionResultListener callback) {
        permissionGuard.getContext(activity);
        if (permissionGuard.getPermission(permission) == null) {
            requestPermission2(permission, group, callback, -8, -1);
            return;
        }
        requestPermissionInternal(activity, permission, group, callback, "sys");
    }

    @Override
    public void registerPermissionGrantListener(String permission, PermissionResultListener listener) {
        permissionGuard.registerGrantListener(permission, listener);
    }

    @Override
    public void unregisterPermissionGrantListener(String permission, PermissionResultListener listener) {
        permissionGuard.unRegisterGrantListener(permission, listener);
    }

    /**
     * Only PermissionCallback listeners called off the main thread are posted to the main handler.
     * Every other listener is called on the current thread.
     */
    @Override
    public final void requestPermission2(
        final String permission, final String group, final PermissionResultListener callback,
        final int code, final int extra) {
        // PermissionCallback非UI线程情况下移到UI线程再回调
        if (!(callback instanceof PermissionCallback)
            || (Thread.currentThread() == Looper.getMainLooper().getThread())) {
            callback.onResult(permission, code);
        } else {
            permissionGuard.mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(permission, code);
                }
            });
        }
    }

    /**
     * 将授权结果交给该 Activity 的请求队列
     */
    @Override
    public final void requestPermissionForActivity(Activity activity, String group, String permission, PermissionResultListener requestCallback, int requestCode, int result) {
        PermissionRequestQueue queue;
        synchronized (this) {
            queue = activityHandlers.get(activity);
        }
        // An activity with no queue, because it never requested or was removed, has its result
        // dropped. The queue is called outside the lock, so the map lock is not held while it
        // handles the result.
        if (queue == null) {
            return;
        }

        queue.onRequestResult(requestCode, result);
    }

    private void requestPermissionInternal(final Activity activity, final String permission, final String group,
                                           final PermissionResultListener requestCallback, String source) {
        GuardLifecycleCallbacks.getInstance().register(activity);
        // The queue is created on the calling thread, but the enqueue below always runs on the
        // main thread.
        final PermissionRequestQueue queue = getOrCreateHandler(activity);
        final DataSource item = new DataSource(source, group, permission, requestCallback);
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // 授权申请必须在UI线程进行
            deliverRequest(queue, item);
        } else {
            permissionGuard.mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliverRequest(queue, item);
                }
            });
        }
    }

    private void deliverRequest(PermissionRequestQueue queue, DataSource item) {
        queue.enqueue(item);
    }

    /**
     * Both fragment overloads pass the caller's request code straight to the system helper,
     * without going through any activity queue.
     */
    @Override
    public final void requestFragmentPermissions(Fragment fragment, String[] permissions, int requestCode) {
        permissionGuard.getSys().requestPermissions(fragment, permissions, requestCode);
    }

    @Override
    public final void requestFragmentPermissions(androidx.fragment.app.Fragment fragment, String[] permissions, int requestCode) {
        permissionGuard.getSys().requestPermissions(fragment, permissions, requestCode);
    }

    @Override
    public final void onFragmentResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public final void onFragmentResult(androidx.fragment.app.Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {

    }

    /**
     * Runtime permissions only exist from API 23. On older devices no dialog is shown, and the
     * queue gets 2 and 0 directly through onRequestResult.
     */
    @Override
    public final void startRequest(PermissionRequestQueue queue, Activity activity, DataSource item) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionRequester.request(activity, item.group, item.permission, item.callback, this);
        } else {
            queue.onRequestResult(2, 0);
        }
    }

    /**
     * Synchronized so that two requests for one activity can never create two separate queues.
     */
    private synchronized PermissionRequestQueue getOrCreateHandler(Activity activity) {
        PermissionRequestQueue queue = activityHandlers.get(activity);
        if (queue == null) {
            queue = new PermissionRequestQueue(this, activity);
            activityHandlers.put(activity, queue);
        }
        return queue;
    }

    /**
     * Asks the activity's queue to start its next pending request. It does nothing if the activity
     * has no queue.
     */
    public final synchronized void releaseActivity(Activity activity) {
        PermissionRequestQueue queue = activityHandlers.get(activity);
        if (queue != null) {
            queue.requestNext();
        }
    }

    /**
     * After removal, any later result for this activity is ignored in
     * requestPermissionForActivity.
     */
    public final synchronized void removeActivity(Activity activity) {
        activityHandlers.remove(activity);
    }

    @Override
    public boolean registerPrivacyModeListener(Context context, PrivacyModeListener listener) {
        return false;
    }

    @Override
    public void unregisterPrivacyModeListener(Context context, PrivacyModeListener listener) {

    }

    @Override
    public boolean isPrivacyMode(Context context) {
        return false;
    }

    @Override
    public void setPrivacyMode(Context context, boolean open) {

    }
}
