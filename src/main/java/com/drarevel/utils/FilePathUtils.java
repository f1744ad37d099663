/*
 * Resolves app directories through CIPStorageCenter and supplies a temp directory with a fallback.
 * getTempDir asks getExternalAppDir for "temp", falls back to getInternalDir when that returns
 * null, and creates the directory if it is missing. The other three methods differ only in
 * internal versus external path and in the StorageConfig passed.
 */
package com.drarevel.utils;

import android.content.Context;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.StorageConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

/**
 * Every directory is requested from CIPStorageCenter with the "drarevel_" prefix in front of the
 * given name.
 */
public final class FilePathUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Internal path with StorageConfig.DEFAULT; the name is passed through unchanged after the
     * shared prefix.
     */
    public static File getInternalDir(Context context, String str) {
        Object[] objArr = {context, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5972882)) {
            return (File) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5972882);
        }
        return CIPStorageCenter.requestFilePath(context, "drarevel_", str, StorageConfig.DEFAULT);
    }

    /**
     * External path with StorageConfig.CACHE, unlike getExternalAppDir, which asks for DEFAULT.
     */
    public static File getExternalDir(Context context, String str) {
        Object[] objArr = {null, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6845148)) {
            return (File) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6845148);
        }
        return CIPStorageCenter.requestExternalFilePath(null, "drarevel_", str, StorageConfig.CACHE);
    }

    public static File getExternalAppDir(Context context, String str) {
        Object[] objArr = {context, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 14970197)) {
            return (File) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 14970197);
        }
        return CIPStorageCenter.requestExternalFilePath(context, "drarevel_", str, StorageConfig.DEFAULT);
    }

    public static File getTempDir(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 875055)) {
            return (File) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 875055);
        }
        // Both lookups use the name "temp", and only a null external result triggers the internal
        // one.
        File externalAppDir = getExternalAppDir(context, "temp");
        if (externalAppDir == null) {
            externalAppDir = getInternalDir(context, "temp");
        }
        // Returns null when both lookups return null; otherwise it creates an absent directory and
        // returns the File either way.
        if (!(externalAppDir == null || externalAppDir.exists())) {
            externalAppDir.mkdirs();
        }
        return externalAppDir;
    }
}
