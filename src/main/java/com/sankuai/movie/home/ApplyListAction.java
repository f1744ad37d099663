/*
 * An Rx Action0 that, when called, hands the list captured at construction to the view model's
 * setHotSearchWords; it keeps a reference to the list and does not copy it.
 */
package com.sankuai.movie.home;

import java.util.List;

import rx.functions.Action0;

public final class ApplyListAction implements Action0 {
    public final MovieOverseasHomeVM viewModel;
    public final List list;

    public ApplyListAction(MovieOverseasHomeVM movieOverseasHomeVM, List list) {
        this.viewModel = movieOverseasHomeVM;
        this.list = list;
    }

    @Override
    public final void call() {
        this.viewModel.setHotSearchWords(this.list);
    }
}
