/*
 * Holds two video autoplay switches, one for the current video and one for the next. Both are set
 * together in the constructor.
 */
package com.drarevel.rest.model.community;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FeedVideoSwitch {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean autoPlay;
    public boolean autoPlayNext;

    public FeedVideoSwitch(boolean autoPlay, boolean autoPlayNext) {
        // Each boolean reaches the patch hook as a byte, 1 for true and 0 for false. For example,
        // autoPlay=true with autoPlayNext=false becomes {1, 0}.
        Object[] os = {autoPlay ? (byte) 1 : (byte) 0, autoPlayNext ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = FeedVideoSwitch.changeQuickRedirect;
        if (PatchProxy.isSupport(os, this, changeQuickRedirect, 15346481)) {
            PatchProxy.accessDispatch(os, this, changeQuickRedirect, 15346481);
            return;
        }
        this.autoPlay = autoPlay;
        this.autoPlayNext = autoPlayNext;
    }
}
