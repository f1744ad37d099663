/*
 * Shares a daily sign card that the caller has already composed. The given path goes into three
 * image channels, together with the day's title and content, and getShareBitmap returns the bitmap
 * passed in. Nothing is written to disk here, so the caller must save the card at imagePath first.
 */
package com.sankuai.movie.share.member;

import android.app.Activity;
import android.graphics.Bitmap;

import com.meituan.movie.model.datarequest.movie.DailiSignVo;
import com.sankuai.movie.share.builder.ShareDialog;
import com.sankuai.movie.share.type.QqFriendImageShareType;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.WxShareWithImg;
import com.sankuai.movie.share.type.WxfShareWithImg;

/**
 * The share sheet of a daily sign card: the composed card image saved at the given path, with the
 * day's title and text.
 */
public final class DailySignShareHelper extends ShareDialog {
    /**
     * Returned by getShareBitmap. The channel items hold only the image path.
     */
    private final Bitmap shareBitmap;

    public DailySignShareHelper(Activity activity, DailiSignVo signVo, String imagePath, Bitmap shareBitmap) {
        super(activity);
        this.shareBitmap = shareBitmap;
        this.shareItems.add(fillShareItem(new WxShareWithImg(), signVo, imagePath));
        this.shareItems.add(fillShareItem(new WxfShareWithImg(), signVo, imagePath));
        this.shareItems.add(fillShareItem(new QqFriendImageShareType(), signVo, imagePath));
    }

    private ShareBase fillShareItem(ShareBase share, DailiSignVo signVo, String imagePath) {
        share.setShareTitle(signVo.title);
        share.setShareDesc(signVo.content);
        share.setLocalImagePath(imagePath);
        share.setImagePath(imagePath);
        // The day's tag id becomes the payload id of every item.
        share.setPayloadId(signVo.dailyTagId);
        return share;
    }

    @Override
    public Bitmap getShareBitmap() {
        return this.shareBitmap;
    }
}
