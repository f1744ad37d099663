/*
 * Builds and recognizes content URIs for the app's passport FileProvider authority, and copies the
 * data behind a URI into a local file through a resolver from Privacy.createContentResolver.
 * getUriForFile and isFileProviderUri both take the authority from getFileProviderAuthority, so a
 * URI made by one is accepted by the other. Each method first asks PatchProxy whether to dispatch
 * the call and runs its own body only when that check fails.
 */
package com.meituan.passport.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.meituan.android.context.AppContextHolder;
import com.meituan.android.privacy.interfaces.ContentResolverProxy;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okio.Okio;

public final class FileUriUtils {
    /**
     * Passed to PatchProxy.isSupport in every method; when that check passes,
     * PatchProxy.accessDispatch supplies the result in place of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static String getFileProviderAuthority() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 7216341)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 7216341);
        } else {
            Context context = AppContextHolder.getAppContext();
            // The authority is the package name plus a fixed suffix, e.g. package com.example.app
            // gives com.example.app.MeituanPassportFileProvider; FileProvider.getUriForFile needs
            // a provider registered under exactly this string.
            return context.getPackageName() + ".MeituanPassportFileProvider";
        }
    }

    public static boolean isFileProviderUri(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, changeQuickRedirect, 10290290)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, changeQuickRedirect, 10290290);
        } else {
            String authority = getFileProviderAuthority();
            // Both the scheme and the exact authority must match, so a file URI or a content URI
            // from any other provider yields false.
            return "content".equals(uri.getScheme()) && TextUtils.equals(authority, uri.getAuthority());
        }
    }

    /**
     * Requires saveFile to have a parent directory. Creates missing folders and the file, then
     * streams the whole source into it; an existing file is reused and truncated by
     * FileOutputStream.
     */
    public static void copyUriToFile(Uri sourceUri, File saveFile, String cid) throws IOException {
        if (PatchProxy.isSupport(new Object[]{sourceUri, saveFile, cid}, null, changeQuickRedirect, 16277115)) {
            PatchProxy.accessDispatch(new Object[]{sourceUri, saveFile, cid}, null, changeQuickRedirect, 16277115);
        } else {
            InputStream input = null;
            FileOutputStream output = null;

            try {
                // 未传入时使用默认的隐私token
                if (TextUtils.isEmpty(cid)) {
                    cid = "pt-xxxxxxxxxxxxxxxx";
                }

                // The resolver is created with cid; a null resolver is turned into an IOException,
                // so every failure here reaches the caller as IOException.
                ContentResolverProxy resolver = Privacy.createContentResolver(AppContextHolder.getAppContext(), cid);
                if (resolver == null) {
                    throw new IOException("MtContentResolver is null");
                }

                // mkdirs runs only when the folder is missing, and a failed mkdirs aborts before
                // any stream is opened.
                if (!saveFile.getParentFile().exists() && !saveFile.getParentFile().mkdirs()) {
                    throw new IOException("创建文件夹失败, path = " + saveFile.getParent());
                }

                if (!saveFile.exists() && !saveFile.createNewFile()) {
                    throw new IOException("创建文件失败, path = " + saveFile.getAbsolutePath());
                }

                input = resolver.openInputStream(sourceUri);
                if (input != null) {
                    output = new FileOutputStream(saveFile);
                    // readAll keeps copying until the source is exhausted.
                    Okio.buffer(Okio.source(input)).readAll(Okio.sink(output));
                } else {
                    throw new IOException("copyUri InputStream is null");
                }
            } finally {
                // Either stream may still be null when an earlier step threw, so both are closed
                // here.
                Utils.closeQuietly(input);
                Utils.closeQuietly(output);
            }

        }
    }

    /**
     * FileProvider builds a content URI under the same authority, so isFileProviderUri returns
     * true for the result.
     */
    public static Uri getUriForFile(File file) {
        if (PatchProxy.isSupport(new Object[]{file}, null, changeQuickRedirect, 15573276)) {
            return (Uri) PatchProxy.accessDispatch(new Object[]{file}, null, changeQuickRedirect, 15573276);
        } else {
            Context context = AppContextHolder.getAppContext();
            String authority = getFileProviderAuthority();
            return FileProvider.getUriForFile(context, authority, file);
        }
    }
}
