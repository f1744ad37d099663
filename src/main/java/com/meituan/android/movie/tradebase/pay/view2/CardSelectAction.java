/*
 * Rx subscriber for description-view clicks: each CardClickEvent that reaches it is handed to the
 * adapter, which republishes it on its click subject.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import rx.functions.Action1;

public final class CardSelectAction implements Action1 {

    public final MemberCardView.CardAdapter adapter;

    public CardSelectAction(MemberCardView.CardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void call(Object obj) {
        // The cast holds because the stream before this action maps clicks to CardClickEvent.
        MemberCardView.CardAdapter.forwardClick(adapter, (MemberCardView.CardClickEvent) obj);
    }
}
