/*
 * Holds the activity and the YodaResult listener that a subclass's createCall uses to start a
 * request for a request code. The activity is kept only through a weak reference, and getActivity
 * hands it out only while it is still reachable and not finishing, so callers must handle null.
 * The two-argument createCall does nothing unless a subclass overrides it.
 */
package com.meituan.android.yoda.callbacks;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.util.ViewUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public abstract class BaseCaller {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null when the constructor got no activity; being weak, it does not keep a closed
     * screen from being garbage collected.
     */
    public WeakReference<FragmentActivity> mActivityRef;
    public IRequestListener<YodaResult> yodaRequestCallback;

    public abstract void createCall(String str);

    public void createCall(String str, String str2) {
    }

    public BaseCaller(FragmentActivity fragmentActivity, IRequestListener<YodaResult> iRequestListener) {
        Object[] objArr = {fragmentActivity, iRequestListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3499791)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3499791);
            return;
        }
        this.mActivityRef = null;
        if (fragmentActivity != null) {
            this.mActivityRef = new WeakReference<>(fragmentActivity);
        }
        this.yodaRequestCallback = iRequestListener;
    }

    public FragmentActivity getActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4741221)) {
            return (FragmentActivity) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4741221);
        }
        WeakReference<FragmentActivity> weakReference = this.mActivityRef;
        // Gives null when no activity was given, when it has been collected, or when
        // ViewUtil.isActivityFinishing reports it as finishing.
        if (weakReference != null && !ViewUtil.isActivityFinishing(weakReference.get())) {
            return this.mActivityRef.get();
        }
        return null;
    }
}
