package com.belvevex.live.support.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.belvevex.live.common.util.ScreenUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The live pages' pictures: the folder they are kept in, the gallery, the camera and the crop
 * screen (answering under {@link #REQUESTCODE_GALLERY}, {@link #REQUESTCODE_CAPTURE} and
 * {@link #REQUESTCODE_CROP}), and a photo's turn as the camera recorded it.
 */
public final class MediaUtils {

    public static final int REQUESTCODE_GALLERY = 101;
    public static final int REQUESTCODE_CAPTURE = 102;
    public static final int REQUESTCODE_CROP = 103;

    private MediaUtils() {
    }

    /** The app's picture folder, made when missing. */
    public static String getImageDir(Context context) {
        File dir = context.getExternalFilesDir("images");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "images");
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    private static Uri uriFor(Context context, File file) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        }
        return FileProvider.getUriForFile(context, ScreenUtils.getFileProviderAuthority(context), file);
    }

    /** The gallery, to pick one picture. */
    public static void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUESTCODE_GALLERY);
    }

    /** The camera, its photo written to the file named in the folder; the photo's URI. */
    public static Uri startCamera(Activity activity, String dir, String filename) {
        Uri uri = uriFor(activity, new File(dir, filename));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUESTCODE_CAPTURE);
        return uri;
    }

    /**
     * The crop screen over the picture: the crop keeps the aspect given, is scaled to the output
     * size and written as PNG to the file named in the folder (made here).
     */
    public static void cropImage(Activity activity, Uri uri, int aspectX, int aspectY, int outputX, int outputY,
                                 String dir, String filename) throws IOException {
        File out = new File(dir, filename);
        out.createNewFile();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFor(activity, out));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUESTCODE_CROP);
    }

    /** The degrees the photo's Exif orientation turns it by (0 without one). */
    public static int readPictureDegree(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** The picture in the file, turned by the degrees. */
    public static Bitmap rotateBitmap(String path, int angle) {
        Bitmap source = BitmapFactory.decodeFile(path);
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /** Writes the picture as PNG to the file named in the folder; whether it was written. */
    public static boolean saveBitmap(Bitmap bitmap, String dir, String filename) {
        try (FileOutputStream out = new FileOutputStream(new File(dir, filename))) {
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
