/*
 * Guice module whose configure() binds nothing; every binding comes from a @Provides method that
 * hands out an app service, mostly through a static getInstance or a service loader. Only the
 * DimenUtils and MovieSnsRepository providers are @Singleton, so the injector caches those two and
 * runs each other method again on every injection. Providers that take a Context need a Context
 * binding in the same injector.
 */
package com.sankuai.common.utils;

import android.content.Context;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.drarevel.android.common.util.dimen.DimenUtils;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.adview.Adverter;
import com.meituan.android.common.fingerprint.FingerprintManager;
import com.meituan.android.common.locate.LocationLoaderFactory;
import com.meituan.movie.model.dao.DaoSession;
import com.meituan.movie.model.dao.DaoSessionManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.RequestBase;
import com.sankuai.movie.AdvertAdapter;
import com.sankuai.movie.LocationHelper;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.citylist.CityController;
import com.sankuai.movie.locate.MYLocationHelper;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.movie.moviedetail.CommentApproveHelper;
import com.sankuai.movie.provider.GsonProvider;
import com.meituan.robust.PatchProxy;

public class UtilsModule extends AbstractModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void configure() {
    }

    @Singleton
    @Provides
    DimenUtils dimenUtilsProvider(Context context) {
        // A registered patch replaces the DimenUtils returned here.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 15350, new Class[]{Context.class}, DimenUtils.class)) {
            return (DimenUtils) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 15350, new Class[]{Context.class}, DimenUtils.class);
        }
        return DimenUtils.getInstance(context);
    }

    @Provides
    ImageLoader imageLoaderProvider(Context context) {
        // Not scoped, so ServiceLoaderFacade resolves the ImageLoader on every injection.
        return ServiceLoaderFacade.load(context, ImageLoader.class);
    }

    @Provides
    GsonProvider gsonProvider() {
        return GsonProvider.getInstance();
    }

    @Provides
    FingerprintManager fingerprintManagerProvider() {
        return com.meituan.android.c.FingerprintManagerProvider.get();
    }

    @Provides
    AccountService accountServiceProvider() {
        return AccountService.getInstance();
    }

    @Provides
    DaoSession daoSessionProvider(Context context) {
        return DaoSessionManager.getInstance(context);
    }

    @Provides
    LocationLoaderFactory locationLoaderFactoryProvider() {
        return LocationHelper.getLocationLoaderFactory();
    }

    @Provides
    MYLocationHelper locationHelperProvider() {
        return MYLocationHelper.getInstance();
    }

    @Provides
    CityController cityControllerProvider(Context context) {
        return CityController.getInstance(context);
    }

    @Provides
    CommentApproveHelper commentApproveHelperProvider() {
        return CommentApproveHelper.getInstance();
    }

    @Singleton
    @Provides
    MovieSnsRepository movieSnsRepositoryProvider(Context context) {
        // A new repository is built here, and @Singleton makes it the one instance per injector.
        return new MovieSnsRepository(context);
    }

    /**
     * One banner per page. DataSet appends its "/v3/adverts" query to this base, the address that
     * AdverterRequest names whole.
     */
    @Provides
    Adverter adverterProvider(Context context) {
        // Not scoped, so each injection builds a new AdvertAdapter around the shared
        // RequestBase.defaultHttpClient.
        return new AdvertAdapter(context, RequestBase.defaultHttpClient, null, "http://advert.mobile.dealapp.example/api");
    }

    @Provides
    com.meituan.adview.loader.ImageLoader adImageLoaderProvider(Context context) {
        // Resolved once per call of this method and captured by the lambda below.
        ImageLoader imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        // Adapts the general image loader to the ad loader's four-argument callback: the
        // placeholder and error resource ids become RequestOptions passed to advanceLoad.
        return (view, url, placeHolder, errorHolder) -> imageLoader.advanceLoad(view, url,
                new RequestOptions.Builder().placeholderResId(placeHolder).errorResId(errorHolder).build());
    }
}
