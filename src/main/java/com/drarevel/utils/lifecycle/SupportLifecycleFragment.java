/*
 * Binds an androidx Fragment's lifecycle to a LifecycleDispatcher it creates in its constructor.
 * LifecycleHelper adds it to a FragmentActivity, and it forwards each callback so listeners follow
 * that activity. Start-side callbacks call super first and then the dispatcher. Stop-side
 * callbacks notify the dispatcher first and then call super. Only the destroy step reaches
 * listeners, through the dispatcher.
 */
package com.drarevel.utils.lifecycle;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * @Description 将 Fragment 的生命周期与 {@link LifecycleDispatcher} 进行绑定
 */
public final class SupportLifecycleFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One dispatcher per fragment instance, so every listener added through this fragment shares
     * its flags and its single destroy notification.
     */
    public LifecycleDispatcher dispatcher;

    public SupportLifecycleFragment() {
        // When a patch redirect exists, it takes the place of the constructor body below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4457474)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4457474);
            return;
        }
        dispatcher = new LifecycleDispatcher();
    }

    /**
     * 将生命周期监听器添加到分发器中
     */
    public final void addListener(LifecycleListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 3248243)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 3248243);
            return;
        }
        dispatcher.addListener(listener);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 9456704)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 9456704);
            return;
        }
        // The androidx Fragment requires the super call. The dispatcher is marked created only
        // after the fragment's own creation has completed.
        super.onCreate(savedInstanceState);
        dispatcher.onCreate();
    }

    @Override
    public final void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6103148)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6103148);
            return;
        }
        super.onStart();
        dispatcher.onStart();
    }

    @Override
    public final void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10073443)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10073443);
            return;
        }
        super.onResume();
        dispatcher.onResume();
    }

    @Override
    public final void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14739303)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14739303);
            return;
        }
        // Notifying the dispatcher before super.onPause reverses the onResume order, so resumed is
        // cleared while the fragment is still resumed.
        dispatcher.onPause();
        super.onPause();
    }

    @Override
    public final void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4876702)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4876702);
            return;
        }
        dispatcher.onStop();
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7281846)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7281846);
            return;
        }
        // Listeners run their onDestroy before super.onDestroy tears down the fragment.
        dispatcher.onDestroy();
        super.onDestroy();
    }

}
