/*
 * Click handler for one ranking row. It captures the row's item and its report parameters at bind
 * time, and each click passes both, with the clicked view, to RankAdapter.handleItemClick, which
 * opens the item's link and logs the click.
 */
package com.sankuai.movie.movie.search.hotrank;

import android.view.View;

import com.sankuai.movie.movie.search.model.SearchNewRankData;

import java.util.HashMap;

public final class RankItemClickListener implements View.OnClickListener {

    public final SearchNewRankData.RankItem item;
    public final HashMap reportParams;

    public RankItemClickListener(SearchNewRankData.RankItem item, HashMap params) {
        this.item = item;
        this.reportParams = params;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View v) {
        SearchRankBinder.RankAdapter.handleItemClick(this.item, this.reportParams, v);
    }
}
