/*
 * Shares one bitmap. The constructor writes the bitmap once to the cache as a JPEG and gives the
 * resulting path to six image channels. getShareBitmap returns the bitmap itself to ShareDialog.
 */
package com.sankuai.movie.share.dialog;

import android.app.Activity;
import android.graphics.Bitmap;

import com.sankuai.movie.community.images.pickimages.PickImageUtils;
import com.sankuai.movie.share.builder.ShareDialog;
import com.sankuai.movie.share.type.QqFriendImageShareType;
import com.sankuai.movie.share.type.QzoneShareType;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareSaveImage;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareWithImg;
import com.sankuai.movie.share.type.WxfShareWithImg;

/**
 * Share dialog for one picture. The bitmap is written to the cache once, and every image channel
 * sends that file; saving to the album takes the bitmap itself.
 */
public final class ShareImageDialog extends ShareDialog {
    /**
     * Kept only for getShareBitmap, since the channel items hold nothing but the cached file path.
     */
    private final Bitmap bitmap;

    public ShareImageDialog(Activity activity, Bitmap bitmap) {
        super(activity);
        this.bitmap = bitmap;
        // The bitmap is saved before any item is built, so all six channels point at one file
        // instead of each writing its own copy.
        String imagePath = PickImageUtils.saveBitmapToCache(activity, Bitmap.CompressFormat.JPEG, bitmap);
        this.shareItems.add(withImage(new WxShareWithImg(), imagePath));
        this.shareItems.add(withImage(new WxfShareWithImg(), imagePath));
        this.shareItems.add(withImage(new QqFriendImageShareType(), imagePath));
        this.shareItems.add(withImage(new QzoneShareType(), imagePath));
        this.shareItems.add(withImage(new WeiboShare(), imagePath));
        this.shareItems.add(withImage(new ShareSaveImage(), imagePath));
    }

    /**
     * Static because it uses no dialog state. It sets the path and returns the same item, so the
     * result can go straight into add.
     */
    private static ShareBase withImage(ShareBase share, String imagePath) {
        share.setLocalImagePath(imagePath);
        return share;
    }

    @Override
    public Bitmap getShareBitmap() {
        return bitmap;
    }
}
