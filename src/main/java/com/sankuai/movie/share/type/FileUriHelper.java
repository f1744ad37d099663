/*
 * Turns a local file into a content URI string that another app can read. After a PatchProxy check
 * that may answer in place of the body, it returns null for a file that does not exist; otherwise
 * it builds the URI through FileProvider under a fixed authority and grants access to the package
 * named by str.
 */
package com.sankuai.movie.share.type;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public final class FileUriHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getSharedFileUri(Context context, File file, String str) {
        Object[] objArr = {context, file, str};
        ChangeQuickRedirect changeQuickRedirect = FileUriHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 13283955)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 13283955);
        } else if (!file.exists()) {
            return null;
        } else {
            // FileProvider.getUriForFile throws IllegalArgumentException when the file lies
            // outside the paths configured for this authority.
            Uri uriForFile = FileProvider.getUriForFile(context, "com.sankuai.movie.fileprovider", file);
            // Grant the target package read access to the file
            context.grantUriPermission(str, uriForFile, 1);
            return uriForFile.toString();
        }
    }
}
