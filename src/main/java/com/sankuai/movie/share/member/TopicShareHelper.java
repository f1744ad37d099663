/*
 * Fills eight channels for a topic. Each gets the topic's title, a description given by the caller
 * rather than read from the topic, the cover image and the page address, with the topic id as
 * payload id. ShareDialog shows the channels in the order they were added.
 */
package com.sankuai.movie.share.member;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.movie.model.datarequest.community.bean.Topic;
import com.sankuai.movie.share.builder.ShareDialog;
import com.sankuai.movie.share.type.QqFriendShareType;
import com.sankuai.movie.share.type.QzoneShareBuilder;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareCopyLink;
import com.sankuai.movie.share.type.ShareText;
import com.sankuai.movie.share.type.SmsShare;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareWithUrl;
import com.sankuai.movie.share.type.WxfShareWithUrl;

/**
 * The share sheet of a topic: its title, the given description, its cover and the link to its
 * page, on every channel.
 */
public final class TopicShareHelper extends ShareDialog {

    /**
     * The description is used unchanged as the description of every channel.
     */
    public TopicShareHelper(Activity activity, Topic topic, String description) {
        super(activity);
        this.shareItems.add(fillShareItem(new WxShareWithUrl(), topic, description));
        this.shareItems.add(fillShareItem(new WxfShareWithUrl(), topic, description));
        this.shareItems.add(fillShareItem(new QqFriendShareType(), topic, description));
        this.shareItems.add(fillShareItem(new QzoneShareBuilder(), topic, description));
        this.shareItems.add(fillShareItem(new WeiboShare(), topic, description));
        this.shareItems.add(fillShareItem(new SmsShare(), topic, description));
        this.shareItems.add(fillShareItem(new ShareCopyLink(), topic, description));
        this.shareItems.add(fillShareItem(new ShareText(), topic, description));
    }

    private ShareBase fillShareItem(ShareBase share, Topic topic, String description) {
        share.setShareTitle(topic.getTitle());
        share.setShareDesc(description);
        // A topic without an image gives null here, instead of failing on getUrl.
        String img = topic.getImage() == null ? null : topic.getImage().getUrl();
        // A missing image and an image with an empty url both fall back to the default picture.
        share.setLocalImagePath(TextUtils.isEmpty(img) ? "http://images.example/share/default.png" : img);
        // The topic id is formatted with %d into the topic address, and the same id is stored as
        // payload.
        share.setShareUrl(String.format("http://m.movies.example/topic/%d", topic.getId()));
        share.setPayloadId(topic.getId());
        return share;
    }
}
