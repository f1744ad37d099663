/*
 * Action1 that casts each value emitted by DetailWidthTask's selectSubject to Pair and hands it to
 * handleSelection via dispatchSelection.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2.filter;

import android.util.Pair;

import rx.functions.Action1;

public final class DialogShowListener implements Action1 {
    public final DetailWidthTask view;

    public DialogShowListener(DetailWidthTask detailWidthTask) {
        this.view = detailWidthTask;
    }

    @Override
    public final void call(Object obj) {
        DetailWidthTask.dispatchSelection(this.view, (Pair) obj);
    }
}
