/*
 * Shows a dialog for muting or unmuting one user in a group, showing that user's avatar and name.
 * The group id, user id, name and avatar URL travel through the fragment arguments set by
 * newInstance and are read back in onCreate. onCreate builds a GroupManager for the group and
 * registers this fragment as its action and state callback. onViewCreated then asks the manager
 * for the user's mute state before it labels the action button. A click on that button asks the
 * manager to toggle the mute. The manager's success or error callbacks show a snackbar, relabel
 * the button and, on success, report the new mute expiry to an optional MuteCallback.
 */
package com.drarevel.android.presentation.stream.ui.common.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.drarevel.android.common.view.author.AvatarView;
import com.drarevel.android.common.view.snackbar.SnackbarController;
import com.drarevel.android.common.view.snackbar.SnackbarUtils2;
import com.drarevel.android.presentation.liveroom.R;
import com.drarevel.android.presentation.stream.ui.anchor.GroupManager;

/**
 * 禁言管理
 */
public class GroupTalkingDialogFragment extends DialogFragment implements View.OnClickListener, GroupManager.ActionCallback, GroupManager.StateCallback {
    public static final String TAG = GroupTalkingDialogFragment.class.getName();

    public static final String KEY_GROUP_ID = "KEY_GROUP_ID";
    public static final String KEY_USER_ID = "KEY_USER_ID";
    public static final String KEY_AVATAR = "KEY_AVATAR";
    public static final String KEY_NAME = "KEY_NAME";
    public String groupId;
    public String userId;
    public String avatarUrl;
    public String name;
    public TextView tvAction, tvName;
    public AvatarView avatarView;
    public GroupManager groupManager;
    public View rootView;
    /**
     * Optional listener told of each successful mute or unmute; when it is null, notifyIMMessage
     * does nothing.
     */
    public MuteCallback msgCallback;

    /**
     * Passed to every result snackbar, but it takes no action when the snackbar is dismissed.
     */
    public SnackbarController.DismissListener dismissListener = new SnackbarController.DismissListener() {
        @Override
        public void onDismissed(SnackbarController snackbarController) {
        }
    };

    public static GroupTalkingDialogFragment newInstance(String groupId, String userId, String name, String avatar) {
        GroupTalkingDialogFragment fragment = new GroupTalkingDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_GROUP_ID, groupId);
        bundle.putString(KEY_USER_ID, userId);
        bundle.putString(KEY_NAME, name);
        bundle.putString(KEY_AVATAR, avatar);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all four fields stay null, so the GroupManager below is built with a
        // null group id.
        if (getArguments() != null) {
            groupId = getArguments().getString(KEY_GROUP_ID);
            userId = getArguments().getString(KEY_USER_ID);
            name = getArguments().getString(KEY_NAME);
            avatarUrl = getArguments().getString(KEY_AVATAR);
        }
        groupManager = new GroupManager(groupId);
        // Registered here, before any view exists, so the manager can call back into this fragment
        // once it has a layout.
        groupManager.register(this, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.drarevel_liveroom_group_talk_dialog, container);
        tvAction = rootView.findViewById(R.id.action);
        tvName = rootView.findViewById(R.id.name);
        avatarView = rootView.findViewById(R.id.avatar);
        tvAction.setOnClickListener(this);
        rootView.findViewById(R.id.ic_close).setOnClickListener(this);
        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removes this fragment from the manager before showing it again. Any exception from
            // either step is printed and swallowed, so the dialog may simply not appear.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        avatarView.setAvatarUrl(avatarUrl);
        tvName.setText(name);

        // The action button gets its label only when this query answers, after the manager's muted
        // flag has been set from the result.
        groupManager.queryMuteState(userId, new GroupManager.QueryCallback() {
            @Override
            public final void onResult(boolean muted) {
                groupManager.setMuted(muted);
                notifyActionText();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.action) {
            // The manager decides whether this call mutes or unmutes, from its own muted flag, and
            // answers through one of the four callbacks below.
            groupManager.toggleMute(userId);
        } else if (view.getId() == R.id.ic_close) {
            handleClose();
        }

    }


    @Override
    public void onDisAllowError(int code, String message) {
        SnackbarUtils2.makeSnackbarWithListener(rootView, "禁言失败", 1000, dismissListener).show();
        // Relabels the button from whatever muted state the manager now holds, so a failed mute
        // leaves it offering to mute again.
        notifyActionText();
    }

    @Override
    public void onDisAllowSuccess() {
        SnackbarUtils2.makeSnackbarWithListener(rootView, "禁言成功", 1000, dismissListener).show();
        notifyActionText();
        // The expiry is in epoch seconds, one day ahead: at 1,000,000 s now, the listener gets
        // 1,086,400.
        notifyIMMessage(System.currentTimeMillis() / 1000 + 24 * 3600);
    }


    @Override
    public void onAllowError(int code, String message) {
        SnackbarUtils2.makeSnackbarWithListener(rootView, "解禁失败", 1000, dismissListener).show();
        notifyActionText();
    }

    @Override
    public void onAllowSuccess() {
        SnackbarUtils2.makeSnackbarWithListener(rootView, "解禁成功", 1000, dismissListener).show();
        notifyActionText();
        // An expiry of 0 tells the listener the user is no longer muted.
        notifyIMMessage(0);
    }

    public void setMsgCallback(MuteCallback msgCallback) {
        this.msgCallback = msgCallback;
    }

    private void handleClose() {
        dismiss();
    }

    private void notifyActionText() {
        // Labels the button with the opposite of the current state: unmute when muted, mute
        // otherwise.
        tvAction.setText(groupManager.isMuted() ? "解除禁言" : "禁言");
    }

    private void notifyIMMessage(long time) {
        if (msgCallback != null) {
            msgCallback.onMuteUpdate(userId, time);
        }
    }

    public interface MuteCallback {
        void onMuteUpdate(String muteId, long muteExpire);
    }
}
