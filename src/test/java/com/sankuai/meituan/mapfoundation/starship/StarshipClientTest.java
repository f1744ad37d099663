/*
 * Runs a real request against a local ApiServer twice: once through a client with no interceptors,
 * then through one with TimingInterceptor and two inline Interceptor2 lambdas. limitOne adds
 * limit=1 to the query before proceeding. marksBody proceeds, reads the whole reply body, and
 * builds a new response from the received one with a body whose JSON gains a leading marked field.
 * The server is stopped in finally so that a failed assertion does not leave it running.
 */
package com.sankuai.meituan.mapfoundation.starship;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sankuai.meituan.mapfoundation.starship.interceptor.TimingInterceptor;
import com.sankuai.movie.backend.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

// The map SDKs' HTTP client runs its Starship interceptors through RealChain: a query parameter
// that an interceptor adds reaches the server, and a body that an interceptor puts in the reply
// reaches the caller with the server's status code.
@RunWith(RobolectricTestRunner.class)
public class StarshipClientTest {

    @Test
    public void interceptorsChangeTheRequestAndTheReplyThatTheCallerGets() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            String url = server.url() + "/mmdb/movie/v5/list/hot.json?ci=1";
            // An empty map, passed as the params argument to both calls.
            HashMap<String, Object> params = new HashMap<>();

            // Without interceptors: all 14 movies on show in city 1 (movies.json).
            String plain = StarshipClientHolder.createClient(false, null).execute(url, new HashMap<>(), params, String.class);
            assertEquals(14, hot(plain).getAsJsonArray("hot").size());

            // It changes the request's own query parameter map and proceeds with that same
            // request, so the server sees limit=1 and sends one hot movie instead of 14.
            Interceptor2 limitOne = chain -> {
                StarshipRequest request = chain.getRequest();
                request.getQueryParams().put("limit", "1");
                return chain.proceed(request);
            };
            Interceptor2 marksBody = chain -> {
                // Proceeding first means this interceptor sees the reply that comes back from the
                // rest of the chain, not the request.
                final StarshipResponse response = chain.proceed(chain.getRequest());
                final byte[] text;
                try (InputStream in = response.getBody().source()) {
                    // substring(1) drops the reply's opening brace and the prefix adds a new one,
                    // so a reply shaped like {"data":…} becomes {"marked":true,"data":…}; this
                    // needs a JSON object reply with at least one member.
                    text = ("{\"marked\":true," + new String(readAll(in), StandardCharsets.UTF_8).substring(1))
                            .getBytes(StandardCharsets.UTF_8);
                }
                return new ResponseBuilder(response).setBody(new StarshipResponse.Body() {
                    @Override
                    public String contentType() {
                        return "application/json";
                    }

                    @Override
                    public long contentLength() {
                        // The length is that of the rewritten bytes, not the server's original
                        // body length.
                        return text.length;
                    }

                    @Override
                    public InputStream source() {
                        // A new stream over the same bytes is returned on each call, so the body
                        // can be read more than once; close has nothing to release.
                        return new ByteArrayInputStream(text);
                    }

                    @Override
                    public void close() {
                    }
                }).build();
            };
            // One client carries both changes: the assertions below see the limit applied and the
            // marker added in the same reply.
            StarshipClient client = StarshipClientHolder.createClient(false, null,
                    TimingInterceptor.getInstance(), marksBody, limitOne);
            StarshipClient.Result2<String> result = client.submit(url, new HashMap<>(), params, null, String.class);

            // The status code stays the server's 200 even though the body was replaced.
            assertEquals(200, result.statusCode);
            JsonObject reply = JsonParser.parseString(result.getData()).getAsJsonObject();
            assertTrue(reply.get("marked").getAsBoolean());
            assertEquals(1, reply.getAsJsonObject("data").getAsJsonArray("hot").size());
        } finally {
            server.stop();
        }
    }

    /**
     * The movie list sits under the reply's data object, which is why the marked reply is read
     * through data as well.
     */
    private static JsonObject hot(String reply) {
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data");
    }

    /**
     * Copies the stream in 4 KB chunks until read returns -1; the caller closes the stream.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
