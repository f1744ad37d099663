package com.meituan.android.movie.tradebase.deal.indep;

/**
 * Told which deal the chosen package upgrades make up, so the deal can be reloaded.
 */
public interface IndepDealPresenter {
    void onUpgradeDealSelected(int dealId);
}
