package com.meituan.android.common.aidata.net;

import com.sankuai.meituan.retrofit2.RequestBodyBuilder;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;

/**
 * One JSON POST of the engine to its query server: the URL, the headers and the body
 * ({@link #startParam()}), built as an OkHttp request whose headers {@link NewHttpManager} signs
 * and sends.
 */
public class RequestBuilder {
    public static final String CONTENT_TYPE_JSON = "application/json;charset=UTF-8";

    private final String url;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Param param;

    public RequestBuilder(String url, String data) {
        this.url = url;
        this.param = new Param(data);
    }

    public RequestBuilder addHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public Param startParam() {
        return param;
    }

    /**
     * The request, or null when the URL is no http(s) URL.
     */
    public Request build() {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            return null;
        }
        Request.Builder builder = new Request.Builder().url(httpUrl)
                .post(okhttp3.RequestBody.create(MediaType.parse(CONTENT_TYPE_JSON), param.getData()));
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getKey() != null && header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return builder.build();
    }

    /**
     * The request's body: its JSON text ("" for none).
     */
    public static class Param {
        private final String data;

        public Param(String data) {
            this.data = data != null ? data : "";
        }

        public String getData() {
            return data;
        }

        public com.sankuai.meituan.retrofit2.RequestBody getRetrofitRequestBody() {
            return RequestBodyBuilder.build(data.getBytes(StandardCharsets.UTF_8), CONTENT_TYPE_JSON);
        }
    }
}
