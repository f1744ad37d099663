package com.sankuai.common.net;

import java.io.InputStream;

/**
 * Turns the body of a response into the result that the request's callback receives.
 */
public interface ResponseParser<T> {
    T parse(InputStream inputStream) throws Exception;
}
