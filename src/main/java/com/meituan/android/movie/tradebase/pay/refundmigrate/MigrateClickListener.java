/*
 * Click listener on the anchor row that captures the controller, migrate block, layout and anchor.
 * Each click is forwarded to RefundMigrateEntry.onMigrateClick, which toggles the sheet, switches
 * the layout's visibility and the entry's selected state, and runs any extra listener.
 */
package com.meituan.android.movie.tradebase.pay.refundmigrate;

import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.pay.view2.MoviePayOrderRefundMigrateBlock2;

public final class MigrateClickListener implements View.OnClickListener {
  public final RefundMigrateEntry controller;
  public final MoviePayOrderRefundMigrateBlock2 migrateBlock;
  public final LinearLayout layout;
  public final View anchor;

  public MigrateClickListener(
      RefundMigrateEntry controller,
      MoviePayOrderRefundMigrateBlock2 migrateBlock,
      LinearLayout layout,
      View anchor) {
    this.controller = controller;
    this.migrateBlock = migrateBlock;
    this.layout = layout;
    this.anchor = anchor;
  }

  @Override
  public void onClick(View v) {
    RefundMigrateEntry.onMigrateClick(controller, migrateBlock, layout, anchor, v);
  }
}
