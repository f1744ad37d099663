/*
 * Builds a send intent aimed at one package. The local image goes in as a stream uri and
 * shareContent as text, each only when present. The file uri comes from FileUriHelper for that
 * package.
 */
package com.sankuai.movie.share.type;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.movie.MovieApplication;

import java.io.File;

/**
 * Image share through the system chooser: the local image goes as the stream and the share
 * content as the text.
 */
public final class ShareImageType extends ShareMoreBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Optional. When it is null or empty, the text extra is left out.
     */
    public String shareContent;

    public final void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    @Override
    public final Intent createShareIntent(String packageName) {
        Intent intent = new Intent("android.intent.action.SEND");
        // Restricts the intent to activities of the given package.
        intent.setPackage(packageName);
        intent.setType(getMimeType());
        if (!TextUtils.isEmpty(getLocalImagePath())) {
            String uri = FileUriHelper.getSharedFileUri(MovieApplication.getAppContext(), new File(getLocalImagePath()), packageName);
            // With a null uri the stream is left out, and the intent may carry only the text.
            if (uri != null) {
                intent.putExtra("android.intent.extra.STREAM", Uri.parse(uri));
            }
        }
        if (!TextUtils.isEmpty(shareContent)) {
            intent.putExtra("android.intent.extra.TEXT", shareContent);
        }
        return intent;
    }

    @Override
    public final String getMimeType() {
        return "image/*";
    }
}
