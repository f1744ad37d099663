/*
 * Overlay touch listener that hands each touch to BottomSheetDimmer's handleTouch. Returning true
 * consumes the touch when an expanded sheet was hidden.
 */
package com.meituan.android.movie.tradebase.pay.dialog;

import android.view.MotionEvent;
import android.view.View;

public final class DimTouchListener implements View.OnTouchListener {
  public final BottomSheetDimmer dimmer;

  public DimTouchListener(BottomSheetDimmer dimmer) {
    this.dimmer = dimmer;
  }

  @Override
  public final boolean onTouch(final View v, final MotionEvent event) {
    return BottomSheetDimmer.dispatchTouch(dimmer, v, event);
  }
}
