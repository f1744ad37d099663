package com.sankuai.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.drarevel.picker.CacheFiles;

import java.io.File;

/**
 * Takes a photo from the camera or the album and has it cropped to a square, for a profile
 * picture. The host activity gets the results under request codes 1 (album pick), 2 (camera shot)
 * and 3 (crop done) and hands them back through cropPhoto, cropCapturedPhoto and getCropUri. The
 * capture file name is what the host saves and restores across recreation.
 */
public class PhotoCaptureHelper {
    public static final int REQUEST_ALBUM = 1;
    public static final int REQUEST_CAMERA = 2;
    public static final int REQUEST_CROP = 3;
    private static final String AUTHORITY = "com.sankuai.movie.fileprovider";

    private final Activity activity;
    private String captureFileName;
    private Uri cropUri;

    public PhotoCaptureHelper(Activity activity) {
        this.activity = activity;
    }

    public String getCaptureFileName() {
        return captureFileName;
    }

    public void setCaptureFileName(String captureFileName) {
        this.captureFileName = captureFileName;
    }

    public Uri getCropUri() {
        return cropUri;
    }

    /**
     * Offers the camera (first entry) and the album (second entry).
     */
    public void showChooser(String title, String cameraText, String albumText) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(new String[]{cameraText, albumText}, (dialog, which) -> {
                    if (which == 0) {
                        openCamera();
                    } else {
                        openAlbum();
                    }
                })
                .show();
    }

    private void openCamera() {
        File file = CacheFiles.createCacheFile(activity, System.currentTimeMillis() + ".jpg");
        if (file == null) {
            return;
        }
        captureFileName = file.getPath();
        Uri output = CacheFiles.toUri(activity, AUTHORITY, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * Crops the photo that the camera wrote to the capture file; nothing happens without one.
     */
    public void cropCapturedPhoto() {
        if (captureFileName == null) {
            return;
        }
        cropPhoto(CacheFiles.toUri(activity, AUTHORITY, new File(captureFileName)));
    }

    /**
     * Starts a square crop of source into a new cache file, whose Uri getCropUri then returns.
     */
    public void cropPhoto(Uri source) {
        if (source == null) {
            return;
        }
        File file = CacheFiles.createCacheFile(activity, "crop_" + System.currentTimeMillis() + ".jpg");
        if (file == null) {
            return;
        }
        cropUri = CacheFiles.toUri(activity, AUTHORITY, file);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        ClipData clip = ClipData.newRawUri("uris", source);
        clip.addItem(new ClipData.Item(cropUri));
        intent.setClipData(clip);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }
}
