/*
 * Builds the default share dialog from an SnsShareData item. The constructor creates one instance
 * of each of eight share types, runs each through fillShareItem, and appends the result to the
 * inherited shareItems list in a fixed order. fillShareItem copies the title, text, image and a
 * topic link from the data, then rewrites the description for a few channel ids. Each method first
 * asks PatchProxy whether a patch covers it; if one does, the call is handed over and the body is
 * skipped.
 */
package com.sankuai.movie.share.builder;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.share.SnsShareData;
import com.sankuai.movie.share.type.QqFriendShareType;
import com.sankuai.movie.share.type.QzoneShareBuilder;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareCopyLink;
import com.sankuai.movie.share.type.ShareText;
import com.sankuai.movie.share.type.SinaShare;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.SmsShare;
import com.sankuai.movie.share.type.WxShareWithUrl;
import com.sankuai.movie.share.type.WxfShareWithUrl;

public final class DefaultShareBuilder extends ShareDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DefaultShareBuilder(Activity activity, SnsShareData snsShareData) {
        super(activity);
        Object[] params = {activity, snsShareData};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a patch takes over the constructor, no share items are added here.
        if (PatchProxy.isSupport(params, this, redirect, 4955467)) {
            PatchProxy.accessDispatch(params, this, redirect, 4955467);
            return;
        }
        //将可分享的类型放入集合   1.微信分享,2，微信朋友圈分享，3.qq好友分享,4.qq空间分享,5.新浪微博.,6.短信分享,7,复制分享信息,8.分享给文本框类型
        this.shareItems.add(fillShareItem(new WxShareWithUrl(), snsShareData));
        this.shareItems.add(fillShareItem(new WxfShareWithUrl(), snsShareData));
        this.shareItems.add(fillShareItem(new QqFriendShareType(), snsShareData));
        this.shareItems.add(fillShareItem(new QzoneShareBuilder(), snsShareData));
        this.shareItems.add(fillShareItem(new WeiboShare(), snsShareData));
        this.shareItems.add(fillShareItem(new SmsShare(), snsShareData));
        this.shareItems.add(fillShareItem(new ShareCopyLink(), snsShareData));
        this.shareItems.add(fillShareItem(new ShareText(), snsShareData));
    }

    private ShareBase fillShareItem(ShareBase share, SnsShareData bean) {
        Object[] params = {share, bean};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 11897393)) {
            return (ShareBase) PatchProxy.accessDispatch(params, this, redirect, 11897393);
        }
        share.setShareTitle(bean.title);
        share.setShareDesc(bean.mSNSShareInfo.getText());
        //分享图片，为空时使用默认图片
        String img = bean.mSNSShareInfo.getImageUrl();
        share.setLocalImagePath(
                TextUtils.isEmpty(img) ? "http://images.example/share/default.png" :
                        img);
        //分享的链接地址
        share.setShareUrl(
                String.format("http://m.movies.example/topic/%d", bean.id));
        // The link above formats id with %d, so id must be an integral type; for example, id 123
        // gives .../topic/123. The same id is also stored as the payload.
        share.setPayloadId(bean.id);
        // Qzone items stay in the list but are flagged as disabled.
        if (share instanceof QzoneShareBuilder) {
            ((QzoneShareBuilder) share).enabled = false;
        }
        // This runs after the generic description was set, so these cases overwrite it; any other
        // channel id keeps the raw share text.
        switch (share.channelId) {
            case 8:
                // The description becomes just the id as text, so id 123 gives "123".
                share.setShareDesc(String.format("%s", bean.id));
                break;
            case 16:
                share.setShareDesc(
                        String.format("「%s」%s", bean.title, ellipsize(bean.mSNSShareInfo.getText())));
                break;
            case 32:
            case 64:
                // The ellipsis is appended whatever the text length; title "A" and text "B" give
                // "「A」B...".
                share.setShareDesc(String.format("「%s」%s", bean.title, bean.mSNSShareInfo.getText() + "..."));
                break;
        }
        return share;
    }
}
