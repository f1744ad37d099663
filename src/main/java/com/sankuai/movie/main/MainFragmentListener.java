package com.sankuai.movie.main;

/**
 * What the main page's controller asks of the fragment that hosts it.
 */
public interface MainFragmentListener {
    void postMainRefreshEvent();

    void refreshAdapterItems();
}
