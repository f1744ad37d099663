/*
 * Checks the interceptor built by Interceptor.Builder, using an OkHttp client and a local server.
 * The application interceptor adds a header, a query parameter and a form field. A network
 * interceptor that runs after it records each outgoing request, so the test reads exactly what the
 * builder injected. A form-encoded post gains the field after its own fields, while a JSON post
 * keeps its body unchanged.
 */
package com.meituan.android.yoda.model.interceptor;

import static org.junit.Assert.assertEquals;

import com.sankuai.movie.backend.ApiServer;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class InterceptorTest {
    private ApiServer server;
    /**
     * Requests as the network interceptor saw them, in send order: index 0 is the form post and
     * index 1 the JSON post.
     */
    private final List<Request> sent = new ArrayList<>();
    private OkHttpClient client;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start();
        client = new OkHttpClient();
        // As the verify requests carry them: a header, a query parameter and a form field.
        client.interceptors().add(new Interceptor.Builder().addHeaderParam("X-Yoda", "1").addQueryParam("os", "android").addBodyParam("fingerprint", "a b").build());
        // Registered as a network interceptor so it sees each request after the application
        // interceptor has rewritten it.
        client.networkInterceptors().add(chain -> {
            sent.add(chain.request());
            return chain.proceed(chain.request());
        });
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void injectedParametersReachTheRequestAndOnlyAFormBodyTakesFields() throws Exception {
        client.newCall(new Request.Builder().url(server.url() + "/cashier/flashpay/close?trade_number=T1")
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "pay_token=pt")).build()).execute().body().close();
        Request form = sent.get(0);
        assertEquals("1", form.header("X-Yoda"));
        assertEquals("android", form.httpUrl().queryParameter("os"));
        assertEquals("T1", form.httpUrl().queryParameter("trade_number"));
        Buffer body = new Buffer();
        form.body().writeTo(body);
        // The value "a b" is form-encoded as "a+b" and appended to the existing "pay_token=pt"
        // with "&".
        assertEquals("pay_token=pt&fingerprint=a+b", body.readUtf8());

        client.newCall(new Request.Builder().url(server.url() + "/cashier/flashpay/close")
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build()).execute().body().close();
        Buffer json = new Buffer();
        sent.get(1).body().writeTo(json);
        assertEquals("{}", json.readUtf8());
    }
}
