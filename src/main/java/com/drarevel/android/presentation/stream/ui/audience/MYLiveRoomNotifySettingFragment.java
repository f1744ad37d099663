package com.drarevel.android.presentation.stream.ui.audience;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.sankuai.movie.notify.notification.NotificationUtils;

/**
 * Shown after a reservation while the app's notifications are off: asks the user to turn them on,
 * so the start of the live show can be announced.
 */
public class MYLiveRoomNotifySettingFragment extends DialogFragment {
    public static final String TAG = "MYLiveRoomNotifySettingFragment";

    public static void show(FragmentManager fragmentManager) {
        if (fragmentManager == null) {
            return;
        }
        new MYLiveRoomNotifySettingFragment().show(fragmentManager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("预约成功")
                .setMessage("开启通知，直播开始时提醒您")
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        NotificationUtils.openNotificationSettings(requireContext());
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
