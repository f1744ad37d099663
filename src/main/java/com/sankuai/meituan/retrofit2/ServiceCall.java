package com.sankuai.meituan.retrofit2;

import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The Call of one service method invocation: builds the request, passes it through the
 * interceptors to the call factory, and converts the answer.
 */
final class ServiceCall<T> implements Call<T> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Retrofit retrofit;
    private final ServiceMethod serviceMethod;
    private final Object[] args;
    private final Request fixedRequest;
    private volatile boolean canceled;
    private boolean executed;
    private RawCall rawCall;

    ServiceCall(Retrofit retrofit, ServiceMethod serviceMethod, Object[] args) {
        this.retrofit = retrofit;
        this.serviceMethod = serviceMethod;
        this.args = args;
        this.fixedRequest = null;
    }

    /** A call of a ready request whose answer is the raw body (Retrofit.newCall). */
    ServiceCall(Retrofit retrofit, Request request) {
        this.retrofit = retrofit;
        this.serviceMethod = null;
        this.args = null;
        this.fixedRequest = request;
    }

    @Override
    public Request request() {
        if (serviceMethod == null) {
            return fixedRequest;
        }
        try {
            return serviceMethod.toRequest(args);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public Response<T> execute() throws IOException {
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already executed.");
            }
            executed = true;
        }
        if (canceled) {
            throw new IOException("Canceled");
        }
        Request request = serviceMethod == null ? fixedRequest : serviceMethod.toRequest(args);
        RawResponse rawResponse = new Chain(0, request).proceed(request);
        ResponseBody body = rawResponse.body();
        if (!HttpStatus.isSuccessful(rawResponse.code())) {
            try {
                return Response.error(HttpStatus.buffer(body), rawResponse);
            } finally {
                body.close();
            }
        }
        if (rawResponse.code() == 204 || rawResponse.code() == 205) {
            body.close();
            return Response.success(null, rawResponse);
        }
        if (serviceMethod == null) {
            return Response.success((T) body, rawResponse);
        }
        T converted = (T) serviceMethod.responseConverter.convert(body);
        return Response.success(converted, rawResponse);
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Response<T> response;
                try {
                    response = execute();
                } catch (Throwable t) {
                    callback.onFailure(ServiceCall.this, t);
                    return;
                }
                callback.onResponse(ServiceCall.this, response);
            }
        });
    }

    @Override
    public synchronized boolean isExecuted() {
        return executed;
    }

    @Override
    public void cancel() {
        canceled = true;
        RawCall call;
        synchronized (this) {
            call = rawCall;
        }
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public Call<T> clone() {
        return serviceMethod == null ? new ServiceCall<T>(retrofit, fixedRequest) : new ServiceCall<T>(retrofit, serviceMethod, args);
    }

    /**
     * Runs the interceptors in order; the last link asks the call factory.
     */
    private final class Chain implements Interceptor.Chain {
        private final int index;
        private final Request request;

        Chain(int index, Request request) {
            this.index = index;
            this.request = request;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public RawResponse proceed(Request request) throws IOException {
            List<Interceptor> interceptors = retrofit.interceptors();
            if (index < interceptors.size()) {
                return interceptors.get(index).intercept(new Chain(index + 1, request));
            }
            // The debug host mapping (mine/options) applies to every request at this one point.
            String mapped = new ServerHostMapping().mapUrl(request.url());
            if (mapped != null && !mapped.equals(request.url())) {
                request = request.newBuilder().url(mapped).build();
            }
            RawCall call = retrofit.callFactory().get(request);
            synchronized (ServiceCall.this) {
                rawCall = call;
            }
            return call.execute();
        }
    }
}
