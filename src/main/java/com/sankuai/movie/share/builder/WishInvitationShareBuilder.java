/*
 * Builds a share dialog with eight share targets for a movie's wish invitation. The constructor
 * adds items only when the movie carries a wishInvitation. Its first item is a WeChat mini-program
 * target when an invitation schema is present and a WeChat link target otherwise, and seven more
 * channels follow in a fixed order. buildShareItem gives every target the share image, the
 * invitation URL and a title and description that depend on the channel id. Each method first lets
 * PatchProxy dispatch to a Robust patch if one replaces it.
 */
package com.sankuai.movie.share.builder;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.app.Activity;
import android.text.TextUtils;

import com.drarevel.android.common.model.Movie;
import com.drarevel.android.common.model.MovieMainWishInvitationModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.share.type.QqFriendShareType;
import com.sankuai.movie.share.type.QzoneShareBuilder;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareCopyLink;
import com.sankuai.movie.share.type.ShareText;
import com.sankuai.movie.share.type.SmsShare;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareMiniProgram;
import com.sankuai.movie.share.type.WxShareWithUrl;
import com.sankuai.movie.share.type.WxfShareWithUrl;

public final class WishInvitationShareBuilder extends ShareDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WishInvitationShareBuilder(Activity activity, Movie movie) {
        super(activity);
        Object[] objArr = {activity, movie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5828663)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5828663);
        } else if (movie != null && movie.movieExtraVO != null && movie.movieExtraVO.wishInvitation != null) {
            MovieMainWishInvitationModel movieMainWishInvitationModel = movie.movieExtraVO.wishInvitation;
            // A null or empty schema gives a plain link share; otherwise a mini-program share
            // opens that schema as its path.
            if (TextUtils.isEmpty(movieMainWishInvitationModel.invitationWechatSchema)) {
                this.shareItems.add(buildShareItem(new WxShareWithUrl(), movie));
            } else {
                WxShareMiniProgram wxShareMiniProgram = new WxShareMiniProgram();
                wxShareMiniProgram.path = movieMainWishInvitationModel.invitationWechatSchema;
                this.shareItems.add(buildShareItem(wxShareMiniProgram, movie));
            }
            this.shareItems.add(buildShareItem(new WxfShareWithUrl(), movie));
            this.shareItems.add(buildShareItem(new QqFriendShareType(), movie));
            this.shareItems.add(buildShareItem(new QzoneShareBuilder(), movie));
            this.shareItems.add(buildShareItem(new WeiboShare(), movie));
            this.shareItems.add(buildShareItem(new SmsShare(), movie));
            this.shareItems.add(buildShareItem(new ShareCopyLink(), movie));
            this.shareItems.add(buildShareItem(new ShareText(), movie));
        }
    }

    /**
     * Configures the given target in place and returns the same instance. It relies on the
     * constructor having already checked that wishInvitation exists.
     */
    private ShareBase buildShareItem(ShareBase shareBase, Movie movie) {
        Object[] objArr = {shareBase, movie};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5242061)) {
            return (ShareBase) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5242061);
        }
        // Prefers the share-specific image and falls back to the movie's own image when shareInfo
        // is null or its img is empty. The chosen image is resized to 80 by 80.
        String img = (movie.shareInfo == null || TextUtils.isEmpty(movie.shareInfo.img)) ? movie.getImg() : movie.shareInfo.img;
        shareBase.setLocalImagePath(ImageUrlUtils.getResizedUrl(img, 80, 80));
        shareBase.setShareUrl(movie.movieExtraVO.wishInvitation.invitationUrl);
        // Title and description layout depend on the share channel
        int i = shareBase.channelId;
        // Channel 2 gets only a title joining the content and the bracketed name, so content "X"
        // and name "Y" give "X《Y》". Channel 16 gets only a description set to the content. Any
        // other channel gets the content as its title and "《Y》" as its description.
        if (i != 2) {
            if (i != 16) {
                shareBase.setShareTitle(movie.movieExtraVO.wishInvitation.shareContent);
                shareBase.setShareDesc("《" + movie.getNm() + "》");
            } else {
                shareBase.setShareDesc(movie.movieExtraVO.wishInvitation.shareContent);
            }
        } else {
            shareBase.setShareTitle(movie.movieExtraVO.wishInvitation.shareContent + "《" + movie.getNm() + "》");
        }
        return shareBase;
    }
}
