package com.meituan.android.movie.tradebase.home.view.feed;

/**
 * What a feed tab page offers its host: scrolling back to the top, exposure reporting, and
 * following a change of the column count.
 */
public interface PresenterErrorAction {

    void scrollToTop();

    void notifyScrollMge();

    void notifyResumeMgeDelayed();

    boolean isAtTop();

    void onColumnCountChanged(int newColumnCount);
}
