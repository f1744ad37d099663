/*
 * Wraps blocking OkHttp GET calls for two uses: reading a URL's body as text, and streaming a
 * URL's body into a file. Both build a plain request, execute it synchronously on the calling
 * thread, and close the response body when the status is not successful. simpleGet signals failure
 * with an empty string and simpleDownload signals it with false, so callers never see the
 * exception.
 */
package com.sankuai.hotfix.utils;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.client.HttpResponseException;

public class OkHttpUtils {
    /**
     * Returns the empty string on a non-success status, an IOException, or an
     * IllegalArgumentException such as a malformed URL rejected by the request builder. A caller
     * therefore cannot tell an empty body from a failure.
     */
    public static String simpleGet(OkHttpClient client, String url) {
        try {
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful()) {
                response.body().close();
                return "";
            }
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e1) {
        }
        return "";
    }

    public static Boolean simpleDownload(OkHttpClient client, String url, File dest, boolean redownload) {
        // An existing file counts as done unless redownload is true; in that case the old file is
        // deleted before fetching.
        if (dest != null && dest.exists() && !redownload) {
            return true;
        } else {
            dest.delete();
        }

        InputStream downloadStream = null;
        OutputStream output = null;
        try {
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful()) {
                response.body().close();
                // Throwing here sends the bad status into the catch below, which turns it into a
                // false return.
                throw new HttpResponseException(response.code(), "patch download failed");
            }
            byte[] buffer = new byte[4096];
            downloadStream = response.body().byteStream();
            output = new FileOutputStream(dest);
            int length = 0;
            // Copies in 4096-byte chunks and stops once read returns zero or -1.
            while ((length = downloadStream.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
            output.flush();
            output.close();
            return true;
        } catch (Throwable th) {
            if (output != null) {
                closeQuietly(output);
                dest.delete();
            }
            return false;
        } finally {
            // Both streams are closed again here; closeQuietly accepts null and swallows the
            // IOException from close.
            closeQuietly(downloadStream);
            closeQuietly(output);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
