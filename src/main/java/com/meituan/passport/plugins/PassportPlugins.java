/*
 * Keeps one process-wide set of pluggable hooks that the passport code looks up, each in its own
 * AtomicReference on a single instance reached through getInstance(). Each register method stores
 * its hook only while the slot is empty, so the first registration wins until clear() empties the
 * slot. Getters differ on an empty slot. The rest-adapter and UUID getters return a fresh default
 * on each call without storing it. The OAuth, encryption, login-tab-order and analysis getters
 * store a default, which then blocks later registration, while the fingerprint, app-info and
 * location getters throw.
 */
package com.meituan.passport.plugins;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Parent Plugins class for the core library. It holds a collection of default plugins and implementations can be customized via the individual plugin classes.
 *
 * To override any plugin, register the implementation with the appropriate register* method.
 */
public final class PassportPlugins {
    /**
     * Shared by the PatchProxy.isSupport check that opens every method of this class; the static
     * clear() passes it with a null target.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    String TAG = "PassportPlugins:";

    //region

    private static final PassportPlugins INSTANCE = new PassportPlugins();

    /**
     * The one instance is created when the class initialises and the constructor is private, so
     * every caller shares the same hook slots; clear() also reaches them through this method.
     */
    public static PassportPlugins getInstance() {
        return INSTANCE;
    }
//endregion

    //region
    private final AtomicReference<RestAdapterHook> restAdapterHook = new AtomicReference<>();

    /**
     * The registered RestAdapterHook; while none is registered, one that makes each API on the
     * passport host of the environment, as the passport's own API factories do, whose answers
     * are the bare values (AnswerConverterFactory).
     */
    public final RestAdapterHook getRestAdapterHook() {
        // When PatchProxy.isSupport accepts this call, the result of PatchProxy.accessDispatch is
        // returned and the body below is skipped; every method in this class opens with the same
        // check.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12390, new Class[0], RestAdapterHook.class)) {
            return (RestAdapterHook) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12390, new Class[0], RestAdapterHook.class);
        } else if (restAdapterHook.get() != null) {
            return restAdapterHook.get();
        } else {
            // The default is built anew on each call and never stored, so a
            // registerRestAdapterHook call made later still succeeds and takes over from the next
            // call onward.
            return new RestAdapterHook() {
                @Override
                public <T> T create(Class<T> api) {
                    // Each create(api) call builds a new AbsApiFactory bound to api and returns
                    // what its create() makes from the three overrides below.
                    return new com.meituan.passport.api.AbsApiFactory<T>() {
                        @Override
                        public Class<T> getApiClass() {
                            return api;
                        }

                        @Override
                        public String getBaseUrl(int envType) {
                            // Resolved on every call from the AccountApiFactory singleton, so this
                            // factory yields the same URL as AccountApiFactory for any envType.
                            return com.meituan.passport.api.AccountApiFactory.getInstance().getBaseUrl(envType);
                        }

                        @Override
                        public com.sankuai.meituan.retrofit2.Converter.ConverterFactory getAnswerConverter() {
                            // A new AnswerConverterFactory is made on each call of
                            // getAnswerConverter.
                            return new com.meituan.passport.converter.AnswerConverterFactory();
                        }
                    }.create();
                }
            };
        }
    }

    /**
     * compareAndSet stores the hook only while the slot is null; registering A then B leaves A in
     * place, and getRestAdapterHook keeps returning A until clear() resets the slot. Passing null
     * leaves the slot empty either way.
     */
    public final void registerRestAdapterHook(RestAdapterHook restAdapterHook2) {
        if (PatchProxy.isSupport(new Object[]{restAdapterHook2}, this, changeQuickRedirect, false, 12391, new Class[]{RestAdapterHook.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{restAdapterHook2}, this, changeQuickRedirect, false, 12391, new Class[]{RestAdapterHook.class}, Void.TYPE);
        } else if (!restAdapterHook.compareAndSet(null, restAdapterHook2)) {
            new StringBuilder("Another strategy was already registered: ").append(restAdapterHook.get());
        }
    }
    //endregion

    //region uuid and fingerprint
    private final AtomicReference<UUIDHook> uuidHook = new AtomicReference<>();

    /**
     * The registered UUIDHook; while none is registered, the device id that passport's own
     * requests send (MetricsReporter.getUuid).
     */
    public final UUIDHook getUUIDHook() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12392, new Class[0], UUIDHook.class)) {
            return (UUIDHook) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12392, new Class[0], UUIDHook.class);
        } else if (uuidHook.get() != null) {
            return uuidHook.get();
        } else {
            // As with the REST default, a new UUIDHook is returned on each call and not stored, so
            // a later registerUUIDHook still takes effect.
            return new UUIDHook() {
                @Override
                public rx.Observable<String> getUuid() {
                    // Observable.just takes a value already computed, so MetricsReporter.getUuid()
                    // runs when getUuid() is called, not when someone subscribes; every subscriber
                    // to this Observable gets that same string.
                    return rx.Observable.just(com.meituan.passport.standard.monitor.MetricsReporter.getUuid());
                }
            };
        }
    }

    /**
     * Same first-wins rule as registerRestAdapterHook: a second hook is ignored while one is
     * stored.
     */
    public final void registerUUIDHook(UUIDHook uuidHook2) {
        if (PatchProxy.isSupport(new Object[]{uuidHook2}, this, changeQuickRedirect, false, 12393, new Class[]{UUIDHook.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uuidHook2}, this, changeQuickRedirect, false, 12393, new Class[]{UUIDHook.class}, Void.TYPE);
        } else if (!uuidHook.compareAndSet(null, uuidHook2)) {
            new StringBuilder("Another strategy was already registered: ").append(uuidHook.get());
        }
    }

    private final AtomicReference<FingerPrintHook> fingerPrintHook = new AtomicReference<>();

    /**
     * No default exists: until registerFingerPrintHook has run, or again after clear(), this
     * throws RuntimeException, so registration must come before any caller asks for the hook.
     */
    public final FingerPrintHook getFingerPrintHook() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12394, new Class[0], FingerPrintHook.class)) {
            return (FingerPrintHook) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12394, new Class[0], FingerPrintHook.class);
        } else if (fingerPrintHook.get() != null) {
            return fingerPrintHook.get();
        } else {
            throw new RuntimeException("You must register a class implementes FingerPrintHook via registerFingerPrintHook() first ");
        }
    }

    public final void registerFingerPrintHook(FingerPrintHook fingerPrintHook2) {
        if (PatchProxy.isSupport(new Object[]{fingerPrintHook2}, this, changeQuickRedirect, false, 12395, new Class[]{FingerPrintHook.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fingerPrintHook2}, this, changeQuickRedirect, false, 12395, new Class[]{FingerPrintHook.class}, Void.TYPE);
        } else if (!fingerPrintHook.compareAndSet(null, fingerPrintHook2)) {
            new StringBuilder("Another strategy was already registered: ").append(fingerPrintHook.get());
        }
    }
    //endregion

    //region app
    private final AtomicReference<AppInfoHook> appInfoHook = new AtomicReference<>();

    /**
     * Like the fingerprint getter, this throws while no AppInfoHook is registered, including after
     * clear().
     */
    public final AppInfoHook getAppInfoHook() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12396, new Class[0], AppInfoHook.class)) {
            return (AppInfoHook) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12396, new Class[0], AppInfoHook.class);
        } else if (appInfoHook.get() != null) {
            return appInfoHook.get();
        } else {
            throw new RuntimeException("You must register a class implementes AppInfoHook via registerAppInfoHook() first ");
        }
    }

    public final void registerAppInfoHook(AppInfoHook appInfoHook2) {
        if (PatchProxy.isSupport(new Object[]{appInfoHook2}, this, changeQuickRedirect, false, 12397, new Class[]{AppInfoHook.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{appInfoHook2}, this, changeQuickRedirect, false, 12397, new Class[]{AppInfoHook.class}, Void.TYPE);
        } else if (!appInfoHook.compareAndSet(null, appInfoHook2)) {
            new StringBuilder("Another strategy was already registered: ").append(appInfoHook.get());
        }
    }
    //endregion

    //region oauth and encryption
    private final AtomicReference<OAuthHook> oauthHook = new AtomicReference<>();

    /**
     * An empty slot is filled with a new OAuthHook on the first call, and that default then holds
     * the slot: a registerOAuthHook call made afterwards is ignored until clear(). A custom hook
     * must be registered before the first get.
     */
    public final OAuthHook getOAuthHook() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12398, new Class[0], OAuthHook.class)) {
            return (OAuthHook) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12398, new Class[0], OAuthHook.class);
        }
        if (oauthHook.get() == null) {
            // If another thread filled the slot first, this compareAndSet fails and the instance
            // just built is discarded; the return below yields whichever hook was stored.
            oauthHook.compareAndSet(null, new OAuthHook());
        }
        return oauthHook.get();
    }

    public final void registerOAuthHook(OAuthHook oAuthHook) {
        if (PatchProxy.isSupport(new Object[]{oAuthHook}, this, changeQuickRedirect, false, 12399, new Class[]{OAuthHook.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{oAuthHook}, this, changeQuickRedirect, false, 12399, new Class[]{OAuthHook.class}, Void.TYPE);
        } else if (!oauthHook.compareAndSet(null, oAuthHook)) {
            new StringBuilder("Another strategy was already registered: ").append(oauthHook.get());
        }
    }

    private final AtomicReference<EncryptionHook> encryptionHook = new AtomicReference<>();

    /**
     * Synchronized on this instance, so two concurrent first calls do not both build a
     * DefaultEncryption; registerEncryptionHook itself is not synchronized and relies on
     * compareAndSet alone.
     */
    public final synchronized EncryptionHook getEncryptionHook() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12400, new Class[0], EncryptionHook.class)) {
            return (EncryptionHook) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12400, new Class[0], EncryptionHook.class);
        }
        if (encryptionHook.get() == null) {
            // Going through registerEncryptionHook stores DefaultEncryption under the first-wins
            // rule, so a custom EncryptionHook only takes effect if registered before this first
            // call or after clear().
            registerEncryptionHook(new DefaultEncryption());
        }
        return encryptionHook.get();
    }

    public final void registerEncryptionHook(EncryptionHook encryptionHook2) {
        if (PatchProxy.isSupport(new Object[]{encryptionHook2}, this, changeQuickRedirect, false, 12401, new Class[]{EncryptionHook.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{encryptionHook2}, this, changeQuickRedirect, false, 12401, new Class[]{EncryptionHook.class}, Void.TYPE);
        } else if (!encryptionHook.compareAndSet(null, encryptionHook2)) {
            new StringBuilder("Another strategy was already registered: ").append(encryptionHook.get());
        }
    }
    //endregion

    //region location
    private final AtomicReference<LocationHook> locationHook = new AtomicReference<>();

    /**
     * Throws while nothing is registered; clear() never resets this slot, so once a LocationHook
     * is stored it stays.
     */
    public final LocationHook getLocationHook() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12402, new Class[0], LocationHook.class)) {
            return (LocationHook) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12402, new Class[0], LocationHook.class);
        } else if (locationHook.get() != null) {
            return locationHook.get();
        } else {
            throw new RuntimeException("You must register a class implements LocationHook via registerLocationHook() first ");
        }
    }

    public final void registerLocationHook(LocationHook locationHook2) {
        if (PatchProxy.isSupport(new Object[]{locationHook2}, this, changeQuickRedirect, false, 12403, new Class[]{LocationHook.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{locationHook2}, this, changeQuickRedirect, false, 12403, new Class[]{LocationHook.class}, Void.TYPE);
        } else if (!locationHook.compareAndSet(null, locationHook2)) {
            new StringBuilder("Another strategy was already registered: ").append(locationHook.get());
        }
    }
    //endregion

    //region loginTabOrder
    private final AtomicReference<LoginTabOrderHook> loginTabOrderHook = new AtomicReference<>();

    public final void registerLoginTabOrderHook(LoginTabOrderHook loginTabOrderHook2) {
        if (PatchProxy.isSupport(new Object[]{loginTabOrderHook2}, this, changeQuickRedirect, false, 12404, new Class[]{LoginTabOrderHook.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loginTabOrderHook2}, this, changeQuickRedirect, false, 12404, new Class[]{LoginTabOrderHook.class}, Void.TYPE);
        } else if (!loginTabOrderHook.compareAndSet(null, loginTabOrderHook2)) {
            new StringBuilder("Another strategy was already registered: ").append(loginTabOrderHook.get());
        }
    }

    /**
     * Fills an empty slot with a default LoginTabOrderHook in the same way as the encryption
     * getter. Since clear() never resets this slot, whichever hook is stored first, the default
     * included, stays for the rest of the process.
     */
    public final synchronized LoginTabOrderHook getLoginTabOrderHook() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12405, new Class[0], LoginTabOrderHook.class)) {
            return (LoginTabOrderHook) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12405, new Class[0], LoginTabOrderHook.class);
        }
        if (loginTabOrderHook.get() == null) {
            registerLoginTabOrderHook(new LoginTabOrderHook());
        }
        return loginTabOrderHook.get();
    }
    //endregion

    /**
     * Clear the registered plugins, except the location and login tab order hooks.
     */
    public static void clear() {
        // clear() is static, so the check gets no target object; after a dispatch the method
        // returns without touching any slot.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 12406, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 12406, new Class[0], Void.TYPE);
            return;
        }
        // Setting these seven slots to null reopens them to registration and restores their
        // empty-slot behaviour; after clear(), getFingerPrintHook throws again until a new
        // registration, and getOAuthHook builds a fresh default.
        getInstance().appInfoHook.set(null);
        getInstance().fingerPrintHook.set(null);
        getInstance().oauthHook.set(null);
        getInstance().uuidHook.set(null);
        getInstance().restAdapterHook.set(null);
        getInstance().encryptionHook.set(null);
        // Instance fields are initialised before the constructor returns, so analysisHook already
        // exists here although it is declared further down.
        getInstance().analysisHook.set(null);
    }
    //region analysis

    private final AtomicReference<AnalysisHook> analysisHook = new AtomicReference<>();

    /**
     * Same first-wins rule: once the default from getAnalysisHook or an earlier registration is
     * stored, this call is ignored until clear().
     */
    public final void registerAnalysisHook(AnalysisHook analysisHook2) {
        if (PatchProxy.isSupport(new Object[]{analysisHook2}, this, changeQuickRedirect, false, 12407, new Class[]{AnalysisHook.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{analysisHook2}, this, changeQuickRedirect, false, 12407, new Class[]{AnalysisHook.class}, Void.TYPE);
        } else if (!analysisHook.compareAndSet(null, analysisHook2)) {
            new StringBuilder("Another strategy was already registered: ").append(analysisHook.get());
        }
    }

    /**
     * Not synchronized, unlike the encryption getter. Two threads that both find the slot empty
     * may each build an AnalysisHook, but compareAndSet keeps only one of them, and both calls
     * return that stored hook.
     */
    public final AnalysisHook getAnalysisHook() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12408, new Class[0], AnalysisHook.class)) {
            return (AnalysisHook) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12408, new Class[0], AnalysisHook.class);
        }
        if (analysisHook.get() == null) {
            registerAnalysisHook(new AnalysisHook());
        }
        return analysisHook.get();
    }
    //endregion


    private PassportPlugins() {
    }
}
