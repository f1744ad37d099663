/*
 * Forwards a tap to the static PayChannelBlock2.onExpandBankClick, together with the label view,
 * an int index and the pay channel captured at creation. The label passed in is stored separately,
 * so the method receives it even when the tapped view is a different one.
 */
package com.drarevel.android.pay.cashier.view;

import android.view.View;
import android.widget.TextView;

import com.drarevel.android.pay.cashier.model.PayChannel;

public final class PayChannelLabelClickListener implements View.OnClickListener {
  private final PayChannelBlock2 block;
  private final TextView labelView;
  private final int index;
  private final PayChannel channel;
  
  private PayChannelLabelClickListener(PayChannelBlock2 block, TextView labelView, int index, PayChannel channel) {
    this.block = block;
    this.labelView = labelView;
    this.index = index;
    this.channel = channel;
  }
  
  /**
   *  @see PayChannelBlock2#expandBankActivities
   */
  public static View.OnClickListener create(PayChannelBlock2 block, TextView labelView, int index, PayChannel channel) {
    return new PayChannelLabelClickListener(block, labelView, index, channel);
  }
  
  @Override public final void onClick(View view) {
    PayChannelBlock2.onExpandBankClick(block, labelView, index, channel, view);
  }
}
