package com.meituan.android.paycommon.lib.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.drarevel.android.serviceimpl.cachednet.ICallFactoryProvider;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.context.AppContextHolder;
import com.meituan.android.paycommon.lib.exception.PayException;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

/**
 * Makes the pay requests. A service created here sends each call at once and tells the callback,
 * on the main thread and under the given request code, that it started, its answer or failure,
 * and that it finished. A null callback sends the request and ignores its outcome.
 */
public final class PayRetrofitFactory {
    private static final String BASE_URL = "https://pay.cinema.example";
    private static final PayRetrofitFactory INSTANCE = new PayRetrofitFactory();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Retrofit retrofit;

    private PayRetrofitFactory() {
    }

    public static PayRetrofitFactory getInstance() {
        return INSTANCE;
    }

    private synchronized Retrofit retrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callFactory(((ICallFactoryProvider) ServiceLoaderFacade.load(AppContextHolder.getContext(), ICallFactoryProvider.class)).getCallFatory())
                    .build();
        }
        return retrofit;
    }

    public <T> T create(Class<T> service, RequestCallback callback, int requestCode) {
        T api = retrofit().create(service);
        return service.cast(Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            Object result;
            try {
                result = method.invoke(api, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (result instanceof Call) {
                send((Call<Object>) result, callback, requestCode);
            }
            return result;
        }));
    }

    private void send(Call<Object> call, RequestCallback callback, int requestCode) {
        if (callback != null) {
            callback.onRequestStart(requestCode);
        }
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful() && response.body() != null) {
                    deliver(callback, requestCode, response.body(), null);
                } else {
                    deliver(callback, requestCode, null, new PayException(response.code(), response.message(), String.valueOf(response.code())));
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                deliver(callback, requestCode, null, t instanceof Exception ? (Exception) t : new Exception(t));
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
            callback.onRequestFinal(requestCode);
        });
    }
}
