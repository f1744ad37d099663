package com.sankuai.android.spawn.roboguice;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;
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


    public final AppCompatActivity getRoboActivity() {
        return (AppCompatActivity) getActivity();
    }


    public final ActionBar getActionBarCompat() {
        return getRoboActivity().getSupportActionBar();
    }

    public final void setActionBarTitle(final String title) {
        getActionBarCompat().setTitle(title);
    }

    public final void setActionBarTitleRes(final int titleRes) {
        getActionBarCompat().setTitle(titleRes);
    }
}
