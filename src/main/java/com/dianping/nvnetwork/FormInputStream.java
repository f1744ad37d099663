/*
 * Turns a map of form fields into url-encoded bytes when the stream is built, then serves those
 * bytes as an in-memory request body. It keeps the map itself so later code can still read the
 * fields. The bytes are fixed at construction, so changing the map afterwards changes what getForm
 * shows but not what is read.
 */
package com.dianping.nvnetwork;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * A request body of form fields, sent url-encoded; the fields stay readable for interceptors.
 */
public class FormInputStream extends ByteArrayInputStream {
    private final HashMap<String, String> form;

    public FormInputStream(HashMap<String, String> form) {
        this(form, "UTF-8");
    }

    /** The fields url-encoded in the given charset. */
    public FormInputStream(HashMap<String, String> form, String charset) {
        // encode has to be static because it runs as the argument to the super constructor, before
        // any instance field exists.
        super(encode(form, charset));
        this.form = form;
    }

    public HashMap<String, String> getForm() {
        return form;
    }

    private static byte[] encode(Map<String, String> form, String charset) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : form.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // A null value becomes an empty value, so {a=null} encodes as "a=". Field order
                // follows the HashMap's iteration order, which is not a guaranteed order.
                sb.append(URLEncoder.encode(entry.getKey(), charset)).append('=').append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), charset));
            }
            return sb.toString().getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name comes out of the constructor as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
