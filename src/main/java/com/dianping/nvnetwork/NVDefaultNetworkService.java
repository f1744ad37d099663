/*
 * Runs each request through a fixed list of interceptors and then a plain HttpURLConnection send,
 * with an in-memory cache for cacheable GETs. The Observable form is the core. The listener form
 * subscribes to it on the io scheduler and tracks the subscription by request id so abort can
 * cancel it. The blocking form waits for the first response. Connection failures and stream errors
 * in the listener and blocking forms come back as responses with status -170.
 */
package com.dianping.nvnetwork;

import android.content.Context;

import com.dianping.nvnetwork.cache.CacheService;
import com.dianping.nvnetwork.cache.MemoryCacheService;
import com.sankuai.common.utils.ServerHostMapping;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * The network service: each request passes the interceptors in the order they were added, then
 * is sent over HTTP. Failures come back as a response with an error, not as an Rx error.
 */
public class NVDefaultNetworkService implements NVNetworkService {
    private static final int DEFAULT_TIMEOUT = 15000;
    /**
     * The cache is static, so cached responses are shared by every service instance in the
     * process.
     */
    private static final CacheService CACHE = new MemoryCacheService();

    private final Context context;
    private final List<RxInterceptor> interceptors;
    /**
     * Maps a request id to its listener subscription; an entry leaves on completion, error or
     * abort. Two running requests with the same id overwrite each other here.
     */
    private final Map<String, Subscription> running = new ConcurrentHashMap<>();

    protected NVDefaultNetworkService(Builder builder) {
        this.context = builder.context;
        // The list is copied, so changes to the builder after build do not reach this service. The
        // mock interceptor, when enabled, goes last and so sees each request after every added
        // interceptor.
        this.interceptors = new ArrayList<>(builder.interceptors);
        if (builder.enableMock) {
            this.interceptors.add(MockInterceptor.getInstance());
        }
    }

    public Context context() {
        return context;
    }

    @Override
    public Observable<Response> exec(Request request) {
        // The chain starts at index 0, and send becomes the final step once every interceptor has
        // called proceed.
        return new InterceptorChain(interceptors, 0, request, this::send).proceed(request);
    }

    @Override
    public void exec(final Request request, final RequestListener listener) {
        Subscriber<Response> subscriber = new Subscriber<Response>() {
            @Override
            public void onCompleted() {
                running.remove(request.reqId());
            }

            @Override
            public void onError(Throwable e) {
                running.remove(request.reqId());
                if (listener != null) {
                    // -170 marks a failure that has no HTTP status.
                    listener.onError(request, new Response.Builder().statusCode(-170).error(e).build());
                }
            }

            @Override
            public void onNext(Response response) {
                if (listener == null) {
                    return;
                }
                // A response whose isSuccess is false goes to onError, so the listener sees it as
                // an error even though no Rx error occurred.
                if (response.isSuccess()) {
                    listener.onFinished(request, response);
                } else {
                    listener.onError(request, response);
                }
            }
        };
        // The entry goes in before subscribing so that it exists before onCompleted or onError can
        // remove it; adding it afterwards could leave a stale entry after a fast completion.
        running.put(request.reqId(), subscriber);
        exec(request).subscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    @Override
    public Response execSync(Request request) {
        // Sets the flag so interceptors can tell the caller is blocking. first() throws on an
        // empty or failing stream, and the catch turns that into a -170 response.
        request.setSync(true);
        try {
            return exec(request).toBlocking().first();
        } catch (Throwable e) {
            return new Response.Builder().statusCode(-170).error(e).build();
        }
    }

    @Override
    public void abort(Request request) {
        if (request == null) {
            return;
        }
        // Removing the entry first means the subscriber's own remove later finds nothing.
        // Unsubscribing stops further callbacks, so the listener hears nothing about the abort.
        Subscription subscription = running.remove(request.reqId());
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public CacheService cacheService() {
        return CACHE;
    }

    private Observable<Response> send(final Request request) {
        // fromCallable defers the work until something subscribes, so it runs on the subscriber's
        // scheduler. The cache is checked before sending and filled after, and put stores whatever
        // response sendHttp returns, whatever its status.
        return Observable.fromCallable(new Callable<Response>() {
            @Override
            public Response call() {
                if (request.isCacheable()) {
                    Response cached = CACHE.get(request);
                    if (cached != null) {
                        return cached;
                    }
                }
                Response response = sendHttp(request);
                if (request.isCacheable()) {
                    CACHE.put(request, response);
                }
                return response;
            }
        });
    }

    static Response sendHttp(Request request) {
        HttpURLConnection connection = null;
        try {
            // The debug host mapping (mine/options) applies here as it does to the Retrofit requests.
            connection = (HttpURLConnection) new URL(new ServerHostMapping().mapUrl(request.url())).openConnection();
            // A zero or negative timeout falls back to 15000 ms for both connect and read; for
            // example, timeout 0 gives 15000.
            int timeout = request.timeout() > 0 ? request.timeout() : DEFAULT_TIMEOUT;
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod(request.method());
            if (request.headers() != null) {
                for (Map.Entry<String, String> header : request.headers().entrySet()) {
                    // Headers with a null name or a null value are skipped.
                    if (header.getKey() != null && header.getValue() != null) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
            }
            InputStream body = request.input();
            // A body on a GET is never sent; for any other method a body switches the connection
            // to output and is written out before the response is read.
            if (body != null && !"GET".equals(request.method())) {
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                try {
                    copy(body, out);
                } finally {
                    out.close();
                }
            }
            int code = connection.getResponseCode();
            HashMap<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null && !entry.getValue().isEmpty()) {
                    // Only the first value of each header is kept. The null key, which
                    // HttpURLConnection uses for the status line, is skipped.
                    headers.put(entry.getKey(), entry.getValue().get(0));
                }
            }
            // Codes 400 and above read the error stream, which can be null; in that case the
            // result is an empty byte array.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try {
                    copy(in, bytes);
                } finally {
                    in.close();
                }
            }
            Response.Builder builder = new Response.Builder().statusCode(code).headers(headers)
                    .result(bytes.toByteArray()).originalUrl(request.url());
            // Any code outside 2xx, 3xx included, carries an error string next to its body; for
            // example, 304 gives "http status 304".
            if (code / 100 != 2) {
                builder.error("http status " + code);
            }
            return builder.build();
        } catch (IOException e) {
            // Only IOException becomes a -170 response here; other exceptions leave the callable
            // and become an Rx error.
            return new Response.Builder().statusCode(-170).error(e).originalUrl(request.url()).build();
        } finally {
            if (connection != null) {
                // Runs on every path once the connection has opened, including after a failure.
                connection.disconnect();
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Reads in 8192-byte chunks until end of stream; copy closes neither stream, so each
        // caller closes its own.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    /** Builds a network service; interceptors run in the order added. */
    public static class Builder {
        final Context context;
        final List<RxInterceptor> interceptors = new ArrayList<>();
        boolean enableMock;

        public Builder(Context context) {
            // Keeps the application context when there is one, so the service does not hold on to
            // an Activity; a null context stays null.
            this.context = context == null || context.getApplicationContext() == null ? context : context.getApplicationContext();
        }

        public Builder addRxInterceptor(RxInterceptor interceptor) {
            // Null is ignored so the chain never calls intercept on null.
            if (interceptor != null) {
                interceptors.add(interceptor);
            }
            return this;
        }

        public Builder enableMock(boolean enable) {
            this.enableMock = enable;
            return this;
        }

        public NVDefaultNetworkService build() {
            return new NVDefaultNetworkService(this);
        }
    }
}
