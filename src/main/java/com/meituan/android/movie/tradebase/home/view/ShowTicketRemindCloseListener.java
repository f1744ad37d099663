/*
 * Click listener given to the close-confirmation dialog. On click it calls the adapter's
 * rememberAndHide through the static dispatcher, which sets the remind preference flag to true and
 * sends the hide request for the captured item.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.view.View;

import com.meituan.android.movie.tradebase.home.bean.ShowTicketRemindInfo;

public final class ShowTicketRemindCloseListener implements View.OnClickListener {
    public final ShowTicketRemindAdapter adapter;
    public final ShowTicketRemindInfo info;

    public ShowTicketRemindCloseListener(ShowTicketRemindAdapter adapter, ShowTicketRemindInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        ShowTicketRemindAdapter.dispatchRememberAndHide(this.adapter, this.info, v);
    }
}
