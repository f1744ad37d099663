/*
 * A fragment plugin that acts only on state save, writing the fragment's path string into the
 * outgoing bundle under KEY_FRAGMENT_PATH; its create and resume hooks do nothing.
 */
package com.drarevel.base.fragment;

import android.os.Bundle;

/**
 * 保存状态时记下 Fragment 的页面层级路径，重建时可从 savedInstanceState 读回
 */
final class FragmentStateSaver implements FragmentPlugin {

    static final String KEY_FRAGMENT_PATH = "drarevel:fragment_path";

    @Override
    public void onCreate(BaseFragment fragment, Bundle savedInstanceState) {
    }

    @Override
    public void onResume(BaseFragment fragment) {
    }

    @Override
    public void onSaveInstanceState(BaseFragment fragment, Bundle outState) {
        outState.putString(KEY_FRAGMENT_PATH, fragment.getFragmentPath());
    }
}
