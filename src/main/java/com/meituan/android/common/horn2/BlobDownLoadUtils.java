/*
 * Fetches a URL with a plain HttpURLConnection and streams the body into a target file, creating
 * missing parent folders first; any throw deletes the target and yields false.
 */
package com.meituan.android.common.horn2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a binary-file config to a local file.
 */
public class BlobDownLoadUtils {

    /** True when the url answered 200 and its body was written whole to the file. */
    public static boolean simpleDownload(String url, File target) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // Only 200 counts; another 2xx code such as 204 returns false without touching the
            // file.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                // If mkdirs fails, opening the output stream throws and the catch below returns
                // false.
                parent.mkdirs();
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return true;
        } catch (Throwable e) {
            // Deleting drops a partly written file; it runs on any throw, including one raised
            // before the file is opened.
            target.delete();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
