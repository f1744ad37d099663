// Stand-in for the maker's network SDK form body (com.dianping.nvnetwork.h, shrunk name): a request body of form fields, readable as the encoded form and as its fields.
package com.dianping.nvnetwork.h;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class g_2 extends ByteArrayInputStream {
    private final HashMap<String, String> fields;

    public g_2(HashMap<String, String> fields) {
        super(encode(fields));
        this.fields = fields;
    }

    /** The form's fields. */
    public HashMap<String, String> a() {
        return fields;
    }

    private static byte[] encode(Map<String, String> fields) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : fields.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
            return sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return new byte[0];
        }
    }
}
