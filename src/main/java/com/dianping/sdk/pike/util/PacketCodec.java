/*
 * Turns a Packet into a byte frame and back: encode writes the command, then three length-prefixed
 * blocks through writeBlock, and decode reads them through readBlock in the same order, so both
 * sides must keep that order. decode keeps the input bytes as the packet's encoded form, and logs
 * and drops a frame that ends early or whose block length runs past the data.
 */
package com.dianping.sdk.pike.util;

import com.dianping.sdk.pike.PikeLogger;
import com.dianping.sdk.pike.packet.Packet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The long link's frame: command (int), then channel, JSON body and payload, each as an int
 * length (-1 for none) and its bytes. decode answers null for bytes that are no such frame.
 */
public final class PacketCodec {

    private PacketCodec() {
    }

    public static byte[] encode(Packet packet) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Writing to an in-memory byte stream does not throw, so the checked IOException is only
        // rethrown unchecked.
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(packet.command);
            // Null and an empty string differ on the wire: -1 versus a length of 0.
            writeBlock(out, packet.channel == null ? null : packet.channel.getBytes(StandardCharsets.UTF_8));
            writeBlock(out, packet.data == null ? null : packet.data.getBytes(StandardCharsets.UTF_8));
            writeBlock(out, packet.payload);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    public static Packet decode(byte[] bytes) {
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes))) {
            int command = in.readInt();
            byte[] channel = readBlock(in);
            byte[] data = readBlock(in);
            byte[] payload = readBlock(in);
            Packet packet = new Packet(channel == null ? null : new String(channel, StandardCharsets.UTF_8), command,
                    data == null ? null : new String(data, StandardCharsets.UTF_8), payload);
            packet.encoded = bytes;
            return packet;
        } catch (IOException | RuntimeException e) {
            PikeLogger.log("PacketCodec", "decode failed.", e);
            return null;
        }
    }

    private static void writeBlock(DataOutputStream out, byte[] block) throws IOException {
        if (block == null) {
            out.writeInt(-1);
            return;
        }
        out.writeInt(block.length);
        out.write(block);
    }

    private static byte[] readBlock(DataInputStream in) throws IOException {
        int length = in.readInt();
        if (length < 0) {
            return null;
        }
        // Checking the length against what is left keeps a corrupt length from allocating a huge
        // array; a block claiming 1000 bytes with 10 left throws here and decode answers null.
        if (length > in.available()) {
            throw new IOException("block length " + length + " exceeds remaining " + in.available());
        }
        byte[] block = new byte[length];
        in.readFully(block);
        return block;
    }
}
