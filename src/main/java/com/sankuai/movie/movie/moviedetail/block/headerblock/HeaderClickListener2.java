/*
 * Click listener that forwards every click, together with the clicked view, to openRoleList on the
 * header block supplied at construction, keeping no other state.
 */
package com.sankuai.movie.movie.moviedetail.block.headerblock;

import android.view.View;

public final class HeaderClickListener2 implements View.OnClickListener {
    public final AbstractHeaderBlock headerBlock;

    public HeaderClickListener2(AbstractHeaderBlock abstractHeaderBlock) {
        this.headerBlock = abstractHeaderBlock;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.headerBlock.openRoleList(view);
    }
}
