package com.sankuai.netlimiter.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sankuai.movie.backend.ApiServer;
import com.sankuai.netlimiter.NetLimiter;
import com.sankuai.netlimiter.NetLimiterConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

// The OkHttp limiter, added to the kernel's clients as NetClientFactory adds it: its switch and blocking links
// are chained, so with limiting on a request that the server answers goes through, again and again.
@RunWith(RobolectricTestRunner.class)
public class NetLimitInterceptorTest {

    @Test
    public void withLimitingOnAnsweredRequestsPassThroughTheChain() throws Exception {
        NetLimiterConfig saved = NetLimiter.config;
        NetLimiterConfig on = new NetLimiterConfig();
        on.setLimit(NetLimiterConfig.LIMIT_ON);
        NetLimiter.config = on;
        ApiServer server = ApiServer.start();
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(NetLimitInterceptor.getInstance("okhttp")).build();
            for (int i = 0; i < 2; i++) {
                Response response = client.newCall(new Request.Builder()
                        .url(server.url() + "/mmdb/movie/v5/list/hot.json").build()).execute();
                assertEquals(200, response.code());
                assertTrue(response.body().string().startsWith("{"));
            }
        } finally {
            server.stop();
            NetLimiter.config = saved;
        }
    }
}
