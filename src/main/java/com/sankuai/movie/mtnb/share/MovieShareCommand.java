package com.sankuai.movie.mtnb.share;

import android.content.Context;

import com.dianping.bridge.request.ShareRequest;
import com.sankuai.movie.share.builder.ShareDialog;
import com.sankuai.movie.share.builder.ShareHelper3;
import com.sankuai.movie.share.type.ShareBase;

/**
 * A page's share: the app's share panel with the channels the page asked for, as the app's web
 * pages have it; the page hears success once the user picks a channel.
 */
public class MovieShareCommand extends AbstractShareCommand {

    @Override
    public void share(ShareData shareData, final Listener listener, Context context) {
        ShareRequest shareRequest = new ShareRequest();
        shareRequest.channels = shareData.getChannel();
        shareRequest.title = shareData.getTitle();
        shareRequest.content = shareData.getContent();
        shareRequest.url = shareData.getUrl();
        shareRequest.imageUrl = shareData.getPic();
        // the panel is a dialog of the page's screen
        ShareHelper3 shareHelper = new ShareHelper3(getJsBridge().getActivity(), shareRequest);
        shareHelper.setShareListener(new ShareDialog.ShareItemListener() {
            @Override
            public void onItemClick(ShareBase shareItem) {
                listener.onShareResult(true, null);
            }
        });
        shareHelper.show();
    }
}
