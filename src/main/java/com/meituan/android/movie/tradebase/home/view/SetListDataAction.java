/*
 * Rx action that casts each emission to ShowTicketRemindListInfo and passes it to setData on the
 * ShowTicketRemindView captured at construction.
 */
package com.meituan.android.movie.tradebase.home.view;

import com.meituan.android.movie.tradebase.home.bean.ShowTicketRemindListInfo;

import rx.functions.Action1;

public final class SetListDataAction implements Action1 {
    public final ShowTicketRemindView remindView;

    public SetListDataAction(ShowTicketRemindView showTicketRemindView) {
        this.remindView = showTicketRemindView;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        this.remindView.setData((ShowTicketRemindListInfo) obj);
    }
}
