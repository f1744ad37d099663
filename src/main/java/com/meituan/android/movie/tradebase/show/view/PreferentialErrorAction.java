/*
 * Action1 that hands each Throwable from a claim stream to PreInfoItemView.callOnClaimError for
 * the item view it holds.
 */
package com.meituan.android.movie.tradebase.show.view;

import rx.functions.Action1;

public final class PreferentialErrorAction implements Action1<Throwable> {

    public final PreInfoItemView itemView;

    public PreferentialErrorAction(PreInfoItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void call(Throwable throwable) {
        PreInfoItemView.callOnClaimError(itemView, throwable);
    }
}
