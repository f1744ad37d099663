/*
 * Builds a share dialog for a creator's comment on a movie. The constructor stores the comment and
 * the movie name in fields before creating the channel items, because fillShare reads them from
 * there. Every item gets the comment's video image and a link built from the movie id and the
 * comment id. Channel-specific title and description text are then added, built from the movie
 * name, the nickname and the comment content.
 */
package com.sankuai.movie.share.builder;

import android.app.Activity;
import android.text.TextUtils;

import com.meituan.movie.model.datarequest.movie.bean.MYMovieComment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.share.type.QqFriendShareType;
import com.sankuai.movie.share.type.QzoneShareBuilder;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareCopyLink;
import com.sankuai.movie.share.type.ShareText;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareWithVideo;
import com.sankuai.movie.share.type.WxfShareWithVideo;

public final class MovieCommentShare extends ShareDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read by fillShare for the video image, the ids in the link, the nickname and the content.
     */
    public MYMovieComment comment;
    public String movieName;

    public MovieCommentShare(Activity activity, MYMovieComment myMovieComment, String str) {
        super(activity);
        Object[] objArr = {activity, myMovieComment, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A patch redirect forwards the call and returns before the fields are set or any item is
        // added.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13788855)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13788855);
            return;
        }
        // These must be assigned before the fillShare calls below, which read the fields.
        this.comment = myMovieComment;
        this.movieName = str;
        this.shareItems.add(fillShare(new WxShareWithVideo()));
        this.shareItems.add(fillShare(new WxfShareWithVideo()));
        this.shareItems.add(fillShare(new WeiboShare()));
        this.shareItems.add(fillShare(new QqFriendShareType()));
        this.shareItems.add(fillShare(new QzoneShareBuilder()));
        this.shareItems.add(fillShare(new ShareCopyLink()));
        this.shareItems.add(fillShare(new ShareText()));
    }

    private ShareBase fillShare(ShareBase shareBase) {
        Object[] objArr = {shareBase};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13374907)) {
            return (ShareBase) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13374907);
        }
        shareBase.setLocalImagePath(this.comment.videoImage);
        shareBase.setShareUrl("http://m.filmshare.example/movie/" + this.comment.movieId + "/majorwords/" + this.comment.id);
        // Title and content depend on the share channel type
        int i = shareBase.channelId;
        if (i == 1 || i == 4) {
            shareBase.setShareTitle(String.format("主创说｜《%s》%s", this.movieName, this.comment.nickName));
            shareBase.setShareDesc(TextUtils.isEmpty(this.comment.content) ? "快来围观~" : this.comment.content);
        } else if (i == 2) {
            shareBase.setShareTitle(String.format("星影主创说｜《%s》%s", this.movieName, this.comment.nickName) + (!TextUtils.isEmpty(this.comment.content) ? "：" + this.comment.content : ""));
        } else if (i == 8) {
            shareBase.setShareTitle(String.format("星影主创说｜《%s》%s", this.movieName, this.comment.nickName) + (!TextUtils.isEmpty(this.comment.content) ? "：" + this.comment.content : ""));
            shareBase.setShareDesc(String.format("%s在星影发布了一篇影评，快来围观～", this.comment.nickName));
        } else if (i == 16) {
            shareBase.setShareDesc(String.format("星影主创说｜《%s》%s", this.movieName, this.comment.nickName) + (!TextUtils.isEmpty(this.comment.content) ? "：" + this.comment.content : ""));
        }
        return shareBase;
    }
}
