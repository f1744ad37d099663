/*
 * Forwards each lifecycle event of a support Fragment to a LifecycleDispatcher that holds
 * registered listeners. The setup events (create, start, resume) call super first and then notify
 * listeners. The teardown events (pause, stop, destroy) notify listeners first and then call
 * super. All overrides are final, so subclasses cannot change this order.
 */
package com.drarevel.utils.lifecycle;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class LifecycleSupportFragment extends Fragment {

    private final LifecycleDispatcher mLifecycleDelegate = new LifecycleDispatcher();

    public LifecycleSupportFragment() {
    }

    public final void addLifecycleCallback(LifecycleListener callback) {
        this.mLifecycleDelegate.addListener(callback);
    }

    public final void removeLifecycleCallback(LifecycleListener callback) {
        // Unlike addLifecycleCallback, this bypasses the dispatcher's methods and removes directly
        // from its listeners collection.
        this.mLifecycleDelegate.listeners.remove(callback);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mLifecycleDelegate.onCreate();
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.mLifecycleDelegate.onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.mLifecycleDelegate.onResume();
    }

    @Override
    public final void onPause() {
        // Listeners see the pause before the fragment handles it, the reverse of the setup
        // methods, which call super first.
        this.mLifecycleDelegate.onPause();
        super.onPause();
    }

    @Override
    public final void onStop() {
        this.mLifecycleDelegate.onStop();
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        this.mLifecycleDelegate.onDestroy();
        super.onDestroy();
    }

}
