package com.meituan.android.movie.tradebase.home.view;

/**
 * Size the close image is fetched at ahead of time: the 182x172 that TicketRemindCloseDialog asks
 * for when it shows the image.
 */
final class CloseImageSize {
    static final int width = 182;
    static final int height = 172;

    private CloseImageSize() {
    }
}
