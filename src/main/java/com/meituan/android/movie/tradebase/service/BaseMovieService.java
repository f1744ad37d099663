/*
 * Sets up what movie API clients share: the constructor pulls a Retrofit service, two
 * environments, a login session and an anti-crawler handler for the application context, and
 * createService turns serviceClass into a working implementation of T. When the anti-crawler
 * handler is present, that implementation is a dynamic proxy that routes every call through it.
 * The getters supply request values: user id, channel id, a fixed client type and the fingerprint.
 * Each method first asks PatchProxy.isSupport with changeQuickRedirect and, when it agrees,
 * returns the result of accessDispatch instead of running its own body.
 */
package com.meituan.android.movie.tradebase.service;

import android.content.Context;

import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.IRetrofitService;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.movie.tradebase.anticrawler.MovieTradeAntiCrawlerHandler;
import com.meituan.android.movie.tradebase.bridge.holder.EnvironmentHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Proxy;

import rx.Observable;

public abstract class BaseMovieService<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MovieTradeAntiCrawlerHandler antiCrawlerHandler;
    public Context appContext;
    public Context context;
    public IEnvironment environment;
    /**
     * Read through EnvironmentHolder, apart from environment, which comes from
     * ServiceLoaderFacade; getFingerprint reads this one, not environment.
     */
    public IEnvironment holderEnvironment;
    public ILoginSession loginSession;
    /**
     * Must be an interface, because createService hands it to Proxy.newProxyInstance, which
     * rejects classes.
     */
    public Class<T> serviceClass;
    public IRetrofitService retrofitService;

    public BaseMovieService(Context context, Class<T> cls) {
        Object[] objArr = {context, cls};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13422977)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13422977);
            // Returning here skips every assignment below, so all instance fields stay null.
            return;
        }
        appContext = context.getApplicationContext();
        this.context = context;
        holderEnvironment = EnvironmentHolder.getEnvironment(
                context.getApplicationContext());
        this.serviceClass = cls;
        retrofitService = ServiceLoaderFacade.load(this.appContext,
                IRetrofitService.class);
        environment = ServiceLoaderFacade.load(this.appContext,
                IEnvironment.class);
        loginSession = ServiceLoaderFacade.load(this.appContext,
                ILoginSession.class);
        antiCrawlerHandler = ServiceLoaderFacade.load(
                context.getApplicationContext(), MovieTradeAntiCrawlerHandler.class);
    }

    public T createService(boolean log) {
        Object[] objArr = {(byte) 1};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1991859)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1991859);
        }
        Object create = retrofitService.create(serviceClass, 4, 300);
        // With no handler loaded, the plain Retrofit implementation is returned; otherwise each
        // interface call goes to the handler built from that implementation and the original
        // context.
        if (antiCrawlerHandler == null) {
            return (T) create;
        }
        return serviceClass.cast(Proxy.newProxyInstance(serviceClass.getClassLoader(),
                new Class[]{serviceClass},
                antiCrawlerHandler.provideAntiCrawlerHandler(create, context)));
    }

    public final long getUserId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2401920)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2401920))
                    .longValue();
        }
        return loginSession.getUserId();
    }

    public final int getChannelId() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4948442)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    4948442)).intValue();
        }
        return (int) environment.getChannelId();
    }

    public final String getClientType() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11179659)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    11179659);
        }
        // A fixed literal; MovieWishService sends the same text as its clientType field.
        return "android";
    }

    public final Observable<String> getFingerprint() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5250711)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2,
                    5250711);
        }
        // Observable.just reads the fingerprint when getFingerprint is called, not at
        // subscription, so every subscriber gets that same captured value.
        return Observable.just(holderEnvironment.getFingerprint());
    }
}
