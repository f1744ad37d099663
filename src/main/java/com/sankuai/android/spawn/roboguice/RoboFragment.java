package com.sankuai.android.spawn.roboguice;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.a.e;
import android.support.v7.app.ActionBar;
import android.view.View;

import roboguice.RoboGuice;

public class RoboFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RoboGuice.getInjector(getRoboActivity()).injectMembersWithoutViews(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RoboGuice.getInjector(getRoboActivity()).injectViewMembers(this);
    }


    public final e getRoboActivity() {
        return (e) getActivity();
    }


    public final ActionBar getActionBarCompat() {
        return getRoboActivity().getSupportActionBar();
    }

    public final void setActionBarTitle(final String title) {
        getActionBarCompat().a(title);
    }

    public final void setActionBarTitleRes(final int titleRes) {
        getActionBarCompat().b(titleRes);
    }
}
