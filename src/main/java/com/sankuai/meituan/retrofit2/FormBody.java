/*
 * Builds an application/x-www-form-urlencoded request body. The Builder collects names and values
 * in parallel lists. The constructor encodes them once into UTF-8 bytes, which contentLength and
 * writeTo then reuse. The index accessors return the pairs in their unencoded form.
 */
package com.sankuai.meituan.retrofit2;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * A url-encoded form body of name/value pairs.
 */
public final class FormBody extends RequestBody {
    private static final String CONTENT_TYPE = "application/x-www-form-urlencoded";

    private final byte[] content;
    private final List<String> names;
    private final List<String> values;

    private FormBody(List<String> names, List<String> values) {
        this.names = names;
        this.values = values;
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < names.size(); i++) {
            // The '&' goes before every pair after the first, so there is no trailing separator.
            if (i > 0) {
                form.append('&');
            }
            // add("q", "a b") then add("n", "1") gives "q=a+b&n=1". A null name or value is
            // encoded as empty, as in "k=".
            form.append(encode(names.get(i))).append('=').append(encode(values.get(i)));
        }
        // URLEncoder output is ASCII, so the byte count that contentLength reports equals the
        // character count.
        this.content = form.toString().getBytes(Charset.forName("UTF-8"));
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch is not expected to run.
            throw new AssertionError(e);
        }
    }

    /** The number of name/value pairs. */
    public int size() {
        return names.size();
    }

    public String name(int index) {
        return names.get(index);
    }

    public String value(int index) {
        return values.get(index);
    }

    @Override
    public String contentType() {
        return CONTENT_TYPE;
    }

    @Override
    public long contentLength() {
        return content.length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(content);
    }

    /** Gathers the pairs in the order added. */
    public static final class Builder {
        private final List<String> names = new ArrayList<>();
        private final List<String> values = new ArrayList<>();

        public Builder add(String name, String value) {
            names.add(name);
            values.add(value);
            return this;
        }

        public FormBody build() {
            // The body keeps these same lists. Its encoded bytes reflect only the pairs added
            // before this call.
            return new FormBody(names, values);
        }
    }
}
