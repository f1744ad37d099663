/*
 * Builds a share dialog for a movie list board. The constructor creates one share item per channel
 * type and passes each through fillBoard. fillBoard fills in a common title, description, image
 * and link, then changes the title or image for a few channel ids. If the image url or the board
 * name is null, no items are added and the dialog has nothing to show.
 */
package com.sankuai.movie.share.builder;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.share.type.QqFriendShareType;
import com.sankuai.movie.share.type.QzoneShareBuilder;
import com.sankuai.movie.share.type.ShareBase;
import com.sankuai.movie.share.type.ShareCopyLink;
import com.sankuai.movie.share.type.ShareText;
import com.sankuai.movie.share.type.WeiboShare;
import com.sankuai.movie.share.type.WxShareWithUrl;
import com.sankuai.movie.share.type.WxfShareWithUrl;

public final class BoardShare extends ShareDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BoardShare(Activity activity, long j, String str, String str2) {
        super(activity);
        Object[] objArr = {activity, new Long(j), str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When a patch redirect is present, the call is forwarded through accessDispatch and the
        // item list stays unfilled.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3538367)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3538367);
        } else if (str == null || str2 == null) {
        } else {
            // The items are appended in this order. str is passed on as the source image url and
            // str2 as the board name. j becomes both the path segment of the link and the payload
            // id.
            this.shareItems.add(fillBoard(new WxShareWithUrl(), j, str, str2));
            this.shareItems.add(fillBoard(new WxfShareWithUrl(), j, str, str2));
            this.shareItems.add(fillBoard(new QqFriendShareType(), j, str, str2));
            this.shareItems.add(fillBoard(new QzoneShareBuilder(), j, str, str2));
            this.shareItems.add(fillBoard(new WeiboShare(), j, str, str2));
            this.shareItems.add(fillBoard(new ShareCopyLink(), j, str, str2));
            this.shareItems.add(fillBoard(new ShareText(), j, str, str2));
        }
    }

    private ShareBase fillBoard(ShareBase shareBase, long j, String str, String str2) {
        Object[] objArr = {shareBase, new Long(j), str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13325634)) {
            return (ShareBase) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13325634);
        }
        shareBase.setShareTitle(str2);
        // The description is the string resource formatted with the board name. Channel 2 later
        // copies it into its title.
        shareBase.setShareDesc(this.activity.getString(R.string.share_movie_list_board_content, str2));
        // The image is the source url resized to 114 by 174 before any channel-specific change.
        shareBase.setLocalImagePath(ImageUrlUtils.getResizedUrl(str, 114, 174));
        shareBase.setShareUrl(String.format("http://m.filmshare.example/board/%d", Long.valueOf(j)));
        shareBase.setPayloadId(j);
        // Channel 2 reuses the formatted description as its title. Channel 8 gets a title of
        // "推荐《name》". Channel 16 sets the same resized image again. All other ids keep the common
        // values set above.
        int i = shareBase.channelId;
        if (i != 2) {
            if (i != 8) {
                if (i == 16) {
                    shareBase.setLocalImagePath(ImageUrlUtils.getResizedUrl(str, 114, 174));
                }
            } else {
                shareBase.setShareTitle("推荐《" + str2 + "》");
            }
        } else {
            shareBase.setShareTitle(shareBase.getShareDesc());
        }
        return shareBase;
    }
}
