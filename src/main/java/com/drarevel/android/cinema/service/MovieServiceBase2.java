/*
 * A cinema service typed by its Retrofit interface T. The constructor stores the API class and the
 * retrofit facade, loads the environment and the login session, and rebuilds the shared Gson with
 * a ResponseTypeAdapterFactory. getApi asks the facade for a proxy of T with either a store-only
 * or an unspecified cache policy. The remaining getters expose the client type, city, user,
 * channel and location. extractData and getDataExtractor unwrap a MovieResponseAdapter's payload
 * the same way MovieService does.
 */
package com.drarevel.android.cinema.service;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.drarevel.android.base.model.MovieResponseAdapter;
import com.drarevel.android.cinema.bridge.IMovieCinemaRetrofitFacade;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.meituan.android.movie.cache.CachePolicy;
import com.meituan.android.movie.tradebase.ResponseTypeAdapterFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class MovieServiceBase2<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One raw function is reused for each payload type, and getDataExtractor casts it, unchecked,
     * to the caller's type.
     */
    public static final rx.functions.Func1 dataExtractor = MovieServiceBase2::extractData;
    /**
     * The field is static and reassigned by each unpatched construction, so all instances share
     * the Gson built most recently.
     */
    public static Gson gson;
    public Class<T> apiClass;
    public IEnvironment environment;
    public IMovieCinemaRetrofitFacade retrofitFacade;
    public ILoginSession loginSession;

    /**
     * Casts to MovieResponseAdapter and returns getData(). Arguments of any other type fail with a
     * ClassCastException.
     */
    public static Object extractData(Object response) {
        Object[] args = new Object[]{response};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, (Object)null, redirect, true, "6431983d5372f56e87e75ac3f69f1c48", 4611686018427387904L) ? PatchProxy.accessDispatch(args, (Object)null, redirect, true, "6431983d5372f56e87e75ac3f69f1c48") : ((MovieResponseAdapter)response).getData();
    }

    public static <R extends Serializable> rx.functions.Func1<MovieResponseAdapter<R>, R> getDataExtractor() {
        return dataExtractor;
    }

    /**
     * Returns the fixed string "android", the same client type MovieService sends with its red
     * package request.
     */
    public final String getClientType() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, false, "afa185f46db5887a8d3f60ba3f3e7351", 4611686018427387904L) ? (String)PatchProxy.accessDispatch(args, this, redirect, false, "afa185f46db5887a8d3f60ba3f3e7351") : "android";
    }

    /**
     * context must be non-null, because its application context is read to load both services.
     */
    public MovieServiceBase2(Context context, IMovieCinemaRetrofitFacade facade, Class<T> apiClass) {
        Object[] args = new Object[]{context, facade, apiClass};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "78e422e028b8e62ff1a853e7f36adad6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "78e422e028b8e62ff1a853e7f36adad6");
        } else {
            this.apiClass = apiClass;
            this.retrofitFacade = facade;
            this.environment = ServiceLoaderFacade.load(context.getApplicationContext(), IEnvironment.class);
            this.loginSession = ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class);
            gson = (new GsonBuilder()).registerTypeAdapterFactory(new ResponseTypeAdapterFactory()).create();
        }
    }

    /**
     * storeOnly true asks the facade for CachePolicy.STORE_ONLY, and false asks for
     * CachePolicy.UNSPECIFIED. The gson argument is passed through unchanged, so a caller can hand
     * in the static gson field or any other instance.
     */
    public T getApi(Gson gson, boolean storeOnly) {
        Object[] args = new Object[]{gson, storeOnly ? (byte)1 : (byte)0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "eb87d8070b076d0a47735916119e8826", 4611686018427387904L)) {
            return (T)PatchProxy.accessDispatch(args, this, redirect, false, "eb87d8070b076d0a47735916119e8826");
        } else {
            return storeOnly ? this.retrofitFacade.forRetrofitService(this.apiClass, CachePolicy.STORE_ONLY, gson) : this.retrofitFacade.forRetrofitService(this.apiClass, CachePolicy.UNSPECIFIED, gson);
        }
    }

    /**
     * Any Exception thrown by the environment yields "0", so callers still get a string when the
     * city lookup fails.
     */
    public final String getCityId() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "bb6ef6955710684691893e51d05147a9", 4611686018427387904L)) {
            return (String)PatchProxy.accessDispatch(args, this, redirect, false, "bb6ef6955710684691893e51d05147a9");
        } else {
            try {
                return this.environment.getCityId();
            } catch (Exception e) {
                return "0";
            }
        }
    }

    /**
     * Without a patch, the id is read from the login session on each call and is not cached.
     */
    public final long getUserId() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, false, "bbbe345a1b5d81ec47ecf41da69abfb3", 4611686018427387904L) ? (Long)PatchProxy.accessDispatch(args, this, redirect, false, "bbbe345a1b5d81ec47ecf41da69abfb3") : this.loginSession.getUserId();
    }

    /**
     * The environment's channel id is narrowed with an int cast here, whereas MovieService passes
     * it on without a cast.
     */
    public final int getChannelId() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, false, "66e7e85235a85f56a27dd05df8190927", 4611686018427387904L) ? (Integer)PatchProxy.accessDispatch(args, this, redirect, false, "66e7e85235a85f56a27dd05df8190927") : (int)this.environment.getChannelId();
    }

    /**
     * Latitude and longitude are read afresh from the environment on each call.
     */
    public final double getLat() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, false, "78678b8be6c5289c49c2e6d66dd62647", 4611686018427387904L) ? (Double)PatchProxy.accessDispatch(args, this, redirect, false, "78678b8be6c5289c49c2e6d66dd62647") : this.environment.getLat();
    }

    public final double getLng() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(args, this, redirect, false, "81311905b2afd9a475209c39054e7e27", 4611686018427387904L) ? (Double)PatchProxy.accessDispatch(args, this, redirect, false, "81311905b2afd9a475209c39054e7e27") : this.environment.getLng();
    }
}
