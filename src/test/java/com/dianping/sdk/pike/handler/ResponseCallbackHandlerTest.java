/*
 * Checks that a send-result handler re-sends a failed send through its callback until the options'
 * retry budget is spent, and that a cached result is not re-sent. Each reply is made by encoding a
 * result packet with the packet factory and parsing the bytes back, so the handler sees a packet
 * as it would come off the wire.
 */
package com.dianping.sdk.pike.handler;

import static org.junit.Assert.assertEquals;

import com.dianping.sdk.pike.packet.Packet;
import com.dianping.sdk.pike.packet.RrpcMessageUpSendNewBean;
import com.dianping.sdk.pike.packet.SendResultPacket;
import com.dianping.sdk.pike.service.ConnectionOptions;
import com.dianping.sdk.pike.service.PacketFactory;
import com.dianping.sdk.pike.service.RawClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A send result that comes down the long link, framed and read back by the packet factory: a
 * failed send is re-sent through the callback until the request's retries are used up.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseCallbackHandlerTest {

    /**
     * Encodes a result with the given status under the name "pike" and parses the bytes back, so
     * the packet's command field is set by the factory rather than by hand.
     */
    private static Packet reply(int status) {
        SendResultPacket result = new SendResultPacket();
        result.status = status;
        PacketFactory factory = new PacketFactory();
        return factory.parseBytes(factory.createPacket("pike", result).encoded);
    }

    @Test
    public void failedSendIsRetriedUpToTheRequestsLimit() {
        final List<ConnectionOptions> resent = new ArrayList<>();
        ResponseCallbackHandler<SendResultPacket> handler = new ResponseCallbackHandler<>(
                new RawClient(RuntimeEnvironment.getApplication()), SendResultPacket.class, "send", -65,
                new ContextCallback() {
                    @Override
                    public void onContext(ConnectionOptions options) {
                        resent.add(options);
                    }
                });
        // The retry limit is 2. Of the three failed replies below, the first two re-send through
        // the callback, and the third only raises retryCount to 3.
        ConnectionOptions options = new ConnectionOptions(new RrpcMessageUpSendNewBean(), 2);

        Packet failed = reply(SendResultPacket.FAIL);
        // The parsed reply must carry command 16 before it is handed to the handler.
        assertEquals(16, failed.command);
        handler.onPacket(options, failed);
        handler.onPacket(options, failed);
        handler.onPacket(options, failed);
        assertEquals(2, resent.size());
        assertEquals(3, options.retryCount);

        // Fresh options with a cached status trigger no re-send, so the list stays at 2 entries.
        handler.onPacket(new ConnectionOptions(new RrpcMessageUpSendNewBean(), 2), reply(SendResultPacket.CACHED));
        assertEquals(2, resent.size());
    }
}
