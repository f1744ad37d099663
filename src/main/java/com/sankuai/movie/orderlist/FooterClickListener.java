/*
 * Routes clicks on the list footer to ListFooterController.onFooterClick, which retries the
 * next-page load while the footer is enabled.
 */
package com.sankuai.movie.orderlist;

import android.view.View;

public final class FooterClickListener implements View.OnClickListener {
    public final ListFooterController controller;

    public FooterClickListener(ListFooterController listFooterController) {
        this.controller = listFooterController;
    }

    @Override
    public final void onClick(View view) {
        this.controller.onFooterClick(view);
    }
}
