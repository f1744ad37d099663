/*
 * Injects this dialog fragment through the activity's RoboGuice injector in two passes: plain
 * members once the fragment is created, and view members once its view exists.
 */
package com.sankuai.android.spawn.roboguice;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import roboguice.RoboGuice;

/**
 * A dialog fragment whose members and views are injected like RoboFragment's.
 */
public class RoboDialogFragment extends DialogFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RoboGuice.getInjector(getActivity()).injectMembersWithoutViews(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, with the fragment's view already in place for the view members to bind
        // to.
        RoboGuice.getInjector(getActivity()).injectViewMembers(this);
    }
}
