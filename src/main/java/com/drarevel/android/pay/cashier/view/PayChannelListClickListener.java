/*
 * Captures a label view and a raw list of channels and, when tapped, passes them with the block
 * and the tapped view to the static PayChannelBlock2.onExpandPayChannelClick. Only the list
 * reference is stored, so later changes to that list are seen at tap time.
 */
package com.drarevel.android.pay.cashier.view;

import android.view.View;
import android.widget.TextView;

import java.util.List;

public final class PayChannelListClickListener implements View.OnClickListener {
  private final PayChannelBlock2 block;
  private final TextView labelView;
  private final List channels;
  
  private PayChannelListClickListener(PayChannelBlock2 block, TextView labelView, List channels) {
    this.block = block;
    this.labelView = labelView;
    this.channels = channels;
  }
  
  /**
   *  @see PayChannelBlock2#expandChannels
   */
  public static View.OnClickListener create(PayChannelBlock2 block, TextView labelView, List channels) {
    return new PayChannelListClickListener(block, labelView, channels);
  }
  
  @Override public final void onClick(View view) {
    PayChannelBlock2.onExpandPayChannelClick(block, labelView, channels, view);
  }
}
