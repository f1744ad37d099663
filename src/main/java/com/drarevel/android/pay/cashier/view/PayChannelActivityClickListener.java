/*
 * Click listener for an expanded bank-activity row. It captures the block, the item view, the
 * channel and the bank activity when created, and on a tap forwards all of them plus the tapped
 * view to the static PayChannelBlock2.onExpandedBankActivityClick. Instances come only from
 * create, since the constructor is private.
 */
package com.drarevel.android.pay.cashier.view;

import android.view.View;

import com.drarevel.android.pay.cashier.model.BankActivity;
import com.drarevel.android.pay.cashier.model.PayChannel;

public final class PayChannelActivityClickListener implements View.OnClickListener {
  private final PayChannelBlock2 block;
  private final ChannelItemView itemView;
  private final PayChannel channel;
  private final BankActivity activity;
  
  private PayChannelActivityClickListener(PayChannelBlock2 block, ChannelItemView itemView, PayChannel channel, BankActivity activity) {
    this.block = block;
    this.itemView = itemView;
    this.channel = channel;
    this.activity = activity;
  }
  
  /**
   *  @see PayChannelBlock2#selectBankActivity
   */
  public static View.OnClickListener create(PayChannelBlock2 block, ChannelItemView itemView, PayChannel channel, BankActivity activity) {
    return new PayChannelActivityClickListener(block, itemView, channel, activity);
  }
  
  @Override public final void onClick(View view) {
    PayChannelBlock2.onExpandedBankActivityClick(block, itemView, channel, activity, view);
  }
}
