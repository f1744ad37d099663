/*
 * Lets the user set an avatar by showing a dialog that offers a local image, a camera photo (only
 * when cameraEnabled) and cancel, then hands the chosen image's Uri to the caller's
 * ImagePicker.ResultCallback. The album path asks for READ_EXTERNAL_STORAGE before opening the
 * gallery, and the camera path goes through ImageCaptureUtils' camera permission request. A camera
 * result is passed on only when FileUtils reports a valid sdcard. Both paths meet in
 * deliverResult, which either sends the Uri through the picker's crop step or hands it straight to
 * resultCallback. A failed album or camera result is written to the code log and never reaches
 * resultCallback. The constructor and each instance method first ask PatchProxy whether it
 * supports the call; if so the call is dispatched there and the body below is skipped.
 */
package com.sankuai.common.utils;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.picker.ImagePicker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.CommonDialogBuilder;
import com.sankuai.movie.R;
import com.sankuai.movie.community.images.ImageCaptureUtils;
import com.sankuai.movie.permission.GrantResultCallback;
import com.sankuai.movie.permission.PermissionHelper;
import com.sankuai.movie.permission.PermissionInfo;
import com.sankuai.movie.permission.PermissionInfoFactory;

import java.util.HashMap;
import java.util.Map;

public final class AvatarPicker {
    /**
     * Read by every guarded method; when PatchProxy.isSupport accepts it together with the
     * method's number, PatchProxy.accessDispatch runs instead of the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the fragment manager for every picker call, the application context for the code
     * log, the dialog's context and the analytics service lookup.
     */
    public FragmentActivity activity;
    /**
     * Read only when showChooser builds the dialog, so a change affects the next dialog shown, not
     * one already open.
     */
    public boolean cameraEnabled;
    /**
     * Receives the final image: either through cropImage or directly with success true and no
     * Throwable.
     */
    public ImagePicker.ResultCallback resultCallback;
    /**
     * Used as the dialog title, read each time showChooser runs.
     */
    public String title;
    // When set, the chosen image goes through the picker's crop step before it is delivered.
    public boolean useFileProvider;

    public AvatarPicker(FragmentActivity fragmentActivity, ImagePicker.ResultCallback resultCallback) {
        Object[] objArr = {fragmentActivity, resultCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8574711)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8574711);
            return;
        }
        // Defaults are crop on, camera option shown and the preset title; because the fields are
        // public, callers can overwrite them before calling showChooser.
        this.useFileProvider = true;
        this.cameraEnabled = true;
        this.title = "设置头像";
        this.activity = fragmentActivity;
        this.resultCallback = resultCallback;
    }

    private void logAvatarClick(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3604757)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3604757);
            return;
        }
        // A null or empty page name skips the event entirely, so clicks from showAvatarChooser,
        // which passes empty strings, log nothing here; otherwise the event carries type avatar
        // under the legacy name click.
        if (!TextUtils.isEmpty(str)) {
            Map<String, Object> map = new HashMap<>();
            map.put("type", "avatar");
            IAnalyseClient.AnalyseEvent analyseEventBuild = new IAnalyseClient.AnalyseEventBuilder().setPageName(str).setPageId(str2).setLegacyEventName("click").setParams(map).build();
            ServiceLoaderFacade.load(this.activity, IAnalyseClient.class).advancedLogMge(analyseEventBuild);
        }
    }

    private void onAlbumResult(Uri uri, boolean z, Throwable th) {
        Object[] objArr = {uri, Byte.valueOf(z ? (byte) 1 : (byte) 0), th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5836931)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5836931);
        } else if (z && uri != null) {
            onImageSelected(uri);
        } else {
            // Failure ends here: the Throwable is logged under the select tag and the caller's
            // callback is not invoked.
            DrarevelCodeLog.e(this.activity.getApplicationContext(), CodeLogScene.Movie.DEFAULT, "PhotoPicker:select", th);
        }
    }

    private void onCameraResult(Uri uri, boolean z, Throwable th) {
        Object[] objArr = {uri, Byte.valueOf(z ? (byte) 1 : (byte) 0), th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13386292)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13386292);
        } else if (z && uri != null) {
            // Unlike the album path, a camera photo goes through the storage check in
            // onImageSaveRequested before delivery.
            onImageSaveRequested(uri);
        } else {
            DrarevelCodeLog.e(this.activity.getApplicationContext(), CodeLogScene.Movie.DEFAULT, "PhotoPicker:camera", th);
        }
    }

    private void deliverResult(Uri uri) {
        Object[] objArr = {uri};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5802988)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5802988);
        } else if (this.useFileProvider) {
            // The same file provider authority as openCamera is passed, and resultCallback is
            // handed to cropImage, so what the caller receives comes from the crop step rather
            // than this Uri directly.
            ImagePicker.cropImage(this.activity.getSupportFragmentManager(), uri, "com.sankuai.movie.fileprovider", this.resultCallback);
        } else {
            // Without cropping, the Uri is reported as a success with no Throwable.
            this.resultCallback.onResult(uri, true, null);
        }
    }

    private void onImageSaveRequested(Uri uri) {
        Object[] objArr = {uri};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13902685)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13902685);
            return;
        }
        if (uri == null) {
            return;
        }
        // Without a valid sdcard the photo is dropped: a long snackbar tells the user no storage
        // card was found and resultCallback is not called.
        if (FileUtils.isSdcardValid()) {
            deliverResult(uri);
        } else {
            SnackbarUtils.showLong(this.activity, "未找到存储卡，无法存储照片！");
        }
    }

    private void onImageSelected(Uri uri) {
        Object[] objArr = {uri};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2274010)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2274010);
        } else {
            // A null Uri is ignored without any log or callback.
            if (uri == null) {
                return;
            }
            deliverResult(uri);
        }
    }

    private void onCameraOptionSelected(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1716812)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1716812);
        } else {
            takePhoto(str, str2);
        }
    }

    private void pickFromAlbum(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7098191)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7098191);
            return;
        }
        // The gallery result is routed back through the static wrapper into onAlbumResult.
        ImagePicker.pickFromGallery(this.activity.getSupportFragmentManager(), new ImagePicker.ResultCallback() {
            @Override
            public final void onResult(Uri uri, boolean z, Throwable th) {
                AvatarPicker.onAlbumResult(AvatarPicker.this, uri, z, th);
            }
        });
        // Logged right after the gallery is launched, before any result arrives, and only when
        // both strings are non-empty; here the first argument becomes the page id and the second
        // the page name, the reverse of logAvatarClick.
        if (!TextUtils.isEmpty(str2) && !TextUtils.isEmpty(str)) {
            Map<String, Object> map = new HashMap<>();
            map.put("source", "photoAlbum");
            ServiceLoaderFacade.load(this.activity, IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName(str2).setPageId(str).setParams(map).setLegacyEventName("click").build());
        }
    }

    private void requestStoragePermission(final String str, final String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7330870)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7330870);
        } else if (Build.VERSION.SDK_INT < 29) {
            // Below Android 10 the album needs the storage permission first.
            PermissionHelper.requestPermissionsWithCallback(this.activity, new GrantResultCallback() {
                @Override
                public final void onResult(boolean... zArr) {
                    AvatarPicker.onStoragePermissionResult(AvatarPicker.this, str, str2, zArr);
                }
            }, new PermissionInfo[]{PermissionInfoFactory.getPermissionInfo("android.permission.READ_EXTERNAL_STORAGE")});
        } else {
            // From Android 10 on, the gallery opens at once without a permission request.
            pickFromAlbum(str, str2);
        }
    }

    private void onStoragePermissionResult(String str, String str2, boolean[] zArr) {
        Object[] objArr = {str, str2, zArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7179403)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7179403);
        } else {
            // If PermissionHelper.allGranted rejects the results, the flow stops silently: no
            // gallery, no message, no callback.
            if (!PermissionHelper.allGranted(zArr)) {
                return;
            }
            pickFromAlbum(str, str2);
        }
    }

    private void takePhoto(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9822688)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9822688);
            return;
        }
        // openCamera runs only through this Runnable, so whether the camera opens is left to
        // ImageCaptureUtils' permission handling.
        ImageCaptureUtils.requestCameraPermission(this.activity, new Runnable() {
            @Override
            public final void run() {
                AvatarPicker.openCamera(AvatarPicker.this);
            }
        });
        // Logged when the permission request is made, not when the camera opens, so the event is
        // counted even if permission is later refused; both strings must be non-empty.
        if (!TextUtils.isEmpty(str2) && !TextUtils.isEmpty(str)) {
            Map<String, Object> map = new HashMap<>();
            map.put("source", "takePhoto");
            ServiceLoaderFacade.load(this.activity, IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageName(str2).setPageId(str).setParams(map).setLegacyEventName("click").build());
        }
    }

    private void openCamera() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15476462)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15476462);
        } else {
            // The file provider authority is passed so the picker can produce the photo's Uri; the
            // result returns through onCameraResult.
            ImagePicker.takePhoto(this.activity.getSupportFragmentManager(), "com.sankuai.movie.fileprovider", new ImagePicker.ResultCallback() {
                @Override
                public final void onResult(Uri uri, boolean z, Throwable th) {
                    AvatarPicker.onCameraResult(AvatarPicker.this, uri, z, th);
                }
            });
        }
    }

    /**
     * str is used only by the cancel button's log, while str2 and str3 are forwarded to the
     * local-image and camera flows and their logging.
     */
    public final void showChooser(final String str, final String str2, final String str3) {
        Object[] objArr = {str, str2, str3};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4218750)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4218750);
            return;
        }
        CommonDialogBuilder commonDialogBuilder = new CommonDialogBuilder(this.activity);
        commonDialogBuilder.setTitle(this.title);
        // Options are added in order local image, camera, cancel; with cameraEnabled false the
        // dialog offers only the local image and cancel.
        commonDialogBuilder.setPositiveButton("选择本地图片", new Runnable() {
            @Override
            public final void run() {
                AvatarPicker.logAvatarClick(AvatarPicker.this, str2, str3);
                // Logging comes before the permission request, so the click is counted even if
                // permission is then refused.
                AvatarPicker.requestStoragePermission(AvatarPicker.this, str2, str3);
            }
        });
        if (this.cameraEnabled) {
            commonDialogBuilder.setPositiveButton("拍照", new Runnable() {
                @Override
                public final void run() {
                    AvatarPicker.logAvatarClick(AvatarPicker.this, str2, str3);
                    AvatarPicker.onCameraOptionSelected(AvatarPicker.this, str2, str3);
                }
            });
        }
        commonDialogBuilder.setPositiveButton(R.string.button_cancel, new Runnable() {
            @Override
            public final void run() {
                // Cancel logs with str3 as page name and str as page id, a different pairing from
                // the other two buttons.
                AvatarPicker.logAvatarClick(AvatarPicker.this, str3, str);
            }
        });
        commonDialogBuilder.show();
    }

    /**
     * With all three strings empty, for example, logAvatarClick, pickFromAlbum and takePhoto all
     * skip their analytics, yet the dialog and both pick flows behave normally.
     */
    public final void showAvatarChooser() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7096803)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7096803);
        } else {
            showChooser("", "", "");
        }
    }

    // Static entry points used by the listeners above.
    public static void openCamera(AvatarPicker avatarPicker) {
        avatarPicker.openCamera();
    }

    public static void onAlbumResult(AvatarPicker avatarPicker, Uri uri, boolean z, Throwable th) {
        avatarPicker.onAlbumResult(uri, z, th);
    }

    public static void requestStoragePermission(AvatarPicker avatarPicker, String str, String str2) {
        avatarPicker.requestStoragePermission(str, str2);
    }

    public static void onStoragePermissionResult(AvatarPicker avatarPicker, String str, String str2, boolean[] zArr) {
        avatarPicker.onStoragePermissionResult(str, str2, zArr);
    }

    public static void onCameraResult(AvatarPicker avatarPicker, Uri uri, boolean z, Throwable th) {
        avatarPicker.onCameraResult(uri, z, th);
    }

    public static void onCameraOptionSelected(AvatarPicker avatarPicker, String str, String str2) {
        avatarPicker.onCameraOptionSelected(str, str2);
    }

    /**
     * All three dialog buttons log through this wrapper, each with its own pair of page strings.
     */
    public static void logAvatarClick(AvatarPicker avatarPicker, String str, String str2) {
        avatarPicker.logAvatarClick(str, str2);
    }
}
