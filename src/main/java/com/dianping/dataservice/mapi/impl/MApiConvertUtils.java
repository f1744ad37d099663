package com.dianping.dataservice.mapi.impl;

import com.dianping.util.WrappedInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Conversions between mapi request bodies and the network layer's streams.
 */
public final class MApiConvertUtils {
    private MApiConvertUtils() {
    }

    /**
     * A request body as a stream to read from its start: a wrapped body opens a new stream over
     * its content, any other stream is read as it is.
     */
    public static InputStream toInputStream(InputStream body) throws IOException {
        if (body instanceof WrappedInputStream) {
            return ((WrappedInputStream) body).openStream();
        }
        return body;
    }
}
