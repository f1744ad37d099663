/*
 * Creates a share dialog with four channels, fewer than MovieShareBuilder: it has no QQ friend
 * item and no save-image item. The image path and the parsed id go straight to fillShareItem
 * instead of being kept in fields.
 */
package com.sankuai.movie.movie.topic;

import android.app.Activity;

import com.sankuai.movie.share.builder.ShareDialog;
import com.sankuai.movie.share.type.QzoneShareType;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareWithImg;
import com.sankuai.movie.share.type.WxfShareWithImg;

/**
 * The share sheet of a page saved as an image: the cached image file, shared for the movie it shows.
 */
public final class ShareHelper extends ShareDialog {

    public ShareHelper(Activity activity, String imagePath, String movieId) {
        super(activity);
        long payloadId = parseId(movieId);
        // Every channel gets the same image path and payload id.
        this.shareItems.add(fillShareItem(new WxShareWithImg(), imagePath, payloadId));
        this.shareItems.add(fillShareItem(new WxfShareWithImg(), imagePath, payloadId));
        this.shareItems.add(fillShareItem(new QzoneShareType(), imagePath, payloadId));
        this.shareItems.add(fillShareItem(new WeiboShare(), imagePath, payloadId));
    }

    /**
     * Long.parseLong throws NumberFormatException on null, empty or non-numeric input, and each of
     * these yields 0 as the payload id.
     */
    private static long parseId(String movieId) {
        try {
            return Long.parseLong(movieId);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private ShareBase fillShareItem(ShareBase share, String imagePath, long payloadId) {
        share.setLocalImagePath(imagePath);
        share.setPayloadId(payloadId);
        return share;
    }
}
