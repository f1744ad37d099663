/*
 * Rx action that casts each timer item to Long and passes it, with the block given at
 * construction, to handleDismissSnackbar, which closes the snackbar if it is still showing.
 */
package com.meituan.android.movie.tradebase.orderdetail.view;

import rx.functions.Action1;

public final class SnackbarDismissAction implements Action1 {

    public final MovieOrderUnorderedInfoBlock unorderedBlock;

    public SnackbarDismissAction(MovieOrderUnorderedInfoBlock movieOrderUnorderedInfoBlock) {
        this.unorderedBlock = movieOrderUnorderedInfoBlock;
    }

    @Override
    public final void call(Object obj) {
        MovieOrderUnorderedInfoBlock.handleDismissSnackbar(unorderedBlock, (Long) obj);
    }
}
