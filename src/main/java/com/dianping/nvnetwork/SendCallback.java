/*
 * Callbacks for one tunnel send; every callback except onError receives the OutboundMessage
 * involved.
 */
package com.dianping.nvnetwork;

import com.dianping.nvtunnelkit.exception.SendException;

public interface SendCallback {

    public void onSent(OutboundMessage message);

    public void onSendFailed(OutboundMessage message, SendException e);

    public void onReceived(OutboundMessage message, String errorMessage);

    public void onError(Throwable e);

    public void onTimeout(OutboundMessage message);
}
