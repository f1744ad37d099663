/*
 * Feeds each PageLoadResult from the loader's result stream into
 * ListFooterController.updateFooter, which decides whether the footer is hidden or shows an error
 * message.
 */
package com.sankuai.movie.orderlist;

import com.meituan.android.movie.tradebase.pages.PageLoadResult;

import rx.functions.Action1;

public final class FooterUpdateAction implements Action1 {
    public final ListFooterController controller;

    public FooterUpdateAction(ListFooterController listFooterController) {
        this.controller = listFooterController;
    }

    @Override
    public final void call(Object obj) {
        this.controller.updateFooter((PageLoadResult) obj);
    }
}
