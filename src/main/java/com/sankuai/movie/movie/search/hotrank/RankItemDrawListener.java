/*
 * Draw callback that RankAdapter.bindItem attaches to a row's root view. It keeps the binding,
 * item and report parameters from that bind. On every draw pass it calls
 * RankAdapter.exposeRankItem, which logs an exposure only while the row is on screen and not yet
 * reported.
 */
package com.sankuai.movie.movie.search.hotrank;

import android.view.ViewTreeObserver;

import com.sankuai.movie.databinding.SearchRankItemBinding;
import com.sankuai.movie.movie.search.model.SearchNewRankData;

import java.util.HashMap;

public final class RankItemDrawListener implements ViewTreeObserver.OnDrawListener {

    public final SearchRankItemBinding binding;
    public final SearchNewRankData.RankItem item;
    public final HashMap reportParams;

    public RankItemDrawListener(SearchRankItemBinding binding, SearchNewRankData.RankItem item, HashMap params) {
        this.binding = binding;
        this.item = item;
        this.reportParams = params;
    }

    @Override // android.view.ViewTreeObserver.OnDrawListener
    public final void onDraw() {
        SearchRankBinder.RankAdapter.exposeRankItem(this.binding, this.item, this.reportParams);
    }
}
