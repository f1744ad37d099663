/*
 * Forwards each call it declares to the link set as next, so a link that overrides nothing just
 * passes calls on. A subclass intercepts a call by overriding it: calling super passes the call
 * on, and returning without it ends the chain there. ArbiterHook sets each link's next, and a link
 * must be chained before a call reaches it, since a null next throws NullPointerException.
 * Activity starts, activity creation, lifecycle callbacks, exception handling, finish and the two
 * contexts all travel the chain this way.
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

/**
 * One link of the instrumentation chain that ArbiterHook installs in the activity thread. Each call
 * below goes on to the next link; the last link hands it to the instrumentation the thread had.
 */
public class MTInstrumentation extends Instrumentation {

    /**
     * Set by ArbiterHook's relink, and set again each time a link is added, so a link's next can
     * change while the app runs.
     */
    private MTInstrumentation next;

    /**
     * Each forwarding method reads next afresh, so a relink takes effect from the next call on.
     */
    public MTInstrumentation getNext() {
        return next;
    }

    public void setNext(MTInstrumentation next) {
        this.next = next;
    }

    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode) {
        return getNext().execStartActivity(who, contextThread, token, target, intent, requestCode);
    }

    /**
     * The Fragment forms reach Tail, which turns the fragment into its activity before calling the
     * original instrumentation.
     */
    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Fragment target, Intent intent, int requestCode) {
        return getNext().execStartActivity(who, contextThread, token, target, intent, requestCode);
    }

    /**
     * Tail reports this form's result or failure to LogCollector, so a link that answers this call
     * without calling super also skips that report.
     */
    @Override
    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options) {
        return getNext().execStartActivity(who, contextThread, token, target, intent, requestCode, options);
    }

    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Fragment target, Intent intent, int requestCode, Bundle options) {
        return getNext().execStartActivity(who, contextThread, token, target, intent, requestCode, options);
    }

    @Override
    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, String target, Intent intent, int requestCode, Bundle options) {
        return getNext().execStartActivity(who, contextThread, token, target, intent, requestCode, options);
    }

    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target, Intent intent, int requestCode, Bundle options, UserHandle user) {
        return getNext().execStartActivity(who, contextThread, token, target, intent, requestCode, options, user);
    }

    @Override
    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, String target, Intent intent, int requestCode, Bundle options, UserHandle user) {
        return getNext().execStartActivity(who, contextThread, token, target, intent, requestCode, options, user);
    }

    /**
     * Creation calls travel the chain too, so a link can return a different activity from the one
     * the rest of the chain makes.
     */
    @Override
    public Activity newActivity(Class<?> clazz, Context context, IBinder token, Application application, Intent intent, ActivityInfo info, CharSequence title, Activity parent, String id, Object lastNonConfigurationInstance) throws InstantiationException, IllegalAccessException {
        return getNext().newActivity(clazz, context, token, application, intent, info, title, parent, id, lastNonConfigurationInstance);
    }

    @Override
    public Activity newActivity(ClassLoader cl, String className, Intent intent) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        return getNext().newActivity(cl, className, intent);
    }

    /**
     * Lifecycle calls are forwarded one to one; a link that doesn't call super keeps the app or
     * activity from getting that callback.
     */
    @Override
    public void callApplicationOnCreate(Application app) {
        getNext().callApplicationOnCreate(app);
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        getNext().callActivityOnCreate(activity, icicle);
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle, PersistableBundle persistentState) {
        getNext().callActivityOnCreate(activity, icicle, persistentState);
    }

    @Override
    public void callActivityOnNewIntent(Activity activity, Intent intent) {
        getNext().callActivityOnNewIntent(activity, intent);
    }

    @Override
    public void callActivityOnStart(Activity activity) {
        getNext().callActivityOnStart(activity);
    }

    @Override
    public void callActivityOnRestart(Activity activity) {
        getNext().callActivityOnRestart(activity);
    }

    @Override
    public void callActivityOnResume(Activity activity) {
        getNext().callActivityOnResume(activity);
    }

    @Override
    public void callActivityOnPause(Activity activity) {
        getNext().callActivityOnPause(activity);
    }

    @Override
    public void callActivityOnStop(Activity activity) {
        getNext().callActivityOnStop(activity);
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {
        getNext().callActivityOnDestroy(activity);
    }

    @Override
    public void callActivityOnPostCreate(Activity activity, Bundle icicle) {
        getNext().callActivityOnPostCreate(activity, icicle);
    }

    @Override
    public void callActivityOnSaveInstanceState(Activity activity, Bundle outState) {
        getNext().callActivityOnSaveInstanceState(activity, outState);
    }

    @Override
    public void callActivityOnRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        getNext().callActivityOnRestoreInstanceState(activity, savedInstanceState);
    }

    @Override
    public void callActivityOnUserLeaving(Activity activity) {
        getNext().callActivityOnUserLeaving(activity);
    }

    /**
     * The answer from the end of the chain decides whether the exception counts as handled.
     */
    @Override
    public boolean onException(Object obj, Throwable e) {
        return getNext().onException(obj, e);
    }

    @Override
    public void finish(int resultCode, Bundle results) {
        getNext().finish(resultCode, results);
    }

    /**
     * Both contexts come from the end of the chain, that is, from the instrumentation that Tail
     * holds.
     */
    @Override
    public Context getContext() {
        return getNext().getContext();
    }

    @Override
    public Context getTargetContext() {
        return getNext().getTargetContext();
    }
}
