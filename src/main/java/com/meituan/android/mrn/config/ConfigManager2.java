/*
 * Process-wide singleton holding configuration objects the module reads: network call and
 * converter factories, the config provider, engine, strategy provider and a lazily discovered
 * login service. Every field is public and can be assigned directly or through the setters, and
 * the getters return the stored references as they are. StrategyProviderHolder, StrategyHolder,
 * RawCallProvider and ConfigHelper consult these fields first and use their own defaults only when
 * a field is null.
 */
package com.meituan.android.mrn.config;

import android.net.Uri;
import android.view.View;

import com.meituan.android.mrn.ReactPackageProvider;
import com.meituan.android.mrn.config.model.ConfigProvider;
import com.meituan.android.mrn.login.LoginProvider;
import com.meituan.android.mrn.module.ModuleProvider;
import com.dianping.dataservice.mapi.MApiService;
import com.meituan.android.mrn.utils.JsErrorLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.util.List;

public final class ConfigManager2 {
    public static volatile ConfigManager2 instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean ready;

    public final AppInfo getInnerConfig() {
        return innerConfig;
    }

    public final ConfigStrategy getStrategy() {
        return strategy;
    }

    /**
     * Cache for getLoadedService; it stays null until a lookup finds a LoginProvider.
     */
    public LoginProvider loadedService;
    public AppInfo innerConfig;
    /**
     * When non-null, StrategyHolder.getStrategy returns it instead of its shared DefaultStrategy.
     */
    public ConfigStrategy strategy;
    /**
     * When non-null, ConfigHelper.getMrnConfig returns it ahead of the strategy provider's config.
     */
    public ConfigProvider mrnConfig;
    public ModuleProvider moduleProvider;

    public View rootView;

    public Boolean enabled;

    public int status;

    public Uri standardUri;
    public ReactPackageProvider engine;

    /**
     * If PatchProxy handles the call, the assignments below are skipped and fields keep Java
     * defaults, for example status 0 rather than -1 and standardUri null.
     */
    public ConfigManager2() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12742254)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12742254);
            return;
        }
        this.standardUri = Uri.parse("exampleapp://www.app.example/standardmrn");
        this.status = -1;
        this.loadedService = null;
        this.serviceLookedUp = false;
        this.ready = false;
    }

    public static final ConfigManager2 getInstance() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 7215615)) {
            return (ConfigManager2) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 7215615);
        }
        // Double-checked locking. The volatile field lets the unlocked first read see a fully
        // built object, and the second check inside the lock stops two threads from each creating
        // an instance.
        if (instance == null) {
            synchronized (ConfigManager2.class) {
                if (instance == null) {
                    instance = new ConfigManager2();
                }
            }
        }
        return instance;
    }

    /**
     * When set, RawCallProvider.getCallFactory returns this factory and never asks the strategy
     * provider.
     */
    public RawCall.Factory callFactory;
    public Converter.ConverterFactory requestFactory;
    public MApiService mapiService;


    public final void setCallFactory(RawCall.Factory cf) {
        this.callFactory = cf;
    }

    public final RawCall.Factory getCallFactory() {
        return callFactory;
    }

    public final Converter.ConverterFactory getRequestFactory() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1294380)) {
            return (Converter.ConverterFactory) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1294380);
        }
        // Created on the first call and reused afterwards; a factory assigned directly to
        // requestFactory is returned unchanged.
        if (this.requestFactory == null) {
            this.requestFactory = GsonConverterFactory.create();
        }
        return this.requestFactory;
    }

    public final void setMrnConfig(ConfigProvider configProvider) {
        this.mrnConfig = configProvider;
    }

    public final ConfigProvider getMrnConfig() {
        return this.mrnConfig;
    }

    public final MApiService getMapiService() {
        return mapiService;
    }


    public final void setEngine(ReactPackageProvider reactPackageProvider) {
        this.engine = reactPackageProvider;
    }

    public final ReactPackageProvider getEngine() {
        return engine;
    }

    public final ModuleProvider getModuleProvider() {
        return this.moduleProvider;
    }

    /**
     * When non-null, StrategyProviderHolder.getProvider returns it on every call, ahead of any
     * service-loaded or default provider.
     */
    public StrategyProvider strategyProvider;

    public final StrategyProvider getStrategyProvider() {
        return strategyProvider;
    }

    public final void setStrategyProvider(StrategyProvider strategyProvider) {
        Object[] objArr = {strategyProvider};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12935273)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12935273);
            return;
        }
        // Besides storing the provider, it sets JsErrorLogger.hasError and logs the provider's
        // string form under the MRNStrategyManager@setStrategyProvider tag.
        this.strategyProvider = strategyProvider;
        JsErrorLogger.hasError = true;
        JsErrorLogger.logJsError("MRNStrategyManager@setStrategyProvider", "strategyProvider=" + strategyProvider);

    }

    public final View getRootView() {
        return rootView;
    }

    public final Boolean getEnabled() {
        return enabled;
    }

    /**
     * Marks that a lookup was attempted, so getLoadedService does not repeat it even when that
     * lookup found nothing.
     */
    public boolean serviceLookedUp;

    public final int getStatus() {
        return this.status;
    }

    public final LoginProvider getLoadedService() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7269698)) {
            return (LoginProvider) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7269698);
        }
        // The lookup runs at most once. If ServiceMetaLoader returns null or an empty list,
        // loadedService stays null and later calls return null without retrying. If several
        // LoginProvider services are registered, only the first in the list is used, and a
        // non-null value assigned directly also skips the lookup.
        if (this.loadedService == null && !this.serviceLookedUp) {
            this.serviceLookedUp = true;
            List loadServices = com.sankuai.meituan.serviceloader.ServiceMetaLoader.loadServices(LoginProvider.class, null);
            if (loadServices != null) {
                if (loadServices.size() > 0) {
                    this.loadedService = (LoginProvider) loadServices.get(0);
                }
            }
        }
        return this.loadedService;
    }

    public final Uri getStandardUri() {
        return this.standardUri;
    }

    public final boolean isReady() {
        return this.ready;
    }
}
