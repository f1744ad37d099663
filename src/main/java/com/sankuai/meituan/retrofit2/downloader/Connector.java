/*
 * Lets a download task run a request under an integer id and later release whatever is tied to
 * that id.
 */
package com.sankuai.meituan.retrofit2.downloader;

import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.IOException;

public interface Connector {
    Response<ResponseBody> execute(int id, Request request) throws IOException;

    boolean release(int id);
}
