/*
 * Binds a pay channel and its item view to PayChannelBlock2: each tap calls the static
 * onPayChannelClick with the block, the item view, the channel and the tapped view. The private
 * constructor leaves create as the only way to build one.
 */
package com.drarevel.android.pay.cashier.view;

import android.view.View;

import com.drarevel.android.pay.cashier.model.PayChannel;

public final class PayChannelDetailClickListener implements View.OnClickListener {
  private final PayChannelBlock2 block;
  private final ChannelItemView itemView;
  private final PayChannel channel;
  
  private PayChannelDetailClickListener(PayChannelBlock2 block, ChannelItemView itemView, PayChannel channel) {
    this.block = block;
    this.itemView = itemView;
    this.channel = channel;
  }
  
  /**
   *  @see PayChannelBlock2#onChannelClick
   */
  public static View.OnClickListener create(PayChannelBlock2 block, ChannelItemView itemView, PayChannel channel) {
    return new PayChannelDetailClickListener(block, itemView, channel);
  }
  
  @Override public final void onClick(View view) {
    PayChannelBlock2.onPayChannelClick(block, itemView, channel, view);
  }
}
