/*
 * Click listener for the "more" row that passes the URL captured at bind time to
 * RecommendAdapter.dispatchMoreLinkClick, which logs the click and opens the link.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import android.view.View;

public final class RecommendLinkClickListener implements View.OnClickListener {
    public final RecommendAdapter adapter;
    public final String url;

    public RecommendLinkClickListener(RecommendAdapter recommendAdapter, String str) {
        this.adapter = recommendAdapter;
        this.url = str;
    }

    @Override
    public final void onClick(View view) {
        RecommendAdapter.dispatchMoreLinkClick(this.adapter, this.url, view);
    }
}
