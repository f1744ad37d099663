/*
 * Fills four link channels for a crowdfunding campaign. Each gets the campaign name as title, the
 * celebrity name as description, the campaign image and its page address. The campaign id is used
 * both in the address and as every item's payload id.
 */
package com.sankuai.movie.share.member;

import android.app.Activity;
import android.text.TextUtils;

import com.drarevel.rest.model.sns.CrowdfundingResult;
import com.sankuai.movie.share.builder.ShareDialog;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareCopyLink;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareWithUrl;
import com.sankuai.movie.share.type.WxfShareWithUrl;

/**
 * The share sheet of a crowdfunding campaign for a celebrity: its name, the celebrity, its image
 * and the link to its page.
 */
public final class AssistShareHelper extends ShareDialog {

    public AssistShareHelper(Activity activity, CrowdfundingResult.AssistInfoBean assistInfo) {
        super(activity);
        this.shareItems.add(fillShareItem(new WxShareWithUrl(), assistInfo));
        this.shareItems.add(fillShareItem(new WxfShareWithUrl(), assistInfo));
        this.shareItems.add(fillShareItem(new WeiboShare(), assistInfo));
        this.shareItems.add(fillShareItem(new ShareCopyLink(), assistInfo));
    }

    private ShareBase fillShareItem(ShareBase share, CrowdfundingResult.AssistInfoBean assistInfo) {
        share.setShareTitle(assistInfo.name);
        share.setShareDesc(assistInfo.celebrityName);
        // A null or empty image falls back to the fixed default picture, so every channel has an
        // image to show.
        share.setLocalImagePath(TextUtils.isEmpty(assistInfo.img) ? "http://images.example/share/default.png" : assistInfo.img);
        // %d formats the id as a decimal, so id 7 ends the address with id=7.
        share.setShareUrl(String.format("http://m.movies.example/assist/crowdfunding?id=%d", assistInfo.id));
        share.setPayloadId(assistInfo.id);
        return share;
    }
}
