/*
 * Returns the whole body decoded as UTF-8 by HttpRequest.readString and leaves closing the stream
 * to the caller.
 */
package com.sankuai.common.net;

import java.io.InputStream;

/**
 * Gives the body as text.
 */
public class StringResponseParser implements ResponseParser<String> {
    @Override
    public String parse(InputStream inputStream) throws Exception {
        return HttpRequest.readString(inputStream);
    }
}
