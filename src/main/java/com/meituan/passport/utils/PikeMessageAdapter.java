/*
 * Adapts the Pike SDK's message callback to AsyncPikeManager.MessageListener: each delivered list
 * goes to AsyncPikeManager.forwardMessage together with the wrapped listener.
 */
package com.meituan.passport.utils;

import com.dianping.sdk.pike.message.MessageListener;

import java.util.List;

public final class PikeMessageAdapter implements MessageListener {
    public final AsyncPikeManager.MessageListener listener;

    public PikeMessageAdapter(AsyncPikeManager.MessageListener messageListener) {
        this.listener = messageListener;
    }

    @Override
    public final void onMessageReceived(List list) {
        AsyncPikeManager.forwardMessage(this.listener, list);
    }
}
