/*
 * Callback contract for activity results, with its event type and one shared dispatcher.
 * ACTIVITY_RESULT_LISTENER receives a listener and event as Objects, casts them to
 * ActivityResultCallback and ActivityResultEvent, and calls onActivityResult. ActivityResultEvent
 * adds request code, result code, result Intent and a weakly held Activity to MrnEventContext,
 * each with a chaining setter.
 */
package com.meituan.android.mrn.event.container;

import android.app.Activity;
import android.content.Intent;

import com.meituan.android.mrn.event.DefaultEventListener;
import com.meituan.android.mrn.event.MrnEventContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public interface ActivityResultCallback {
    /**
     * Stateless shared instance with the name MRNOnActivityResultListener; its inherited
     * filterEvent returns false. A listener or event of another type makes the casts throw
     * ClassCastException, and a null listener throws NullPointerException.
     */
    public static final ActivityResultListenerBase<ActivityResultEvent> ACTIVITY_RESULT_LISTENER = new ActivityResultListenerBase<ActivityResultEvent>() {
        // The event name is ignored; every call ends in onActivityResult.
        private static void dispatchActivityResult(String str, ActivityResultCallback activityResultCallback, ActivityResultEvent activityResultEvent) {
            activityResultCallback.onActivityResult(activityResultEvent);
        }

        @Override
        public final void dispatchEvent(String str, Object obj, Object obj2) {
            dispatchActivityResult(str, (ActivityResultCallback) obj, (ActivityResultEvent) obj2);
        }
    };

    public static abstract class ActivityResultListenerBase<O> extends DefaultEventListener<ActivityResultCallback, O> {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * final, so every subclass reports the same listener name.
         */
        @Override
        public final String getListenerName() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12301332)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12301332);
            }
            return "MRNOnActivityResultListener";
        }
    }

    /**
     * Declared inside an interface, so it is implicitly public and static even without modifiers.
     */
    class ActivityResultBase extends MrnEventContext {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public final class ActivityResultEvent extends ActivityResultBase {
        public static ChangeQuickRedirect changeQuickRedirect;
        public WeakReference<Activity> activityRef;
        public Intent data;
        /**
         * requestCode and resultCode stay 0 until their setters run.
         */
        public int requestCode;
        public int resultCode;

        public final int getRequestCode() {
            return this.requestCode;
        }

        public final ActivityResultEvent setRequestCode(int i) {
            this.requestCode = i;
            return this;
        }

        public final int getResultCode() {
            return this.resultCode;
        }

        public final ActivityResultEvent setResultCode(int i) {
            this.resultCode = i;
            return this;
        }

        public final Intent getData() {
            return this.data;
        }

        public final ActivityResultEvent setData(Intent intent) {
            this.data = intent;
            return this;
        }

        public final ActivityResultEvent setActivity(Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 1833896)) {
                return (ActivityResultEvent) PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 1833896);
            }
            // Held weakly so a retained event does not keep the Activity alive.
            this.activityRef = new WeakReference<>(activity);
            return this;
        }

        public final Activity getActivity() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6549067)) {
                return (Activity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6549067);
            }
            // Null when setActivity was never called or the Activity has been collected.
            WeakReference<Activity> weakReference = this.activityRef;
            if (weakReference == null) {
                return null;
            }
            return weakReference.get();
        }
    }

    void onActivityResult(ActivityResultEvent activityResultEvent);
}
