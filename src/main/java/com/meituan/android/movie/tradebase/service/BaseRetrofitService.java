/*
 * Builds the API proxy for a service interface through the facade its constructor received, using
 * a Gson that registers ResponseTypeAdapterFactory, and offers a transformer that unwraps
 * ApiResponse2 payloads. When both facades are set, getApiWithGson uses the rx facade. Only the
 * retrofit constructor reads an environment, which supplies the channel id.
 */
package com.meituan.android.movie.tradebase.service;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarevel.android.service.environment.IEnvironment;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.tradebase.ResponseTypeAdapterFactory;
import com.meituan.android.movie.tradebase.bridge.IMovieRetrofitFacade;
import com.meituan.android.movie.tradebase.bridge.holder.EnvironmentHolder;
import com.meituan.android.movie.tradebase.exception.MovieResponseFailureException;
import com.meituan.android.movie.tradebase.model.ApiResponse2;
import com.meituan.android.movie.tradebase.net.IMovieRxServiceFacade;

import rx.Observable;
import rx.exceptions.Exceptions;
import rx.functions.Func1;

/**
 * A service built either on the app's Rx service facade or on a retrofit facade. getApi(true)
 * asks the network first; getApi(false) may answer from the cache.
 *
 * @param <T> the Retrofit service interface
 */
public class BaseRetrofitService<T> {
    public Context context;
    public Class<T> serviceClass;
    public IMovieRxServiceFacade rxServiceFacade;
    public IMovieRetrofitFacade retrofitFacade;
    public IEnvironment environment;
    public Gson gson;

    public BaseRetrofitService(IMovieRxServiceFacade rxServiceFacade, Class<T> serviceClass) {
        this.rxServiceFacade = rxServiceFacade;
        this.serviceClass = serviceClass;
        this.gson = new GsonBuilder().registerTypeAdapterFactory(new ResponseTypeAdapterFactory()).create();
    }

    public BaseRetrofitService(Context context, IMovieRetrofitFacade retrofitFacade, Class<T> serviceClass) {
        // The application context is kept rather than the one passed. With a null context neither
        // environment nor gson is set, so getApi() then hands the facade a null Gson.
        this.context = context != null ? context.getApplicationContext() : null;
        this.retrofitFacade = retrofitFacade;
        this.serviceClass = serviceClass;
        if (this.context != null) {
            this.environment = EnvironmentHolder.getEnvironment(this.context);
            this.gson = new GsonBuilder().registerTypeAdapterFactory(new ResponseTypeAdapterFactory()).create();
        }
    }

    public final T getApi() {
        return getApi(false);
    }

    public final T getApi(boolean refresh) {
        return getApiWithGson(gson, refresh);
    }

    public final T getApiWithGson(Gson gson, boolean refresh) {
        // The policy goes to the facade together with the gson argument, which may differ from the
        // field.
        CachePolicy policy = refresh ? CachePolicy.PREFER_NETWORK : CachePolicy.PREFER_CACHE;
        if (rxServiceFacade != null) {
            return rxServiceFacade.create(serviceClass, policy, gson);
        }
        // Reached only when rxServiceFacade is null.
        return retrofitFacade.forRetrofitService(serviceClass, policy, gson);
    }

    public final int getChannelId() {
        // Without an environment (the rx facade constructor, or a null context) this gives 0;
        // otherwise the long channel id is narrowed to int.
        return environment != null ? (int) environment.getChannelId() : 0;
    }

    /**
     * Turns each response into its data; a failed response ends the stream with its failure.
     */
    public static <E> Observable.Transformer<ApiResponse2<E>, E> unwrapResponse() {
        return new Observable.Transformer<ApiResponse2<E>, E>() {
            @Override
            public Observable<E> call(Observable<ApiResponse2<E>> source) {
                return source.map(new Func1<ApiResponse2<E>, E>() {
                    @Override
                    public E call(ApiResponse2<E> response) {
                        try {
                            // Exceptions.propagate rethrows the failure unchecked, wrapping it
                            // when it is checked, and map turns that throw into onError.
                            return response.getData();
                        } catch (MovieResponseFailureException e) {
                            throw Exceptions.propagate(e);
                        }
                    }
                });
            }
        };
    }
}
