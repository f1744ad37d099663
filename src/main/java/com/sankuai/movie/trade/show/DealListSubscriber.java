/*
 * Feeds the deals loaded for the show page into the fragment's recommend block. A non-empty list
 * is set on the block and shown. An empty result or an error hides the block.
 */
package com.sankuai.movie.trade.show;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.sankuai.model.CollectionUtils;

import java.util.List;

import rx.Subscriber;

/**
 * Shows the cinema's deals in the show page's recommend block; with none, or on an error, the
 * block stays hidden.
 */
final class DealListSubscriber extends Subscriber<List<MovieDeal>> {
    private final TradeShowFragment fragment;

    DealListSubscriber(TradeShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNext(List<MovieDeal> deals) {
        // Without a fragment view or a block there is nothing to update, so the result is dropped.
        if (this.fragment.getView() == null || this.fragment.recommendBlock == null) {
            return;
        }
        // An empty result hides the block rather than leaving earlier deals on screen.
        if (CollectionUtils.isEmpty(deals)) {
            this.fragment.recommendBlock.setVisibility(android.view.View.GONE);
            return;
        }
        this.fragment.recommendBlock.setData(deals);
        this.fragment.recommendBlock.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Unlike onNext, this does not check the fragment's view; only the block has to exist.
        if (this.fragment.recommendBlock != null) {
            this.fragment.recommendBlock.setVisibility(android.view.View.GONE);
        }
    }
}
