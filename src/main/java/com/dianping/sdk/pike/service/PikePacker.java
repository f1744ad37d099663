/*
 * Packs a request into a binary tunnel frame. The body goes into secure-protocol data marked as a
 * PIKE binary upstream packet, and is gzip-compressed when compressType is 5. The owning tunnel's
 * codec then encodes it, and the result is wrapped in a frame. The attach and detach hooks do
 * nothing.
 */
package com.dianping.sdk.pike.service;

import com.dianping.nvbinarytunnel.BinaryTunnelFrame;
import com.dianping.nvnetwork.RequestConfig;
import com.dianping.nvnetwork.tnold.BasePacker;
import com.dianping.nvnetwork.tnold.BaseTunnel;
import com.dianping.nvnetwork.tnold.Connection2;
import com.dianping.nvnetwork.tnold.zip.gzip.GzipUtils;
import com.dianping.nvnetwork.tunnel.Encrypt.SecureProtocolData;
import com.dianping.nvnetwork.tunnel.protocol.SecureProtocol;
import com.dianping.sdk.pike.PikeConfig2;
import com.dianping.sdk.pike.PikeLogger;
import com.dianping.sdk.pike.util.PikeMonitor;

public final class PikePacker extends BasePacker {

    @Override
    public final Object pack(Object tunnel, Object request) throws Exception {
        // Casts fail with ClassCastException unless given a Connection2 and a RequestConfig.
        return toBinaryRequest((Connection2) tunnel, (RequestConfig) request);
    }

    public PikePacker(BaseTunnel tunnel) {
        super(tunnel);
    }

    private BinaryTunnelFrame toBinaryRequest(Connection2 tunnel, RequestConfig request) throws Exception {
        SecureProtocolData config = new SecureProtocolData();
        config.flag = SecureProtocol.DataPacketType.PIKE_BINARY_UP.getType();
        config.isSecure = true;

        byte[] body = request.body;
        // 如果压缩类型 == 5 则进行gzip压缩
        if (PikeConfig2.compressType == 5) {
            // 压缩
            byte[] zipBody = compress(body);
            // compress() hands back the original array when gzip does not shrink it or throws. For
            // example, a 1000-byte body that zips to 400 bytes gets zip 5 and a 400-byte source. A
            // 20-byte body whose gzip is 40 bytes keeps its 20 bytes with zip -1.
            config.zip = zipBody.length < body.length ? 5 : -1;
            config.source = zipBody;
        } else {
            // -1 marks the source as uncompressed.
            config.zip = -1;
            config.source = body;
        }

        return BinaryTunnelFrame.wrap(owner.getProtocolCodec().encode(config));
    }

    private byte[] compress(byte[] data) {
        byte[] ret = data;
        try {
            byte[] zipped = GzipUtils.compress(data);
            if (zipped.length < data.length) {
                ret = zipped;
            }
        } catch (Throwable e) {
            // A compression failure is reported with code -6 and logged, and the uncompressed data
            // is still returned so sending goes on.
            PikeMonitor.report("pike_err", -6, 0, 0, 0, "", PikeLogger.getStackTrace(e), "");
            PikeLogger.log("PikePacker", "compress failed.", e);
        }
        return ret;
    }

    @Override
    public final void onAttach(Object data) {}

    @Override
    public final void onDetach(Object data) {}
}
