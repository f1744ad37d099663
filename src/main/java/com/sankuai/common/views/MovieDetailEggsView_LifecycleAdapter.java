package com.sankuai.common.views;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards lifecycle events of an owner to the eggs view. Only ON_START is acted on; every other
 * event is ignored.
 */
public class MovieDetailEggsView_LifecycleAdapter implements GeneratedAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieDetailEggsView eggsView;

    public MovieDetailEggsView_LifecycleAdapter(MovieDetailEggsView movieDetailEggsView) {
        if (PatchProxy.isSupportConstructor(new Object[]{movieDetailEggsView}, this, changeQuickRedirect, false, "c0b0ac21ffe91c34f079baae873739c5", new Class[]{MovieDetailEggsView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{movieDetailEggsView}, this, changeQuickRedirect, false, "c0b0ac21ffe91c34f079baae873739c5", new Class[]{MovieDetailEggsView.class}, Void.TYPE);
            return;
        }
        this.eggsView = movieDetailEggsView;
    }

    @Override
    public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {

        // The runtime calls a generated adapter twice for each event, the second time with onAny set;

        // this adapter handles each event once.

        if (onAny) {

            return;

        }
        if (PatchProxy.isSupport(new Object[]{owner, event}, this, changeQuickRedirect, false, "d9653a27097ef88c0a308eb6d56f5ba0", new Class[]{LifecycleOwner.class, Lifecycle.Event.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, event}, this, changeQuickRedirect, false, "d9653a27097ef88c0a308eb6d56f5ba0", new Class[]{LifecycleOwner.class, Lifecycle.Event.class}, Void.TYPE);
        } else if (event == Lifecycle.Event.ON_START) {
            // eggsView must be non-null by the time ON_START arrives; the tips load with no net policy of their own.
            this.eggsView.onStart(null);
        }
    }
}
