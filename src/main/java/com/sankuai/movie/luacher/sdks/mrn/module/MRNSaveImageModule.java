/*
 * Decodes an image file named by a JavaScript caller and saves it to the device under a
 * timestamped .jpg name through BitmapSaver, then shows a snackbar with the outcome.
 * may_save_image works on the current activity's UI thread. When both storage permissions are held
 * it saves at once; otherwise requestPermissions hands this module, the path and the activity to a
 * SaveImageCallback. onStoragePermissionResult takes grant results and, when all are granted,
 * decodes and saves the same file. The promise is used only to reject an empty or null path.
 */
package com.sankuai.movie.luacher.sdks.mrn.module;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.drarevel.utils.BitmapSaver;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.permission.PermissionHelper;
import com.sankuai.movie.permission.PermissionInfo;
import com.sankuai.movie.permission.PermissionInfoFactory;

import java.io.FileInputStream;

/**
 * Desc：MRN图片保存
 */
public class MRNSaveImageModule extends ReactContextBaseJavaModule {
    /**
     * Returned by getName, so JavaScript finds this module under this string rather than under the
     * class name.
     */
    public static final String TAG = "MAYSaveImageUtils";

    public MRNSaveImageModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void may_save_image(final String imagePath, final Promise reactPromise) {
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            return;
        }
        // The body runs later on the UI thread, where snackbars and permission requests are made;
        // the bridge call itself returns at once.
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // isEmpty is true for both null and an empty string, so both reach the rejecting
                // branch.
                if (!TextUtils.isEmpty(imagePath)) {
                    // Both permissions are needed; if either one is missing, both are requested
                    // together.
                    if (PermissionHelper.hasPermission(currentActivity, "android.permission.READ_EXTERNAL_STORAGE") && PermissionHelper.hasPermission(currentActivity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        Bitmap bitmap = getScreenShotBitmap(imagePath);
                        // A null bitmap, from a missing or undecodable file, skips saving and
                        // shows no message.
                        if (bitmap != null && getCurrentActivity() != null) {
                            String path = BitmapSaver.saveBitmap(currentActivity, bitmap, getDefaultName());
                            // An empty or null path from saveBitmap counts as a failed save.
                            if (TextUtils.isEmpty(path)) {
                                SnackbarUtils.show(currentActivity, currentActivity.getString(R.string.image_sava_fail));
                            } else {
                                SnackbarUtils.show(currentActivity, currentActivity.getString(R.string.share_save_success));
                            }
                            return;
                        }

                    } else {
                        requestPermissions(currentActivity, imagePath);
                    }
                } else {
                    if (reactPromise != null) {
                        reactPromise.reject("error", "Failed to save ");
                    }
                }
            }
        });
    }

    /**
     * Any exception while opening or decoding is swallowed and gives null, and decodeStream also
     * returns null for data that is not an image. The finally block closes the stream whether
     * decoding worked or not.
     */
    private Bitmap getScreenShotBitmap(String filePath) {
        Bitmap bitmap = null;
        FileInputStream picture = null;
        try {
            picture = new FileInputStream(filePath);
            bitmap = BitmapFactory.decodeStream(picture);
        } catch (final Exception ignored) {
        } finally {
            if (picture != null) {
                try {
                    picture.close();
                } catch (Exception e) {
                }
            }
        }
        return bitmap;
    }

    private void requestPermissions(Activity activity, String imagePath) {
        PermissionHelper.requestPermissionsWithCallback(activity, new SaveImageCallback(this, imagePath, activity), new PermissionInfo[]{PermissionInfoFactory.getPermissionInfo("android.permission.READ_EXTERNAL_STORAGE"), PermissionInfoFactory.getPermissionInfo("android.permission.WRITE_EXTERNAL_STORAGE")});
    }

    /**
     * Returns silently unless allGranted accepts every result; after that the file is decoded
     * again and the same two snackbars report the save.
     */
    void onStoragePermissionResult(String imagePath, Activity activity, boolean[] grantResults) {
        if (!PermissionHelper.allGranted(grantResults)) {
            return;
        }
        Bitmap bitmap = getScreenShotBitmap(imagePath);
        String path = BitmapSaver.saveBitmap(activity, bitmap, getDefaultName());
        if (TextUtils.isEmpty(path)) {
            SnackbarUtils.show(activity, activity.getString(R.string.image_sava_fail));
        } else {
            SnackbarUtils.show(activity, activity.getString(R.string.share_save_success));
        }
    }

    /**
     * Names such as "drarevel1234567890123.jpg" differ only when saves happen in different
     * milliseconds.
     */
    private String getDefaultName() {
        return "drarevel" + System.currentTimeMillis() + ".jpg";
    }

    @Override
    public String getName() {
        return TAG;
    }
}
