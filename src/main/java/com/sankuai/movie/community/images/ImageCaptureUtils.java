package com.sankuai.movie.community.images;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.FileUtils;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.permission.GrantResultCallback;
import com.sankuai.movie.permission.PermissionHelper;
import com.sankuai.movie.permission.PermissionInfo;
import com.sankuai.movie.permission.PermissionInfoFactory;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 拍照相关工具
 */
public final class ImageCaptureUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 拍照启动器
     */
    public static final class CaptureLauncher {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean useFragment;
        public Fragment fragment;
        public Activity activity;

        public CaptureLauncher(Fragment fragment) {
            Object[] args = {fragment};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5288691)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5288691);
                return;
            }
            this.fragment = fragment;
            useFragment = true;
        }

        public CaptureLauncher(Activity activity) {
            this.activity = activity;
        }

        public final void startForResult(Intent intent, int requestCode) {
            Object[] args = {intent, requestCode};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3626069)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3626069);
                return;
            }
            try {
                if (useFragment) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    activity.startActivityForResult(intent, requestCode);
                }
            } catch (Exception e) {
            }
        }

        public final Context getContext() {
            Object[] args = new Object[0];
            return PatchProxy.isSupport(args, this, changeQuickRedirect, 12673312) ? (Context) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12673312) : useFragment ? fragment.getContext() : this.activity;
        }
    }

    private static void launchCamera(CaptureLauncher launcher, int requestCode, Uri cameraUri) {
        Intent captureIntent;
        Object[] args = {launcher, requestCode, cameraUri};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 15601532)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 15601532);
            return;
        }
        if (cameraUri != null) {
            captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            captureIntent.putExtra("output", cameraUri);
        } else {
            SnackbarUtils.show(launcher.getContext(), "SD卡不存在，无法使用拍照功能");
            return;
        }
        captureIntent.setClipData(ClipData.newRawUri("uris", cameraUri));
        if (captureIntent.resolveActivity(launcher.getContext().getPackageManager()) != null) {
            launcher.startForResult(captureIntent, requestCode);
        }
    }

    public static Uri takePhoto(CaptureLauncher launcher, int requestCode) {
        Object[] args = {launcher, 5};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 10346218)) {
            return (Uri) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 10346218);
        }
        Uri captureUri = toContentUri(launcher.getContext(), getPictureFile(generateFileName()));
        launchCamera(launcher, 5, captureUri);
        return captureUri;
    }

    /**
     * 申请相机权限，权限通过后执行 onGranted
     */
    public static void requestCameraPermission(Activity activity, final Runnable onGranted) {
        Object[] args = {activity, onGranted};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 5851971)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 5851971);
            return;
        }
        PermissionHelper.requestPermissionsWithCallback(activity, new GrantResultCallback() {
            @Override
            public final void onResult(boolean... zArr) {
                if (PermissionHelper.allGranted(zArr) && onGranted != null) {
                    onGranted.run();
                }
            }
        }, new PermissionInfo[]{PermissionInfoFactory.getPermissionInfo("android.permission.CAMERA")});
    }

    public static Uri toContentUri(Context context, File file) {
        Object[] args = {context, file};
        return PatchProxy.isSupport(args, null, changeQuickRedirect, 16042159) ? (Uri) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 16042159) : file == null ? null : (Build.VERSION.SDK_INT >= 24) ? FileProvider.getUriForFile(context, "com.sankuai.movie.fileprovider", file) : Uri.fromFile(file);
    }

    public static File getPictureFile(String fileName) {
        Object[] args = {fileName};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 707823)) {
            return (File) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 707823);
        }
        if (!FileUtils.isSdcardValid()) {
            return null;
        }
        File picBaseDir = new File(MovieApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "drarevel");
        if (picBaseDir.exists() || picBaseDir.mkdirs()) {
            return new File(picBaseDir.getPath(), fileName);
        }
        return null;
    }

    private static String generateFileName() {
        Object[] args = new Object[0];
        return PatchProxy.isSupport(args, null, changeQuickRedirect, 7119165) ? (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7119165) : new SimpleDateFormat("").format(new Date()) + ".jpg";
    }
}
