/*
 * Sends report strings as HTTP POST requests through one shared OkHttp client and passes the
 * outcome to an optional IResponseParser. A caller fills a Builder with a context and a parser,
 * and build() creates a BaseReporter whose constructor replaces the static client. report() reads
 * the host, port, scheme and path from MTGConfigs and hands them to post(). post() assembles the
 * URL and body, queues the call and returns at once, so the parser is invoked later on the
 * dispatcher's thread. The shared client runs requests one after another because its dispatcher
 * admits a single request at a time.
 */
package com.meituan.android.common.utils.mtguard.network;

import android.content.Context;

import com.meituan.android.common.candy.Ok3CandyInterceptor;
import com.meituan.android.common.utils.mtguard.MTGConfigs;
import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;
import com.meituan.metrics.traffic.okhttp.OkHttpTrafficHook;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BaseReporter implements IMTGReport {
    /**
     * Checked by each PatchProxy.isSupport guard below; when that check succeeds, the work is done
     * by PatchProxy.accessDispatch instead and the rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so every BaseReporter shares one client; each constructor call overwrites it, and
     * post() reads it at call time, so older instances also send through the newest client and its
     * interceptor context.
     */
    public static OkHttpClient mClient;
    public Context mContext;
    /**
     * May be null, in which case both network callbacks skip all result handling.
     */
    public IResponseParser mParser;

    public BaseReporter(Builder builder) {
        if (PatchProxy.isSupport(new Object[]{builder}, this, changeQuickRedirect, false, "09b4291842623a2254d385cbce7c71f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{builder}, this, changeQuickRedirect, false, "09b4291842623a2254d385cbce7c71f8");
            return;
        }
        mContext = builder.context;
        mParser = builder.parser;
        mClient = newClient(mContext);
    }

    private static OkHttpClient newClient(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "8472bc6993625e89782eec0ffd271162", 4611686018427387904L)) {
            return (OkHttpClient) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "8472bc6993625e89782eec0ffd271162");
        }
        // A single-thread executor plus setMaxRequests(1) keeps at most one report in flight;
        // further enqueued calls wait in the dispatcher's ready queue until the running one
        // finishes.
        Dispatcher dispatcher = new Dispatcher(Executors.newSingleThreadScheduledExecutor());
        dispatcher.setMaxRequests(1);
        // One value in seconds is applied to connect, read and write separately; a value of 10
        // allows 10 s to connect and 10 s for each read or write, not 10 s in total.
        int timeOut = MTGConfigs.getTimeOut();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        OkHttpTrafficHook.install(builder);
        // The interceptor receives the reporter's context, which is null if the Builder never
        // received addContext.
        return builder
                .dispatcher(dispatcher)
                .addInterceptor(new Ok3CandyInterceptor(context))
                .connectTimeout(timeOut, TimeUnit.SECONDS)
                .readTimeout(timeOut, TimeUnit.SECONDS)
                .writeTimeout(timeOut, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Returns false without sending only when content is null; otherwise it returns post()'s
     * result, which is true once the request is queued, even if the server later fails.
     */
    public boolean report(String content, MTGContentType mtgContentType) {
        if (PatchProxy.isSupport(new Object[]{content, mtgContentType}, this, changeQuickRedirect, false, "7909d893e8c97fa8b29e2d675c175ce3", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{content, mtgContentType}, this, changeQuickRedirect, false, "7909d893e8c97fa8b29e2d675c175ce3");
        }
        if (content == null) {
            MTGuardLog.error(new NullPointerException("report failed, content is null"));
            return false;
        }
        // The destination is fetched from MTGConfigs on every call rather than stored in the
        // reporter.
        return post(
                MTGConfigs.getHost(),
                MTGConfigs.getPort(),
                MTGConfigs.getScheme(),
                MTGConfigs.getPath(),
                mtgContentType,
                content,
                mParser
        );
    }

    public boolean report(String content) {
        return false;
    }

    /**
     * Builds a POST from the given parts, queues it on the shared client and returns without
     * waiting for the server.
     */
    @Override
    public boolean post(
            String host,
            int port,
            String scheme,
            String path,
            MTGContentType mtgContentType,
            String content,
            final IResponseParser responseParser) {
        if (PatchProxy.isSupport(new Object[]{host, Integer.valueOf(port), scheme, path, mtgContentType, content, responseParser}, this, changeQuickRedirect, false, "bf324a746f6cd3d2736e8bf60a4de9ef", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{host, Integer.valueOf(port), scheme, path, mtgContentType, content, responseParser}, this, changeQuickRedirect, false, "bf324a746f6cd3d2736e8bf60a4de9ef");
        }

        // Read once into a local so this request is bound to the client current at this moment,
        // even if another reporter is built meanwhile.
        final OkHttpClient client = BaseReporter.mClient;
        // The same type string serves as the body's media type and as the explicit Content-Type
        // header.
        String typeString = MTGConfigs.getContentType(mtgContentType);
        RequestBody body = RequestBody.create(MediaType.parse(typeString), content);
        // OkHttp accepts only http or https as scheme, and encodedPath requires a path beginning
        // with a slash that is taken as already percent-encoded; with https and port 443 the port
        // is left out of the URL as the scheme default.
        HttpUrl httpUrl = new HttpUrl.Builder()
                .scheme(scheme)
                .port(port)
                .host(host)
                .encodedPath(path)
                .build();

        final Request request = new Request.Builder()
                .url(httpUrl)
                .addHeader("Content-Type", typeString)
                .post(body)
                .build();

        final Call caller = client.newCall(request);
        caller.enqueue(new Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFailure(Call call, IOException e) {
                if (PatchProxy.isSupport(new Object[]{call, e}, this, changeQuickRedirect, false, "4c0bad5cabb0178f0b47ff85f60462fd", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{call, e}, this, changeQuickRedirect, false, "4c0bad5cabb0178f0b47ff85f60462fd");
                    return;
                }
                if (responseParser != null) {
                    responseParser.onError(call, e);
                }
                caller.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, false, "5762ff5fb18c21e7070d36037923cbff", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, false, "5762ff5fb18c21e7070d36037923cbff");
                    return;
                }
                if (responseParser != null) {
                    // Any status outside 200 to 299 first reaches onError with an IOException
                    // describing the response, and the parser then still gets onResponse with that
                    // same response, so a 500 produces both calls.
                    if (!response.isSuccessful()) {
                        responseParser.onError(call, new IOException("Unexpected code " + response));
                    }
                    responseParser.onResponse(response);
                }
                caller.cancel();
            }
        });
        // True means only that the call was queued; delivery failures reach
        // responseParser.onError, not this return value.
        return true;
    }

    /**
     * Each build() call makes a new reporter and so replaces the shared client again.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Left null unless addResponseParser is called, which turns off result handling.
         */
        public IResponseParser parser = null;
        public Context context = null;

        public Builder() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fe06efbf95a301383185f7a2ef6e2f08", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fe06efbf95a301383185f7a2ef6e2f08");
            }
        }

        public Builder addResponseParser(IResponseParser parser) {
            this.parser = parser;
            return this;
        }

        public Builder addContext(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "c2bfe18868e7f23c1bc90cf57298a153", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "c2bfe18868e7f23c1bc90cf57298a153");
            }
            // Rejects null at once, so a missing context fails here rather than later during
            // client setup.
            if (context == null) {
                throw new NullPointerException("context == null");
            }
            this.context = context;
            return this;
        }

        public BaseReporter build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5796d43b751a0eb20778020955ebb567", 4611686018427387904L)) {
                return (BaseReporter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5796d43b751a0eb20778020955ebb567");
            }
            return new BaseReporter(this);
        }
    }
}
