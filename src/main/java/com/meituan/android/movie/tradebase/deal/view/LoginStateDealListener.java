/*
 * Login callback that resumes a deal launch: when the login state changes, it passes the deal and
 * flag fixed at construction, plus the new state code, to the adapter's startDealActivityOnResult.
 */
package com.meituan.android.movie.tradebase.deal.view;

import com.meituan.android.movie.tradebase.deal.model.MovieDeal;
import com.meituan.android.movie.tradebase.route.MovieLoginStateListener;

public final class LoginStateDealListener implements MovieLoginStateListener {
    public final DealRecommendAdapter adapter;
    public final MovieDeal deal;
    public final boolean flag;

    public LoginStateDealListener(DealRecommendAdapter dealRecommendAdapter, MovieDeal movieDeal, boolean flag) {
        this.adapter = dealRecommendAdapter;
        this.deal = movieDeal;
        this.flag = flag;
    }

    @Override // com.meituan.android.movie.tradebase.route.MovieLoginStateListener
    public final void onLoginStateChanged(int state) {
        // The state code is forwarded unchanged, so the adapter decides what each value means.
        this.adapter.startDealActivityOnResult(this.deal, this.flag, state);
    }
}
