/*
 * Holds the activity-tracking state as a lazily created singleton: the full toString of the latest
 * created activity and a list of activity class names. init supplies the Application.
 * startWatchingActivities registers a CurrentActivityLifecycleCallbacks that writes back into
 * getInstance() on every event. release unregisters it and drops the singleton. Callers must call
 * init before startWatchingActivities, or no callbacks are registered.
 */
package com.meituan.android.common.performance.utils;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;

public class CurrentActivityUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public  String _currentAcitivity; //当前activity

    /**
     * Class names without the hash suffix, appended on create and removed on destroy or a resume
     * mismatch; may hold duplicates and is not cleared when watching stops.
     */
    public LinkedList<String> activityStack; // names of the activities currently on the stack

    private static volatile CurrentActivityUtil mInstance;

    /**
     * synchronized, so concurrent first calls create one instance. After release, the next call
     * builds a fresh one with an empty stack and a null application.
     */
    public static synchronized CurrentActivityUtil getInstance(){
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "fe01169cc085d17566f9fa2f971eb835", new Class[0], CurrentActivityUtil.class)) 
		{
			return (CurrentActivityUtil)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "fe01169cc085d17566f9fa2f971eb835", new Class[0], CurrentActivityUtil.class);
		}else{
            if (mInstance == null) {
                mInstance = new CurrentActivityUtil();
            }
            return mInstance;
        }

    }

    /**
     * Created per instance, but its callbacks always update the object returned by getInstance(),
     * not necessarily this one.
     */
    private CurrentActivityLifecycleCallbacks callbacks;

    public CurrentActivityUtil(){
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "8b537e0facba76b551694b7df7eb568c", new Class[0], Void.TYPE)) 
		{
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8b537e0facba76b551694b7df7eb568c", new Class[0], Void.TYPE);
		}else{
            _currentAcitivity = "";
            activityStack = new LinkedList<>();
            // The same object is later passed to unregister, which must receive the registered
            // instance to remove it.
            callbacks = new CurrentActivityLifecycleCallbacks();
        }
    }

    /**
     * Set only through init; null until then, which makes start and stop skip the Application
     * calls.
     */
    public Application application;

    public static void release(){
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ab39fee669d5c2e0878cf436319d3aca", new Class[0], Void.TYPE)) 
		{
			PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ab39fee669d5c2e0878cf436319d3aca", new Class[0], Void.TYPE);
			return;
		}else{
            // Reads the volatile field once into a local, so the null check and the stop call see
            // the same instance.
            CurrentActivityUtil instance = mInstance;
            if (instance != null) {
                instance.stopWatchingActivities();
            }
            // The dropped instance takes its stack with it; the next getInstance needs init again
            // before watching can resume.
            mInstance = null;
        }

    }

    public void init(Application application){
        this.application = application;
    }

    public void startWatchingActivities() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fd0da0556aa1815e7a8641ead95f5ab1", new Class[0], Void.TYPE)) 
		{
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fd0da0556aa1815e7a8641ead95f5ab1", new Class[0], Void.TYPE);
			return;
		}else{
            // Unregistering first keeps repeated calls from registering the same callbacks twice,
            // which would run each event twice; it also resets _currentAcitivity to "".
            stopWatchingActivities();
            if (application != null) {
                application.registerActivityLifecycleCallbacks(callbacks);
            }
        }

    }

    private void stopWatchingActivities() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "da53912c20949d05c01d02d6cc57f7f6", new Class[0], Void.TYPE)) 
		{
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "da53912c20949d05c01d02d6cc57f7f6", new Class[0], Void.TYPE);
			return;
		}else{
            // With "" the next onActivityResumed fails the '@' search and is skipped until a new
            // activity is created.
            _currentAcitivity = "";
            if (application != null) {
                application.unregisterActivityLifecycleCallbacks(callbacks);
            }
        }

    }


}
