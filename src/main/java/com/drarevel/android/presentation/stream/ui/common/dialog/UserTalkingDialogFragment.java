/*
 * Shows a fixed-layout dialog, inflated by CommonDialogFragment from customLayout, that closes
 * itself when its action button is tapped.
 */
package com.drarevel.android.presentation.stream.ui.common.dialog;

import android.os.Bundle;
import android.view.View;

import com.drarevel.android.presentation.liveroom.R;
import com.drarevel.android.presentation.stream.ui.common.CommonDialogFragment;

public class UserTalkingDialogFragment extends CommonDialogFragment implements View.OnClickListener {
    public static final String TAG = "UserTalkingDialogFragment";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The action button is looked up only after the superclass has built the view from the
        // layout returned by customLayout.
        view.findViewById(R.id.action).setOnClickListener(this);
    }

    @Override
    public int customLayout() {
        return R.layout.drarevel_liveroom_user_talk_dialog;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.action) {
            handleAction();
        }

    }

    /**
     * Tapping the action button only closes the dialog; it changes no other state.
     */
    private void handleAction() {
        dismiss();
    }
}
