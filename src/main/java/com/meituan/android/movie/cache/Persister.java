/*
 * Contract for turning a proxied call's result into a stream and back, given the call's
 * Invocation, so both directions see the same method config and args.
 */
package com.meituan.android.movie.cache;

import java.io.InputStream;
import java.io.OutputStream;

public interface Persister {
    /**
     * 写入动态代理的返回结果.
     */
    void write(OutputStream outputStream, Invocation invocation, Object obj) throws Exception;

    /**
     * 读出动态代理的返回结果.
     */
    Object read(InputStream inputStream, Invocation invocation) throws Exception;
}
