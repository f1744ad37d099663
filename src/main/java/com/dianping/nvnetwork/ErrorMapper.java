/*
 * RxJava mapping function that casts its input to Throwable and returns whatever
 * TunnelClient.mapError produces for the stored client.
 */
package com.dianping.nvnetwork;

import rx.functions.Func1;

public final class ErrorMapper implements Func1 {
    public final TunnelClient tunnelClient;

    public ErrorMapper(TunnelClient tunnelClient) {
        this.tunnelClient = tunnelClient;
    }

    @Override
    public final Object call(Object obj) {
        return TunnelClient.mapError(this.tunnelClient, (Throwable) obj);
    }
}
