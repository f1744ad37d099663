/*
 * Produces a resource file from a Brotli-compressed copy. It first reuses a destination file whose
 * MD5 already matches. Otherwise it reuses or downloads the compressed file, decompresses it into
 * the destination and checks the result's MD5. Preload tasks (preloadTag > 0) stop once a valid
 * compressed file is on disk and never decompress. Progress is kept in inherited fields such as
 * downloadStatus, hasPreloadFile, fileAlreadyCached and reportName, which execute sets step by
 * step and toString prints. Each path through execute ends in either finish or handleException.
 */
package com.meituan.met.mercury.load.repository.task;

import com.meituan.met.mercury.load.config.FileUtils2;
import com.meituan.met.mercury.load.core.DDLoadParams;
import com.meituan.met.mercury.load.core.DDLoaderException;
import com.meituan.met.mercury.load.core.LoadConfig2;
import com.meituan.met.mercury.load.core.LoadListener;
import com.meituan.met.mercury.load.download.BrotliHelper;
import com.sankuai.meituan.retrofit2.downloader.BrotliSupport;

import java.io.File;

/**
 * 描述:
 * <p>
 * 1）首先看下有无命中的缓存，有直接返回，无进行第2步
 * 2）再次看下有无预加载br包，无进行第3步，有的话直接解压br包，进行第4步
 * 3）下载br包，下载成功进行解压处理，失败直接返回
 * 4）br直接解压并校验md5，成功返回，失败返回错误
 */
public final class DownloadBrTask extends DownloadTask {
    public String brFileUrl;      // 文件br下载地址
    public String brFileMd5;       // br文件的md5
    /**
     * May be swapped for preloadFile during execute; after a decompression attempt it is deleted,
     * whatever the result.
     */
    public File brFile;           // br文件的下载路径

    /**
     * expectMd5 is the MD5 of the decompressed destFile, while brFileMd5 is the MD5 of the
     * compressed file; a preloadTag above 0 marks a preload-only task.
     */
    public DownloadBrTask(String brFileUrl, String brFileMd5, File brFile, String expectMd5, File destFile, int preloadTag, File preloadFile, boolean limitWifi, LoadListener loadListener, DDLoadParams loadParams) {
        super(loadListener, loadParams);
        this.brFileUrl = brFileUrl;
        this.brFileMd5 = brFileMd5;
        this.brFile = brFile;
        this.expectMd5 = expectMd5;
        this.destFile = destFile;
        this.preloadTag = preloadTag;
        this.preloadFile = preloadFile;
        this.limitWifi = limitWifi;
    }

    @Override
    public final void execute                       () {
        prepare();

        LoadListener listener = getLoadListener();
        // A destination that already matches expectMd5 needs no download or decompression, so the
        // task finishes at once with the same second argument (0) as a fresh decompression.
        if (destFile.exists() && FileUtils2.checkMd5(destFile, expectMd5)) {
            fileAlreadyCached = true;
            downloadStatus = 1;
            if (listener != null) {
                listener.onTaskError(this, 0, "hit cache full file");
            }
            finish(destFile.length(), 0);
            return;
        }
        reportName = preloadTag > 0 ? "preloadBr" : "br";
        // A preload file is used only if its MD5 matches the compressed file's MD5; a mismatched
        // one is ignored here.
        if (preloadFile != null && preloadFile.exists()) {//br查命中，全量命中不再下载 br
            if (FileUtils2.checkMd5(preloadFile, brFileMd5)) {
                hasPreloadFile = 1;
                downloadStatus = 5;
                if (preloadTag > 0) {// 预下载命中br不再下载
                    fileAlreadyCached = true;
                    if (listener != null) {
                        listener.onTaskError(this, 0, "preload hit cache");
                    }
                    finish(preloadFile.length(), 4);
                    return;
                } else {//将预加载文件替换为br全文件
                    // For a normal task the matching preload file becomes the decompression
                    // source, so the download below is skipped.
                    brFile = preloadFile;
                }
            }
        }

        // Preload tasks always target preloadFile, so a downloaded compressed file lands there and
        // is kept, because these tasks return before the decompression step that deletes it.
        if (preloadTag > 0) {// 预下载br
            brFile = preloadFile;
        }

        long brStart = System.currentTimeMillis();
        long length;

        try {//检测br文件命中
            // A valid file sets hasPreloadFile to 2, which skips the download. downloadStatus
            // stays 5 if the preload check above set it, otherwise it becomes 4. An invalid file
            // is deleted so the download starts from an empty path.
            if (brFile != null && brFile.exists()) {
                if (isBrFileValid()) {
                    hasPreloadFile = 2;//cache br
                    if (downloadStatus == 0) {
                        downloadStatus = 4;
                    }
                    fileAlreadyCached = true;
                } else {
                    brFile.delete();
                }
            }

            // Runs only when no valid compressed copy was found. The inherited download records
            // failures in downloadSuccess, callbackCode and failMsg instead of throwing, so they
            // are reported and passed to handleException right here. The BrotliHelper path returns
            // the total size, which is passed on to onDownloaded.
            if (hasPreloadFile == 0) { // br下载
                if (listener != null) {
                    listener.onTaskFinish(this);
                }

                if (LoadConfig2.enableDownloader) {
                    isDownloader = true;
                    download(brFileUrl, brFile);
                    if (!downloadSuccess) {
                        if (listener != null) {
                            listener.onTaskSuccess(this);
                            listener.onTaskError(this, callbackCode, failMsg);
                        }
                        reportMetrics(reportName, System.currentTimeMillis() - brStart, false, reportCode, failMsg);
                        DDLoaderException ddLoaderException = new DDLoaderException((short) callbackCode, failMsg);
                        handleException(ddLoaderException);
                        return;
                    }
                } else {
                    total = BrotliHelper.decompress(business, brFileUrl, brFile, brFileMd5, limitWifi);
                    onDownloaded(brFile, total);
                }
                if (listener != null) {
                    listener.onTaskSuccess(this);
                }
            }
            reportMetrics(reportName, System.currentTimeMillis() - brStart, true, 0, null);//上报br预加载及br下载结果
        } catch (Exception e) {
            // A DDLoaderException keeps its own code and message; any other exception gets code
            // 101 and its toString text.
            String message = e.toString();
            int errCode = 101;
            if (e instanceof DDLoaderException) {
                errCode = ((DDLoaderException) e).getErrCode();
                message = e.getMessage();
            }
            if (listener != null) {
                listener.onTaskError(this, errCode, message);
            }
            reportMetrics(reportName, System.currentTimeMillis() - brStart, false, errCode, message);//br下载上报
            handleException(e);
            return;
        }

        // A preload task is done once the compressed file is valid; it finishes with the preload
        // file's length and 4 as the second argument.
        if (preloadTag > 0) { //br预加载成功
            if (listener != null) {
                listener.onTaskError(this, 0, "preload success");
            }
            finish(preloadFile.length(), 4);
            return;
        }

        long unbrStart = System.currentTimeMillis();
        try {//解压br资源
            if (listener != null) {
                listener.onTaskTimeout(this);
            }
            // unzipFile returns codes already shifted by toErrorCode, so the success value is
            // compared after the same shift; any other code is thrown and handled by the catch
            // below.
            int code = unzipFile(brFile, destFile);
            if (listener != null) {
                listener.onTaskSkipped(this);
            }

            if (code != toErrorCode(BrotliSupport.pendingState)) {
                throw new DDLoaderException((short) code, "unzip failed", resourceName, resourceVersion);
            }

            length = destFile.length();

            long start = System.currentTimeMillis();
            // A length or MD5 mismatch after decompression is raised as error code 4.
            boolean result = FileUtils2.checkMd5(destFile, expectMd5);
            if (listener != null) {
                listener.onTaskUpdate(this, System.currentTimeMillis() - start, result);
            }

            if (!result) {// 不相等
                throw new DDLoaderException((short) 4, "md5 not same!", resourceName, resourceVersion);
            }
            reportStep("DDDBundleUnbrotli", System.currentTimeMillis() - unbrStart, true, 0, null);
        } catch (Exception e) {
            String message = e.toString();
            // Code 102 is the default for this decompression stage, kept apart from the 101
            // default of the download stage.
            int errorCode = 102;
            if (e instanceof DDLoaderException) {
                errorCode = ((DDLoaderException) e).getErrCode();
                message = e.getMessage();
            }
            if (listener != null) {
                listener.onTaskError(this, errorCode, message);
            }
            reportStep("DDDBundleUnbrotli", System.currentTimeMillis() - unbrStart, false, errorCode, message);
            handleException(e);
            return;
        } finally {
            // Removes the compressed source on success and on failure, including a preload file
            // used in its place. A later run then uses a valid destination or downloads again.
            if (brFile != null && brFile.exists()) {
                brFile.delete();
            }
        }
        if (listener != null) {
            listener.onTaskError(this, 0, "un br success");
        }
        finish(length, 0);
    }

    /**
     * 判断BR文件MD5是否OK
     */
    @Override
    public final boolean isBrFileValid() {
        // Only called after execute has checked that brFile exists.
        return FileUtils2.checkMd5(brFile, brFileMd5);
    }

    @Override
    public final String toString() {
        return "DownloadBRTask{" +
                "brFileUrl='" + brFileUrl + '\'' +
                ", brFileMd5='" + brFileMd5 + '\'' +
                ", brFile=" + brFile +
                ", priority=" + priority +
                ", expectMd5='" + expectMd5 + '\'' +
                ", destFile=" + destFile +
                ", fileAlreadyCached=" + fileAlreadyCached +
                ", business='" + business + '\'' +
                ", resourceName='" + resourceName + '\'' +
                ", resourceVersion='" + resourceVersion + '\'' +
                ", taskState=" + taskState +
                ", preloadTag=" + preloadTag +
                ", preloadFile=" + preloadFile +
                ", hasPreloadFile=" + hasPreloadFile +
                ", limitWifi=" + limitWifi +
                ", total=" + total +
                ", downloadSuccess=" + downloadSuccess +
                ", isDownloader=" + isDownloader +
                ", callback_code=" + callbackCode +
                ", report_code=" + reportCode +
                ", failMsg='" + failMsg + '\'' +
                '}';
    }

    /**
     * 解压文件
     */
    private int unzipFile(File sourceFile, File distFile) {
        // A missing source or a null destination returns a shifted code without touching the disk.
        if (sourceFile == null || !sourceFile.exists()) {
            return toErrorCode(BrotliSupport.FAST_LEVEL);
        }

        if (distFile == null) {
            return toErrorCode(BrotliSupport.DEFAULT_LEVEL);
        }

        // Any old destination is deleted and recreated empty, so decompression never appends to
        // stale content.
        if (distFile.exists()) {
            distFile.delete();
        }
        FileUtils2.createFile(distFile);
        int state = BrotliSupport.decompress(sourceFile, distFile);

        return toErrorCode(state);
    }

    // 将解压状态码映射到1000以外的错误码区间
    private int toErrorCode(int code) {
        // Positive states move up and others move down, e.g. 3 becomes 1003, 0 becomes -1000 and
        // -2 becomes -1002. Mapped codes therefore never collide with the small codes used
        // elsewhere, such as 4, 101 and 102.
        if (code > 0) {
            return code + 1000;
        }
        return code - 1000;
    }
}
