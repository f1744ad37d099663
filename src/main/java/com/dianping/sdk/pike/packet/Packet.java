package com.dianping.sdk.pike.packet;

/**
 * One frame on the long link: the command of the packet it carries, its JSON body and binary
 * payload, and the channel it goes over; encoded holds the frame's bytes once PacketCodec wrote
 * them.
 */
public final class Packet {
    public final String channel;
    public final int command;
    public final String data;
    public final byte[] payload;
    public byte[] encoded;

    public Packet(String channel, BasePacket basePacket) {
        this(channel, basePacket.command(), basePacket.data(), basePacket.payload());
    }

    public Packet(String channel, int command, String data, byte[] payload) {
        this.channel = channel;
        this.command = command;
        this.data = data;
        this.payload = payload;
    }
}
