package com.meituan.metrics.net.retrofit;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Url;

/**
 * The metrics report service: one body of metrics posted to the report address.
 */
public interface MetricsRetrofitService {
    @POST
    Call<Object> postMetricsData(@Url String url, @Body RequestBody body);
}
