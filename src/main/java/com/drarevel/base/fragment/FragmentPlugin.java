/*
 * Declares hooks that receive the fragment at create, resume and state save, plus the bundle where
 * one exists.
 */
package com.drarevel.base.fragment;

import android.os.Bundle;

/**
 * 挂在每个 BaseFragment 生命周期上的插件
 */
public interface FragmentPlugin {
    void onCreate(BaseFragment fragment, Bundle savedInstanceState);

    void onResume(BaseFragment fragment);

    void onSaveInstanceState(BaseFragment fragment, Bundle outState);
}
