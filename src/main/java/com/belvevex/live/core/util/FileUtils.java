package com.belvevex.live.core.util;

import android.content.Context;

import java.io.File;

/**
 * The live module's folders for files it makes: the chat's photos taken with the camera and its
 * voice recordings, under the app's own external files (its files folder where there is none).
 */
public final class FileUtils {

    private FileUtils() {
    }

    public static String getPhotoDir(Context context) {
        return dir(context, "photo");
    }

    public static String getVoiceDirPath(Context context) {
        return dir(context, "voice");
    }

    private static String dir(Context context, String name) {
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), name);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
