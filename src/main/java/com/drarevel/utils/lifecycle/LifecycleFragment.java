/*
 * A framework Fragment that owns one LifecycleDispatcher and forwards its own lifecycle callbacks
 * to it, so registered listeners follow the hosting activity. Listeners reach the dispatcher
 * through addListener. On the way up (create, start, resume), the superclass runs before the
 * dispatcher. On the way down (pause, stop, destroy), the dispatcher runs first. This keeps the
 * dispatcher's flags nested inside the fragment's own state.
 */
package com.drarevel.utils.lifecycle;

import android.app.Fragment;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @Description 将 Fragment 的生命周期与 {@link LifecycleDispatcher} 进行绑定
 */
@Deprecated
public final class LifecycleFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built in the constructor, so it exists before the fragment is attached. This lets
     * LifecycleHelper call addListener immediately after creating the fragment.
     */
    public LifecycleDispatcher dispatcher;

    public LifecycleFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 397139)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 397139);
            return;
        }
        dispatcher = new LifecycleDispatcher();
    }

    /**
     * 将生命周期监听器添加到分发器中
     */
    public final void addListener(LifecycleListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 11238476)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 11238476);
            return;
        }
        dispatcher.addListener(listener);
    }

    /**
     * The framework requires the super call. Dispatching after it means listeners are only told
     * once the fragment has finished its own creation.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 14809566)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 14809566);
            return;
        }
        super.onCreate(savedInstanceState);
        dispatcher.onCreate();
    }

    @Override
    public final void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14329357)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14329357);
            return;
        }
        super.onStart();
        dispatcher.onStart();
    }

    @Override
    public final void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15114167)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15114167);
            return;
        }
        super.onResume();
        dispatcher.onResume();
    }

    @Override
    public final void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4282606)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4282606);
            return;
        }
        // The dispatcher clears resumed before super.onPause runs, mirroring the order used in
        // onResume.
        dispatcher.onPause();
        super.onPause();
    }

    @Override
    public final void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2909726)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2909726);
            return;
        }
        dispatcher.onStop();
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11642824)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11642824);
            return;
        }
        // Listeners get onDestroy before the fragment's own teardown in super.onDestroy.
        dispatcher.onDestroy();
        super.onDestroy();
    }

}
