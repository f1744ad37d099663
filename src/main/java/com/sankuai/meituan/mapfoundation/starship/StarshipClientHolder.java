/*
 * Builds HTTP clients whose requests run through a chain of Interceptor2 objects before reaching
 * OkHttp, and turns each reply into the caller's chosen type. createClient collects the reporter
 * and the non-null interceptors in order, and Client wraps each one in an InterceptorAdapter.
 * Every call builds a Request, then proceed walks the chain by index until the last interceptor
 * hands off to the call factory. convert reads the body, and submit packs it with the status code
 * and headers. Every Client shares one lazily made OkHttpClient, one two-thread executor and one
 * Gson. enqueue runs submit on that executor and posts the outcome to the main looper.
 */
package com.sankuai.meituan.mapfoundation.starship;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

/**
 * Hands out the map and location SDKs' HTTP clients (StarshipClient). A client sends its requests
 * through the project's retrofit call factory over OkHttp, passing each through its Starship
 * interceptors (wrapped by InterceptorAdapter) in the order given; the reply body is turned into
 * the asked type: String, byte[], or an object read from JSON with Gson. Asynchronous calls run on
 * a small pool and answer on the main thread.
 */
public final class StarshipClientHolder {

    /**
     * Created lazily by getClient. It is volatile so that a thread reading it outside the lock
     * sees a fully built client.
     */
    private static volatile StarshipClient defaultClient;
    /**
     * Shared by every Client this class builds. It is made once, on first use, under the same
     * class lock as defaultClient.
     */
    private static volatile OkHttpClient okHttpClient;
    /**
     * Two worker threads serve every client's enqueue calls, so a third concurrent call waits in
     * the queue.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    /**
     * One Gson instance serves all clients; Gson instances may be used from several threads at
     * once.
     */
    private static final Gson GSON = new Gson();

    private StarshipClientHolder() {
    }

    /** The shared client with no interceptors. */
    public static StarshipClient getClient() {
        // Double-checked locking: the outer check skips the lock once the client exists, and the
        // inner check stops two racing threads from each creating one.
        if (defaultClient == null) {
            synchronized (StarshipClientHolder.class) {
                if (defaultClient == null) {
                    defaultClient = createClient(false, null);
                }
            }
        }
        return defaultClient;
    }

    public static StarshipClient create(boolean streaming, Interceptor2 reporter, Interceptor2... interceptors) {
        return createClient(streaming, reporter, interceptors);
    }

    /**
     * A client whose requests pass the reporter (when given) first, then the interceptors.
     */
    public static StarshipClient createClient(boolean streaming, Interceptor2 reporter, Interceptor2... interceptors) {
        // The reporter goes first, so it wraps every later interceptor and the network call. Nulls
        // are dropped; for example, createClient(false, r, a, null, b) gives the order [r, a, b].
        List<Interceptor2> all = new ArrayList<>();
        if (reporter != null) {
            all.add(reporter);
        }
        if (interceptors != null) {
            for (Interceptor2 interceptor : interceptors) {
                if (interceptor != null) {
                    all.add(interceptor);
                }
            }
        }
        return new Client(streaming, all);
    }

    private static OkHttpClient okHttpClient() {
        if (okHttpClient == null) {
            synchronized (StarshipClientHolder.class) {
                if (okHttpClient == null) {
                    okHttpClient = new OkHttpClient();
                }
            }
        }
        return okHttpClient;
    }

    static final class Client implements StarshipClient {
        private final StarshipConfig.Options options;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private final RawCall.Factory callFactory;
        /**
         * The client-wide callback, told after each per-call callback in deliver and fail. It is
         * volatile because setCallback may run on any thread while the main thread reads it.
         */
        private volatile Callback2 callback;

        Client(boolean streaming, List<Interceptor2> starshipInterceptors) {
            this.options = new StarshipConfig.Options();
            this.options.streaming = streaming;
            for (Interceptor2 interceptor : starshipInterceptors) {
                interceptors.add(new InterceptorAdapter(interceptor));
            }
            // Each Client has its own call factory, but all of them sit on the single shared
            // OkHttpClient.
            this.callFactory = OkHttp3CallFactory.create(okHttpClient());
        }

        @Override
        public StarshipConfig.Options getOptions() {
            return options;
        }

        @Override
        public void setCallback(Callback2 callback) {
            this.callback = callback;
        }

        @Override
        public <T> T execute(String url, Map<String, Object> headerMap, Map<String, Object> paramMap,
                             StarshipRequest.Body body, Class<T> resultClass) throws IOException {
            // The status code and headers are dropped. Failures from the network or an interceptor
            // propagate as IOException.
            return submit(url, headerMap, paramMap, body, resultClass).getData();
        }

        @Override
        public <T> T execute(String url, Map<String, Object> headerMap, Map<String, Object> paramMap,
                             Class<T> resultClass) throws IOException {
            return execute(url, headerMap, paramMap, null, resultClass);
        }

        @Override
        public <T> Result2<T> submit(String url, Map<String, Object> headerMap, Map<String, Object> paramMap,
                                     StarshipRequest.Body body, Class<T> resultClass) throws IOException {
            // Index 0 starts the chain at the first interceptor; with no interceptors it goes
            // straight to the network.
            RawResponse response = proceed(build(url, headerMap, paramMap, body), 0);
            Map<String, Object> headers = new HashMap<>();
            // Headers are flattened into a HashMap, so for a repeated header name only the last
            // value is kept.
            if (response.headers() != null) {
                for (Header header : response.headers()) {
                    headers.put(header.getName(), header.getValue());
                }
            }
            return new Result2<>(response.code(), headers, convert(response.body(), resultClass));
        }

        @Override
        public <T> void enqueue(String url, Map<String, Object> headerMap, Map<String, Object> paramMap,
                                Callback2<T> callback) {
            enqueue(url, headerMap, paramMap, null, callback);
        }

        @Override
        public <T> void enqueue(final String url, final Map<String, Object> headerMap,
                                final Map<String, Object> paramMap, final StarshipRequest.Body body,
                                final Callback2<T> callback) {
            // The Handler is bound to the main looper, so both success and failure reach the
            // callbacks on the main thread, whatever thread called enqueue.
            final Handler main = new Handler(Looper.getMainLooper());
            // The result class is read from the callback's generic type on the calling thread,
            // before the work is queued.
            final Class<?> resultClass = resultType(callback);
            EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    // Catches any Exception, including runtime errors such as a Gson parse
                    // failure, so a failing call still reaches fail.
                    try {
                        @SuppressWarnings("unchecked")
                        final Result2<T> result = (Result2<T>) submit(url, headerMap, paramMap, body, resultClass);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                deliver(callback, result);
                            }
                        });
                    } catch (final Exception e) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                fail(callback, e);
                            }
                        });
                    }
                }
            });
        }

        @SuppressWarnings("unchecked")
        private <T> void deliver(Callback2<T> callback, Result2<T> result) {
            if (callback != null) {
                callback.onResponse(result.statusCode, result.getParams(), result.getData());
            }
            // The global callback is read once into a local, so a concurrent setCallback cannot
            // swap it between the null check and the call.
            Callback2 global = this.callback;
            if (global != null) {
                global.onResponse(result.statusCode, result.getParams(), result.getData());
            }
        }

        private void fail(Callback2<?> callback, Exception e) {
            if (callback != null) {
                callback.onFailure(e);
            }
            Callback2 global = this.callback;
            if (global != null) {
                global.onFailure(e);
            }
        }

        private Request build(String url, Map<String, Object> headerMap, Map<String, Object> paramMap,
                              StarshipRequest.Body body) throws IOException {
            Uri.Builder uri = Uri.parse(url).buildUpon();
            if (paramMap != null) {
                for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
                    if (entry.getValue() != null) {
                        uri.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
            }
            Request.Builder builder = new Request.Builder().url(uri.build().toString());
            if (headerMap != null) {
                for (Map.Entry<String, Object> entry : headerMap.entrySet()) {
                    if (entry.getValue() != null) {
                        builder.addHeader(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
            }
            // The whole body is written into memory first, then sent as a POST with the body's own
            // content type.
            if (body != null) {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                body.writeTo(buffer);
                builder.method("POST");
                builder.body(RequestBodyBuilder.build(buffer.toByteArray(), body.contentType()));
            }
            return builder.build();
        }

        /** Runs the interceptors from index on, the call factory after the last. */
        private RawResponse proceed(final Request request, final int index) throws IOException {
            // Past the last interceptor, the request that reached this point is executed
            // synchronously by the call factory.
            if (index >= interceptors.size()) {
                return callFactory.get(request).execute();
            }
            // Each interceptor gets a Chain whose proceed moves to index + 1 with whatever request
            // it passes on; an interceptor that never calls proceed ends the chain with its own
            // response. With [r, a], the path is r, then a, then proceed(req, 2), then the
            // network.
            return interceptors.get(index).intercept(new Interceptor.Chain() {
                @Override
                public Request request() {
                    return request;
                }

                @Override
                public RawResponse proceed(Request next) throws IOException {
                    return Client.this.proceed(next, index + 1);
                }
            });
        }

        @SuppressWarnings("unchecked")
        private static <T> T convert(ResponseBody body, Class<T> resultClass) throws IOException {
            // Returns null when there is no body or no result class.
            if (body == null || resultClass == null) {
                return null;
            }
            try {
                // byte[] gets the raw bytes, String or Object gets the text, and any other class
                // is parsed from JSON by Gson. The finally block closes the body in every branch,
                // including a parse failure.
                if (resultClass == byte[].class) {
                    return (T) body.bytes();
                }
                String text = body.string();
                if (resultClass == String.class || resultClass == Object.class) {
                    return (T) text;
                }
                return GSON.fromJson(text, resultClass);
            } finally {
                body.close();
            }
        }

        /** The T of the callback's Callback2<T> (String where it cannot be read). */
        private static Class<?> resultType(Object callback) {
            if (callback == null) {
                return String.class;
            }
            // Walks from the callback's class up to, but not including, Object, checking each
            // class's generic interfaces and then its superclass. The first parameterized type
            // found decides the result from its first type argument. For example, new
            // Callback2<Foo>(){} gives Foo, and Callback2<List<Foo>> gives List.
            for (Class<?> c = callback.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                List<Type> types = new ArrayList<>(Arrays.asList(c.getGenericInterfaces()));
                types.add(c.getGenericSuperclass());
                for (Type type : types) {
                    if (type instanceof ParameterizedType) {
                        Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                        if (arg instanceof Class) {
                            return (Class<?>) arg;
                        }
                        if (arg instanceof ParameterizedType && ((ParameterizedType) arg).getRawType() instanceof Class) {
                            return (Class<?>) ((ParameterizedType) arg).getRawType();
                        }
                    }
                }
            }
            // Reached when no usable type argument is found, for example with a raw callback, so
            // the reply is read as text.
            return String.class;
        }
    }
}
