/*
 * Shows a panel of three chat actions and turns each tap into work: taking a photo and opening the
 * gift dialog are handed to ConversationActivity, while choosing photos is handled here. Choosing
 * photos first asks PermissionHelper about storage access under request code 2. If access is
 * already there the picker opens at once; otherwise it opens later from onPermissionsGranted. Raw
 * permission results arrive in onRequestPermissionsResult and are passed on to PermissionHelper.
 */
package com.belvevex.live.app.sdk.ui.im;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvevex.live.R;
import com.belvevex.live.app.sdk.photopicker.PhotoPicker;
import com.belvevex.live.base.common.permission.PermissionHelper;
import com.belvevex.live.permissions.callback.PermissionCallbacks;

import java.util.List;

public class PhotoExtensionFragment extends Fragment implements View.OnClickListener,
    PermissionCallbacks {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
        return inflater.inflate(R.layout.qiju_im_fragment_photo_extension,
            container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The fragment itself handles all three taps, and onClick tells them apart by view id.
        view.findViewById(R.id.iv_take_photo).setOnClickListener(this);
        view.findViewById(R.id.iv_choose_photo).setOnClickListener(this);
        view.findViewById(R.id.iv_gift).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_take_photo) {
            // When the host is any other activity, the tap does nothing.
            if (getActivity() instanceof ConversationActivity) {
                ConversationActivity activity = (ConversationActivity) getActivity();
                activity.requestCameraPermission();
            }
        }

        // The id checks are separate ifs, but each view has its own id, so at most one branch runs
        // per tap.
        if (id == R.id.iv_choose_photo) {
            // 2: 存储权限的请求码
            boolean isGranted = PermissionHelper.checkAndRequest(
                this,
                getString(R.string.qiju_li_grant_storage_permission),
                2,
                2
            );

            // When the check returns false, no picker is shown here; it opens in
            // onPermissionsGranted once request 2 is granted.
            if (isGranted) {
                showPhotoPicker();
            }
        }

        if (id == R.id.iv_gift) {
            if (getActivity() instanceof ConversationActivity) {
                ConversationActivity activity = (ConversationActivity) getActivity();
                activity.showGiftDialog();
            }
        }
    }

    private void showPhotoPicker() {
        // Opens the picker with no camera tile, up to 5 photos and a 3-column grid, started on the
        // host activity.
        PhotoPicker.builder()
            .setShowCamera(false)
            .setPhotoCount(5)
            .setColumnCount(3)
            .start(getActivity());
    }

    @Override
    public void onPermissionsDenied(int requestCode,
                                   List<String> perms) {
        // The settings dialog appears only for request code 2 and only when the helper's check on
        // the denied permissions returns false.
        if (requestCode == 2 &&
            !PermissionHelper.checkDeniedPermissions(this, perms)) {
            // 拒绝授权
            PermissionHelper.showSettingDialog(getActivity(),
                getString(R.string.qiju_li_room_allow_storage,
                    getString(R.string.app_name)));
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode,
                                List<String> perms) {
        if (requestCode == 2) {
            showPhotoPicker();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Default fragment handling runs first, then the raw result goes to PermissionHelper.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 处理权限申请结果
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions,
            grantResults);
    }
}
