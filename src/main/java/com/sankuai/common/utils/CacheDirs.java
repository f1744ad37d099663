/*
 * Resolves a cache root, builds named subdirectories under it and deletes file trees. getCacheDir2
 * depends on getCacheRoot, while clearDirectory works on any File it is given. Every method first
 * asks PatchProxy.isSupport whether a redirect is registered under its own number. If one is, the
 * result of PatchProxy.accessDispatch is used and the body never runs.
 */
package com.sankuai.common.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.MovieApplication;

import java.io.File;

public final class CacheDirs {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Prefers the app's external cache directory. getExternalCacheDir returns null when shared
     * storage is not available, and the internal cache directory is used then.
     */
    private static File getCacheRoot() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 13734037)) {
            return (File) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 13734037);
        }
        File externalCacheDir = MovieApplication.getAppContext().getExternalCacheDir();
        return externalCacheDir == null ? MovieApplication.getAppContext().getCacheDir() : externalCacheDir;
    }

    /**
     * Returns null for a null or empty name, so callers must check the result before using it.
     */
    public static File getCacheDir2(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, 4825007)) {
            return (File) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, 4825007);
        } else if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            File cacheRoot = getCacheRoot();
            if (cacheRoot == null) {
                return null;
            }
            File file = new File(cacheRoot.getAbsolutePath(), str);
            // The boolean from mkdirs is ignored (it is false when the directory already exists),
            // so the path is returned either way; for "img" the result is <root>/img.
            file.mkdirs();
            return file;
        }
    }

    /**
     * Subdirectories are always recursed into with false, so everything below the top level is
     * removed entirely; only the top directory's own fate depends on z.
     */
    public static void clearDirectory(File file, boolean z) {
        if (PatchProxy.isSupport(new Object[]{file, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 14032340)) {
            PatchProxy.accessDispatch(new Object[]{file, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, 14032340);
        } else if (file == null || !file.exists()) {
        } else {
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                // listFiles returns null on an I/O error, and in that case nothing is deleted and
                // the directory is kept even when z is false.
                if (listFiles == null) {
                    return;
                }
                for (File file2 : listFiles) {
                    if (file2.isDirectory()) {
                        clearDirectory(file2, false);
                    } else {
                        file2.delete();
                    }
                }
                // z keeps the top directory itself and only empties it
                if (z) {
                    return;
                }
                file.delete();
                return;
            }
            // A plain file is deleted whatever z says.
            file.delete();
        }
    }
}
