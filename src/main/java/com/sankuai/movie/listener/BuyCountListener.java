package com.sankuai.movie.listener;

/**
 * Told the new count each time the user changes how many items to buy.
 */
public interface BuyCountListener {
    void onCountChanged(int count);
}
