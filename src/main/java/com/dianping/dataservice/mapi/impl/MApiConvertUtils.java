package com.dianping.dataservice.mapi.impl;

import com.dianping.util.WrappedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONTokener;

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

    /**
     * An answer's body as its model: the body is JSON text (an object, an array or a plain value),
     * as the backend sends it. A body that is no JSON gives null.
     */
    public static Object decodeResult(byte[] result) {
        try {
            return new JSONTokener(new String(result, StandardCharsets.UTF_8)).nextValue();
        } catch (JSONException e) {
            return null;
        }
    }
}
