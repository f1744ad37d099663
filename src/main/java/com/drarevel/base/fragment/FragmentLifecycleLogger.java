/*
 * A fragment plugin that writes a debug log line under one tag for create, resume and state save,
 * each line naming the hook and the fragment's path.
 */
package com.drarevel.base.fragment;

import android.os.Bundle;
import android.util.Log;

/**
 * 以页面层级路径记录 Fragment 的生命周期
 */
final class FragmentLifecycleLogger implements FragmentPlugin {

    private static final String TAG = "FragmentLifecycle";

    @Override
    public void onCreate(BaseFragment fragment, Bundle savedInstanceState) {
        Log.d(TAG, "onCreate " + fragment.getFragmentPath());
    }

    @Override
    public void onResume(BaseFragment fragment) {
        Log.d(TAG, "onResume " + fragment.getFragmentPath());
    }

    @Override
    public void onSaveInstanceState(BaseFragment fragment, Bundle outState) {
        Log.d(TAG, "onSaveInstanceState " + fragment.getFragmentPath());
    }
}
