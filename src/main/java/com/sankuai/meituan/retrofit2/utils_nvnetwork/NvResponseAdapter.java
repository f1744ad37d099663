package com.sankuai.meituan.retrofit2.utils_nvnetwork;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;
import com.dianping.nvnetwork.StringPair;
import com.dianping.nvnetwork.FullLinkIntervalModel;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.raw.RawResponse;
import com.sankuai.meituan.retrofit2.ext.RequestContext;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * NVNetwork 响应适配器
 * 
 * 将 NVNetwork 的 {@link Response} 适配为 {@link RawResponse} 接口，
 * 使 Retrofit2 框架能够统一处理不同类型的响应
 * 
 * 功能特点：
 * 1. 响应数据适配：将 NVNetwork 响应转换为 Retrofit2 框架可识别的格式
 * 2. 响应头转换：将 NVNetwork 响应头列表转换为 Retrofit2 的 Header 列表
 * 3. 性能数据集成：将 NVNetwork 的性能数据交给当前的 RequestContext
 */
public final class NvResponseAdapter implements RawResponse {
    /**
     * 原始请求对象
     */
    public Request request;

    /**
     * NVNetwork 响应对象
     */
    public Response response;

    /**
     * 响应头列表
     * 将 NVNetwork 的响应头列表转换为 Retrofit2 的 Header 列表
     */
    public List<Header> headerList;

    /**
     * 获取原始响应对象
     * 
     * 用于内部类访问 response 字段
     * 
     * @param r 响应适配器实例
     * @return NVNetwork 响应对象
     */
    public static Response responseOf(NvResponseAdapter r) {
        return r.response;
    }

    /**
     * 构造函数
     * 
     * 初始化响应适配器，将 NVNetwork 响应转换为 Retrofit2 响应
     * 
     * @param response NVNetwork 响应对象
     * @param originRequest 原始请求对象
     */
    public NvResponseAdapter(Response response, Request originRequest) {
        request = originRequest;
        this.response = response;
        // response must be non-null; it is dereferenced here unchecked. originRequest is not
        // checked either, and url() will throw if it is null.
        List<StringPair> rawHeaders = this.response.getHeaderList();
        // A null or empty header list leaves headerList null, so headers() returns null, not an
        // empty list.
        if (rawHeaders != null && rawHeaders.size() > 0) {
            this.headerList = new ArrayList<>(rawHeaders.size());
            for (StringPair rawHeader : rawHeaders) {
                // null entries are skipped, so headerList can be shorter than the raw list.
                if (rawHeader != null) {
                    this.headerList.add(new Header(rawHeader.getKey(), rawHeader.getValue()));
                }
            }
        }
        // Timings go to the context current on the constructing thread. They are attached only
        // when both the context and the model exist.
        RequestContext ctx = RequestContext.current();
        FullLinkIntervalModel TimingModel = response.getFullLinkIntervalModel();
        if (ctx != null && TimingModel != null) {
            ctx.setMetrics(new TimingModelWrapper(TimingModel));
        }
    }

    /**
     * 获取请求 URL
     * 
     * @return 请求的完整 URL 字符串
     */
    @Override
    public String url() {
        return request.url();
    }

    /**
     * 获取 HTTP 状态码
     * 
     * @return HTTP 状态码，如200表示成功
     */
    @Override
    public int code() {
        return this.response.statusCode();
    }

    /**
     * 获取响应头列表
     * 
     * @return 响应头列表，每个 Header 对象包含键值对
     */
    @Override
    public List<Header> headers() {
        return headerList;
    }

    /**
     * 获取响应体
     * 
     * 将 NVNetwork 的响应数据封装为 Retrofit2 的 ResponseBody 接口
     * 
     * @return ResponseBody 响应体
     */
    @Override
    public ResponseBody body() {
        return new ResponseBody() {
            @Override
            public String contentType() {
                // Read from the NVNetwork response's own header map, not headerList, with
                // case-insensitive matching. Returns null when the header is absent.
                return HeaderUtils.getHeader(responseOf(NvResponseAdapter.this).headers(), "Content-Type");
            }

            @Override
            public long contentLength() {
                long contentLength = HeaderUtils.getContentLength(responseOf(NvResponseAdapter.this).headers());
                // When Content-Length is missing, unparseable or negative, fall back to the body
                // size. For example, no header and a 512-byte body gives 512. With no body either,
                // -1 is returned.
                if (contentLength < 0 && responseOf(NvResponseAdapter.this).result() != null) {
                    contentLength = responseOf(NvResponseAdapter.this).result().length;
                }
                return contentLength;
            }

            @Override
            public InputStream source() {
                // A null body becomes an empty stream so callers can always read. Each call
                // returns a new stream starting at byte 0.
                if (responseOf(NvResponseAdapter.this).result() == null) {
                    return new ByteArrayInputStream(new byte[0]);
                }
                return new ByteArrayInputStream(responseOf(NvResponseAdapter.this).result());
            }

        };
    }

    /**
     * 获取响应原因短语
     * 
     * @return 始终为 null
     */
    @Override
    public String reason() {
        return null;
    }
}
