/*
 * Builds a share dialog for one deal. The constructor creates six channel items and passes each
 * through fill, which copies the deal's title, brand, picture, page address and id onto it. share
 * then opens the dialog with those items in the order they were added.
 */
package com.sankuai.movie.share.deal;

import android.app.Activity;
import android.text.TextUtils;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.meituan.movie.model.dao.DealDetail;
import com.sankuai.movie.share.builder.ShareDialog;
import com.sankuai.movie.share.type.QqFriendShareType;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareCopyLink;
import com.sankuai.movie.share.type.SmsShare;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareWithUrl;
import com.sankuai.movie.share.type.WxfShareWithUrl;

/**
 * Share dialog for a deal: every channel gets the deal's title, its brand as description, its
 * picture and the deal's page address.
 */
public final class DealShareHelper extends ShareDialog {

    /**
     * dealDetail must be non-null, because fill reads it once for each of the six channels.
     */
    public DealShareHelper(Activity activity, DealDetail dealDetail) {
        super(activity);
        this.shareItems.add(fill(new WxShareWithUrl(), dealDetail));
        this.shareItems.add(fill(new WxfShareWithUrl(), dealDetail));
        this.shareItems.add(fill(new QqFriendShareType(), dealDetail));
        this.shareItems.add(fill(new WeiboShare(), dealDetail));
        this.shareItems.add(fill(new SmsShare(), dealDetail));
        this.shareItems.add(fill(new ShareCopyLink(), dealDetail));
    }

    private ShareBase fill(ShareBase share, DealDetail dealDetail) {
        share.setShareTitle(dealDetail.getTitle());
        share.setShareDesc(dealDetail.getBrandname());
        // The id is formatted as a decimal number, so id 42 gives the fixed deal address ending in
        // 42.
        share.setShareUrl(String.format("http://m.movies.example/deal/%d", dealDetail.getId()));
        // With a null or empty picture url the local image path is never set for that item, rather
        // than being set to an empty value.
        if (!TextUtils.isEmpty(dealDetail.getImgurl())) {
            // Asks ImageUrlUtils for an 80 by 80 version of the picture and stores that url as the
            // item's image.
            share.setLocalImagePath(ImageUrlUtils.getResizedUrl(dealDetail.getImgurl(), 80, 80));
        }
        share.setPayloadId(dealDetail.getId());
        return share;
    }

    public void share() {
        show();
    }
}
