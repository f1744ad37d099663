/*
 * Callback given a result typed as a MessageAckPacket subtype.
 */
package com.dianping.sdk.pike.handler;

import com.dianping.sdk.pike.packet.MessageAckPacket;

public interface ResultCallback<S extends MessageAckPacket> {

    void onResult(S result);

}
