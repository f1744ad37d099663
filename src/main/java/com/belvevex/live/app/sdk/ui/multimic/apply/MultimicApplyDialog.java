/*
 * A one-row dialog showing the user's avatar and the anchor's avatar beside a single action
 * button. The button's label and action follow an int state. setState sets the label: 0 means
 * apply, 1 means cancel, and any other value means disconnect. onClick calls the listener method
 * that matches the current state and then dismisses the dialog. A click never changes state, so
 * the caller must keep the state in step with the link.
 */
package com.belvevex.live.app.sdk.ui.multimic.apply;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvevex.live.R;
import com.belvevex.live.core.room.model.ApplyInfo;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * The watcher's mic link with the anchor: the user's and the anchor's pictures and one button,
 * which applies (state 0), cancels the application (1) or ends the link (2).
 */
public class MultimicApplyDialog extends Dialog implements View.OnClickListener {

    /** Told of the user's choice in the dialog. */
    public interface OnMultimicApplyDialogActionListener {
        void onMultimicStart();

        void onMicDisconnected();

        void onMultimicDisconnect();
    }

    private final TextView actionButton;
    private OnMultimicApplyDialogActionListener listener;
    /**
     * 0 means no link and 1 means applying. setState and onClick both treat any other value as
     * linked.
     */
    private int state;

    public MultimicApplyDialog(Activity activity, ApplyInfo user, String anchorAvatar) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        SimpleDraweeView userView = new SimpleDraweeView(activity);
        // A null user or a null avatar leaves the picture empty instead of parsing null.
        if (user != null && user.avatar != null) {
            userView.setImageURI(Uri.parse(user.avatar));
        }
        SimpleDraweeView anchorView = new SimpleDraweeView(activity);
        if (anchorAvatar != null) {
            anchorView.setImageURI(Uri.parse(anchorAvatar));
        }
        // Both avatars are square, at the platform's app icon size.
        int size = activity.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        content.addView(userView, new LinearLayout.LayoutParams(size, size));
        content.addView(anchorView, new LinearLayout.LayoutParams(size, size));
        actionButton = new TextView(activity);
        actionButton.setOnClickListener(this);
        content.addView(actionButton);
        setContentView(content);
        // Starts at state 0, so the button reads as apply until the caller calls setState.
        setState(0);
    }

    public void setOnMultimicApplyDialogActionListener(OnMultimicApplyDialogActionListener listener) {
        this.listener = listener;
    }

    public int getState() {
        return state;
    }

    /** 0 no link, 1 applying, 2 linked. */
    public void setState(int state) {
        this.state = state;
        actionButton.setText(state == 0 ? R.string.qiju_li_room_multimic_apply
                : state == 1 ? R.string.qiju_li_room_multimic_cancel : R.string.qiju_li_room_mic_connect_disconect_confirm);
    }

    @Override
    public void onClick(View v) {
        // Without a listener a click does nothing, and the dialog stays shown.
        if (listener == null) {
            return;
        }
        if (state == 0) {
            listener.onMultimicStart();
        } else if (state == 1) {
            // In state 1 the click goes to onMicDisconnected, which is the action behind the
            // cancel label.
            listener.onMicDisconnected();
        } else {
            listener.onMultimicDisconnect();
        }
        // Dismisses after every forwarded choice. The state is left unchanged.
        dismiss();
    }
}
