/*
 * Holds a block, an item view, a pay channel and a bank activity fixed at creation. On each tap it
 * hands them, with the tapped view, to the static PayChannelBlock2.onBankActivityClick. It keeps
 * no other state and adds no checks, so null captured values reach that method unchanged.
 */
package com.drarevel.android.pay.cashier.view;

import android.view.View;

import com.drarevel.android.pay.cashier.model.BankActivity;
import com.drarevel.android.pay.cashier.model.PayChannel;

public final class PayChannelActivityDetailClickListener implements View.OnClickListener {
  private final PayChannelBlock2 block;
  private final ChannelItemView itemView;
  private final PayChannel channel;
  private final BankActivity activity;
  
  private PayChannelActivityDetailClickListener(PayChannelBlock2 block, ChannelItemView itemView, PayChannel channel, BankActivity activity) {
    this.block = block;
    this.itemView = itemView;
    this.channel = channel;
    this.activity = activity;
  }
  
  /**
   *  @see PayChannelBlock2#onBankActivityClick
   */
  public static View.OnClickListener create(PayChannelBlock2 block, ChannelItemView itemView, PayChannel channel, BankActivity activity) {
    return new PayChannelActivityDetailClickListener(block, itemView, channel, activity);
  }
  
  @Override public final void onClick(View view) {
    PayChannelBlock2.onBankActivityClick(block, itemView, channel, activity, view);
  }
}
