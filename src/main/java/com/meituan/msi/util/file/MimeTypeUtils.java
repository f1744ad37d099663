/*
 * Maps a URL or file name to a MIME type by its extension through Android's shared MimeTypeMap. It
 * falls back to application/octet-stream when there is no extension or the extension is unknown.
 * Example: 'a/b.png' gives image/png, and 'a/b' gives application/octet-stream.
 */
package com.meituan.msi.util.file;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MimeTypeUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();

    public static String getMimeType(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, 16628693)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, 16628693);
        }
        String ext = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = null;
        if (!TextUtils.isEmpty(ext)) {
            mimeType = mimeTypeMap.getMimeTypeFromExtension(ext);
        }
        if (mimeType == null) {
            mimeType = "application/octet-stream";
        }
        return mimeType;
    }
}
