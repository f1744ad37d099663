/*
 * Decides whether a path holds content matching an expected MD5 string. isFileMatch returns false
 * for a null path; otherwise it makes a File and defers to verifyFileMd5. verifyFileMd5 returns
 * false for a missing file or an empty expected value. A regular file matches when the expected
 * string equals either of two hashes from FileHashUtil, and a directory must equal its single
 * directory hash.
 */
package com.meituan.android.loader.impl.check;

import android.text.TextUtils;

import com.meituan.android.loader.impl.DynLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public final class FileMd5Checker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isFileMatch(String filepath, String patchMd5) {
        if (PatchProxy.isSupport(new Object[]{filepath, patchMd5}, null, changeQuickRedirect, 6849536)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{filepath, patchMd5}, null, changeQuickRedirect, 6849536);
        } else if (filepath == null) {
            return false;
        } else {
            File localFile = new File(filepath);
            return verifyFileMd5(patchMd5, localFile);
        }
    }

    private static boolean verifyFileMd5(String patchMd5, File file) {
        if (PatchProxy.isSupport(new Object[]{patchMd5, file}, null, changeQuickRedirect, 5901808)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{patchMd5, file}, null, changeQuickRedirect, 5901808);
        } else if (!file.exists()) {
            return false;
        } else if (TextUtils.isEmpty(patchMd5)) {
            return false;
        } else if (!file.isDirectory()) {
            String localFileMd5 = com.meituan.android.loader.impl.util.FileHashUtil.getLocalFileMd5(file);
            String realFileMd5 = com.meituan.android.loader.impl.util.FileHashUtil.getRealFileMd5(file);
            // String.equals is case-sensitive, so the expected value must match a hash exactly. A
            // value that matches neither hash is logged with all three values before false is
            // returned.
            if (!patchMd5.equals(localFileMd5) && !patchMd5.equals(realFileMd5)) {
                DynLogger.error("啊，localfile 不可用！patchMd5:" + patchMd5 + ", localFileMd5:" + localFileMd5 + ", realFileMd5:" + realFileMd5 + ", localFile:" + file.getAbsolutePath());
                return false;
            } else {
                return true;
            }
        } else {
            // Only getDirectoryMd5 is consulted for a directory, so there is no second hash to
            // fall back on.
            String localFileMd5 = com.meituan.android.loader.impl.util.FileHashUtil.getDirectoryMd5(file);
            if (!patchMd5.equals(localFileMd5)) {
                DynLogger.error("啊，assets localfile 不可用！patchMd5:" + patchMd5 + ", localFileMd5:" + localFileMd5 + " localFile:" + file.getAbsolutePath());
                return false;
            } else {
                return true;
            }
        }
    }
}
