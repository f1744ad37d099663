package com.sankuai.movie.community.images.pickimages;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves pictures to the device's gallery and readies them for sharing.
 */
public final class ImageSaveUtils {
    private ImageSaveUtils() {
    }

    /**
     * Writes the bitmap as a PNG of that name into the public pictures folder. Returns the file's
     * path, null when no external storage is mounted, or "" when the write failed.
     */
    public static String saveToGallery(Bitmap bitmap, String fileName) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            return "";
        }
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return "";
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * A copy of the bitmap for the share, which outlives the page that drew it.
     */
    public static Bitmap prepareForShare(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
