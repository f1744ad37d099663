/*
 * Captures the card view into a bitmap and saves it once to the cache as a JPEG. Five image
 * channels are built around that one file. Each item is titled with the recommended item's object
 * name and described by its content.
 */
package com.sankuai.movie.share.member;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.meituan.movie.model.datarequest.movie.libary.MovieLibaryRecommend;
import com.sankuai.movie.community.images.pickimages.PickImageUtils;
import com.sankuai.movie.share.builder.ShareDialog;
import com.sankuai.movie.share.type.QqFriendImageShareType;
import com.sankuai.movie.share.type.QzoneShareType;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareWithImg;
import com.sankuai.movie.share.type.WxfShareWithImg;

/**
 * The share sheet of a daily card: the card as shown, captured to an image once, with the item's
 * name and text, on the image channels.
 */
public final class DailySharePanel extends ShareDialog {

    public DailySharePanel(Activity activity, View cardView, MovieLibaryRecommend item) {
        super(activity);
        // The capture happens only here, so changes made to the card after construction do not
        // reach the shared image.
        Bitmap card = PickImageUtils.captureView(cardView);
        String imagePath = PickImageUtils.saveBitmapToCache(activity, Bitmap.CompressFormat.JPEG, card);
        this.shareItems.add(fillShareItem(new WxShareWithImg(), item, imagePath));
        this.shareItems.add(fillShareItem(new WxfShareWithImg(), item, imagePath));
        this.shareItems.add(fillShareItem(new QqFriendImageShareType(), item, imagePath));
        this.shareItems.add(fillShareItem(new QzoneShareType(), item, imagePath));
        this.shareItems.add(fillShareItem(new WeiboShare(), item, imagePath));
    }

    private ShareBase fillShareItem(ShareBase share, MovieLibaryRecommend item, String imagePath) {
        share.setShareTitle(item.getObjectName());
        share.setShareDesc(item.getContent());
        // The local and the plain image path are both set to the one cached file. Unlike the link
        // sheets, no payload id is set.
        share.setLocalImagePath(imagePath);
        share.setImagePath(imagePath);
        return share;
    }
}
