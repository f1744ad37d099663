/*
 * Forwards a permission result to the block's onCalendarResult. The String and int that onResult
 * receives are passed through unchanged, so the block alone decides how to react to each outcome.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import com.meituan.android.privacy.interfaces.PermissionResultListener;

public final class FetchTicketPermissionCallback implements PermissionResultListener {
    public final MovieOrderFetchTicketBlock fetchTicketBlock;

    public FetchTicketPermissionCallback(MovieOrderFetchTicketBlock movieOrderFetchTicketBlock) {
        this.fetchTicketBlock = movieOrderFetchTicketBlock;
    }

    @Override
    public final void onResult(String str, int i) {
        this.fetchTicketBlock.onCalendarResult(str, i);
    }
}
