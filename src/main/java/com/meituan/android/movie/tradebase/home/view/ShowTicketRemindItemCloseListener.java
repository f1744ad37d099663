package com.meituan.android.movie.tradebase.home.view;

import com.meituan.android.movie.tradebase.home.bean.ShowTicketRemindInfo;

/**
 * Close callback of one reminder page: hands the page, its position and the closed info to
 * ShowTicketRemindAdapter.dispatchCloseClicked.
 */
public final class ShowTicketRemindItemCloseListener implements ShowTicketRemindView2.CloseListener {
    public final ShowTicketRemindAdapter adapter;
    public final ShowTicketRemindView2 view;
    public final int position;

    public ShowTicketRemindItemCloseListener(ShowTicketRemindAdapter adapter, ShowTicketRemindView2 view, int position) {
        this.adapter = adapter;
        this.view = view;
        this.position = position;
    }

    @Override
    public final void onClose(ShowTicketRemindInfo info) {
        ShowTicketRemindAdapter.dispatchCloseClicked(this.adapter, this.view, this.position, info);
    }
}
