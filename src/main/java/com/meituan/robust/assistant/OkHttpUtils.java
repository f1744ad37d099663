package com.meituan.robust.assistant;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.internal.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Plain downloads over the assistant's OkHttp client.
 */
public final class OkHttpUtils {

    private OkHttpUtils() {
    }

    /**
     * Downloads url into file: the body goes to a temporary file beside it, which then takes the
     * file's place. An existing file is kept unless overwrite is set. False when the request fails,
     * the status is not successful or the file can't be written.
     */
    public static boolean simpleDownload(OkHttpClient client, String url, File file, boolean overwrite) throws IOException {
        if (file.exists() && !overwrite) {
            return true;
        }
        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        if (!response.isSuccessful()) {
            Util.closeQuietly(response.body());
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            Util.closeQuietly(response.body());
            return false;
        }
        File temp = new File(file.getPath() + ".tmp");
        InputStream in = null;
        OutputStream out = null;
        try {
            in = response.body().byteStream();
            out = new FileOutputStream(temp);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            Util.closeQuietly(in);
            Util.closeQuietly(out);
        }
        if (file.exists() && !file.delete()) {
            temp.delete();
            return false;
        }
        return temp.renameTo(file);
    }
}
