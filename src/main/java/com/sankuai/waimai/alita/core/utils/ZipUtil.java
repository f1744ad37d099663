/*
 * Checks whether a file starts with one of two four-byte zip signatures, and extracts a zip
 * archive into a directory next to it. getUnzipDir builds the target path from the source file's
 * parent and a name derived from the bundle key. unzipFile stores that path on the DownloadInfo,
 * takes the bundle's write lock, and writes every entry. It then releases the lock and closes the
 * archive before reporting through UnzipCallback. Each public method first asks PatchProxy whether
 * to dispatch the call; if so, it returns that result and skips its own body.
 */
package com.sankuai.waimai.alita.core.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.alita.bundle.BundlePathUtil;
import com.sankuai.waimai.alita.bundle.DownloadLockManager;
import com.sankuai.waimai.alita.bundle.download.model.DownloadInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 解压工具类
 */
public final class ZipUtil {

    /**
     * Passed to PatchProxy.isSupport with each method's numeric id; a true answer routes the call
     * through accessDispatch instead of the body below it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Either signature at the very start makes isZipFile return true; the second also accepts an
     * empty archive, which holds only the end record.
     */
    public static byte[] LOCAL_HEADER_SIGNATURE = new byte[]{80, 75, 3, 4};
    public static byte[] END_OF_CENTRAL_DIR_SIGNATURE = new byte[]{80, 75, 5, 6};

    /**
     * 判断文件是否是zip格式（检查文件头的前4个字节）
     *
     * @param file 待检查的文件
     * @return true：是zip格式文件
     */
    public static boolean isZipFile(File file) {
        Object[] args = {file};
        ChangeQuickRedirect changeQuickRedirect = ZipUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 6142454)) {
            return ((Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 6142454)).booleanValue();
        }
        boolean isZip = false;
        // Directories are rejected without opening a stream.
        if (file.isDirectory()) {
            return false;
        }
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            byte[] header = new byte[4];
            // A short read, such as a two-byte file, leaves isZip false; otherwise all four bytes
            // must match one signature in order.
            if (inputStream.read(header, 0, 4) == 4 && (Arrays.equals(LOCAL_HEADER_SIGNATURE, header) || Arrays.equals(END_OF_CENTRAL_DIR_SIGNATURE, header))) {
                isZip = true;
            }
        } catch (IOException e) {
            // Read errors are only logged, so the method answers false instead of throwing.
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return isZip;
    }


    /**
     * 解压文件包
     *
     * @param rawFile  需要解压的文件
     * @param appInfo  下载信息，解压路径会写回其中
     * @param callback 解析后的回调
     */
    public static void unzipFile(final File rawFile, final DownloadInfo appInfo, final UnzipCallback callback) {
        Object[] args = {rawFile, appInfo, callback};
        ChangeQuickRedirect changeQuickRedirect = ZipUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 9762423)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 9762423);
            return;
        }
        ReentrantReadWriteLock.WriteLock writeLock = null;
        ZipFile zipFile = null;
        try {
            String unzipFilePath = getUnzipDir(rawFile, appInfo);
            MonitorUtil.log("ZipUtil-->unZipFile,rawFile=" + rawFile + ",unzipFilePath=" + unzipFilePath);
            // TextUtils.isEmpty covers the null that getUnzipDir returns for null arguments or a
            // parentless file.
            if (TextUtils.isEmpty(unzipFilePath)) {
                callback.onFailure(new RuntimeException("文件解压路径无效"));
                return;
            }
            // The path is recorded before extraction starts, so it stays set even if extraction
            // later fails.
            appInfo.setUnzipPath(unzipFilePath);
            // The lock is keyed by bundle id and held until one of the three unlock blocks below;
            // a null lock means extraction runs unlocked.
            writeLock = DownloadLockManager.getInstance().getWriteLock(appInfo.getBundleId());
            if (writeLock != null) {
                writeLock.lock();
            }
            File saveFile = new File(unzipFilePath);
            if (!saveFile.exists()) {
                // The mkdirs result is unchecked; if it fails, opening an output file later throws
                // and the catch reports the failure.
                saveFile.mkdirs();
            }
            MonitorUtil.log("ZipUtil-->unZipFile,解压缩目录创建成功：path=" + saveFile.getAbsolutePath());
            zipFile = new ZipFile(rawFile);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                String entryName = zipEntry.getName();
                InputStream inputStream = zipFile.getInputStream(zipEntry);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(saveFile.getAbsolutePath());
                stringBuilder.append(File.separator);
                stringBuilder.append(entryName);
                // Example: unzip dir /data/b and entry "js/main.js" give /data/b/js/main.js.
                String entryPath = (saveFile.getAbsolutePath() + File.separator + entryName).replaceAll("\\*", "/");
                // 防止压缩包条目通过 "../" 写到解压目录之外
                if (!new File(entryPath).getCanonicalPath().startsWith(saveFile.getCanonicalPath() + File.separator)) {
                    // Example: entry "../x" resolves to /data/x, which lacks the prefix
                    // "/data/b/", so extraction stops and files already written remain; the
                    // trailing separator also stops a sibling like /data/bb from passing.
                    inputStream.close();
                    throw new IOException("非法的压缩包条目：" + entryName);
                }
                // Everything before the last '/' is the parent, e.g. /data/b/js, created so nested
                // entries can be written.
                File file = new File(entryPath.substring(0, entryPath.lastIndexOf('/')));
                if (!file.exists()) {
                    file.mkdirs();
                }
                // A directory entry "js/" yields a path whose parent is /data/b/js, which was just
                // created, so it is skipped here and no file is written.
                if (!new File(entryPath).isDirectory()) {
                    // Append is false, so re-extracting truncates and overwrites existing files.
                    OutputStream outputStream = new FileOutputStream(entryPath, false);
                    try {
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int read = inputStream.read(buffer);
                            // read returns -1 at the end of the entry; data is copied in chunks of
                            // up to 1024 bytes.
                            if (read <= 0) {
                                break;
                            }
                            outputStream.write(buffer, 0, read);
                            outputStream.flush();
                        }
                        inputStream.close();
                    } finally {
                        outputStream.close();
                    }
                }
            }
        } catch (Exception e2) {
            // Any Exception releases the lock, closes the archive and goes to onFailure; the
            // return keeps onSuccess from also running.
            if (writeLock != null) {
                writeLock.unlock();
            }
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            callback.onFailure(e2);
            return;
        } catch (Throwable th) {
            if (writeLock != null) {
                writeLock.unlock();
            }
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            throw th;
        }
        // On the normal path the lock is released before onSuccess, so the callback runs unlocked.
        if (writeLock != null) {
            writeLock.unlock();
        }
        if (zipFile != null) {
            try {
                zipFile.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        callback.onSuccess();
    }

    /**
     * unzipFile calls onSuccess after all entries are written, or onFailure with the exception
     * that stopped it.
     */
    public interface UnzipCallback {

        void onSuccess();

        void onFailure(Exception exception);
    }

    /**
     * 解压文件夹生成路径：源文件所在目录下的子目录
     *
     * @param srcFile 需要解压的文件
     * @param appInfo 下载信息
     * @return 解压目录路径，参数无效或源文件没有父目录时返回 null
     */
    public static String getUnzipDir(File srcFile, DownloadInfo appInfo) {
        Object[] args = {srcFile, appInfo};
        ChangeQuickRedirect changeQuickRedirect = ZipUtil.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 11716377)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 11716377);
        }
        // Example: /data/dl/a.zip gives "/data/dl" plus a separator plus getDirName of the bundle
        // key; a bare name like "a.zip" has no parent and yields null.
        if (srcFile != null && appInfo != null) {
            File parentFile = srcFile.getParentFile();
            if (parentFile != null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(parentFile);
                stringBuilder.append(File.separator);
                stringBuilder.append(BundlePathUtil.getDirName(appInfo.getBundleKey()));
                return stringBuilder.toString();
            }
        }
        return null;
    }
}
