/*
 * Builds the pay Retrofit client once and wraps each service it creates in a proxy that enqueues
 * every returned Call at once. send reports the start on the calling thread, then deliver posts
 * the answer or failure and the final call together to the main thread. AnswerConverterFactory
 * parses each body as JSON and throws a Refusal carrying a PayException when the body holds an
 * error object. Retrofit routes that Refusal to onFailure, where it is unwrapped back to the
 * PayException.
 */
package com.meituan.android.paycommon.lib.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.drarevel.android.serviceimpl.cachednet.ICallFactoryProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.context.AppContextHolder;
import com.meituan.android.paycommon.lib.exception.PayException;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;

/**
 * Makes the pay requests. A service created here sends each call at once and tells the callback,
 * on the main thread and under the given request code, that it started, its answer or failure,
 * and that it finished. A null callback sends the request and ignores its outcome. An answer that
 * holds "error" ({code, message, level}) is the pay server's refusal: a PayException with that
 * code, message and level.
 */
public final class PayRetrofitFactory {
    private static final String BASE_URL = "https://pay.cinema.example";
    private static final PayRetrofitFactory INSTANCE = new PayRetrofitFactory();

    /**
     * Bound to the main looper so deliver runs callbacks on the UI thread, whatever thread the
     * network answer arrives on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Retrofit retrofit;

    private PayRetrofitFactory() {
    }

    public static PayRetrofitFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so callers on different threads share a single Retrofit; the call factory is
     * looked up through the service loader on first use only.
     */
    private synchronized Retrofit retrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(new AnswerConverterFactory())
                    .callFactory(ServiceLoaderFacade.load(AppContextHolder.getContext(), ICallFactoryProvider.class).getCallFatory())
                    .build();
        }
        return retrofit;
    }

    public <T> T create(Class<T> service, RequestCallback callback, int requestCode) {
        T api = retrofit().create(service);
        return service.cast(Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            // equals, hashCode and toString on the proxy run against the factory itself, not the
            // Retrofit service.
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            Object result;
            try {
                result = method.invoke(api, args);
            } catch (InvocationTargetException e) {
                // Rethrows the service method's own exception rather than the reflection wrapper.
                throw e.getCause();
            }
            // Only Call results are sent; the caller gets back the same Call, already enqueued.
            if (result instanceof Call) {
                send((Call<Object>) result, callback, requestCode);
            }
            return result;
        }));
    }

    private void send(Call<Object> call, RequestCallback callback, int requestCode) {
        if (callback != null) {
            // Called directly, not posted, so start runs on the caller's thread before the request
            // is queued.
            callback.onRequestStart(requestCode);
        }
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful() && response.body() != null) {
                    deliver(callback, requestCode, response.body(), null);
                } else {
                    // A non-2xx status or an empty body: the HTTP code becomes both the code and
                    // its string form, e.g. 500 gives code 500 and "500".
                    deliver(callback, requestCode, null, new PayException(response.code(), response.message(), String.valueOf(response.code())));
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // A Refusal yields the PayException inside it; other Exceptions pass as they are,
                // and an Error is wrapped in a plain Exception.
                deliver(callback, requestCode, null, t instanceof Refusal ? (Exception) t.getCause() : t instanceof Exception ? (Exception) t : new Exception(t));
            }
        });
    }

    private void deliver(RequestCallback callback, int requestCode, Object data, Exception exception) {
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> {
            if (exception == null) {
                callback.onRequestSuccess(requestCode, data);
            } else {
                callback.onRequestException(requestCode, exception);
            }
            // In the same posted runnable as the outcome, so final comes after success or
            // exception every time.
            callback.onRequestFinal(requestCode);
        });
    }

    /** Reads an answer as the call's type, or as the refusal it holds. */
    private static final class AnswerConverterFactory extends Converter.ConverterFactory {
        private final Gson gson = new Gson();

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return body -> {
                // Reads the whole body; e.g. {"error":{"code":7,"message":"m"}} becomes
                // PayException(7, "m", "7", 0), with a missing level as 0 and a missing message as
                // null.
                JsonElement answer = JsonParser.parseString(body.string());
                if (answer.isJsonObject() && answer.getAsJsonObject().has("error")) {
                    JsonObject error = answer.getAsJsonObject().getAsJsonObject("error");
                    int code = error.has("code") ? error.get("code").getAsInt() : 0;
                    throw new Refusal(new PayException(code, error.has("message") ? error.get("message").getAsString() : null, String.valueOf(code),
                            error.has("level") ? error.get("level").getAsInt() : 0));
                }
                return gson.fromJson(answer, type);
            };
        }
    }

    /**
     * An IOException, the only checked exception a converter may throw, so it can carry the
     * PayException out to onFailure.
     */
    private static final class Refusal extends IOException {
        Refusal(PayException refusal) {
            super(refusal);
        }
    }
}
