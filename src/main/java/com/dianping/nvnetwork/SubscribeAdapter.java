/*
 * Observable.OnSubscribe that casts the incoming object to a Subscriber and lets the static
 * TunnelClient.onSubscribe drive it for the stored client.
 */
package com.dianping.nvnetwork;

import rx.Observable;
import rx.Subscriber;

public final class SubscribeAdapter implements Observable.OnSubscribe {
    public final TunnelClient tunnelClient;

    public SubscribeAdapter(TunnelClient tunnelClient) {
        this.tunnelClient = tunnelClient;
    }

    @Override
    public final void call(Object obj) {
        TunnelClient.onSubscribe(this.tunnelClient, (Subscriber) obj);
    }
}
