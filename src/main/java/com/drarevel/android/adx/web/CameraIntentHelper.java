/*
 * Static helpers that prepare a camera capture. getPhotoFile and generatePhotoFileName give a
 * timestamped .jpg File in a "drarevel" external directory, getUriForFile turns that File into a
 * Uri, and buildImageCaptureIntent or buildVideoCaptureIntent wrap the Uri in a capture Intent
 * with read and write grants. These calls can be chained, and each one returns null when it cannot
 * go on, so a null from getPhotoFile passes through getUriForFile and makes the builders show a
 * snackbar instead of returning an intent. Every method first offers its call to PatchProxy, which
 * supplies the result when a patch is installed on changeQuickRedirect.
 */
package com.drarevel.android.adx.web;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.drarevel.utils.FilePathUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.SnackbarUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class CameraIntentHelper {
    /**
     * A static patch hook that every method here checks first; while a patch is installed,
     * PatchProxy.accessDispatch produces the result and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 拍照功能
     */
    public static Intent buildImageCaptureIntent(Context context, Uri fileUri) {
        if(PatchProxy.isSupport(new Object[]{context, fileUri}, null ,changeQuickRedirect,16677854)){
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, fileUri}, null ,changeQuickRedirect,16677854);
        }

        // A null Uri is treated as missing external storage, which getPhotoFile signals by
        // returning null; the user sees a long snackbar and the caller gets null, so the caller
        // must check before starting an activity.
        if (fileUri == null) {
            SnackbarUtils.showWithDuration(context, "SD卡不存在，无法使用拍照功能", Toast.LENGTH_LONG);
            return null;
        }
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Both grant flags let the capture app read and write the target content Uri.
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // The Uri goes into ClipData because the FLAG_GRANT_* flags cover the intent's data and
        // clip data, not its extras.
        cameraIntent.setClipData(ClipData.newRawUri("uris", fileUri));
        return cameraIntent;
    }

    /**
     * 拍视频功能
     */
    public static Intent buildVideoCaptureIntent(Context context, Uri fileUri) {
        if(PatchProxy.isSupport(new Object[]{context, fileUri },null,changeQuickRedirect,2315698)){
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, fileUri },null,changeQuickRedirect,2315698);
        }

        if (fileUri == null) {
            SnackbarUtils.showWithDuration(context, "SD卡不存在，无法使用拍照功能", Toast.LENGTH_LONG);
            return null;
        }
        // Uses the same null guard, grant flags and ClipData as the photo builder; only the action
        // differs.
        Intent cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        cameraIntent.setClipData(ClipData.newRawUri("uris", fileUri));
        return cameraIntent;
    }

    public static Uri getUriForFile(Context context, File file) {
        if(PatchProxy.isSupport(new Object[]{context, file},null,changeQuickRedirect,7052291)){
            return (Uri) PatchProxy.accessDispatch(new Object[]{context, file},null,changeQuickRedirect,7052291);
        }

        // The authority must match a FileProvider declared in the manifest, for example package
        // com.example.app gives com.example.app.fileprovider; a mismatch makes
        // FileProvider.getUriForFile throw IllegalArgumentException.
        String authority = context.getPackageName() + ".fileprovider";
        if (file == null) {
            return null;
        }
        Uri uri;
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= 24) { //android7.0以上
            uri = FileProvider.getUriForFile(context, authority, file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    /**
     * Return the SD card status
     */
    private static boolean isExternalStorageMounted() {
        if(PatchProxy.isSupport(new Object[0],null,changeQuickRedirect,11117735)){
            return (boolean) PatchProxy.accessDispatch(new Object[0],null,changeQuickRedirect,11117735);
        }

        // Only the exact MEDIA_MOUNTED state counts; a read-only mount reports
        // MEDIA_MOUNTED_READ_ONLY, so this returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * get the photo file
     */
    public static File getPhotoFile(final String fileName) {
        if(PatchProxy.isSupport(new Object[]{fileName},null,changeQuickRedirect,14162161)){
            return (File) PatchProxy.accessDispatch(new Object[]{fileName},null,changeQuickRedirect,14162161);
        }

        if (!isExternalStorageMounted()) {
            return null;
        }
        File dir = FilePathUtils.getExternalDir(null, "drarevel");
        // If the directory is missing and mkdirs cannot create it, the method returns null, and
        // the caller then gets the "SD card" snackbar further down the chain.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // Only the path is built and the file itself is not created; the result is dir plus a name
        // such as the yyyyMMdd_HHmmss.jpg pattern.
        return new File(dir.getPath(), fileName);
    }


    /**
     * generate a photo name from sys currentTime
     */
    public static String generatePhotoFileName() {
        if(PatchProxy.isSupport(new Object[0],null,changeQuickRedirect,2065591)){
            return (String) PatchProxy.accessDispatch(new Object[0],null,changeQuickRedirect,2065591);
        }

        // Names have one-second resolution and use the default locale and time zone, so two calls
        // in the same second return the same name.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        return format.format(new Date()) + ".jpg";
    }
}
