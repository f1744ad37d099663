/*
 * Shows a short message as either a system toast or a Snackbar. showWithDuration picks a toast
 * when the app's notifications are enabled. Otherwise it uses a Snackbar in an Activity's content
 * view, reached directly or through one ContextWrapper layer. The public show, showResource and
 * showInView entry points fill in Snackbar.LENGTH_SHORT, and every method first offers the call to
 * PatchProxy, which can act in place of the body.
 */
package com.drarevel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.google.android.material.snackbar.Snackbar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;

/**
 * show system Toast or Snackbar.
 */
public final class SnackbarUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True only when the release string is exactly "7.1.1"; "7.1.2", for example, gives false,
     * though hookToastShow also accepts API level N_MR1 directly.
     */
    public static final boolean isAndroid711;

    static {
        boolean result;
        final String nowVersion = Build.VERSION.RELEASE;
        final String betaVersion = "7.1.1";
        result = betaVersion.equals(nowVersion);
        isAndroid711 = result;
    }

    /**
     * Has no members and SOURCE retention, so it is dropped at compile time and only marks int
     * parameters that carry a Snackbar length such as LENGTH_SHORT.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Duration {

    }

    public static void show(final Context context, final CharSequence charSequence) {
        Object[] os = {context, charSequence};
        ChangeQuickRedirect changeQuickRedirect = SnackbarUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 9972023)) {
            PatchProxy.accessDispatch(os, null, changeQuickRedirect, 9972023);
            return;
        }
        showWithDuration(context, charSequence, Snackbar.LENGTH_SHORT);
    }

    public static void showResource(final Context context, int stringRes) {
        Object[] os = {context, stringRes};
        ChangeQuickRedirect changeQuickRedirect = SnackbarUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 5262633)) {
            PatchProxy.accessDispatch(os, null, changeQuickRedirect, 5262633);
            return;
        }
        showWithDuration(context, context.getString(stringRes), Snackbar.LENGTH_SHORT);
    }

    public static void showWithDuration(Context context, CharSequence text, @SnackbarUtils.Duration int duration) {
        Object[] os = {context, text, duration};
        ChangeQuickRedirect changeQuickRedirect = SnackbarUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 12100591)) {
            PatchProxy.accessDispatch(os, null, changeQuickRedirect, 12100591);
            return;
        }
        //如果系统允许推送
        if (areNotificationsEnabled(context)) {
            showSystemToast(context, text, duration);
            return;
        }
        //如果context是activity
        if (context instanceof Activity) {
            showInActivity((Activity) context, text, duration);
            return;
        }
        //ContextWrapper -> baseContext -> activity
        if (context instanceof ContextWrapper) {
            ContextWrapper wrapper = (ContextWrapper) context;
            if (wrapper.getBaseContext() instanceof Activity) {
                showInActivity((Activity) wrapper.getBaseContext(), text, duration);
            }
        }
    }

    private static void showInActivity(final Activity activity, final CharSequence text,
                                       @SnackbarUtils.Duration int duration) {
        Object[] os = {activity, text, duration};
        ChangeQuickRedirect changeQuickRedirect = SnackbarUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 4643551)) {
            PatchProxy.accessDispatch(os, null, changeQuickRedirect, 4643551);
            return;
        }
        if (activity == null) {
            return;
        }
        // android.R.id.content is the Activity's content root, used as the view Snackbar.make
        // starts from; if the Activity has no such view, nothing is shown.
        final View view = activity.findViewById(android.R.id.content);
        if (view != null) {
            showInViewWithDuration(view, text, duration);
        }
    }

    public static void showInView(final View view, final CharSequence text) {
        Object[] os = {view, text};
        ChangeQuickRedirect changeQuickRedirect = SnackbarUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 16000700)) {
            PatchProxy.accessDispatch(os, null, changeQuickRedirect, 16000700);
            return;
        }
        showInViewWithDuration(view, text, Snackbar.LENGTH_SHORT);
    }

    private static void showInViewWithDuration(final View view, final CharSequence text,
                                               @SnackbarUtils.Duration final int duration) {
        Object[] os = {view, text, duration};
        ChangeQuickRedirect changeQuickRedirect = SnackbarUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 6555905)) {
            PatchProxy.accessDispatch(os, null, changeQuickRedirect, 6555905);
            return;
        }
        // Snackbar.make walks up from this view to find a parent to attach to, and throws
        // IllegalArgumentException when none is found.
        Snackbar.make(view, text, duration).show();
    }

    public static boolean areNotificationsEnabled(final Context context) {
        Object[] os = {context};
        ChangeQuickRedirect changeQuickRedirect = SnackbarUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 5796056)) {
            return (Boolean) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 5796056);
        }
        // True means the user has not blocked this app's notifications.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    private static void showSystemToast(Context context, CharSequence text, @SnackbarUtils.Duration int duration) {
        Object[] os = {context, text, duration};
        ChangeQuickRedirect changeQuickRedirect = SnackbarUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 14760525)) {
            PatchProxy.accessDispatch(os, null, changeQuickRedirect, 14760525);
            return;
        }
        // The toast itself is shown by the SnackbarUtils in another package, named in full because
        // it shares this class's simple name.
        com.sankuai.common.utils.SnackbarUtils.showWithDuration(context,text,duration);
        hookToastShow(null);
    }

    /**
     * Android 7.1.1 上替换 Toast$TN 中的 Handler，捕获其分发消息时抛出的异常
     */
    private static boolean hookToastShow(final Toast toast) {
        Object[] os = {toast};
        ChangeQuickRedirect changeQuickRedirect = SnackbarUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, 3970879)) {
            return (Boolean) PatchProxy.accessDispatch(os, null, changeQuickRedirect, 3970879);
        }
        // Outside Android 7.1.1 and API 25, nothing is changed and true is returned.
        if (isAndroid711 || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            // Any Throwable raised in this block, such as a missing class or a refused field
            // access, prints the error line and returns false; reaching the end prints the success
            // line and returns true.
            try {
                final Class<?> clazz = Class.forName("android.widget.Toast$TN");
                for (Field field : Toast.class.getDeclaredFields()) {
                    field.setAccessible(true);
                    Object tn = field.get(toast);
                    // A value is kept only when it is non-null and its class is Toast$TN or a
                    // superclass of it, since isAssignableFrom is called on the value's class.
                    if (tn == null || !tn.getClass().isAssignableFrom(clazz)) {
                        continue;
                    }

                    for (Field fieldTn : tn.getClass().getDeclaredFields()) {
                        fieldTn.setAccessible(true);
                        Object obj = fieldTn.get(tn);
                        // Every non-null Handler field of the TN value is replaced by a
                        // ToastHandler that wraps the existing handler, so later messages pass
                        // through its dispatchMessage.
                        if (obj == null || !(obj instanceof Handler)) {
                            continue;
                        }

                        fieldTn.set(tn, new ToastHandler((Handler) obj));
                    }
                }
                System.out.println("Hook Toast show success");
                return true;
            } catch (Throwable e) {
                System.out.println("Hook Toast show Error");
                return false;
            }
        }
        return true;
    }

    /**
     * Wraps another Handler and forwards every message to it, printing and swallowing anything the
     * forwarded dispatch throws.
     */
    static final class ToastHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Handler target;

        /**
         * The implicit super() binds this handler to the calling thread's Looper, so messages
         * posted to it are queued there; creating it fails on a thread that has no Looper.
         */
        public ToastHandler(Handler target) {
            Object[] os = {target};
            ChangeQuickRedirect changeQuickRedirect = ToastHandler.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, 3200431)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, 3200431);
                return;
            }
            this.target = target;
        }

        @Override
        public final void dispatchMessage(Message msg) {
            Object[] os = {msg};
            ChangeQuickRedirect changeQuickRedirect = ToastHandler.changeQuickRedirect;
            if (PatchProxy.isSupport(os, this, changeQuickRedirect, 14760214)) {
                PatchProxy.accessDispatch(os, this, changeQuickRedirect, 14760214);
                return;
            }
            try {
                // The message is delivered through the original handler's dispatchMessage, so its
                // callbacks and handleMessage run as before; a Throwable from them is printed and
                // not rethrown.
                target.dispatchMessage(msg);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
