package com.drarevel.utils.lifecycle;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Callbacks get create, start and resume after the framework step, and pause, stop and destroy
 * before it. So they always run while the fragment is in the matching state.
 */
public final class LifecycleSupportFragment extends Fragment {

    private final LifecycleDelegate mLifecycleDelegate = new LifecycleDelegate();

    public LifecycleSupportFragment() {
    }

    public final void addLifecycleCallback(LifecycleCallback callback) {
        this.mLifecycleDelegate.addCallback(callback);
    }

    public final void removeLifecycleCallback(LifecycleCallback callback) {
        this.mLifecycleDelegate.removeCallback(callback);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mLifecycleDelegate.dispatchCreate();
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.mLifecycleDelegate.dispatchStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.mLifecycleDelegate.dispatchResume();
    }

    @Override
    public final void onPause() {
        this.mLifecycleDelegate.dispatchPause();
        super.onPause();
    }

    @Override
    public final void onStop() {
        this.mLifecycleDelegate.dispatchStop();
        super.onStop();
    }

    @Override
    public final void onDestroy() {
        this.mLifecycleDelegate.dispatchDestroy();
        super.onDestroy();
    }

}
