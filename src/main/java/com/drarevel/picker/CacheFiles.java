/*
 * Creates image files in the app's cache directory and turns them into URIs that another app can
 * be handed. createCacheFile picks the directory and builds the file path. toUri then exposes that
 * path either through a FileProvider content URI or as a plain file URI, depending on the Android
 * version.
 */
package com.drarevel.picker;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public final class CacheFiles {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Uses the external cache when the platform reports one, otherwise the internal cache. It
     * returns null only when that directory neither exists nor can be created. Only the path is
     * built here; no file is created on disk.
     */
    public static File createCacheFile(@NonNull Context context, @NonNull String name) {
        Object[] args = {context, name};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 15499919)) {
            return (File) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 15499919);
        }
        File externalCacheDir = context.getExternalCacheDir();
        File parentFile = externalCacheDir != null ? externalCacheDir : context.getCacheDir();
        if (parentFile.exists() || parentFile.mkdirs()) {
            return new File(parentFile.getPath(), name);
        }
        return null;
    }

    public static Uri toUri(@NonNull Context context, String fileProviderAuthority, @NonNull File file) {
        Object[] args = {context, fileProviderAuthority, file};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 12257948)) {
            return (Uri) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 12257948);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, fileProviderAuthority, file);
        } else {
            return Uri.fromFile(file);
        }
    }
}
