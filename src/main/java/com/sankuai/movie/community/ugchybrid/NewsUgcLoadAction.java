/*
 * RxJava callback bound to one block; each emission is cast to Void and triggers that block's
 * resetApproving.
 */
package com.sankuai.movie.community.ugchybrid;

import rx.functions.Action1;

public final class NewsUgcLoadAction implements Action1 {
    public final NewsUgcRelativeBlock block;

    public NewsUgcLoadAction(NewsUgcRelativeBlock newsUgcRelativeBlock) {
        this.block = newsUgcRelativeBlock;
    }

    @Override
    public final void call(Object obj) {
        this.block.resetApproving((Void) obj);
    }
}
