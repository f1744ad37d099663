package com.sankuai.meituan.retrofit2.raw;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.util.List;

/**
 * A response as the call factory received it, before conversion.
 */
public interface RawResponse {
    String url();

    int code();

    String reason();

    List<Header> headers();

    ResponseBody body();
}
