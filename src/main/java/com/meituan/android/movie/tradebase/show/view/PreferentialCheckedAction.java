/*
 * Action1 that passes each Boolean claim result to PreInfoItemView.callOnClaimResult for the item
 * view it was built with.
 */
package com.meituan.android.movie.tradebase.show.view;

import rx.functions.Action1;

public final class PreferentialCheckedAction implements Action1<Boolean> {

    public final PreInfoItemView itemView;

    public PreferentialCheckedAction(PreInfoItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void call(Boolean isClaimed) {
        PreInfoItemView.callOnClaimResult(itemView, isClaimed);
    }
}
