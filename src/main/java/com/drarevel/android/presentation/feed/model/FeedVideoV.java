/*
 * Records which video of which feed is meant, with its position index, channel string and ad. The
 * constructor copies its five arguments into public fields, unless a Robust patch claims the call,
 * in which case it returns early and leaves every field at its default.
 */
package com.drarevel.android.presentation.feed.model;

import com.drarevel.rest.model.community.AD;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FeedVideoV {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int feedId;
    public int index;
    public long videoId;
    public String channel;
    public AD ad;

    /**
     * Arguments come as feedId, videoId, channel, index, ad, which differs from the field order.
     */
    public FeedVideoV(int feedId, long videoId, String channel, int index, AD ad) {
        Object[] objArr = {Integer.valueOf(feedId), new Long(videoId), channel, Integer.valueOf(index), ad};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "85e795a5829b69dcc77aa995077ce2a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "85e795a5829b69dcc77aa995077ce2a8");
            return;
        }
        this.feedId = feedId;
        this.channel = channel;
        this.index = index;
        this.videoId = videoId;
        this.ad = ad;
    }
}
