/*
 * Lets the user replace their live cover image from the gallery or the camera. A button tap first
 * clears a permission check, using request code 2 for storage and 6 for camera. It then opens the
 * gallery or the camera, and their results, request codes 101 and 102, both start a crop whose
 * output file is recorded in cropPath. The crop result, 103, uploads that file as type "liveCover"
 * through ProfileUploader while a loading dialog is shown. uploadResult reads the server reply,
 * copies the returned image URLs into UserInfoHolder and refreshes the preview. cameraPath and
 * cropPath must survive between launching an external screen and handling its result.
 */
package com.belvevex.live.app.ui.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belvevex.live.R;
import com.belvevex.live.base.upload.UploadParams;
import com.belvevex.live.base.recommend.RecommendRequester;
import com.belvevex.live.core.account.UserInfoHolder;
import com.belvevex.live.core.room.UserManager;
import com.belvevex.live.base.common.permission.PermissionHelper;
import com.belvevex.live.base.common.ProfileUploader;
import com.belvevex.live.app.sdk.ui.dialog.DialogHelper;
import com.belvevex.live.app.ui.LiveBaseFragmentActivity;
import com.belvevex.live.app.utils.camera.CameraActivity;
import com.belvevex.live.common.util.ClickFilter;
import com.belvevex.live.support.util.MediaUtils;
import com.belvevex.live.common.util.Logger;
import com.belvevex.live.common.util.ScreenUtils;
import com.belvevex.live.permissions.callback.PermissionCallbacks;
import com.belvevex.live.lib.widget.toast.ToastUtils;
import com.belvevex.live.lib.widget.ui.AlertDialogView;
import com.belvevex.live.lib.widget.ui.GGToolbar;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HeadImgModifyActivity extends LiveBaseFragmentActivity implements
        View.OnClickListener, PermissionCallbacks {

    private Button setHeadFileButton;
    private Button setCameraButton;
    private SimpleDraweeView headImageView;
    private ClickFilter clickGuard;
    Handler mHandler;
    /**
     * Holds the Uri returned by MediaUtils.startCamera when the camera is launched.
     */
    private Uri imageUri;
    /**
     * Set just before the camera starts and read when result 102 arrives, so the two must describe
     * the same file.
     */
    private String cameraPath;
    /**
     * Chosen just before each crop starts, and sent as the upload file when result 103 arrives.
     */
    private String cropPath;

    private UploadParams uploadParams;

    /**
     * Builds an OK/Cancel dialog whose buttons go to PermissionDialogListener.
     */
    private AlertDialogView showConfirmDialog(String msg) {
        return  DialogHelper.createDialog(this, msg, this.getString(android.R.string.ok), this.getString(android.R.string.cancel), new PermissionDialogListener(this));
    }

    /**
     * The loading dialog is dismissed first, so it closes on every path, including an empty reply
     * and a JSON parse error. Only retcode 0 counts as success. Any other retcode gives the
     * failure toast, and a reply without retcode is ignored silently.
     */
    final void uploadResult(final String result) {
        Logger.log("HeadImgModifyActivity", "CLASS HeadImgModifyActivity,FUNC uploadResult(),result:" + result);
        dismissLoadingDialog();
        if (TextUtils.isEmpty(result)) return;
        try {
            JSONObject object = new JSONObject(result);
            if (object.has("retcode")) {
                int retcode = object.getInt("retcode");
                if (retcode == 0) {//success
                    ToastUtils.show(HeadImgModifyActivity.this,
                            R.string.qiju_li_app_modify_user_head_success);
                    // User info is requested again on success, even when the reply has no "result"
                    // object.
                    RecommendRequester.requestUserInfo(UserInfoHolder.getUserId());
                    // With no "result" object the method stops after the toast and refresh, and
                    // the preview keeps the old image.
                    if (!object.has("result")) return;
                    JSONObject jsonObject = object.getJSONObject("result");
                    if (jsonObject.has("imgSmall")) {
                        String imgSmall = jsonObject.getString("imgSmall");
                        if (!TextUtils.isEmpty(imgSmall)) {
                            // Only the small image is also pushed to UserManager. Each field is
                            // overwritten only when the reply has a non-empty value.
                            UserInfoHolder.getInstance().headImgSmall = imgSmall;
                            UserManager.getInstance().setUserHead(imgSmall);
                        }//$imgSmall
                    }//imgSmall
                    if (jsonObject.has("imgMid")) {
                        String imgMid = jsonObject.getString("imgMid");
                        if (!TextUtils.isEmpty(imgMid)) {
                            UserInfoHolder.getInstance().headImgMid = imgMid;
                        }//$imgMid
                    }//imgMid
                    if (jsonObject.has("imgBig")) {
                        String imgBig = jsonObject.getString("imgBig");
                        if (!TextUtils.isEmpty(imgBig)) {
                            UserInfoHolder.getInstance().headImgBig = imgBig;
                        }//$imgBig
                    }//imgBig
                    if (jsonObject.has("liveCover")) {
                        String imgLiveCover = jsonObject.getString("liveCover");
                        if (!TextUtils.isEmpty(imgLiveCover)) {
                            UserInfoHolder.getInstance().liveCover = imgLiveCover;
                        }//$imgLiveCover
                    }//imgLiveCover
                    Logger.log("HeadImgModifyActivity", "CLASS HeadImgModifyActivity,FUNC uploadResult()," +
                            "UserManager:headImgMid:" + UserInfoHolder.getInstance().headImgMid);

                    // The preview shows liveCover. If the reply had no liveCover, that is the
                    // previous cover value.
                    headImageView.setImageURI(Uri.parse(UserInfoHolder.getInstance().liveCover));
                } else {
                    ToastUtils.show(HeadImgModifyActivity.this,
                            R.string.qiju_li_app_modify_user_head_fail);
                }//retcode:0 or else
            }//$retcode
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the camera by opening camera 0, rotating the display and starting a preview. Any
     * exception counts as no camera. The finally block stops and releases the camera on every
     * path, so it is free again for the capture screen.
     */
    private  boolean isCameraAvailable() {
        Camera camera = null;
        try {
            camera = Camera.open(0);
            camera.setDisplayOrientation(90);
            if (camera == null) {
                Logger.log("HeadImgModifyActivity", "checkCamera: camera is null");
                return false;
            }
            camera.startPreview();
        } catch (Exception e) {
            Logger.log("HeadImgModifyActivity", "checkCamera: ex:" + e.getMessage());
            return false;
        } finally {
            if (camera != null) {
                try {
                    camera.stopPreview();
                    camera.release();
                } catch (Exception e) {
                    Logger.log("HeadImgModifyActivity", "checkCamera: finally e:" + e.getMessage());
                }

            }
        }
        Logger.log("HeadImgModifyActivity", "checkCamera: camera is true");
        return true;
    }

    /**
     * Returns false, so launchCamera and the 102 result both take the system-camera branch.
     */
    private boolean isLocalCameraMode() {
        return false;
    }

    private void initViews() {
        clickGuard = new ClickFilter();

        setHeadFileButton = (Button) findViewById(R.id.btn_headmodify_set_head_file);
        setHeadFileButton.setOnClickListener(this);
        setCameraButton = (Button) findViewById(R.id.btn_headmodify_set_head_camera);
        setCameraButton.setOnClickListener(this);
        clickGuard.addViews(new View[]{setHeadFileButton, setCameraButton});
        headImageView = (SimpleDraweeView) findViewById(R.id.sdv_headmodify_user_head);
        uploadParams = new UploadParams();
        // Fixed upload settings reused for every pick. Only filePath changes per upload. The
        // callback gets this activity so it can report back.
        uploadParams.type = "liveCover";
        uploadParams.userId = UserInfoHolder.getUserId();
        uploadParams.callback = new UploadCallback(this);
        // The preview starts from the stored cover only when one exists. Otherwise the layout's
        // default is shown.
        if(!TextUtils.isEmpty(UserInfoHolder.getInstance().liveCover)){
            headImageView.setImageURI(Uri.parse(UserInfoHolder.getInstance().liveCover));
        }
    }

    private void launchCamera() {
        if (isLocalCameraMode()) {// 本地录制
            Intent intent = new Intent(HeadImgModifyActivity.this, CameraActivity.class);
            startActivityForResult(intent, 102);
        } else {// 直播相机
            // A name built from the current time in milliseconds keeps each capture apart from
            // earlier files in the same directory.
            String filename = System.currentTimeMillis() + ".png";
            // The path is built from the same directory and filename handed to startCamera, so the
            // 102 branch opens the captured file.
            cameraPath = MediaUtils.getImageDir(getApplicationContext()) + File.separator + filename;
            imageUri = MediaUtils.startCamera(this, MediaUtils.getImageDir(getApplicationContext()), filename);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // These cases match the request codes passed to checkAndRequest: 2 from the gallery
        // button, 6 from requestCameraPermission. A late grant finishes the action the tap began.
        switch (requestCode) {
            case 2:
                MediaUtils.openGallery(this);
                break;
            case 6:
                launchCamera();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        switch (requestCode) {
            case 2:
                // The settings dialog is shown only when checkDeniedPermissions returns false for
                // the denied set.
                if (!PermissionHelper.checkDeniedPermissions(this, perms)) {
                    PermissionHelper.showSettingDialog(this,
                            getString(R.string.qiju_li_room_allow_storage, getString(R.string.app_name)));
                }
                break;
            case 6:
                if (!PermissionHelper.checkDeniedPermissions(this, perms)) {
                    PermissionHelper.showSettingDialog(this,
                            getString(R.string.qiju_li_room_allow_camera, getString(R.string.app_name)));
                }
                break;
            default:
                break;
        }
    }

    /**
     * On Android M and later the runtime check decides directly. Below M the camera is probed
     * first. A failed probe, or a check that returns false, falls through to the confirm dialog.
     */
    public void requestCameraPermission() {
        boolean hasPermission = true;
        String rationale = getString(R.string.qiju_li_grant_camera_permission);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasPermission = PermissionHelper.checkAndRequest(this, rationale,
                    6, 10);
            if(hasPermission)
                launchCamera();
        }
        else {
            if (isCameraAvailable()) {
                hasPermission = PermissionHelper.checkAndRequest(this,
                        rationale, 6,
                        2);
                if(hasPermission) {
                    launchCamera();
                    return;
                }
            }
            // Reached when the probe fails or checkAndRequest returns false.
            showConfirmDialog(getString(R.string.qiju_li_room_allow_camera_and_storage, getString(R.string.app_name)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        File file;
        Logger.log("HeadImgModifyActivity", "CLASS HeadImgModifyActivity,FUNC onActivityResult(),resultCode:" + resultCode);
        // Cancelled or failed results are dropped before any branch runs, so cameraPath and
        // cropPath keep their last values.
        if(resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Gallery pick: the chosen Uri is cropped into a new file under the image directory,
            // named in cropPath.
            case 101:// 从相册选择图片返回
                Logger.log("HeadImgModifyActivity", "CLASS HeadImgModifyActivity,FUNC onActivityResult(),requestCode:" + requestCode + ",从相册选择图片返回！");
                if(intent != null && intent.getData() != null) {
                    String cropFilename = System.currentTimeMillis() + ".png";
                    cropPath = MediaUtils.getImageDir(getApplicationContext()) + File.separator + cropFilename;

                    try {
                        // If cropImage throws, cropPath already names a file that was never
                        // written. No 103 result follows, so it is not uploaded.
                        MediaUtils.cropImage(this, intent.getData(), 1, 1, 640, 640,
                                MediaUtils.getImageDir(getApplicationContext()), cropFilename);
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtils.show(this, R.string.qiju_li_app_modify_user_head_fail);
                    }
                }
                else {
                    ToastUtils.show(this, "Get Photo failed.");
                }
                break;

            case 102:// 采集返回
                Logger.log("HeadImgModifyActivity", "CLASS HeadImgModifyActivity,FUNC onActivityResult(),case MediaUtils.REQUESTCODE_CAPTURE RUN...");
                // Both branches below must set file, which is then turned into a Uri and cropped
                // like a gallery pick.
                Uri uri = null;
                if (isLocalCameraMode()) {
                    if(intent== null || intent.getData() == null){
                        ToastUtils.show(this, getString(R.string.qiju_li_app_take_photo_error));
                        return;
                    }
                    String path = intent.getData().toString().replace("file://", "");
                    uploadParams.filePath = path;
                    uploadParams.userId = UserInfoHolder.getUserId();
                    Logger.log("HeadImgModifyActivity", "CLASS HeadImgModifyActivity,FUNC onActivityResult(), case " +
                            "MediaUtils.REQUESTCODE_CAPTURE,isStartLocalCamera(),path:" + path);
                    file = new File(path);
                }
                else {
                    // A non-zero angle from readPictureDegree makes a rotated copy, saved under a
                    // new name, and that copy is cropped. Angle 0 crops the captured file as is.
                    int angle = MediaUtils.readPictureDegree(cameraPath);
                    if (angle != 0) {
                        Bitmap bitmap = MediaUtils.rotateBitmap(cameraPath, angle);
                        String fileName = System.currentTimeMillis() + ".png";
                        String path = MediaUtils.getImageDir(getApplicationContext()) + File.separator + fileName;

                        MediaUtils.saveBitmap(bitmap, MediaUtils.getImageDir(getApplicationContext()), fileName);
                        file = new File(path);
                    } else {
                        file = new File(cameraPath);
                    }
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    uri = Uri.fromFile(file);
                } else {
                    uri = FileProvider.getUriForFile(this, ScreenUtils.getFileProviderAuthority(this), file);
                }

                String cropFilename = System.currentTimeMillis() + ".png";
                cropPath = MediaUtils.getImageDir(getApplicationContext()) + File.separator + cropFilename;
                try {
                    MediaUtils.cropImage(this, uri, 1, 1, 640, 640,
                            MediaUtils.getImageDir(getApplicationContext()), cropFilename);
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.show(this, R.string.qiju_li_app_modify_user_head_fail);
                }
                break;

            case 103:// 裁剪返回
                Logger.log("HeadImgModifyActivity", "CLASS HeadImgModifyActivity,FUNC onActivityResult(),requestCode:" + requestCode + ",裁剪返回！,data:" + intent);
                // cropPath was set by the 101 or 102 branch just before the crop screen opened.
                uploadParams.filePath = cropPath;
                // When offline only a toast is shown: no upload, no loading dialog, and the
                // cropped file is left in place.
                if(ScreenUtils.isNetworkAvailable(HeadImgModifyActivity.this)){
                    ProfileUploader.upload(uploadParams);
                    showLoadingDialog();
                }
                else {
                    ToastUtils.show(HeadImgModifyActivity.this, R.string.qiju_li_room_network_cut_error);
                }
                break;

            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Both buttons are checked whichever one was tapped, so the click is dropped if either
        // check reports a fast click.
        if (clickGuard.isFastClick(setHeadFileButton)) return;
        if (clickGuard.isFastClick(setCameraButton)) return;

        if (id == R.id.btn_headmodify_set_head_file) {
            String rationale = getString(R.string.qiju_li_grant_storage_permission);
            // When the permission is already held, the gallery opens now. Otherwise
            // onPermissionsGranted opens it for code 2 after the user allows it.
            boolean hasPromission = PermissionHelper.checkAndRequest(this, rationale, 2, 2);
            if(hasPromission)
                MediaUtils.openGallery(this);
        }

        else if (id == R.id.btn_headmodify_set_head_camera) {
            requestCameraPermission();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.log("HeadImgModifyActivity", "CLASS HeadImgModifyActivityFUNC onCreate() RUN...");
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its buttons and preview.
        setContentView(R.layout.qiju_li_activity_head_img_modify);
        setGGToolbar((GGToolbar) findViewById(R.id.toolbar));
        initLeftButton(R.drawable.qiju_li_btn_back);
        setTitle(getString(R.string.qiju_li_room_personal_set_live_cover));
        mHandler = new Handler();

        initViews();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The raw permission result is passed on to PermissionHelper. This activity implements
        // PermissionCallbacks, whose onPermissionsGranted and onPermissionsDenied handle codes 2
        // and 6.
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
