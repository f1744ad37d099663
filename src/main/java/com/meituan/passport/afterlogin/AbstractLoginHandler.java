/*
 * Adapts a Callback2 result into a call on the host the handler was built for. Each constructor
 * stores either an activity or a fragment in a weak reference and switches all five feature flags
 * on. onResult later routes the value to handleActivity or handleFragment. Subclasses read the
 * flags to decide which side effects to run, and the disable methods let callers switch those
 * effects off before the result arrives.
 */
package com.meituan.passport.afterlogin;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.meituan.passport.callback.Callback2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public abstract class AbstractLoginHandler<T> implements Callback2<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only the activity constructor sets this, and onResult checks it first, so while it is
     * non-null the fragment path is never taken. Because the reference is weak, get() may return
     * null once the activity is gone, and that null is passed on to handleActivity.
     */
    public WeakReference<FragmentActivity> activityRef;
    public WeakReference<Fragment> fragmentRef;
    public boolean logEnabled;
    public boolean progressEnabled;
    public boolean sessionEnabled;
    public boolean statsEnabled;
    public boolean trackingEnabled;

    public abstract void handleActivity(T t, FragmentActivity fragmentActivity);

    public abstract void handleFragment(T t, Fragment fragment);

    public AbstractLoginHandler(Fragment fragment) {
        Object[] objArr = {fragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports a redirect for this constructor, the call is dispatched there
        // and the return skips all field setup, leaving every flag false and both references null.
        if (PatchProxy.isSupport(objArr, this, redirect, 14494703)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 14494703);
            return;
        }
        this.progressEnabled = true;
        this.statsEnabled = true;
        this.trackingEnabled = true;
        this.logEnabled = true;
        this.sessionEnabled = true;
        this.fragmentRef = new WeakReference<>(fragment);
    }

    public AbstractLoginHandler(FragmentActivity fragmentActivity) {
        Object[] objArr = {fragmentActivity};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 13235390)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 13235390);
            return;
        }
        this.progressEnabled = true;
        this.statsEnabled = true;
        this.trackingEnabled = true;
        this.logEnabled = true;
        this.sessionEnabled = true;
        this.activityRef = new WeakReference<>(fragmentActivity);
    }

    /**
     * The argument is not read: the flag is cleared, and none of these handlers sets it back to
     * true.
     */
    public void disableProgress(boolean flag) {
        this.progressEnabled = false;
    }

    public final void disableStats(boolean flag) {
        this.statsEnabled = false;
    }

    public final void disableTracking(boolean flag) {
        this.trackingEnabled = false;
    }

    public final void disableLog(boolean flag) {
        this.logEnabled = false;
    }

    public final void disableSession(boolean flag) {
        this.sessionEnabled = false;
    }

    @Override // com.meituan.passport.callback.Callback2
    public final void onResult(T t) {
        Object[] objArr = {t};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, 5319723)) {
            PatchProxy.accessDispatch(objArr, this, redirect, 5319723);
        } else if (this.activityRef != null) {
            handleActivity(t, this.activityRef.get());
        } else if (this.fragmentRef != null) {
            handleFragment(t, this.fragmentRef.get());
        }
    }
}
