/*
 * Measures files and directories addressed through BundleFile and converts the byte count to a
 * chosen unit. getFileSize chooses between reading one entry's stream length and summing a
 * directory recursively, then passes the total to formatSize; failures are logged and yield 0.
 * getFileLength does the same stream-length read for a plain java.io.File. getArchiveSize sums the
 * uncompressed entry sizes of a zip and falls back to the file length.
 */
package com.meituan.msi.util.file;

import com.meituan.dio.file.BundleFile;
import com.meituan.msi.log.MsiLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class FileSizeUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static double getFileSize(String filePath, int sizetype) {
        if (PatchProxy.isSupport(new Object[]{filePath, sizetype}, null, changeQuickRedirect, 9868331)) {
            return (double) PatchProxy.accessDispatch(new Object[]{filePath, sizetype}, null, changeQuickRedirect, 9868331);
        }
        BundleFile file = new BundleFile(filePath);
        long blockSize = 0;
        // A packed directory is measured as one stream rather than by listing its children.
        try {
            if (file.isDirectory()) {
                if (file.isPacked()) {
                    blockSize = getSingleFileSize(file);
                } else {
                    blockSize = getDirectorySize(file);
                }
            } else {
                blockSize = getSingleFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            MsiLogger.log("获取文件大小失败，文件不存在!");
        }
        return formatSize(blockSize, sizetype);
    }

    /**
     * Throws if the stream cannot be opened, while a missing file is logged and returns 0. The
     * size comes from available(), which is an int, so the result is at most Integer.MAX_VALUE.
     */
    public static long getFileLength(File file) throws Exception {
        if (PatchProxy.isSupport(new Object[]{file}, null, changeQuickRedirect, 12811202)) {
            return (long) PatchProxy.accessDispatch(new Object[]{file}, null, changeQuickRedirect, 12811202);
        }
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = new FileInputStream(file);
            try {
                size = fis.available();
            } finally {
                fis.close();
            }
        } else {
            MsiLogger.log("获取文件大小失败，文件不存在!");
        }
        return size;
    }

    /**
     * Uses the same approach as getFileLength but opens the stream through BundleFile. The finally
     * block closes the stream even when available() throws.
     */
    private static long getSingleFileSize(BundleFile file) throws Exception {
        if (PatchProxy.isSupport(new Object[]{file}, null, changeQuickRedirect, 12661639)) {
            return (long) PatchProxy.accessDispatch(new Object[]{file}, null, changeQuickRedirect, 12661639);
        }
        long size = 0;
        if (file.exists()) {
            InputStream in = null;
            try {
                in = file.getInputStream();
                size = in.available();
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        } else {
            MsiLogger.log("获取文件大小失败，文件不存在!");
        }

        return size;
    }

    /**
     * Recurses into unpacked subdirectories and counts packed directories and plain files by their
     * stream length, so the total is the sum over every reachable leaf.
     */
    private static long getDirectorySize(BundleFile file) throws Exception {
        if (PatchProxy.isSupport(new Object[]{file}, null, changeQuickRedirect, 10530163)) {
            return (long) PatchProxy.accessDispatch(new Object[]{file}, null, changeQuickRedirect, 10530163);
        }
        long blockSize = 0;
        BundleFile[] fileList = file.listFiles();
        for (int i = 0; i < fileList.length; i++) {
            if (fileList[i].isDirectory() && !fileList[i].isPacked()) {
                blockSize = blockSize + getDirectorySize(fileList[i]);
            } else {
                blockSize = blockSize + getSingleFileSize(fileList[i]);
            }
        }
        return blockSize;
    }

    /**
     * sizetype 1 means bytes, 2 KB, 3 MB and 4 GB, in powers of 1024, rounded to two decimals; any
     * other value yields 0. Example: 1536 bytes with type 2 gives round(153600/1024) = 150, then
     * /100 = 1.5; with type 3 it gives round(0.146) = 0, so 0.0.
     */
    private static double formatSize(long fileS, int sizetype) {
        if (PatchProxy.isSupport(new Object[]{fileS, sizetype}, null, changeQuickRedirect, 13523556)) {
            return (double) PatchProxy.accessDispatch(new Object[]{fileS, sizetype}, null, changeQuickRedirect, 13523556);
        }
        double fileSizeLong = 0;
        switch (sizetype) {
            case 1:
                fileSizeLong = fileS;
                break;
            case 2:
                fileSizeLong = (double) (Math.round(fileS * 100.0 / 1024d)) / 100;
                break;
            case 3:
                fileSizeLong = (double) (Math.round(fileS * 100.0 / 1024d / 1024d)) / 100;
                break;
            case 4:
                fileSizeLong = (double) (Math.round(fileS * 100.0 / 1024d / 1024d / 1024d)) / 100;
                break;
            default:
                break;
        }
        return fileSizeLong;
    }

    /**
     * Adds ZipEntry.getSize for every entry, which gives the uncompressed sizes, not the archive's
     * size on disk. If the path cannot be opened as a zip, the IOException branch returns
     * File.length instead, which is 0 for a missing file.
     */
    public static long getArchiveSize(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, null, changeQuickRedirect, 13256861)) {
            return (long) PatchProxy.accessDispatch(new Object[]{path}, null, changeQuickRedirect, 13256861);
        }
        long zipSize = 0;
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(path);
            for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                zipSize += entry.getSize();
            }
            zipFile.close();
        } catch (IOException e) {
            // 不是可读的压缩包时退回到文件长度
            zipSize = new File(path).length();
        } finally {
            // Closing again in finally releases the file when iteration throws; calling
            // ZipFile.close on an already closed file does nothing.
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ignored) {
                }
            }
        }

        return zipSize;
    }
}
