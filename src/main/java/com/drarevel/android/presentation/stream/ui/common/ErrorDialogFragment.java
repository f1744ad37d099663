/*
 * Built on the platform android.app.DialogFragment rather than the androidx one. It inflates the
 * shared confirm layout, puts the message in its title view, relabels the confirm action as the
 * exit button and hides the cancel action when the layout has one, so closing the room is the only
 * way on.
 */
package com.drarevel.android.presentation.stream.ui.common;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarevel.android.presentation.liveroom.R;

/**
 * Tells the viewer why the live room cannot go on (the "errorMsg" argument); its one button closes
 * the room's activity.
 */
public class ErrorDialogFragment extends DialogFragment {
    public static final String KEY_ERROR_MSG = "errorMsg";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.drarevel_liveroom_confirm_dialog, container, false);
        TextView title = view.findViewById(R.id.title);
        TextView confirm = view.findViewById(R.id.confirm_action);
        // With no arguments or no message the title is empty, never null.
        title.setText(getArguments() == null ? "" : getArguments().getString(KEY_ERROR_MSG, ""));
        confirm.setText("退出");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses without committing state, so the click does not throw if the activity
                // has already saved its state, and then closes the activity.
                dismissAllowingStateLoss();
                Activity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        View cancel = view.findViewById(R.id.cancel_action);
        // The layout may have no cancel view, so it is hidden only when found.
        if (cancel != null) {
            cancel.setVisibility(View.GONE);
        }
        return view;
    }
}
