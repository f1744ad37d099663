/*
 * Builds the share dialog for a user profile. The constructor sets the profile link format, then
 * fills eight share types from a UserInfo and appends them to the inherited shareItems in a fixed
 * order. Each item gets the profile text, the avatar or a default picture, a title naming the
 * user, and a profile link; channel 2 uses the profile text as its title instead.
 */
package com.sankuai.movie.share.builder;

import android.app.Activity;
import android.text.TextUtils;

import com.drarevel.rest.model.user.UserInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;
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

public final class ProfileShareBuilder extends ShareDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String profileUrlFormat;

    public ProfileShareBuilder(Activity activity, UserInfo userInfo) {
        super(activity);
        Object[] params = {activity, userInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 11213548)) {
            PatchProxy.accessDispatch(params, this, redirect, 11213548);
            return;
        }
        // This must be set before the fill calls, which format the link with it; a null format
        // would make String.format throw.
        this.profileUrlFormat = "http://m.movies.example/profile/%d?userCode=%s";
        this.shareItems.add(fillProfileShareItem(new WxShareWithUrl(), userInfo));
        this.shareItems.add(fillProfileShareItem(new WxfShareWithUrl(), userInfo));
        this.shareItems.add(fillProfileShareItem(new QqFriendShareType(), userInfo));
        this.shareItems.add(fillProfileShareItem(new QzoneShareBuilder(), userInfo));
        this.shareItems.add(fillProfileShareItem(new WeiboShare(), userInfo));
        this.shareItems.add(fillProfileShareItem(new SmsShare(), userInfo));
        this.shareItems.add(fillProfileShareItem(new ShareCopyLink(), userInfo));
        this.shareItems.add(fillProfileShareItem(new ShareText(), userInfo));
    }

    private ShareBase fillProfileShareItem(ShareBase share, UserInfo userInfo) {
        Object[] params = {share, userInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, 4147142)) {
            return (ShareBase) PatchProxy.accessDispatch(params, this, redirect, 4147142);
        }
        share.setShareDesc(userInfo.content);
        share.setLocalImagePath(TextUtils
                .isEmpty(userInfo.avatarurl) ? "http://images.example/share/default.png" : userInfo.avatarurl);
        // An empty nickname falls back to the username inside the title resource.
        share.setShareTitle(this.activity.getResources().getString(R.string.user_profile_share_title, new Object[]{
                TextUtils.isEmpty(userInfo.nickName) ? userInfo.username : userInfo.nickName
        }));
        // %d takes the id boxed as a Long and %s takes the userCode; id 42 and code "abc" give
        // .../profile/42?userCode=abc.
        share.setShareUrl(String.format(this.profileUrlFormat, new Object[]{
                Long.valueOf(userInfo.id), userInfo.userCode

        }));
        // This overrides the title set above, so channel 2 shows the profile text instead of the
        // user's name.
        if (share.channelId == 2) {
            share.setShareTitle(userInfo.content);
        }
        return share;
    }
}
