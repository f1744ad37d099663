/*
 * Builds a share sheet for a community topic image by filling seven share items, one per channel
 * type, from the topic info and the image, and adding them to the base dialog's item list. The
 * base ShareDialog lays these items out when it is shown. updateShareUrl can later overwrite each
 * item's local image path from a StillView.
 */
package com.sankuai.movie.share.builder;

import android.app.Activity;

import com.drarevel.android.common.model.CommunityImage;
import com.sankuai.movie.movie.still.StillView;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.QqFriendImageShareType;
import com.sankuai.movie.share.type.QzoneShareType;
import com.sankuai.movie.share.type.ShareText;
import com.sankuai.movie.share.type.SmsShare;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareWithImg;
import com.sankuai.movie.share.type.WxfShareWithImg;

import java.io.Serializable;

public final class CommunityImageShareDialog extends ShareDialog {

    public CommunityImageShareDialog(Activity activity, TopicShareInfo shareInfo, CommunityImage image) {
        super(activity);
        // 初始化分享条目
        if (shareInfo != null) {
            // Items are added only when shareInfo is non-null. With null info the list stays
            // empty, and show() then reports the empty case instead of opening. The order of the
            // adds is the order the items appear within their rows.
            getShareItems().add(fillTopicShareItem(new WxShareWithImg(), shareInfo, image));
            getShareItems().add(fillTopicShareItem(new WxfShareWithImg(), shareInfo, image));
            getShareItems().add(fillTopicShareItem(new QqFriendImageShareType(), shareInfo, image));
            getShareItems().add(fillTopicShareItem(new QzoneShareType(), shareInfo, image));
            getShareItems().add(fillTopicShareItem(new WeiboShare(), shareInfo, image));
            getShareItems().add(fillTopicShareItem(new SmsShare(), shareInfo, image));
            getShareItems().add(fillTopicShareItem(new ShareText(), shareInfo, image));
        }
    }

    /**
     * Sets defaults used by every channel: the title, a fixed description, the image URL as local
     * image path, a topic URL ending in the id, and the payload id. The switch then overrides the
     * description, and for two ids also the share URL, by channelId. Ids not listed keep the
     * defaults. For id 42, the URL path ends in "/topic/42". Requires a non-null image.
     */
    private ShareBase fillTopicShareItem(ShareBase item, TopicShareInfo shareInfo, CommunityImage image) {
        item.setShareTitle(shareInfo.title);
        item.setShareDesc("来自星影社区分享 ");
        item.setLocalImagePath(image.getUrl());
        item.setShareUrl(String.format("http://xingying.example/s/topic/%d", shareInfo.id));
        item.setPayloadId(shareInfo.id);
        switch (item.channelId) {
            case 4:
                item.setShareDesc(shareInfo.text);
                break;
            case 8:
                item.setShareDesc(String.format("#%s#", shareInfo.title));
                break;
            case 16:
                item.setShareDesc(String.format("%s", shareInfo.title));
                break;
            case 32:
            case 64:
                item.setShareDesc("分享一张图片给你");
                // The image URL set above replaces the topic link as the share URL for these two
                // channels.
                item.setShareUrl(item.getLocalImagePath());
                break;
        }
        return item;
    }

    /**
     * Touches only items already in the list. Share URLs, including those copied from the image
     * path for ids 32 and 64, keep their old values.
     */
    public final void updateShareUrl(StillView image) {
        for (ShareBase item : getShareItems()) {
            item.setLocalImagePath(image.getShareUrl());
        }
    }

    public static class TopicShareInfo implements Serializable {
        public long id;
        public String text;
        public String title;
    }
}
