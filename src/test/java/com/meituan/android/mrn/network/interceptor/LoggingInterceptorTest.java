/*
 * Sends real requests to a local ApiServer through a Retrofit client that has LoggingInterceptor
 * added, then reads each body the way a caller would. One test reads a JSON list as text, and the
 * other reads the first bytes of an image. Each test starts its own server and stops it in a
 * finally block, so a failed assertion does not leave the server running.
 */
package com.meituan.android.mrn.network.interceptor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import okhttp3.OkHttpClient;

// MRN's request logger on a retrofit client: it reads the request and the answer for its log and
// hands the caller a replay of the answer's body, which the caller still reads whole.
@RunWith(RobolectricTestRunner.class)
public class LoggingInterceptorTest {

    /**
     * The paths are relative and are resolved against the base URL, which ends with "/".
     */
    interface HotMovies {
        @GET("mmdb/movie/v5/list/hot.json")
        Call<ResponseBody> hot();
    }

    interface Captcha {
        @GET("captcha")
        Call<ResponseBody> image(@Query("uuid") String uuid);
    }

    private static Retrofit throughTheLogger(ApiServer server) {
        return new Retrofit.Builder()
                .baseUrl(server.url() + "/")
                .callFactory(OkHttp3CallFactory.create(new OkHttpClient()))
                .addInterceptor(new LoggingInterceptor())
                .build();
    }

    @Test
    public void theCallerReadsTheBodyTheLoggerAlreadyRead() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            Response<ResponseBody> response = throughTheLogger(server).create(HotMovies.class).hot().execute();
            assertEquals(200, response.code());
            // string() reads the whole body after the logger has read it; a body that starts with
            // "{" and holds more than two characters shows the caller got the full content and not
            // an empty stream.
            String body = response.body().string();
            assertTrue(body.startsWith("{"));
            assertTrue(body.length() > 2);
        } finally {
            server.stop();
        }
    }

    @Test
    public void aBinaryBodyReachesTheCallerUnchanged() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            // bytes() reads the whole replayed body as raw bytes, with no conversion to text in
            // between.
            byte[] png = throughTheLogger(server).create(Captcha.class).image("d1").execute().body().bytes();
            // the PNG signature: its first byte is not valid UTF-8 text
            assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
        } finally {
            server.stop();
        }
    }
}
