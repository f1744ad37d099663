package com.dianping.mapi.msi.convert;

import com.dianping.nvnetwork.Request;

import java.util.Map;

/**
 * Signs a mapi request sent from the MSI bridge: the risk SDK's signature parameters for the
 * request become headers of the request that is sent.
 */
public final class RequestSigner {
    private RequestSigner() {
    }

    /** The request with its signature headers; unchanged headers when no signature is made. */
    public static Request sign(Request request) {
        if (request == null) {
            return null;
        }
        // The signer reads the body; it puts a copy of it on this builder where it can't rewind it.
        Request.Builder builder = request.newBuilder();
        Map<String, String> signParams = com.meituan.android.risk.mapi.params.RequestSigner.signRequest(request, builder);
        if (signParams != null) {
            for (Map.Entry<String, String> entry : signParams.entrySet()) {
                builder.addHeaders(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }
}
