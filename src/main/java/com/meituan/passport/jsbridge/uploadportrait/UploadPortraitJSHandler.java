/*
 * Serves a web page's request to set a profile portrait. exec reads the "action" argument and
 * starts one of two flows, each behind a privacy permission check: a camera shot or a gallery
 * pick. The chosen image goes to a system 1:1 crop activity, and the cropped image is loaded into
 * a PortraitCropCallback, whose success or error reaches the page through uploadListener. Each
 * launched activity gets a random base in 9000–9999 plus a step offset (5 camera, 6 gallery, 7
 * crop), and onActivityResult picks its branch from that offset. The static photoUri holds the
 * camera output file and imageUri holds the crop output file between launches; failures reach the
 * page through onJSFail as negative codes.
 */
package com.meituan.passport.jsbridge.uploadportrait;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.StorageConfig;
import com.meituan.android.privacy.interfaces.CameraProxy;
import com.meituan.android.privacy.interfaces.IPermissionGuard;
import com.meituan.android.privacy.interfaces.PermissionCallback;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.passport.R;
import com.meituan.passport.config.PassportConfig2;
import com.meituan.passport.exception.report.ErrorReporter2;
import com.meituan.passport.utils.CommonHornUtils;
import com.meituan.passport.utils.FileUriUtils;
import com.meituan.passport.utils.PassportLogger;
import com.meituan.passport.utils.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.date.DateFormatter;
import com.sankuai.common.utils.FileUtils;
import com.sankuai.meituan.android.knb.bean.KNBJsErrorInfo;

import java.io.File;
import java.util.Date;
import java.util.HashSet;
import java.util.Random;

public class UploadPortraitJSHandler extends BaseJsHandler {

    /**
     * Checked at the start of the handler's methods through PatchProxy.isSupport; when a patch is
     * dispatched for a method, that method's own body is skipped and the patch's result is
     * returned instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Size handed to PortraitImageUtils.compressAndSave after a camera shot and to each
     * PortraitCropCallback that receives the cropped image.
     */
    public static final int REQ_WIDTH = 120;
    public static final int REQ_HEIGHT = 120;
    /**
     * Tokens passed with the "Camera" and "Storage.read" permission checks and to
     * Privacy.createCamera; the storage value is repeated as a literal in startPhotoCrop's copy
     * call.
     */
    public static final String CAMERA_TOKEN = "pt-4fd8d6f03c0541ff";
    public static final String STORAGE_READ_TOKEN = "pt-b1e231683c593300";

    /**
     * Extra keys for the camera and crop intents; "output" carries the destination URI both for
     * the camera shot and for the crop result.
     */
    public static final String EXTRA_INTENT_KEY_RETURN_DATA = "return-data";
    public static final String EXTRA_INTENT_KEY_MEDIA_OUTPUT = "output";
    public static final String EXTRA_INTENT_KEY_OUTPUT_FORMAT = "outputFormat";
    public static final String EXTRA_INTENT_KEY_CROP = "crop";
    public static final String EXTRA_INTENT_KEY_ASPECT_X = "aspectX";
    public static final String EXTRA_INTENT_KEY_ASPECT_Y = "aspectY";
    public static final String EXTRA_INTENT_KEY_OUTPUT_X = "outputX";
    public static final String EXTRA_INTENT_KEY_OUTPUT_Y = "outputY";
    public static final String EXTRA_INTENT_KEY_SCALE_UP = "scaleUpIfNeeded";
    public static final String EXTRA_INTENT_KEY_SCALE = "scale";

    /**
     * Builds file names from the current time to the second, so captures and crop outputs get
     * time-stamped files in the app's external passport directory.
     */
    public static final DateFormatter DATE_FORMAT = new DateFormatter("yyyyMMdd_HHmmss");
    /**
     * Extras key under which a crop activity may return the cropped Bitmap when return-data is set
     * to true.
     */
    public static final String CROP_IMAGE_DATA = "data";
    public static final int REQUEST_CODE_PERMISSION_CAMER_FOR_PHOTO = 1;
    /**
     * Request code of the most recently launched camera, gallery or crop activity;
     * onActivityResult drops any result whose code differs, so only the latest launch is handled.
     * Being static, it is shared by all handler instances.
     */
    public static int mRequestCode;
    /**
     * Random base of the current request code; subtracting it from the returned requestCode
     * recovers the step offset.
     */
    public int curRequest;
    public String ACTION_TAKE_PHOTO;
    public String ACTION_SELECT_PHOTO;
    /**
     * Offsets added to curRequest, e.g. base 9042 gives 9047 for a camera launch, 9048 for a
     * gallery launch and 9049 for a crop launch.
     */
    public int PHOTO_REQUEST;
    public int PIC_REQUEST;
    public int CROP_REQUEST;

    /**
     * Crop output destination, replaced by ensureImageUrl before each crop launch and read back as
     * the fallback source when the crop result carries no image.
     */
    public Uri imageUri;
    /**
     * Camera output URI, made lazily by getPhotoUrl, passed to the camera, read again when the
     * shot returns, and reset to null after the crop task finishes or after a non-OK result above
     * M so the next shot gets a new file.
     */
    public static Uri photoUri;
    /**
     * Shown while a camera photo is compressed; dismissed and set to null when the crop task
     * finishes and the crop is launched.
     */
    public ProgressDialog progressDialog;

    /**
     * Whether the permission check before the request returned -7; a later denial with this flag
     * set is reported as a cancel (-5), while a denial without it shows the settings tip dialog.
     */
    public boolean isShowCameraRationale;
    public boolean isShowReadStorageRationale;
    /**
     * Every base handed out by getRequestCode since the last onDestroy, so a new base never equals
     * one issued earlier; static and shared across instances.
     */
    public static final HashSet<Integer> sRequestCodes = new HashSet<>();

    public UploadPortraitJSHandler() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10886751)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10886751);
            return;
        }
        // Action names compared with the page's "action" argument and the step offsets, set before
        // any flow can start.
        ACTION_TAKE_PHOTO = "takePhoto";
        ACTION_SELECT_PHOTO = "selectPhoto";
        PHOTO_REQUEST = 5;
        PIC_REQUEST = 6;
        CROP_REQUEST = 7;
        // Receives the outcome for the cropped image: success answers the page through
        // jsCallback() and reports success, while an error passes its code and message on through
        // onJSFail.
        uploadListener = new PortraitCropCallback.CropResultCallback() {
            @Override
            public final void onSuccess2() {
                UploadPortraitJSHandler.this.jsCallback();
                ErrorReporter2.reportSuccess();
            }

            @Override
            public final void onError(int errorCode, String errorMessage) {
                UploadPortraitJSHandler.this.onJSFail(errorCode, errorMessage);
            }
        };
    }

    public PortraitCropCallback.CropResultCallback uploadListener;

    @Override
    public void exec() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12667722)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12667722);
            return;
        }
        // Without a host activity nothing can be launched, so the page gets -4 at once.
        Activity activity = jsHost() != null ? jsHost().getActivity() : null;
        if (activity == null) {
            onJSFail(-4, Utils.getString(R.string.passport_tips_io_error));
            return;
        }
        // A missing bean or args gives a null action and an absent key gives "", and both fall to
        // the -2 branch; only "takePhoto" and "selectPhoto" start a flow.
        String action = jsBean() == null || jsBean().argsJson == null ? null : jsBean().argsJson.optString("action", "");
        if (TextUtils.equals(ACTION_TAKE_PHOTO, action)) {
            getFromPhotoWithPermission();
        } else if (TextUtils.equals(ACTION_SELECT_PHOTO, action)) {
            getFromPicWithPermission();
        } else {
            onJSFail(-2, activity.getString(R.string.passport_tips_io_error));
        }
    }

    private int getRequestCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15837892)) {
            return (int)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15837892);
        }
        // Draws 0–999 and adds 9000, giving a base in 9000–9999; a base already in sRequestCodes
        // is redrawn. E.g. a draw of 42 gives 9042, and if 9042 was issued before, a fresh draw is
        // tried.
        int id = new Random().nextInt(1000);
        while (true) {
            id = id + 9000;
            if (!sRequestCodes.contains(id)) {
                break;
            }

            id = new Random().nextInt(1000);
        }

        sRequestCodes.add(id);
        return id;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode,Integer.valueOf(resultCode),data}, this, changeQuickRedirect, 8996896)) {
            PatchProxy.accessDispatch(new Object[]{requestCode,Integer.valueOf(resultCode),data}, this, changeQuickRedirect, 8996896);
            return;
        }
        // Results for any other code, including code 1 from the settings screen, are ignored here.
        if (requestCode != mRequestCode) {
            return;
        }

        PassportLogger.logWarnFormat("onActivityResult", "requestCode %d resultCode %d data %s", requestCode, resultCode, data == null ? "" : data.toString());

        Activity activity = jsHost() != null ? jsHost().getActivity() : null;
        if (activity == null) {
            onJSFail(-4, Utils.getString(R.string.passport_tips_io_error));
            return;
        }

        // The offset selects the step: with curRequest 9042 and requestCode 9047 the difference is
        // 5 and the camera branch runs.
        switch (requestCode - curRequest) {
            case 5:
                // getPhotoUrl returns the static photoUri that getFromPhoto passed as the camera's
                // output, so this is where the shot was written.
                Uri uri = getPhotoUrl(); // 保存保存照片裁剪用得图片
                if (resultCode == Activity.RESULT_OK) {
                    if (uri != null) {
                        progressCameraPhoto(uri);
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    onJSFail(-5, activity.getString(R.string.passport_cancel_take_picture));
                }
                // After a result other than OK above M, the stored camera URI is dropped so the
                // next shot creates a fresh file; result codes other than OK and CANCELED send no
                // callback.
                if (uri != null && resultCode != Activity.RESULT_OK && Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    photoUri = null;
                }
                break;
            case 6:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // The picked image's URI goes straight to the crop step; startPhotoCrop
                        // first copies it into an app file when that is needed.
                        cropImage(data.getData());
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    onJSFail(-5, activity.getString(R.string.passport_cancel_select_photo));
                }
                break;
            case 7:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // Sources are tried in order: the result URI, then the action string
                        // parsed as a URI, then a Bitmap under the "data" extra; the first one
                        // found is handed to a 120×120 PortraitCropCallback and the method
                        // returns.
                        PassportLogger.logWarn("onActivityResult",
                                "cropImage result: data=" + data.getData() + ", action: " + data.getAction(), "");
                        if (data.getData() != null) {
                            PassportConfig2.getInstance().getImageLoader().loadImage(data.getData().toString(), new PortraitCropCallback((FragmentActivity) activity, REQ_WIDTH, REQ_HEIGHT, uploadListener));
                            return;
                        } else if (!TextUtils.isEmpty(data.getAction())) {
                            PassportConfig2.getInstance().getImageLoader().loadImage(Uri.parse(data.getAction()).toString(), new PortraitCropCallback((FragmentActivity) activity, REQ_WIDTH, REQ_HEIGHT, uploadListener));
                            return;
                        } else if (data.getExtras() != null) {
                            Bitmap bitmap = (Bitmap) data.getExtras().getParcelable(CROP_IMAGE_DATA);
                            PassportLogger.logWarn("UploadPortraitJSHandler.onActivityResult", "data.getExtras() is not null", "bitmap is " + (bitmap == null));
                            if (bitmap != null) {
                                PortraitCropCallback portraitCropCallback = new PortraitCropCallback((FragmentActivity) activity, REQ_WIDTH, REQ_HEIGHT, uploadListener);
                                portraitCropCallback.onBitmapLoaded(bitmap);
                                return;
                            }

                        }
                    }
                    // When the result carries no usable image, the crop output at imageUri is
                    // loaded instead; otherwise each failure gets its own code: -51 no output URI,
                    // -52 no result intent, -53 output file check failed.
                    if (this.imageUri != null && isFileExist(this.imageUri)) {
                        PassportConfig2.getInstance().getImageLoader().loadImage(this.imageUri.toString(), new PortraitCropCallback((FragmentActivity) activity, REQ_WIDTH, REQ_HEIGHT, uploadListener));
                        return;
                    } else if (this.imageUri == null) {
                        onJSFail(-51, "裁剪图片加载失败");
                        return;
                    } else if (data == null) {
                        onJSFail(-52, "裁剪图片加载失败");
                        return;
                    } else if (!isFileExist(this.imageUri)) {
                        onJSFail(-53, "裁剪图片加载失败");
                        return;
                    }
                    onJSFail(-54, "裁剪图片加载失败");
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    onJSFail(-5, activity.getString(R.string.passport_cancel_crop_picture));
                }
                break;
            default:
        }
    }

    /**
     * Clearing the static set lets later handlers reuse bases; mRequestCode and photoUri keep
     * their values.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7852031)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7852031);
            return;
        }
        super.onDestroy();
        sRequestCodes.clear();
    }

    private void getFromPhotoWithPermission() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8982487)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8982487);
            return;
        }
        Activity activity = jsHost() != null ? jsHost().getActivity() : null;
        if (activity == null) {
            onJSFail(-4, Utils.getString(R.string.passport_tips_io_error));
            PassportLogger.logWarn("getFromPhotoWithPermission", "activity is null", "");
            return;
        }
        // Check codes above zero mean granted; otherwise whether the code was -7 is stored before
        // requesting, so the callback can choose between the tip dialog and a plain cancel.
        IPermissionGuard guard = Privacy.createPermissionGuard();
        if (guard == null) {
            onJSFail(-4, activity.getString(R.string.passport_tips_io_error));
            PassportLogger.logWarn("getFromPhotoWithPermission", "IPermissionGuard is null", "");
            return;
        }
        int code = guard.checkPermission(activity, "Camera", CAMERA_TOKEN);
        PassportLogger.logWarnFormat("getFromPhotoWithPermission", "%b", code);
        boolean hasPermission = code > 0;
        if (hasPermission) {
            getFromPhoto();
        } else {
            // Kept on the instance because the callback below reads it after the request
            // completes.
            isShowCameraRationale = code == -7;
            PassportLogger.logWarnFormat("getFromPhotoWithPermission", "%b", isShowCameraRationale);
            Activity finalActivity = activity;
            guard.requestPermission(activity, "Camera", CAMERA_TOKEN, new PermissionCallback() {
                @Override
                public final void onResult(String permission, int resultCode) {
                    PassportLogger.logWarnFormat("getFromPhotoWithPermission", "%s %d", "Camera", resultCode);
                    // A negative result is a denial: without the -7 flag the settings tip dialog
                    // is shown, with it the page hears -5; a grant continues to getFromPhoto.
                    if (resultCode < 0) {
                        if (!isShowCameraRationale) {
                            popTipDialog(finalActivity, finalActivity.getString(R.string.passport_no_camera_permission), ACTION_TAKE_PHOTO);
                        } else {
                            onJSFail(-5, finalActivity.getString(R.string.passport_cancel_take_picture));
                        }
                        return;
                    }
                    getFromPhoto();
                }
            });
        }
    }

    private void getFromPicWithPermission() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7320242)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7320242);
            return;
        }
        Activity activity = jsHost() != null ? jsHost().getActivity() : null;
        if (activity == null) {
            onJSFail(-4, Utils.getString(R.string.passport_tips_io_error));
            PassportLogger.logWarn("getFromPicWithPermission", "activity is null", "");
            return;
        }
        IPermissionGuard guard = Privacy.createPermissionGuard();
        if (guard == null) {
            onJSFail(-4, activity.getString(R.string.passport_tips_io_error));
            PassportLogger.logWarn("getFromPicWithPermission", "IPermissionGuard is null", "");
            return;
        }
        // Same pattern as the camera flow, but the request's answer goes to a
        // PermissionResultListener that holds this handler, the guard and the activity.
        int code = guard.checkPermission(activity, "Storage.read", STORAGE_READ_TOKEN);
        boolean hasPermission = code > 0;
        PassportLogger.logWarn("getFromPicWithPermission", "Storage.read code: " + code, "");
        if (hasPermission) {
            getFromPic();
        } else {
            isShowReadStorageRationale = code == -7;
            guard.requestPermission(activity, "Storage.read", STORAGE_READ_TOKEN, new PermissionResultListener(this, guard, activity));
        }
    }

    private void getFromPhoto() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5021982)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5021982);
            return;
        }

        Activity activity = jsHost() != null ? jsHost().getActivity() : null;
        if (activity == null) {
            onJSFail(-4, Utils.getString(R.string.passport_tips_io_error));
            PassportLogger.logWarn("getFromPhoto", "activity is null", "");
            return;
        }
        // A camera that cannot be opened through the privacy proxy ends with -7 before any file or
        // intent is made.
        if (!isCameraEnable()) {
            onJSFail(-7, activity.getString(R.string.passport_camera_permission_denied_msg));
            return;
        }
        // The output URI must exist before launch, since the camera writes the shot there and the
        // camera branch of onActivityResult reads the same static URI back.
        Uri uri = getPhotoUrl();
        if (uri == null) {
            PassportLogger.logWarn("getFromPhoto", "uri is null", "");
            onJSFail(-6, activity.getString(R.string.passport_failed_to_open_camera));
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(EXTRA_INTENT_KEY_MEDIA_OUTPUT, uri);
        try {
            PassportLogger.logWarn("getFromPhoto", " startActivity with uri:  ", uri.toString());
            // The base and code are set right before the launch so onActivityResult matches this
            // camera request; if the launch throws, the page gets -6.
            curRequest = getRequestCode();
            mRequestCode = curRequest + PHOTO_REQUEST;
            activity.startActivityForResult(intent, mRequestCode);
        } catch (Exception e) {
            PassportLogger.logWarn("getFromPhoto", "start Intent failed: ", e.getMessage());
            onJSFail(-6, activity.getString(R.string.passport_failed_to_open_camera));
        }
    }

    private void getFromPic() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3365926)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3365926);
            return;
        }

        Activity activity = jsHost() != null ? jsHost().getActivity() : null;
        if (activity == null) {
            onJSFail(-4, Utils.getString(R.string.passport_tips_io_error));
            PassportLogger.logWarn("getFromPic", "activity is null", "");
            return;
        }
        Intent intent;
        // Below KITKAT the generic content picker filtered to images is used; from KITKAT on the
        // images collection is picked from directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        try {
            PassportLogger.logWarn("getFromPhoto", "startImageChoose", "");
            // Offset 6 marks the gallery result; only a missing picker activity is caught and
            // reported as -9.
            curRequest = getRequestCode();
            mRequestCode = curRequest + PIC_REQUEST;
            activity.startActivityForResult(intent, mRequestCode);
        } catch (ActivityNotFoundException e) {
            onJSFail(-9, activity.getString(R.string.passport_group_gallery_not_found));
        }
    }

    private void storagePermissionDenied() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6029295)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6029295);
            return;
        }
        Activity activity = jsHost() != null ? jsHost().getActivity() : null;
        if (activity == null) {
            onJSFail(-4, Utils.getString(R.string.passport_tips_io_error));
            PassportLogger.logWarn("storagePermissionDenied", "activity is null", "");
            return;
        }
        IPermissionGuard guard = Privacy.createPermissionGuard();
        if (guard == null) {
            PassportLogger.logWarn("getFromPhoto", "IPermissionGuard is null", "");
            return;
        }
        // Re-checks after the denial: the tip dialog appears only when neither the earlier check
        // nor this one returned -7, otherwise the page hears -5. With no guard the method returns
        // without a callback.
        int code = guard.checkPermission(activity, "Storage.read", STORAGE_READ_TOKEN);
        PassportLogger.logWarnFormat("storagePermissionDenied", "denied permission, %d", code);
        boolean hasPermission = code == -7;
        if ((!isShowReadStorageRationale) && (!hasPermission)) {
            popTipDialog(activity, activity.getString(R.string.passport_no_read_photo_gallery_permission), ACTION_SELECT_PHOTO);
        } else {
            onJSFail(-5, activity.getString(R.string.passport_cancel_select_photo));
        }
    }

    private Uri getPhotoUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4698293)) {
            return (Uri) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4698293);
        }
        Activity activity = jsHost() != null ? jsHost().getActivity() : null;
        if (activity == null) {
            onJSFail(-4, Utils.getString(R.string.passport_tips_io_error));
            PassportLogger.logWarn("getPhotoUrl", "activity is null", "");
            return null;
        }
        // The URI is made once and reused until it is reset to null, so the camera launch and its
        // result see the same file.
        if (photoUri == null) {
            PassportLogger.logWarn("getPhotoUrl", " getPhotoUrl 1 ->" + photoUri, "activity is null");
            photoUri = getOutputMediaFileUri();
        }
        PassportLogger.logWarn("getPhotoUrl", " getPhotoUrl 2 ->" + photoUri, "");
        return photoUri;
    }


    private Uri getOutputMediaFileUri() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14267416)) {
            return (Uri) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14267416);
        }
        String dateStr;
        // From Q on, a .jpg suffix is added to the time-stamped name; two calls within the same
        // second produce the same name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dateStr = DATE_FORMAT.format(new Date()) + ".jpg";
        } else {
            dateStr = DATE_FORMAT.format(new Date());
        }
        File mediaFile = getOutputMediaFile(dateStr);
        // On N and above a FileProvider URI is returned, since a plain file URI cannot be shared
        // with another app there; below N a file URI is used, and a null file gives null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileUriUtils.getUriForFile(mediaFile);
        } else {
            if (mediaFile == null) {
                return null;
            }
            return Uri.fromFile(mediaFile);
        }
    }

    public static boolean isFileExist(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, changeQuickRedirect, 3773569)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, changeQuickRedirect, 3773569);
        }
        // On N and above the answer is FileUriUtils.isFileProviderUri for the URI rather than a
        // look at the disk; below N it checks the path in the URI's scheme-specific part.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileUriUtils.isFileProviderUri(uri);
        } else {
            return FileUtils.isFileExist(uri.getSchemeSpecificPart());
        }
    }

    private File getOutputMediaFile(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, 14318978)) {
            return (File) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, 14318978);
        }
        // Returns null when there is no SD card or the directory can neither be found nor created;
        // the returned File is only a path, and the file itself is not created here.
        if (!com.sankuai.model.utils.Utils.hasSdcard()) {
            PassportLogger.logWarn("getOutputMediaFile", "no sdcard ", "");
            return null;
        }
        // The activity may be null here and is passed to the storage lookup as it is.
        final Activity activity = jsHost() != null ? jsHost().getActivity() : null;
        final File mediaFile = CIPStorageCenter
                .requestExternalFilePath(activity, "passport", "meituan", StorageConfig.EXTERNAL_FILES);

        if (!mediaFile.exists() && !mediaFile.mkdirs()) {
            return null;
        }
        return new File(mediaFile.getPath() + File.separator + name);
    }

    private void progressCameraPhoto(final Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, 15781256)) {
            PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, 15781256);
            return;
        }
        final Activity activity = jsHost() != null ? jsHost().getActivity() : null;
        if (uri != null && activity != null) {
            if (!activity.isFinishing()) {
                // The listener's cropImage compresses the shot at uri to 120×120 through
                // PortraitImageUtils; onCropFinished then launches the crop on that URI, clears
                // photoUri and dismisses the dialog, but only while the activity is still alive.
                PortraitCropTask cropTask = new PortraitCropTask(new PortraitCropTask.CropStateListener() {
                    @Override
                    public void cropImage() {
                        PortraitImageUtils.compressAndSave(activity, uri, REQ_WIDTH, REQ_HEIGHT);
                    }

                    @Override
                    public void onCropFinished() {
                        if (!activity.isFinishing()) {
                            UploadPortraitJSHandler.this.cropImage(uri);
                            UploadPortraitJSHandler.photoUri = null;
                            if (UploadPortraitJSHandler.this.progressDialog != null) {
                                UploadPortraitJSHandler.this.progressDialog.dismiss();
                                UploadPortraitJSHandler.this.progressDialog = null;
                            }
                        }
                    }
                });
                // Back cancels the task through the listener below, while
                // setCanceledOnTouchOutside(false) keeps a tap outside the dialog from doing the
                // same.
                progressDialog = ProgressDialog.show(
                        activity, activity.getString(R.string.passport_pic_processing),
                        null, true, true,
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                cropTask.cancel(true);
                            }
                        });
                progressDialog.setCanceledOnTouchOutside(false);
                cropTask.execute();
            }
        }
    }

    /**
     * A null URI is logged and dropped, with no callback to the page.
     */
    private void cropImage(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, 15372321)) {
            PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, 15372321);
            return;
        }
        PassportLogger.logWarn("cropImage", " cropImage imgPath=" + (uri == null ? "null" : uri.toString()), "");
        if (uri != null) {
            this.startPhotoCrop(uri);
        }
    }

    private void startPhotoCrop(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, 6084389)) {
            PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, 6084389);
            return;
        }
        // On N and above, a content URI not from the app's FileProvider is copied into the app's
        // own file first, so the crop activity is given a URI this app can grant. Any failure here
        // aborts the crop and is reported to the page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && "content".equals(uri.getScheme()) && !FileUriUtils.isFileProviderUri(uri)) {
            try {
                String dateStr;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    dateStr = DATE_FORMAT.format(new Date());
                } else {
                    dateStr = DATE_FORMAT.format(new Date()) + ".jpg";
                }
                File inFile = getOutputMediaFile(dateStr);
                FileUriUtils.copyUriToFile(uri, inFile, "pt-b1e231683c593300");
                uri = FileUriUtils.getUriForFile(inFile);
            } catch (Exception e) {
                PassportLogger.logWarn("startPhotoCrop ", ", e =" + e.getMessage(), e.getCause() != null ? e.getCause().getMessage() : "");
                onJSFail(-4, Utils.getString(R.string.passport_tips_io_error));
                return;
            }
        }
        // Asks for a 1:1 crop scaled to 360×360, written as JPEG to a fresh imageUri.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra(EXTRA_INTENT_KEY_CROP, "true");
        intent.putExtra(EXTRA_INTENT_KEY_ASPECT_X, 1);
        intent.putExtra(EXTRA_INTENT_KEY_ASPECT_Y, 1);
        intent.putExtra(EXTRA_INTENT_KEY_OUTPUT_X, 360);
        intent.putExtra(EXTRA_INTENT_KEY_OUTPUT_Y, 360);
        intent.putExtra(EXTRA_INTENT_KEY_SCALE, true);
        intent.putExtra(EXTRA_INTENT_KEY_SCALE_UP, true);

        // The Bitmap is requested in the result only on R and above when
        // CommonHornUtils.isCropReturnData() is true; the crop branch then reads it from the
        // "data" extra.
        if (CommonHornUtils.isCropReturnData() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            intent.putExtra(EXTRA_INTENT_KEY_RETURN_DATA, true);
        } else {
            intent.putExtra(EXTRA_INTENT_KEY_RETURN_DATA, false);
        }

        // Each crop gets a new output URI; if the host activity is gone, imageUri keeps its old
        // value, the page gets -4 and the launch below is skipped.
        this.ensureImageUrl();

        PassportLogger.logWarn("startPhotoCrop", " startPhotoCrop: imageUri=" + this.imageUri, "");
        intent.putExtra(EXTRA_INTENT_KEY_MEDIA_OUTPUT, this.imageUri);
        intent.putExtra(EXTRA_INTENT_KEY_OUTPUT_FORMAT, Bitmap.CompressFormat.JPEG.toString());
        // The grant flags and ClipData carry read and write access for imageUri to the crop app,
        // which it needs to write to a FileProvider URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setClipData(ClipData.newRawUri(EXTRA_INTENT_KEY_MEDIA_OUTPUT, this.imageUri));
        Activity activity = jsHost() != null ? jsHost().getActivity() : null;
        if (activity != null) {
            try {
                // Offset 7 marks the crop result; a failed launch is reported as -4.
                curRequest = getRequestCode();
                mRequestCode = curRequest + CROP_REQUEST;
                activity.startActivityForResult(intent, mRequestCode);
            } catch (Exception e) {
                PassportLogger.logWarn("startPhotoCrop", ", e =" + e.getMessage(), e.getCause() != null ? e.getCause().getMessage() : "");
                onJSFail(-4, activity.getString(R.string.passport_tips_io_error));
            }
        }
    }

    private void ensureImageUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6433962)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6433962);
            return;
        }
        Activity activity = jsHost() != null ? jsHost().getActivity() : null;
        if (activity == null) {
            onJSFail(-4, Utils.getString(R.string.passport_tips_io_error));
        } else {
            this.imageUri = getOutputMediaFileUri();
        }
    }


    /**
     * Opening the camera through the privacy proxy throws when it is unavailable, which yields
     * false; a null proxy still counts as enabled, and a non-null one is unlocked again right
     * away.
     */
    private boolean isCameraEnable() {
      if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12390825)) {
          return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12390825);
        }
        CameraProxy cameraProxy;
        try {
            cameraProxy = Privacy.createCamera(CAMERA_TOKEN, 0);
        } catch (Throwable e) {
            return false;
        }
        if (cameraProxy != null) {
            cameraProxy.unlockCamera();
        }
        return true;
    }

    /**
     * Not cancelable, so the user must pick a button: the positive one goes to
     * DialogActivityClickListener, the negative one to PermissionDialogClickListener carrying the
     * action that asked. Nothing is shown for a missing or finishing activity, and that path sends
     * no callback.
     */
    private void popTipDialog(final Activity activity, final String message, final String action) {
        if (PatchProxy.isSupport(new Object[]{activity,message,action}, this, changeQuickRedirect, 5282823)) {
            PatchProxy.accessDispatch(new Object[]{activity,message,action}, this, changeQuickRedirect, 5282823);
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity,
                R.style.passport_upload_portrait_dialog);
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setPositiveButton(activity.getString(R.string.passport_group_permission_btn_ok),
                new DialogActivityClickListener(activity));
        builder.setNegativeButton(activity.getString(R.string.passport_group_permission_btn_cancel),
                new PermissionDialogClickListener(this, action, activity));
        if (!activity.isFinishing()) {
            builder.create().show();
        }
    }

    /**
     * Sends the code and message to the page as a KNBJsErrorInfo and reports the same pair. Codes
     * used: -2 unknown action, -4 missing activity or guard or I/O failure, -5 user cancel, -6
     * camera launch failure, -7 camera unavailable, -9 no gallery, -51 to -54 crop image loading.
     */
    private void onJSFail(int code, String msg) {
        if (PatchProxy.isSupport(new Object[]{code,msg}, this, changeQuickRedirect, 16296434)) {
            PatchProxy.accessDispatch(new Object[]{code,msg}, this, changeQuickRedirect, 16296434);
            return;
        }
        jsCallbackError(new KNBJsErrorInfo(code, msg));
        ErrorReporter2.reportError(code, msg);
    }

    @Override
    public String getSignature() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4104443)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4104443);
        }
        return "hiL5dT4a7NHDtEAMRuba8NDv61TPC1ZYrz2hkpdTk8myHfI7w9H1JxEqXTUh41rsbprbocZfka+emWb7BePvuQ==";
    }

    /** The storage permission's answer: a refusal goes to storagePermissionDenied, a grant picks a picture. */
    public static void onStoragePermissionResult(UploadPortraitJSHandler handler, IPermissionGuard guard, Activity activity, String permission, int resultCode) {
        // The guard is queried again for the log line, so the log shows both the callback's code
        // and the current check code.
        PassportLogger.logWarn("getFromPicWithPermission",
                " request permission Storage.read with pt-b1e231683c593300, return code: " + resultCode + " "
                        + guard.checkPermission(activity, "Storage.read", STORAGE_READ_TOKEN), "");
        if (resultCode < 0) {
            handler.storagePermissionDenied();
            return;
        }
        handler.getFromPic();
    }

    /** The tip's cancel button: the page hears -5 with the cancel message of the action that asked. */
    public static void onPermissionTipCancel(UploadPortraitJSHandler handler, String action, Activity activity, DialogInterface dialog, int which) {
        if (TextUtils.equals(handler.ACTION_TAKE_PHOTO, action)) {
            handler.onJSFail(-5, activity.getString(R.string.passport_cancel_take_picture));
        } else {
            handler.onJSFail(-5, activity.getString(R.string.passport_cancel_select_photo));
        }
    }

    /**
     * The tip's settings button: it only opens the app's details screen; its result uses code 1
     * and is ignored, so the page gets no callback from this path.
     */
    public static void openAppSettings(Activity activity, DialogInterface dialog, int which) {
        // The package URI points the settings screen at this app's own details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, 1);
    }
}
