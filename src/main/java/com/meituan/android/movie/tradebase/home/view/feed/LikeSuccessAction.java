/*
 * Rx success callback for the like request: casts the emitted value to SuccessBean and hands it,
 * with the feed captured at click time, to the owning LikeClickListener's result handler.
 */
package com.meituan.android.movie.tradebase.home.view.feed;

import com.meituan.android.movie.tradebase.home.bean.FallFeed;
import com.meituan.android.movie.tradebase.home.bean.SuccessBean;

import rx.functions.Action1;

public final class LikeSuccessAction implements Action1 {
    public final FallFeed feed;
    public final LikeClickListener likeListener;

    public LikeSuccessAction(LikeClickListener likeListener, FallFeed feed) {
        this.likeListener = likeListener;
        this.feed = feed;
    }

    @Override
    public void call(Object obj) {
        LikeClickListener.applyLikeResultOf(likeListener, feed, (SuccessBean) obj);
    }
}
