/*
 * Forwards each batch of push messages to LiveNotificationManager, together with the context
 * captured when the client was started, so all message handling stays in the manager.
 */
package com.meituan.android.livenotification;

import android.content.Context;

import com.dianping.sdk.pike.message.MessageListener;

import java.util.List;

public final class PikeMessageListener implements MessageListener {
    public final Context context;

    public PikeMessageListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onMessageReceived(List messageList) {
        LiveNotificationManager.onMessageReceived(context, messageList);
    }
}
