/*
 * Downloads a URL with OkHttp and streams the response body into shared media storage as a video
 * under the DCIM directory, reporting the outcome through DownloadCallback. The asynchronous
 * call's onResponse checks the HTTP status, hands BitmapSaver.writeMedia a StreamWriter that
 * copies the body, and signals success unless that copy failed. A static helper derives a file
 * name from the last URL segment. The singleton is created lazily on first getInstance call.
 */
package com.sankuai.movie.cache;

import android.content.Context;
import android.os.Environment;
import android.provider.MediaStore;

import com.drarevel.utils.BitmapSaver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 视频文件下载器
 */

public final class FileDownloader {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static FileDownloader instance;

    public OkHttpClient client;

    public interface DownloadCallback {

        void onSuccess(File file);

        void onError(Exception e);
    }

    public static FileDownloader getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3274901)) {
            return (FileDownloader) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3274901);
        }
        if (instance == null) {
            instance = new FileDownloader();
        }
        return instance;
    }

    public FileDownloader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8464632)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8464632);
        } else {
            client = new OkHttpClient();
        }
    }

    public final void download(String url, String type, Context context, String fileName, DownloadCallback callback) {
        if (PatchProxy.isSupport(new Object[]{url, type, context, fileName, callback}, this, changeQuickRedirect, 2762578)) {
            PatchProxy.accessDispatch(new Object[]{url, type, context, fileName, callback}, this, changeQuickRedirect, 2762578);
            return;
        }
        Request request = new Request.Builder().url(url).build();
        // A blocking request is made first with a separate client and its response is closed
        // unread; an IOException there is only printed and the download below still starts.
        OkHttpClient client = new OkHttpClient();
        try {
            client.newCall(request).execute().close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // OkHttp delivers enqueued results on its own background threads, so the callback methods
        // run off the caller's thread.
        this.client.newCall(request).enqueue(new Callback() {

            @Override // okhttp3.Callback
            public final void onFailure(Call call, IOException iOException) {
                callback.onError(iOException);
            }

            @Override // okhttp3.Callback
            public final void onResponse(Call call, final Response response) throws IOException {
                // Non-2xx responses are closed and reported with their status, for example a 404
                // gives an IOException with message "HTTP 404".
                if (!response.isSuccessful()) {
                    response.close();
                    callback.onError(new IOException("HTTP " + response.code()));
                    return;
                }
                // One-element array so the anonymous StreamWriter can record a copy failure that
                // this method reads after writeMedia returns.
                final boolean[] failed = {false};
                // The File given to onSuccess is this path under the app's external "downloads"
                // files directory; the bytes themselves go wherever writeMedia writes them.
                File file = new File(context.getExternalFilesDir("downloads").getAbsolutePath() + File.separator + fileName);
                BitmapSaver.writeMedia(context, fileName, Environment.DIRECTORY_DCIM, "video/*", MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new BitmapSaver.StreamWriter() {

                    @Override // com.drarevel.utils.BitmapSaver.StreamWriter
                    public final void writeTo(OutputStream outputStream) {
                        InputStream inputStream = null;
                        try {
                            // Only a successful response body reaches this point and is copied.
                            inputStream = response.body().byteStream();
                            // Copies the body in 1 KiB chunks until read returns -1.
                            byte[] buffer = new byte[1024];
                            while (true) {
                                int read = inputStream.read(buffer);
                                if (read == -1) {
                                    return;
                                }
                                outputStream.write(buffer, 0, read);
                            }
                        } catch (IOException e) {
                            // Marks the failure so onSuccess is not also reported for the same
                            // download.
                            failed[0] = true;
                            callback.onError(e);
                            e.printStackTrace();
                        } finally {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (IOException closeException) {
                                    closeException.printStackTrace();
                                }
                            }
                        }
                    }
                });
                // Success is reported only if writeTo did not flag a failure by the time
                // writeMedia returned.
                if (!failed[0]) {
                    callback.onSuccess(file);
                }
            }
        });
    }

    public static String getFileNameFromUrl(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, 16453333)) {
            return (String) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, 16453333);
        }
        try {
            String[] segments = str.split("/");
            String[] parts = segments[segments.length - 1].split("\\.");
            return parts[0] + "." + parts[parts.length - 1];
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
