/*
 * Click listener for the migrate block's close view. It captures the controller, layout and block
 * when built and passes them on with each click.
 */
package com.meituan.android.movie.tradebase.pay.refundmigrate;

import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.pay.view2.MoviePayOrderRefundMigrateBlock2;

public final class CloseClickListener implements View.OnClickListener {
  public final RefundMigrateEntry controller;
  public final LinearLayout layout;
  public final MoviePayOrderRefundMigrateBlock2 migrateBlock;

  public CloseClickListener(
      RefundMigrateEntry controller,
      LinearLayout layout,
      MoviePayOrderRefundMigrateBlock2 migrateBlock) {
    this.controller = controller;
    this.layout = layout;
    this.migrateBlock = migrateBlock;
  }

  @Override
  public void onClick(View v) {
    // Forwards the click with the clicked view. The controller shows the layout again when enabled
    // and collapses the block.
    RefundMigrateEntry.onCloseClick(controller, layout, migrateBlock, v);
  }
}
