/*
 * Bundles the connect, activity, event and error callback interfaces into a single handler type
 * over C, S and R.
 */
package com.dianping.nvtunnelkit.f;

import com.dianping.nvtunnelkit.b.Envelope;

public interface TunnelHandler<C extends Envelope, S, R>
        extends Connector.ConnectCallback<C>, ConnectListener.ConnectEvents<C>, ActiveListener.ActiveEvents,
        EventHandler<C, S, R>, ErrorHandler<C, S, R> {

}
