/*
 * Swaps the activity thread's instrumentation, read by reflection, for a fixed head link, and
 * chains the registered links between that head and a Tail that wraps the instrumentation it
 * replaced. A link can be added before or after the swap, because each addition rebuilds the whole
 * chain: head first, then the newest link, with Tail last. Both public entry points lock the
 * class, so only one thread at a time changes the links list and the chain. Tail reports the end
 * of some activity starts to LogCollector, which then hands the router's extras for that start to
 * its listener.
 */
package com.sankuai.meituan.arbiter.hook;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.os.UserHandle;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Puts a chain of MTInstrumentation links in front of the activity thread's instrumentation. The
 * link added last sees each call first.
 */
public final class ArbiterHook {
    private static final String TAG = "ArbiterHook";
    /**
     * The object the thread holds after the swap; it stays the same while links change, so the
     * thread's field is written only once.
     */
    private static final MTInstrumentation head = new MTInstrumentation();
    /**
     * Newest first; the chain is rebuilt from this list on every change.
     */
    private static final List<MTInstrumentation> links = new ArrayList<>();
    /**
     * Null until the swap; once it is set, the hook is in place.
     */
    private static Tail tail;

    private ArbiterHook() {
    }

    public static synchronized void injectInstrumentationHook(Context context) throws Exception {
        // A second call returns at once, so the thread's instrumentation is never wrapped twice.
        if (tail != null) {
            return;
        }
        // ActivityThread and its mInstrumentation field are hidden platform members reached by
        // reflection; any lookup or access failure is thrown to the caller, and a failure before
        // Tail is made leaves tail null.
        Class<?> threadClass = Class.forName("android.app.ActivityThread");
        Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
        Field field = threadClass.getDeclaredField("mInstrumentation");
        field.setAccessible(true);
        tail = new Tail((Instrumentation) field.get(thread));
        // Linking comes before the field is written, so the thread never sees a head whose chain
        // ends in null.
        relink();
        field.set(thread, head);
    }

    public static synchronized void addMTInstrumentation(MTInstrumentation instrumentation) {
        // contains uses equals, so a link equal to one already added is ignored.
        if (instrumentation == null || links.contains(instrumentation)) {
            return;
        }
        // Index 0 puts the newest link right after head. For example, add A then B: links is [B,
        // A], and calls flow head, B, A, Tail.
        links.add(0, instrumentation);
        relink();
    }

    /**
     * Walks head, each link and then tail, setting each one's next. Before the swap tail is null,
     * so the last link's next stays null until injectInstrumentationHook relinks; no call reaches
     * the chain then, because head isn't installed yet.
     */
    private static void relink() {
        MTInstrumentation prev = head;
        for (MTInstrumentation link : links) {
            prev.setNext(link);
            prev = link;
        }
        prev.setNext(tail);
    }

    public static void reportError(Throwable error) {
        Log.e(TAG, "arbiter error", error);
    }

    /**
     * Logs the type and the extra bundle's text as the message, with the error's stack trace.
     */
    public static void reportError(String type, Throwable error, Bundle extra) {
        Log.e(TAG, type + " " + extra, error);
    }

    /** The last link: calls the instrumentation that the thread had before the hook. */
    static final class Tail extends MTInstrumentation {
        /**
         * The instrumentation the thread held before the swap; every call through the chain ends
         * here.
         */
        final Instrumentation base;

        Tail(Instrumentation base) {
            this.base = base;
        }

        @Override
        public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode) {
            // The six-argument form goes to base's seven-argument form with null options; because
            // it calls base directly, it makes no LogCollector report.
            return base.execStartActivity(who, contextThread, token, target, intent, requestCode, null);
        }

        @Override
        public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Fragment target, Intent intent, int requestCode) {
            // Routed through this class's Fragment overload with options, which swaps the fragment
            // for its activity.
            return execStartActivity(who, contextThread, token, target, intent, requestCode, null);
        }

        @Override
        public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
            ActivityResult result;
            // A failing start still ends the collector's pending extras, with the exception
            // attached, before it is rethrown; a start that succeeds ends them with no error.
            // Either way the thread's extras are cleared for the next start.
            try {
                result = base.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            } catch (RuntimeException e) {
                LogCollector.instance().onExecStartActivityFinish(e);
                throw e;
            }
            LogCollector.instance().onExecStartActivityFinish(null);
            return result;
        }

        @Override
        public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Fragment target, Intent intent, int requestCode, Bundle options) {
            // base gets the fragment's activity (null for a null fragment), so a fragment start
            // goes through base's Activity overload and, unlike the Activity form here, makes no
            // report.
            return base.execStartActivity(who, contextThread, token, target == null ? null : target.getActivity(), intent, requestCode, options);
        }

        @Override
        public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, String target, Intent intent, int requestCode, Bundle options) {
            ActivityResult result;
            try {
                // Reports in the same way as the Activity form: a RuntimeException is recorded,
                // then rethrown.
                result = base.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
            } catch (RuntimeException e) {
                LogCollector.instance().onExecStartActivityFinish(e);
                throw e;
            }
            LogCollector.instance().onExecStartActivityFinish(null);
            return result;
        }

        @Override
        public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options, UserHandle user) {
            // Goes to base's overload that takes no user, and makes no report.
            return base.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
        }

        @Override
        public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, String target, Intent intent, int requestCode, Bundle options, UserHandle user) {
            return base.execStartActivity(who, contextThread, token, target, intent, requestCode, options, user);
        }

        @Override
        public Activity newActivity(Class<?> clazz, Context context, IBinder token, Application application, Intent intent, ActivityInfo info, CharSequence title, Activity parent, String id, Object lastNonConfigurationInstance) throws InstantiationException, IllegalAccessException {
            return base.newActivity(clazz, context, token, application, intent, info, title, parent, id, lastNonConfigurationInstance);
        }

        @Override
        public Activity newActivity(ClassLoader cl, String className, Intent intent) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
            return base.newActivity(cl, className, intent);
        }

        /**
         * This method and those below hand each call to base unchanged, so each call reaches the
         * original instrumentation after every link has had it.
         */
        @Override
        public void callApplicationOnCreate(Application app) {
            base.callApplicationOnCreate(app);
        }

        @Override
        public void callActivityOnCreate(Activity activity, Bundle icicle) {
            base.callActivityOnCreate(activity, icicle);
        }

        @Override
        public void callActivityOnCreate(Activity activity, Bundle icicle, PersistableBundle persistentState) {
            base.callActivityOnCreate(activity, icicle, persistentState);
        }

        @Override
        public void callActivityOnNewIntent(Activity activity, Intent intent) {
            base.callActivityOnNewIntent(activity, intent);
        }

        @Override
        public void callActivityOnStart(Activity activity) {
            base.callActivityOnStart(activity);
        }

        @Override
        public void callActivityOnRestart(Activity activity) {
            base.callActivityOnRestart(activity);
        }

        @Override
        public void callActivityOnResume(Activity activity) {
            base.callActivityOnResume(activity);
        }

        @Override
        public void callActivityOnPause(Activity activity) {
            base.callActivityOnPause(activity);
        }

        @Override
        public void callActivityOnStop(Activity activity) {
            base.callActivityOnStop(activity);
        }

        @Override
        public void callActivityOnDestroy(Activity activity) {
            base.callActivityOnDestroy(activity);
        }

        @Override
        public void callActivityOnPostCreate(Activity activity, Bundle icicle) {
            base.callActivityOnPostCreate(activity, icicle);
        }

        @Override
        public void callActivityOnSaveInstanceState(Activity activity, Bundle outState) {
            base.callActivityOnSaveInstanceState(activity, outState);
        }

        @Override
        public void callActivityOnRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
            base.callActivityOnRestoreInstanceState(activity, savedInstanceState);
        }

        @Override
        public void callActivityOnUserLeaving(Activity activity) {
            base.callActivityOnUserLeaving(activity);
        }

        @Override
        public boolean onException(Object obj, Throwable e) {
            return base.onException(obj, e);
        }

        @Override
        public void finish(int resultCode, Bundle results) {
            base.finish(resultCode, results);
        }

        @Override
        public Context getContext() {
            return base.getContext();
        }

        @Override
        public Context getTargetContext() {
            return base.getTargetContext();
        }
    }
}
