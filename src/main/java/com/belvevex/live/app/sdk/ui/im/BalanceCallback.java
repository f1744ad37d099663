package com.belvevex.live.app.sdk.ui.im;

import android.content.DialogInterface;

import com.belvevex.live.common.event.EventBusHelper;
import com.belvevex.live.core.room.net.event.OpenRechargeEvent;

/**
 * The recharge button of the chat's too-small-balance notice: the gift dialog closes and the
 * recharge page is asked for.
 */
class BalanceCallback implements DialogInterface.OnClickListener {

    private final ConversationActivity activity;

    BalanceCallback(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity.giftDialog != null) {
            activity.giftDialog.dismiss();
        }
        EventBusHelper.getInstance().post(new OpenRechargeEvent());
    }
}
