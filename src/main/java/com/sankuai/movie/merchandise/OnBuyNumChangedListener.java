package com.sankuai.movie.merchandise;

/**
 * Told when the count in a GoodsNumCountView changes, with the count before and after.
 */
public interface OnBuyNumChangedListener {
    void onBuyNumChanged(int oldNum, int newNum);
}
