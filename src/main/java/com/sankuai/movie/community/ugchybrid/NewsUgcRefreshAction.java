/*
 * RxJava callback bound to one block; each emission is cast to Void and triggers that block's
 * markApproving.
 */
package com.sankuai.movie.community.ugchybrid;

import rx.functions.Action1;

public final class NewsUgcRefreshAction implements Action1 {
    public final NewsUgcRelativeBlock block;

    public NewsUgcRefreshAction(NewsUgcRelativeBlock newsUgcRelativeBlock) {
        this.block = newsUgcRelativeBlock;
    }

    @Override
    public final void call(Object obj) {
        this.block.markApproving((Void) obj);
    }
}
