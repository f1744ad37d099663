/*
 * Copies tunnel timing and state events for one request into the RequestMetrics record keyed by
 * the request URL. Both methods return at once when the URL is empty. A byte code picks which
 * field of the record is set, and any code not matched in a switch does nothing.
 */
package com.dianping.nvnetwork.shark;

import com.dianping.nvnetwork.RequestConfig;
import com.dianping.nvnetwork.RequestMetrics;
import com.dianping.nvnetwork.tnold.Connection2;
import com.dianping.nvtunnelkit.utils.StringUtil;

public final class TunnelStatusRecorder {

    /**
     * Timing codes are 0 for connect (with handshake count), 1 for send and 3 for receive. Only
     * the receive case also copies request.extra onto the record.
     */
    public static <C extends Connection2> void reportTunnelTiming(RequestConfig request, C connection, long timing, int handshakeCount, byte type) {
        final String url = request.url;
        if (StringUtil.isEmpty(url)) {
            return;
        }
        RequestMetrics.Record delegate = RequestMetrics.get(url);
        switch (type) {
            case 0:
                delegate.setConnectTime(timing, handshakeCount);
                break;
            case 1:
                delegate.setSendTime(timing);
                break;
            case 3:
                delegate.setReceiveTime(timing);
                delegate.setExtra(request.extra);
                break;
        }
    }

    /**
     * State codes differ from the timing codes. Here 0 marks connect start, 4 marks send start and
     * 5 marks receive start.
     */
    public static <C extends Connection2> void reportTunnelState(RequestConfig request, C connection, byte type) {
        final String url = request.url;
        if (StringUtil.isEmpty(url)) {
            return;
        }
        RequestMetrics.Record delegate = RequestMetrics.get(url);
        switch (type) {
            case 0:
                delegate.markConnectStart();
                break;
            case 4: {
                delegate.markSendStart();
                break;
            }
            case 5:
                delegate.markReceiveStart();
                break;
        }
    }
}
