/*
 * Keeps the owning row and the PList entry bound in setXuanfaLabel, and forwards each click to
 * dispatchLabelClick so that entry's jump URL is logged and opened.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.view.View;

import com.meituan.android.movie.tradebase.model.PList;

public final class XuanfaLabelClickListener implements View.OnClickListener {
   public final MovieShowItemView owner;
   public final PList list;

   public XuanfaLabelClickListener(MovieShowItemView owner, PList list) {
      this.owner = owner;
      this.list = list;
   }

   @Override
   public final void onClick(View view) {
      MovieShowItemView.dispatchLabelClick(this.owner, this.list, view);
   }
}
