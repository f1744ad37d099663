/*
 * Forwards a click on the price description container to its MovieShowItemView, together with the
 * tracking map built in setPriceCell, so the click event logs the same ids as the view event.
 */
package com.meituan.android.movie.tradebase.show.view;

import android.view.View;

import java.util.Map;

public final class ReduceMoneyClickListener implements View.OnClickListener {
   public final MovieShowItemView owner;
   public final Map trackMap;

   public ReduceMoneyClickListener(MovieShowItemView owner, Map trackMap) {
      this.owner = owner;
      this.trackMap = trackMap;
   }

   @Override
   public final void onClick(View view) {
      MovieShowItemView.dispatchPriceDescClick(this.owner, this.trackMap, view);
   }
}
