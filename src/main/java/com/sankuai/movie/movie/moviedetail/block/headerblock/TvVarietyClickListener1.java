/*
 * Click listener that forwards every click, together with the clicked view, to openRoleList on the
 * TV/variety header block supplied at construction.
 */
package com.sankuai.movie.movie.moviedetail.block.headerblock;

import android.view.View;

public final class TvVarietyClickListener1 implements View.OnClickListener {
    public final AbstractTvVarietyHeaderBlock headerBlock;

    public TvVarietyClickListener1(AbstractTvVarietyHeaderBlock abstractTvVarietyHeaderBlock) {
        this.headerBlock = abstractTvVarietyHeaderBlock;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.headerBlock.openRoleList(view);
    }
}
