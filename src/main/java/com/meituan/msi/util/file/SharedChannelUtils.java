/*
 * Resolves URLs with the shared msifile prefix to files under one shared directory inside the
 * app's msi directory, and recognizes paths that lie in such a directory. mapSharedPath strips the
 * prefix and appends the rest to the root from getSharedDirectory, which creates that directory if
 * needed. It returns the joined path only if its canonical form stays under the canonical root.
 * isSharedUrl is a plain prefix test, while isSharedPath looks for the shared segment anywhere in
 * a canonical path.
 */
package com.meituan.msi.util.file;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.msi.log.MsiLogger;
import com.meituan.msi.util.storage.AppDirUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;

/**
 * 共享文件渠道工具类
 * 支持 msifile://shared_ 协议的文件读取和存储
 */
public final class SharedChannelUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 检查是否为 msifile://shared_ 协议的 URL
     */
    public static boolean isSharedUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, 11340442)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, 11340442);
        }
        return !TextUtils.isEmpty(url) && url.startsWith("msifile://shared_");
    }

    /**
     * 检查路径是否为共享文件渠道路径 (.../msi/shared 路径)
     */
    public static boolean isSharedPath(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, null, changeQuickRedirect, 15426181)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{path}, null, changeQuickRedirect, 15426181);
        }
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            // 使用规范化路径进行检查
            String canonicalPath = new File(path).getCanonicalPath();
            // Matches anywhere in the path, so '/data/app/files/msi/shared/a.jpg' counts, and so
            // does any deeper file. The literal relies on '/' being the separator, as it is on
            // Android.
            return canonicalPath.contains("msi/shared");
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 映射共享文件渠道路径到实际的文件系统路径
     *
     * @param context   Android Context
     * @param mappedUrl 映射后的msi协议URL (如: msifile://shared_<appId>/file.jpg)
     * @return 实际的文件系统路径
     */
    public static String mapSharedPath(Context context, String mappedUrl) {
        if (PatchProxy.isSupport(new Object[]{context, mappedUrl}, null, changeQuickRedirect, 12060870)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, mappedUrl}, null, changeQuickRedirect, 12060870);
        }
        if (TextUtils.isEmpty(mappedUrl)) {
            return null;
        }

        // 直接从 msifile://shared_ 后开始截取
        String filePath = mappedUrl.substring(17); // "msifile://shared_".length() = 17
        if (TextUtils.isEmpty(filePath)) {
            MsiLogger.log("SharedChannelUtils: relative path is empty after removing prefix");
            return null;
        }

        // 获取共享文件存储根目录
        String sharedRoot = getSharedDirectory(context);

        // The root already ends with a separator, so the joined path contains a doubled one. The
        // path is returned without canonicalization, but the canonicalization below collapses the
        // doubled separator for the check.
        String mappedPath = sharedRoot + File.separator + filePath;
        try {
            File rootFile = new File(sharedRoot).getCanonicalFile();
            File targetFile = new File(mappedPath).getCanonicalFile();
            if (!isUnderDirectory(targetFile, rootFile)) {
                MsiLogger.log("SharedChannelUtils: mapped path is outside shared directory: " + mappedUrl);
                return null;
            }
        } catch (IOException e) {
            MsiLogger.log("SharedChannelUtils: failed to resolve mapped path: " + mappedUrl);
            return null;
        }
        MsiLogger.log("SharedChannelUtils: mapped path: " + mappedUrl + " -> " + mappedPath);
        return mappedPath;
    }

    /**
     * Same parent walk as isAncestorOrSame in FilePathChecker: returns true if parent equals path
     * or one of its ancestors, and false once the chain reaches null.
     */
    private static boolean isUnderDirectory(File path, File parent) {
        while (path != null) {
            if (parent.equals(path)) {
                return true;
            }
            path = path.getParentFile();
        }
        return false;
    }


    /**
     * 获取共享文件存储根目录
     */
    private static String getSharedDirectory(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 9655318)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 9655318);
        }
        // The extra '/' plus File.separator leave a doubled separator, which the File constructor
        // normalizes away.
        String msiRootDir = AppDirUtils.getDirPath(context, "msi") + "/";
        File sharedDir = new File(msiRootDir + File.separator + "shared");

        // 确保目录存在
        if (!sharedDir.exists() || !sharedDir.isDirectory()) {
            sharedDir.mkdirs();
        }

        // The returned absolute path always ends with a separator, and mapSharedPath relies on
        // that when it joins a relative path to it.
        return sharedDir.getAbsolutePath() + File.separator;
    }
}
