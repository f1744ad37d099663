package com.sankuai.common.utils;

import android.content.Context;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.drarevel.android.common.util.dimen.DimenUtils;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.meituan.android.common.fingerprint.FingerprintManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.movie.account.service.AccountService;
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
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 15350, new Class[]{Context.class}, DimenUtils.class)) {
            return (DimenUtils) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 15350, new Class[]{Context.class}, DimenUtils.class);
        }
        return DimenUtils.getInstance(context);
    }

    @Provides
    ImageLoader imageLoaderProvider(Context context) {
        return ServiceLoaderFacade.load(context, ImageLoader.class);
    }

    @Provides
    GsonProvider gsonProvider() {
        return GsonProvider.getInstance();
    }

    @Provides
    FingerprintManager fingerprintManagerProvider() {
        return com.meituan.android.c.e_2.a();
    }

    @Provides
    AccountService accountServiceProvider() {
        return AccountService.getInstance();
    }
}
