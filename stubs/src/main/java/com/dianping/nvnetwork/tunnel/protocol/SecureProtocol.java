// Stand-in for the network SDK's secure tunnel protocol (the SDK's tunnel package is not in the first commit): a packet written as a plain length-prefixed frame, no cipher (no secure channel runs here).
package com.dianping.nvnetwork.tunnel.protocol;

import com.dianping.nvnetwork.tunnel.Encrypt.SecureProtocolData;

import java.nio.ByteBuffer;

public class SecureProtocol {

    /** The packet types that the tunnel's frames carry. */
    public enum DataPacketType {
        PIKE_BINARY_UP(1);

        private final int type;

        DataPacketType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /** type (1 byte), secure flag (1), zip (1, -1 none), body length (4, big-endian), body. */
    public ByteBuffer encode(SecureProtocolData data) {
        byte[] body = data.source != null ? data.source : new byte[0];
        ByteBuffer frame = ByteBuffer.allocate(7 + body.length);
        frame.put((byte) data.flag).put((byte) (data.isSecure ? 1 : 0)).put((byte) data.zip).putInt(body.length).put(body);
        frame.flip();
        return frame;
    }
}
