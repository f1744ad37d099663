/*
 * Shows a short message to the user by one of two paths. If the app may post notifications, it
 * uses a Toast; otherwise it shows a Snackbar on an Activity's content view. showWithDuration
 * holds the routing, and all public show variants end up there. The Activity it uses is the given
 * context, its base context, or the last resumed Activity held in currentActivity. The lifecycle
 * callbacks from getLifecycleCallbacks keep that field current, but only once they are registered
 * with the Application. On Android 7.1.1 / API 25, each toast's internal handlers are wrapped by
 * reflection so that exceptions during dispatch are caught.
 */
package com.sankuai.common.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.google.android.material.snackbar.Snackbar;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;

public final class SnackbarUtils {
    /**
     * Computed once at class load from the release string. hookToastHandler checks it together
     * with the API level.
     */
    public static final boolean isAndroid711;
    /**
     * Last resumed Activity, held weakly so that it can still be collected. It is the final
     * fallback in showWithDuration and may be null or cleared.
     */
    public static WeakReference<Activity> currentActivity;
    /**
     * Weak cache for the callbacks object, so that repeated calls return the same instance while
     * it is still reachable.
     */
    public static WeakReference<Application.ActivityLifecycleCallbacks> lifecycleCallbacks;
    /**
     * Patch hook shared by every method here: when PatchProxy.isSupport is true for the method's
     * id, accessDispatch runs and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        isAndroid711 = "7.1.1".equals(Build.VERSION.RELEASE);
    }

    /**
     * A null argument clears the tracked Activity. The argument is returned unchanged.
     */
    public static WeakReference<Activity> setCurrentActivity(final WeakReference<Activity> weakReference) {
        SnackbarUtils.currentActivity = weakReference;
        return weakReference;
    }

    public static WeakReference<Activity> getCurrentActivity() {
        return SnackbarUtils.currentActivity;
    }

    /**
     * Returns the cached callbacks if they are still reachable, and otherwise builds and caches a
     * new instance. The caller must register the result with the Application before
     * currentActivity gets updated.
     */
    public static Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        final Object[] array = new Object[0];
        final ChangeQuickRedirect changeQuickRedirect = SnackbarUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, 11353239)) {
            return (Application.ActivityLifecycleCallbacks)PatchProxy.accessDispatch(array, null, changeQuickRedirect, 11353239);
        }
        final WeakReference<Application.ActivityLifecycleCallbacks> lifecycleCallbacks = SnackbarUtils.lifecycleCallbacks;
        Application.ActivityLifecycleCallbacks get;
        if (lifecycleCallbacks != null) {
            get = lifecycleCallbacks.get();
        }
        else {
            get = null;
        }
        if (get == null) {
            get = new Application.ActivityLifecycleCallbacks() {
                @Override
                public final void onActivityCreated(final Activity activity, final Bundle bundle) {
                }
                
                @Override
                public final void onActivityDestroyed(final Activity activity) {
                    // Clears the field only when the destroyed Activity is the tracked one.
                    // Destroying an older Activity after a newer one resumed leaves the newer one
                    // in place.
                    if (getCurrentActivity() != null && getCurrentActivity().get() == activity) {
                        setCurrentActivity(null);
                    }
                }
                
                @Override
                public final void onActivityPaused(final Activity activity) {
                }
                
                @Override
                public final void onActivityResumed(final Activity activity) {
                    // Each resume replaces the tracked Activity, so the field follows the
                    // foreground screen.
                    setCurrentActivity(new WeakReference<Activity>(activity));
                }
                
                @Override
                public final void onActivitySaveInstanceState(final Activity activity, final Bundle bundle) {
                }
                
                @Override
                public final void onActivityStarted(final Activity activity) {
                }
                
                @Override
                public final void onActivityStopped(final Activity activity) {
                }
            };
            // Stored weakly, so the cache only lasts while something else, such as the Application
            // it was registered with, keeps the object alive. Otherwise the next call builds a
            // fresh one.
            SnackbarUtils.lifecycleCallbacks = new WeakReference<Application.ActivityLifecycleCallbacks>(get);
        }
        return get;
    }
    
    /**
     * Anchors the Snackbar on the window's content root. The call does nothing for a null Activity
     * or a missing content view.
     */
    private static void showInActivity(final Activity activity, final CharSequence charSequence, @Duration final int n) {
        final Object[] array = { activity, charSequence, n };
        final ChangeQuickRedirect changeQuickRedirect = SnackbarUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, 11907465)) {
            PatchProxy.accessDispatch(array, null, changeQuickRedirect, 11907465);
            return;
        }
        if (activity == null) {
            return;
        }
        final View viewById = activity.findViewById(android.R.id.content);
        if (viewById != null) {
            showInView(viewById, charSequence, n);
        }
    }
    
    /**
     * Uses -1, which is Snackbar.LENGTH_SHORT.
     */
    public static void show(final Context context, final CharSequence charSequence) {
        final Object[] array = { context, charSequence };
        final ChangeQuickRedirect changeQuickRedirect = SnackbarUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, 8455228)) {
            PatchProxy.accessDispatch(array, null, changeQuickRedirect, 8455228);
            return;
        }
        showWithDuration(context, charSequence, -1);
    }
    
    /**
     * context.getString runs before showWithDuration, so context must be non-null here even though
     * showWithDuration itself accepts null.
     */
    public static void showResource(final Context context, final int n) {
        final Object[] array = { context, n };
        final ChangeQuickRedirect changeQuickRedirect = SnackbarUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, 10287566)) {
            PatchProxy.accessDispatch(array, null, changeQuickRedirect, 10287566);
            return;
        }
        showWithDuration(context, context.getString(n), -1);
    }
    
    public static void showResourceWithDuration(final Context context, final int n, @Duration final int n2) {
        final Object[] array = { context, n, n2 };
        final ChangeQuickRedirect changeQuickRedirect = SnackbarUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, 7890338)) {
            PatchProxy.accessDispatch(array, null, changeQuickRedirect, 7890338);
            return;
        }
        showWithDuration(context, context.getString(n), n2);
    }
    
    /**
     * Tries the paths in a fixed order: no context, then notifications allowed, then the context
     * as an Activity, then its base context, then the last resumed Activity. The first match wins,
     * and if none matches, nothing is shown.
     */
    public static void showWithDuration(final Context context, final CharSequence charSequence, @Duration final int n) {
        final Object[] array = { context, charSequence, n };
        final ChangeQuickRedirect changeQuickRedirect = SnackbarUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, 7819777)) {
            PatchProxy.accessDispatch(array, null, changeQuickRedirect, 7819777);
            return;
        }
        // A null context cannot be checked or unwrapped, so it goes straight to a Toast on the
        // application context without the notification check.
        if (context == null) {
            showToast(MovieApplication.getAppContext(), charSequence, n);
            return;
        }
        // When notifications are allowed, a Toast is used even if an Activity is available.
        if (areNotificationsEnabled(context)) {
            showToast(context, charSequence, n);
            return;
        }
        if (context instanceof Activity) {
            showInActivity((Activity)context, charSequence, n);
            return;
        }
        // Only one level of wrapping is unwrapped. A context nested deeper falls through to
        // currentActivity.
        if (context instanceof ContextWrapper && ((ContextWrapper)context).getBaseContext() instanceof Activity) {
            showInActivity((Activity)((ContextWrapper)context).getBaseContext(), charSequence, n);
            return;
        }
        // With no tracked Activity, or one already collected, the message is dropped without
        // notice.
        if (SnackbarUtils.currentActivity != null && SnackbarUtils.currentActivity.get() != null) {
            showInActivity(SnackbarUtils.currentActivity.get(), charSequence, n);
        }
    }
    
    private static void showInView(final View view, final CharSequence charSequence, @Duration final int n) {
        final Object[] array = { view, charSequence, n };
        final ChangeQuickRedirect changeQuickRedirect = SnackbarUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, 6485515)) {
            PatchProxy.accessDispatch(array, null, changeQuickRedirect, 6485515);
            return;
        }
        // A Snackbar is shown only when the view's theme defines the AppCompatTheme attribute at
        // this index. The TypedArray is recycled on both paths before returning.
        final TypedArray obtainStyledAttributes = view.getContext().obtainStyledAttributes(R.styleable.AppCompatTheme);
        if (!obtainStyledAttributes.hasValue(50)) {
            obtainStyledAttributes.recycle();
            return;
        }
        obtainStyledAttributes.recycle();
        Snackbar.make(view, charSequence, n).show();
    }
    
    public static void showText(final Context context, final CharSequence charSequence) {
        show(context, charSequence);
    }

    public static void showMessage(final Context context, final CharSequence charSequence) {
        show(context, charSequence);
    }

    public static void showTip(final Context context, final CharSequence charSequence) {
        show(context, charSequence);
    }

    /**
     * Inside this class, a call with an Activity argument resolves to the private Activity
     * overload. Callers outside the class reach this Context version, which routes through
     * showWithDuration.
     */
    public static void showInActivity(final Context context, final CharSequence charSequence, @Duration final int n) {
        showWithDuration(context, charSequence, n);
    }

    /**
     * showShort, showRes and showTextRes all forward to showResource with the default duration of
     * -1.
     */
    public static void showShort(final Context context, final int n) {
        showResource(context, n);
    }

    public static void showRes(final Context context, final int n) {
        showResource(context, n);
    }

    public static void showTextRes(final Context context, final int n) {
        showResource(context, n);
    }

    /**
     * Uses 0, which is Snackbar.LENGTH_LONG; on the toast path, showToast maps it to
     * Toast.LENGTH_LONG.
     */
    public static void showLong(final Context context, final CharSequence charSequence) {
        final Object[] array = { context, charSequence };
        final ChangeQuickRedirect changeQuickRedirect = SnackbarUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, 12758314)) {
            PatchProxy.accessDispatch(array, null, changeQuickRedirect, 12758314);
            return;
        }
        showWithDuration(context, charSequence, 0);
    }
    
    public static void showLongResource(final Context context, final int n) {
        final Object[] array = { context, n };
        final ChangeQuickRedirect changeQuickRedirect = SnackbarUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, 14278938)) {
            PatchProxy.accessDispatch(array, null, changeQuickRedirect, 14278938);
            return;
        }
        showWithDuration(context, context.getString(n), 0);
    }
    
    /**
     * A true result sends the message to the Toast path in showWithDuration.
     */
    private static boolean areNotificationsEnabled(final Context context) {
        final Object[] array = { context };
        final ChangeQuickRedirect changeQuickRedirect = SnackbarUtils.changeQuickRedirect;
        return PatchProxy.isSupport(array, null, changeQuickRedirect, 16267909) ? ((boolean)PatchProxy.accessDispatch(array, null, changeQuickRedirect, 16267909)) : NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
    
    private static void showToast(final Context context, final CharSequence charSequence, @Duration final int n) {
        final Object[] array = { context, charSequence, n };
        final ChangeQuickRedirect changeQuickRedirect = SnackbarUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, 1476233)) {
            PatchProxy.accessDispatch(array, null, changeQuickRedirect, 1476233);
            return;
        }
        // Maps Snackbar durations to toast durations: 0 (Snackbar.LENGTH_LONG) becomes
        // Toast.LENGTH_LONG, and any other value, such as -1 from show, is passed through
        // unchanged.
        final Toast value = Toast.makeText(context, charSequence, n == Snackbar.LENGTH_LONG ? Toast.LENGTH_LONG : n);
        // The toast is shown only when the hook succeeds. On versions other than 7.1.1 / API 25,
        // the hook returns true without changing anything.
        if (hookToastHandler(value)) {
            value.show();
        }
    }
    
    /**
     * On API 25 / Android 7.1.1, wraps the handlers inside the toast's TN object so that
     * exceptions thrown while dispatching are caught. Returns false if the hook failed.
     */
    private static boolean hookToastHandler(final Toast toast) {
        final Object[] array = { toast };
        final ChangeQuickRedirect changeQuickRedirect = SnackbarUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(array, null, changeQuickRedirect, 8236355)) {
            return (boolean)PatchProxy.accessDispatch(array, null, changeQuickRedirect, 8236355);
        }
        // Either check is enough, so a device reporting release 7.1.1 is hooked even when its API
        // level is not 25.
        if (SnackbarUtils.isAndroid711 || Build.VERSION.SDK_INT == 25) {
            try {
                final Class<?> forName = Class.forName("android.widget.Toast$TN");
                for (final Field field : Toast.class.getDeclaredFields()) {
                    field.setAccessible(true);
                    final Object value = field.get(toast);
                    // Skips null fields and any field whose value's class is not assignable from
                    // the TN class. The remaining values are searched for Handler fields.
                    if (value == null || !value.getClass().isAssignableFrom(forName)) {
                        continue;
                    }
                    final Field[] declaredFields2 = value.getClass().getDeclaredFields();
                    for (final Field field2 : declaredFields2) {
                        field2.setAccessible(true);
                        final Object value2 = field2.get(value);
                        // Each Handler field found is reported to analytics, with the outer and
                        // inner field names, and is then replaced by a wrapper around the
                        // original.
                        if (value2 instanceof Handler) {
                            final Mge obtainMge = Analyse.obtainMge();
                            obtainMge.label = "c_yo8t19xh";
                            obtainMge.eventId = "b_2fk8f6km";
                            final HashMap<String, Object> extras = new HashMap<String, Object>();
                            extras.put("tn_name", field.getName());
                            extras.put("handle_name", field2.getName());
                            obtainMge.extras = extras;
                            Analyse.sendMge(obtainMge);
                            // Messages sent through the replaced field are queued on the wrapper's
                            // own looper, that of the thread that built it. They are then
                            // dispatched to the original handler inside a try.
                            field2.set(value, new ToastCrashHandler((Handler)value2));
                        }
                    }
                }
            }
            catch (Throwable t) {
                t.printStackTrace();
                // Any reflection failure is printed and returns false, and showToast then skips
                // showing the toast.
                return false;
            }
        }
        return true;
    }
    
    /**
     * Marks duration parameters in source only. It adds no runtime check, so any int is accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Duration {
    }
    
    /**
     * Delegating handler that catches every Throwable from the wrapped handler's dispatch, so a
     * failing toast message cannot crash the thread.
     */
    static final class ToastCrashHandler extends Handler
    {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The original handler that messages are forwarded to.
         */
        public Handler target;
        
        public ToastCrashHandler(final Handler target) {
            final Object[] array = { target };
            final ChangeQuickRedirect changeQuickRedirect = ToastCrashHandler.changeQuickRedirect;
            if (PatchProxy.isSupport(array, this, changeQuickRedirect, 16052252)) {
                PatchProxy.accessDispatch(array, this, changeQuickRedirect, 16052252);
                return;
            }
            this.target = target;
        }
        
        @Override
        public final void dispatchMessage(final Message message) {
            final Object[] array = { message };
            final ChangeQuickRedirect changeQuickRedirect = ToastCrashHandler.changeQuickRedirect;
            if (PatchProxy.isSupport(array, this, changeQuickRedirect, 13904600)) {
                PatchProxy.accessDispatch(array, this, changeQuickRedirect, 13904600);
                return;
            }
            // Exceptions are printed and dropped. The message counts as handled, and nothing is
            // retried.
            try {
                this.target.dispatchMessage(message);
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
