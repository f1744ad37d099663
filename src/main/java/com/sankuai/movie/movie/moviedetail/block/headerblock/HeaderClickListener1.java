/*
 * Click listener that forwards every click, together with the clicked view, to openUgcLink on the
 * header block supplied at construction, keeping no other state.
 */
package com.sankuai.movie.movie.moviedetail.block.headerblock;

import android.view.View;

public final class HeaderClickListener1 implements View.OnClickListener {
    public final AbstractHeaderBlock headerBlock;

    public HeaderClickListener1(AbstractHeaderBlock abstractHeaderBlock) {
        this.headerBlock = abstractHeaderBlock;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.headerBlock.openUgcLink(view);
    }
}
