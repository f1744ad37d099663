/*
 * Decides whether a path string may be used by resolving it to a canonical file and walking up its
 * parents to see whether one of them equals an allowed directory. Network URLs pass before any
 * file-system lookup, and so do paths containing the shared segment, but only for isAllowedPath
 * and isPathUnderDir. isAllowedPath checks against three directories from a StorageProvider,
 * isPathUnderFile against a given File, and isPathUnderDir against a directory string. All three
 * return false on empty input or when canonicalization throws an IOException.
 */
package com.meituan.msi.util.file;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.meituan.msi.provider.StorageProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;

/**
 * 文件路径检查工具类
 */
public final class FilePathChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 检查是否在允许的根目录下
     */
    private static boolean isUnderAllowedRoot(File path, StorageProvider provider) {
        if (PatchProxy.isSupport(new Object[]{path, provider}, null, changeQuickRedirect, 13423526)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{path, provider}, null, changeQuickRedirect, 13423526);
        }
        if (path == null) {
            return false;
        }
        // Each root is canonicalized as well, so symlinks or '..' on either side cannot make the
        // same directory look different. Any exception thrown while resolving, such as a
        // NullPointerException from a null root path, yields false.
        try {
            // 依次检查 provider 提供的三个目录
            if (isAncestorOrSame(path.getCanonicalFile(), provider.getDirectory().getCanonicalFile())
                    || (isAncestorOrSame(path.getCanonicalFile(), new File(provider.getRootPath()).getCanonicalFile()))
                    || isAncestorOrSame(path.getCanonicalFile(), new File(provider.getBasePath()).getCanonicalFile())) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isAllowedPath(String path, StorageProvider provider) {
        if (PatchProxy.isSupport(new Object[]{path, provider}, null, changeQuickRedirect, 930722)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{path, provider}, null, changeQuickRedirect, 930722);
        }
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (URLUtil.isNetworkUrl(path)) {
            return true;
        }
        // 检查是否为共享文件路径
        if (SharedChannelUtils.isSharedPath(path)) {
            return true;
        }
        try {
            File pathFile = new File(path);
            // 使用规范化路径进行检查
            return isUnderAllowedRoot(pathFile.getCanonicalFile(), provider);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Unlike the other two public checks, this one does not accept shared paths. parent must be
     * non-null, because its getCanonicalFile call is not guarded.
     */
    public static boolean isPathUnderFile(String path, File parent) {
        if (PatchProxy.isSupport(new Object[]{path, parent}, null, changeQuickRedirect, 9710851)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{path, parent}, null, changeQuickRedirect, 9710851);
        }
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (URLUtil.isNetworkUrl(path)) {
            return true;
        }
        try {
            File pathFile = new File(path);
            return isAncestorOrSame(pathFile.getCanonicalFile(), parent.getCanonicalFile());
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * prefix is treated as a directory, not as a string prefix: '/a/bc' is not under '/a/b',
     * because the walk compares whole path components.
     */
    public static boolean isPathUnderDir(String path, String prefix) {
        if (PatchProxy.isSupport(new Object[]{path, prefix}, null, changeQuickRedirect, 4255560)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{path, prefix}, null, changeQuickRedirect, 4255560);
        }
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (URLUtil.isNetworkUrl(path)) {
            return true;
        }
        // 支持检查共享文件路径
        if (SharedChannelUtils.isSharedPath(path)) {
            return true;
        }
        try {
            File pathFile = new File(path);
            File prefixFile = new File(prefix);
            return isAncestorOrSame(pathFile.getCanonicalFile(), prefixFile.getCanonicalFile());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Walks from path up through getParentFile until it equals parent or runs out of ancestors.
     * Both arguments should already be canonical, because File.equals compares path names.
     * Example: '/a/b/c' against '/a' checks '/a/b/c', then '/a/b', then '/a', and returns true;
     * against '/x' it reaches null and returns false.
     */
    private static boolean isAncestorOrSame(File path, File parent) {
        while (true) {
            if (PatchProxy.isSupport(new Object[]{path, parent}, null, changeQuickRedirect, 2612862)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{path, parent}, null, changeQuickRedirect, 2612862);
            }
            if (path == null) return false;
            if (parent.equals(path)) return true;
            path = path.getParentFile();
        }
    }
}
