// MRN container fragment (the maker's React Native page host): no JS engine runs in this build, so the container shows an empty view and holds no React instance.
package com.meituan.android.mrn.container;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.facebook.react.ReactRootView;

public abstract class MRNBaseFragment extends Fragment {
    // Set once a React root is attached; stays null without an engine
    protected ReactRootView mReactRootView;
    private FrameLayout rootView;
    private MRNSceneCompatDelegate mrnDelegate;

    // The page to load: mrn_biz, mrn_entry and mrn_component query parameters
    public abstract Uri getFragmentUri();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = new FrameLayout(inflater.getContext());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    public FrameLayout getRootView() {
        return rootView;
    }

    public MRNSceneCompatDelegate getMRNDelegate() {
        return mrnDelegate;
    }

    // Back is consumed only by a React page; there is none here
    public boolean onBackPressed() {
        return false;
    }
}
