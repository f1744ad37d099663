/*
 * Builds a PermissionInfo for one of nine runtime permission strings, giving it the user-facing
 * label of its permission group; permissions in the same group (the two location, two storage and
 * two calendar permissions) get the same label, so their PermissionInfo instances differ only by
 * name.
 */
package com.sankuai.movie.permission;

import android.Manifest;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PermissionInfoFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static PermissionInfo getPermissionInfo(String permission) {

        if (changeQuickRedirect != null && PatchProxy
                .isSupport(new Object[]{permission}, null,
                        changeQuickRedirect, 721403)) {
            return (PermissionInfo) PatchProxy
                    .accessDispatch(new Object[]{permission}, null,
                            changeQuickRedirect, 721403);
        }

        String groupLabel;

        // Switching on a String calls its hashCode, so a null permission throws
        // NullPointerException before any case is tried.
        switch (permission) {

            case Manifest.permission.READ_PHONE_STATE:
                groupLabel = "电话";
                break;

            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                groupLabel = "位置信息";
                break;

            case Manifest.permission.CAMERA:
                groupLabel = "相机";
                break;

            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                groupLabel = "存储空间";
                break;

            case Manifest.permission.RECORD_AUDIO:
                groupLabel = "录音";
                break;

            case Manifest.permission.READ_CALENDAR:
            case Manifest.permission.WRITE_CALENDAR:
                groupLabel = "日历";
                break;

            // Any permission not listed above is rejected with IllegalArgumentException instead of
            // receiving a fallback label, so callers must pass only these nine.
            default:
                throw new IllegalArgumentException("未知权限");
        }

        return new PermissionInfo(permission, groupLabel);
    }

}
