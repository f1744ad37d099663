/*
 * Click listener that, for one pay channel and its item view, calls the static
 * PayChannelBlock2.onExpandedPayChannelClick with the block, the item view, the channel and the
 * tapped view. All captured values are final and set once through create.
 */
package com.drarevel.android.pay.cashier.view;

import android.view.View;

import com.drarevel.android.pay.cashier.model.PayChannel;

public final class PayChannelSelectClickListener implements View.OnClickListener {
  private final PayChannelBlock2 block;
  private final ChannelItemView itemView;
  private final PayChannel channel;

  private PayChannelSelectClickListener(PayChannelBlock2 block, ChannelItemView itemView, PayChannel channel) {
    this.block = block;
    this.itemView = itemView;
    this.channel = channel;
  }

  /**
   *  @see PayChannelBlock2#onChannelSelected
   */
  public static View.OnClickListener create(PayChannelBlock2 block, ChannelItemView itemView, PayChannel channel) {
    return new PayChannelSelectClickListener(block, itemView, channel);
  }

  @Override public final void onClick(View view) {
    PayChannelBlock2.onExpandedPayChannelClick(block, itemView, channel, view);
  }
}
