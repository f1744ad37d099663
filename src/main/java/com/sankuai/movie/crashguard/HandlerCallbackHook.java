/*
 * Wraps the callback of ActivityThread's main handler so that messages it dispatches without their
 * own Runnable reach CrashInterceptor before the previous callback. install reads the handler and
 * its current callback by reflection, stores both in a new hook and writes the hook back into the
 * handler's callback field. handleMessage asks the interceptor first and falls through to the
 * saved callback.
 */
package com.sankuai.movie.crashguard;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class HandlerCallbackHook implements Handler.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Interceptor2 interceptor;
    public Handler handler;
    /**
     * The handler's callback from before install; may be null.
     */
    public Handler.Callback callback;

    /**
     * Returns true when it has fully handled the message.
     */
    public interface Interceptor2 {
        boolean intercept(Handler handler, Handler.Callback callback, Message message);
    }

    /**
     * Private, so instances come only from install.
     */
    private HandlerCallbackHook(Context context, Handler handler, Handler.Callback callback) {
        if (PatchProxy.isSupport(new Object[]{context, handler, callback}, this, changeQuickRedirect, 11655515)) {
            PatchProxy.accessDispatch(new Object[]{context, handler, callback}, this, changeQuickRedirect, 11655515);
        } else {
            this.handler = handler;
            this.callback = callback;
            this.interceptor = new CrashInterceptor(context);
        }
    }

    // Replaces the callback of ActivityThread's main handler so that its messages pass through the interceptor first.
    public static void install(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 9193922)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 9193922);
        } else {
            try {
                Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
                Method currentActivityThreadMethod = activityThreadClass.getDeclaredMethod("currentActivityThread");
                currentActivityThreadMethod.setAccessible(true);
                Object activityThread = currentActivityThreadMethod.invoke(null);
                Field mHField = activityThreadClass.getDeclaredField("mH");
                mHField.setAccessible(true);
                Field mCallbackField = Handler.class.getDeclaredField("mCallback");
                mCallbackField.setAccessible(true);
                Handler handler = (Handler) mHField.get(activityThread);
                // Read before the swap, so an earlier callback is kept and chained behind this
                // hook. That includes a hook from a previous install call.
                Handler.Callback callback = (Handler.Callback) mCallbackField.get(handler);
                HandlerCallbackHook hook = new HandlerCallbackHook(context, handler, callback);
                // Written last, so any reflection failure above leaves the handler unchanged;
                // failures are only printed.
                mCallbackField.set(handler, hook);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * A true result from the interceptor ends dispatch. Otherwise the saved callback decides, and
     * with none, false lets Handler call its own handleMessage.
     */
    @Override
    public final boolean handleMessage(Message msg) {
        return PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, 3249217) ? (Boolean) PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, 3249217) : this.interceptor.intercept(this.handler, this.callback, msg) ? true : this.callback != null && this.callback.handleMessage(msg);
    }
}
