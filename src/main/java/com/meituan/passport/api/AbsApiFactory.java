package com.meituan.passport.api;

import com.meituan.passport.j.NetworkProvider;
import com.meituan.passport.j.PassportProviders;
import com.sankuai.meituan.retrofit2.Interceptor;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds one of the passport's service APIs on the network that the host app registered for
 * sign-in (its call factory, host environment and interceptors), with JSON bodies, against the
 * base URL of that environment.
 */
public abstract class AbsApiFactory<T> {
    private Retrofit retrofit;

    public abstract Class<T> getApiClass();

    public abstract String getBaseUrl(int envType);

    public T create() {
        Retrofit built = retrofit;
        if (built != null) {
            return built.create(getApiClass());
        }
        NetworkProvider network = PassportProviders.getInstance().network;
        if (network == null) {
            throw new IllegalStateException("No network is registered for sign-in");
        }
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(getBaseUrl(network.getEnvType()))
                .callFactory(network.getCallFactory());
        if (getAnswerConverter() != null) {
            builder.addConverterFactory(getAnswerConverter());
        }
        builder.addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        if (network.getInterceptors() != null) {
            for (Interceptor interceptor : network.getInterceptors()) {
                builder.addInterceptor(interceptor);
            }
        }
        built = builder.build();
        retrofit = built;
        return built.create(getApiClass());
    }

    /** The converter that reads the answers before plain JSON does; none by default. */
    public com.sankuai.meituan.retrofit2.Converter.ConverterFactory getAnswerConverter() {
        return null;
    }

    /** Drops the built client, so the next create() follows the network and environment anew. */
    public void clearRetrofit() {
        retrofit = null;
    }
}
