/*
 * Routes a tap on a channel item's label to ChannelItemView.onLabelClicked, passing along the
 * item, its channel or bank activity, and the showDetail flag captured when the item was built.
 * Because the flag is fixed here, later calls to setCheckSelected change the select icon but not
 * whether a tap shows a bubble tip or a dialog.
 */
package com.drarevel.android.pay.cashier.view;

import android.view.View;

import com.drarevel.android.pay.cashier.model.BankActivity;
import com.drarevel.android.pay.cashier.model.PayChannel;

public final class ChannelCommentClickListener implements View.OnClickListener {
  private final ChannelItemView channelItem;
  private final PayChannel channel;
  private final boolean showDetail;
  private final BankActivity activity;

  private ChannelCommentClickListener(ChannelItemView channelItem, PayChannel channel, boolean showDetail, BankActivity activity) {
    this.channelItem = channelItem;
    this.channel = channel;
    this.showDetail = showDetail;
    this.activity = activity;
  }

  /**
   *  @see ChannelItemView#onLabelClicked
   */
  public static View.OnClickListener create(ChannelItemView channelItem, PayChannel channel, boolean showDetail, BankActivity activity) {
    return new ChannelCommentClickListener(channelItem, channel, showDetail, activity);
  }

  @Override public final void onClick(View view) {
    ChannelItemView.onLabelClicked(channelItem, channel, showDetail, activity, view);
  }
}
