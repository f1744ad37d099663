/*
 * Helpers for the downloader: a fresh DownloadInfo2 is built for each request, a finished file is
 * moved into place with a copy fallback, a task is flattened into report fields, and one thread
 * pool is shared by all callers. The file move uses ensureParentDirectory before copying and
 * closeQuietly to release every stream and channel. Each method first calls PatchProxy.isSupport
 * with changeQuickRedirect and its own id; when that returns true, the work goes to
 * PatchProxy.accessDispatch and its result is used instead of the code below.
 */
package com.sankuai.meituan.retrofit2.downloader;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.meituan.retrofit2.HttpUrl;
import com.sankuai.meituan.retrofit2.LoggingInterceptor;
import com.sankuai.meituan.retrofit2.downloader.exception.DownloadException;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class DownloadUtils {
    /**
     * Read by every method's PatchProxy check; this class never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that the double-checked creation in getExecutor publishes a fully built pool to
     * other threads.
     */
    public static volatile ExecutorService executor;

    public static DownloadInfo2 createTask(DownloadRequest request) {
        if (PatchProxy.isSupport(new Object[]{request}, null, changeQuickRedirect, 1145802)) {
            return (DownloadInfo2) PatchProxy.accessDispatch(new Object[]{request}, null, changeQuickRedirect, 1145802);
        }
        // The task starts with no bytes downloaded, status 0 and an empty record, so callers never
        // see null progress or timing fields.
        DownloadInfo2 task = new DownloadInfo2(request);
        task.downloadedLength = 0;
        task.status = 0;
        task.downloadRecord = new DownloadInfo2.DownloadRecord();
        return task;
    }

    /**
     * closeQuietly
     *
     * @param closeable Closeable
     */
    public static void closeQuietly(Closeable closeable) {
        if (PatchProxy.isSupport(new Object[]{closeable}, null, changeQuickRedirect, 1544624)) {
            PatchProxy.accessDispatch(new Object[]{closeable}, null, changeQuickRedirect, 1544624);
        } else if (closeable != null) {
            // A null closeable is a no-op and close failures are swallowed, so this can run in
            // finally blocks without replacing an earlier exception.
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * ensureParentDirectory
     *
     * @param file File
     */
    public static boolean ensureParentDirectory(File file) {
        if (PatchProxy.isSupport(new Object[]{file}, null, changeQuickRedirect, 14209045)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{file}, null, changeQuickRedirect, 14209045)).booleanValue();
        }
        // Precondition: file must have a parent path, or getParentFile() returns null and this
        // line throws. The result of mkdirs is returned only when the directory was missing;
        // otherwise the result is true.
        if (!file.getParentFile().exists()) {
            return file.getParentFile().mkdirs();
        }
        return true;
    }

    /**
     * moveFile
     *
     * @param destFile File
     * @param targetFile  File
     */
    public static void moveFile(File destFile, File targetFile, LoggingInterceptor.Logger listener) throws Exception {
        if (PatchProxy.isSupport(new Object[]{destFile, targetFile, listener}, null, changeQuickRedirect, 610442)) {
            PatchProxy.accessDispatch(new Object[]{destFile, targetFile, listener}, null, changeQuickRedirect, 610442);
            return;
        } else if (destFile == null) {
            throw new NullPointerException("from==null");
        } else if (targetFile == null) {
            throw new NullPointerException("to==null");
        } else if (!destFile.renameTo(targetFile)) {
            // Reached only when renameTo fails, for example when the two paths are on different
            // file systems. destFile is then copied into targetFile and deleted.
            ensureParentDirectory(targetFile);
            if (listener != null) {
                listener.log( "File.renameTo() false, start copy to:" + targetFile.getPath());
            }
            FileInputStream fis = null;
            FileOutputStream fos = null;
            FileChannel inputChannel = null;
            FileChannel outputChannel = null;
            try {
                fis = new FileInputStream(destFile);
                fos = new FileOutputStream(targetFile);
                inputChannel = fis.getChannel();
                outputChannel = fos.getChannel();
                if (listener != null) {
                    listener.log( "copy file, size=" + inputChannel.size());
                }
                // Copies in 1 KB chunks: each read fills the buffer, flip limits it to the bytes
                // just read so that write sends only those, and clear resets it for the next read.
                // A read of -1 marks end of file.
                ByteBuffer buffer = ByteBuffer.allocate(1024);
                while (true) {
                    int read = inputChannel.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    buffer.flip();
                    outputChannel.write(buffer);
                    buffer.clear();
                }
                fos.flush();
                if (listener != null) {
                    listener.log( "copy file complete, from.length=" + destFile.length() + ", to.length=" + targetFile.length());
                }
                try {
                    // The source is deleted only after the copy loop and flush finished without
                    // throwing; a failed delete is ignored, which leaves both files in place.
                    destFile.delete();
                } catch (Throwable ignored) {
                }
            } finally {
                // Runs on success and on failure. If any copy step throws, the exception still
                // propagates after the handles are closed, and destFile stays where it was.
                closeQuietly(inputChannel);
                closeQuietly(outputChannel);
                closeQuietly(fis);
                closeQuietly(fos);
            }
        }
    }

    public static Map<String, Object> toReportMap(DownloadInfo2 task) {
        if (PatchProxy.isSupport(new Object[]{task}, null, changeQuickRedirect, 15059604)) {
            return (Map) PatchProxy.accessDispatch(new Object[]{task}, null, changeQuickRedirect, 15059604);
        }
        // A null task gives an empty map rather than null.
        Map<String, Object> params = new HashMap<>();
        if (task != null) {
            // url_host and url_path are added only when the URL parses.
            HttpUrl httpUrl = HttpUrl.parse(task.url);
            if (httpUrl != null) {
                params.put("url_host", httpUrl.host());
                params.put("url_path", httpUrl.encodedPath());
            }
            if (task.downloadRecord != null) {
                params.put("download_time", task.downloadRecord.downloadTime);
                params.put("elapsed_time", task.downloadRecord.elapsedTime);
            }
            params.put("status", Integer.valueOf(task.status));
            DownloadRequest request = task.request;
            if (!TextUtils.isEmpty(request.business)) {
                params.put("business", request.business);
            }
            if (task.error != null) {
                // The error code defaults to -1. A DownloadException supplies its own code, and
                // its cause, not the exception itself, is then used for the detailed message.
                int errCode = -1;
                String errMsg = task.error.toString();
                Throwable e = task.error;
                if (task.error instanceof DownloadException) {
                    errCode = ((DownloadException) task.error).getErrCode();
                    e = task.error.getCause();
                }
                // Example: a DownloadException with code 3 wrapping an IOException reports
                // error_code 3 and the DownloadException's toString. With a non-IO cause, the
                // message becomes the cause's stack trace. When e is null, as for a
                // DownloadException with no cause, the message is neither replaced nor cut.
                if (e != null) {
                    if (!(e instanceof IOException)) {
                        errMsg = Log.getStackTraceString(e);
                    }
                    // Keeps only the first 500 characters.
                    if (errMsg.length() > 500) {
                        errMsg = errMsg.substring(0, 500);
                    }
                }
                params.put("error_code", Integer.valueOf(errCode));
                params.put("error_msg", errMsg);
            } else {
                // error_code 0 marks a task without an error; error_msg is left out.
                params.put("error_code", Integer.valueOf(0));
            }
        }
        return params;
    }

    /**
     * getExecutor
     *
     * @return executor
     */
    public static ExecutorService getExecutor() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 10363048)) {
            return (ExecutorService) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 10363048);
        }
        // Double-checked locking: the unsynchronized check keeps later calls lock-free, and the
        // second check under the class lock stops two threads from each creating a pool.
        if (executor == null) {
            synchronized (DownloadUtils.class) {
                if (executor == null) {
                    executor = Jarvis.newCachedThreadPool("retrofit-downloader");
                }
            }
        }
        return executor;
    }
}
