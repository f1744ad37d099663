/*
 * Builds outgoing packets and attaches their encoded bytes. It also turns raw bytes or a response
 * payload back into packets through PacketCodec. A null input returns null instead of being
 * decoded.
 */
package com.dianping.sdk.pike.service;

import com.dianping.nvnetwork.MessageMeta;
import com.dianping.sdk.pike.packet.BasePacket;
import com.dianping.sdk.pike.packet.Packet;
import com.dianping.sdk.pike.util.PacketCodec;

public final class PacketFactory {
    public final Packet createPacket(String channel, BasePacket basePacket) {
        Packet packet = new Packet(channel, basePacket);
        // The wire form is stored on the packet as soon as it is built, so callers get a
        // ready-to-send packet.
        packet.encoded = PacketCodec.encode(packet);
        return packet;
    }

    public final Packet parseBytes(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        return PacketCodec.decode(bytes);
    }

    public final Packet parseResponse(MessageMeta response) {
        if (response == null) {
            return null;
        }
        return PacketCodec.decode(response.payload);
    }
}
