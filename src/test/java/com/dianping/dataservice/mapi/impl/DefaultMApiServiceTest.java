/*
 * Runs a real DefaultMApiService against local HTTP servers and waits for each callback through
 * send, which blocks on a latch until onSuccess or onFailure fires. The first test uses the app's
 * ApiServer for a known JSON path and an unknown one; the second starts a JDK HttpServer that
 * answers every path with status 452 and no body. Each server is stopped in a finally block so its
 * port is released even when an assertion fails.
 */
package com.dianping.dataservice.mapi.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dianping.dataservice.NetworkCallback;
import com.dianping.dataservice.mapi.CachePolicy;
import com.dianping.dataservice.mapi.MApiMessage;
import com.dianping.dataservice.mapi.MApiRequest;
import com.dianping.dataservice.mapi.MApiRequestBase;
import com.sankuai.movie.backend.ApiServer;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// The mapi service as the app's mapi service factory makes it: a request goes through the mapi
// interceptor chain to the server, and its decoded answer reaches the caller's callback.
@RunWith(RobolectricTestRunner.class)
public class DefaultMApiServiceTest {

    @Test
    public void aRequestIsAnsweredThroughTheInterceptorChain() throws Exception {
        ApiServer server = ApiServer.start();
        try {
            DefaultMApiService service = new DefaultMApiService(RuntimeEnvironment.getApplication());

            // A known path on the ApiServer succeeds with 200 and a JSONObject as the first
            // decoded item.
            Answer ok = send(service, server.url() + "/mmdb/movie/v5/list/hot.json");
            assertTrue(ok.succeeded);
            assertEquals(200, ok.message.getStatusCode());
            assertTrue(ok.message.getFirst() instanceof JSONObject);

            // A failed answer that the verification check doesn't take reaches the caller.
            Answer failed = send(service, server.url() + "/mapi/no/such/path.bin");
            assertFalse(failed.succeeded);
            assertEquals(404, failed.message.getStatusCode());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aVerificationAnswerWithoutBodyReachesTheCallerAsAFailure() throws Exception {
        // Bound to loopback on port 0 so the system picks a free port, read back below through
        // getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // A length of -1 tells HttpServer that no body follows.
            exchange.sendResponseHeaders(452, -1);
            exchange.close();
        });
        server.start();
        try {
            DefaultMApiService service = new DefaultMApiService(RuntimeEnvironment.getApplication());
            // A verification answer without a body still reaches the caller as that failure.
            Answer answer = send(service, "http://127.0.0.1:" + server.getAddress().getPort() + "/mapi/verify.bin");
            assertFalse(answer.succeeded);
            assertEquals(452, answer.message.getStatusCode());
        } finally {
            // stop(0) shuts down without waiting for open exchanges to finish.
            server.stop(0);
        }
    }

    /**
     * Carries a callback's outcome back to the test thread; succeeded stays false unless onSuccess
     * ran.
     */
    static final class Answer {
        boolean succeeded;
        MApiMessage message;
    }

    /**
     * Sends a GET with caching disabled, so each call reaches the server, and waits up to 30
     * seconds; a timeout fails the assertion instead of hanging the test. The latch's countDown
     * and await also make the callback's writes to answer visible to the test thread.
     */
    private static Answer send(DefaultMApiService service, String url) throws InterruptedException {
        final Answer answer = new Answer();
        final CountDownLatch done = new CountDownLatch(1);
        service.exec(MApiRequest.createGet(url, CachePolicy.DISABLED), new NetworkCallback<MApiRequestBase, MApiMessage>() {
            @Override
            public void onSuccess(MApiRequestBase req, MApiMessage response) {
                answer.succeeded = true;
                answer.message = response;
                done.countDown();
            }

            @Override
            public void onFailure(MApiRequestBase req, MApiMessage response) {
                // Only the message is set here, so a failure leaves succeeded false.
                answer.message = response;
                done.countDown();
            }
        });
        assertTrue(done.await(30, TimeUnit.SECONDS));
        return answer;
    }
}
