/*
 * Holds a hard-coded registry that maps a service interface's class name to its implementations,
 * each filed under a short service key, and creates those implementations on request. Lookups call
 * ensureLoaded first. It fills providerMap and implClassMap once under the class lock, then sets
 * the volatile loaded flag. findProviders narrows one interface's entries to a single key or
 * returns them all; loadService wraps the match in a LazyServiceLoader, while createServices
 * instantiates each match through ServiceInstantiator with the class loader taken from the saved
 * application context. Load and instantiation failures are not thrown but handed to reportError,
 * which forwards them to an optional ErrorListener.
 */
package com.sankuai.meituan.serviceloader;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Every member is static, so the registry, context and listener are shared by all callers in the
 * process.
 */
public class ServiceMetaLoader {

    /**
     * Two levels: the outer key is an interface name in the form Class.getName() returns, and the
     * inner map goes from service key to implementation class name. It is null until ensureLoaded
     * runs, and ensureLoaded leaves it non-null: either the filled HashMap or an immutable empty
     * map.
     */
    public static volatile Map<String, Map<String, String>> providerMap;
    /**
     * Filled by registerImpls with implementation class names as keys; ensureLoaded substitutes an
     * immutable empty map if it is still null after loading.
     */
    public static volatile Map<String, Object> implClassMap;
    /**
     * Application-level context stored by saveAppContext. getClassLoader uses its loader when it
     * is set and falls back to this class's own loader while it is null.
     */
    public static Context appContext;
    /**
     * Handed to each PatchProxy check in this class together with that method's own id and
     * argument array.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written true only at the end of ensureLoaded, after both maps are non-null. Because it is
     * volatile, a thread that reads true also sees those map assignments. It becomes true even
     * when registration threw, so a failed load is not attempted again.
     */
    public static volatile boolean loaded = false;
    /**
     * Target of reportError. initialize only overwrites it with a non-null listener, so a later
     * initialize with null keeps the earlier one.
     */
    public static ErrorListener errorListener;
    public static ExecutorService executorService;

    /**
     * Reads the volatile flag without taking the class lock, so it can report false while another
     * thread is still inside ensureLoaded. It never starts loading itself.
     */
    public static boolean isLoaded() {
        return loaded;
    }

    /**
     * Keeps the application context rather than the one passed in, so a short-lived context such
     * as an Activity is not held by the static field. A null context, or one whose
     * getApplicationContext returns null, leaves any earlier saved context unchanged.
     */
    public static void saveAppContext(Context context) {
        // The arguments are packed into an array so the redirect check can forward them unchanged
        // if it takes over the call.
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = ServiceMetaLoader.changeQuickRedirect;
        // When the redirect reports support for this method id, accessDispatch runs in place of
        // the body below. The same pattern opens most methods here; where the method returns a
        // value, the dispatched result is cast and returned instead.
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 3164752)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 3164752);
        } else if (context != null && context.getApplicationContext() != null) {
            appContext = context.getApplicationContext();
        }
    }

    /**
     * Returns a two-level copy of the registry with fresh outer and inner HashMaps, so callers may
     * add or remove entries without touching providerMap. The String values are shared, which
     * cannot leak changes because strings are immutable.
     */
    public static Map<String, Map<String, String>> getProviders() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ServiceMetaLoader.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 5693302)) {
            return (Map) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 5693302);
        }
        // Loading first means the copy reflects the registered entries rather than the null field
        // from before any load.
        ensureLoaded();
        // Always a new mutable map, even when the registry is empty, so callers can write into the
        // result without a type check.
        Map<String, Map<String, String>> hashMap = new HashMap<>();
        // The null test covers a caller that reaches this point with the field cleared from
        // outside; an empty registry simply yields an empty result map.
        if (!(providerMap == null || providerMap.isEmpty())) {
            for (Map.Entry<String, Map<String, String>> entry : providerMap.entrySet()) {
                Map<String, String> hashMap2 = new HashMap<>();
                // A null inner map is copied as an empty map, so each key in the result maps to a
                // non-null map; an entry X -> null comes out as X -> {}.
                if (entry.getValue() != null) {
                    hashMap2.putAll(entry.getValue());
                }
                hashMap.put(entry.getKey(), hashMap2);
            }
        }
        return hashMap;
    }

    /**
     * Synchronized on the class, so concurrent first callers wait until one of them has finished
     * registering; later callers only test the flag under the lock. Nothing in this class resets
     * loaded, so registration runs at most once unless the public field is cleared from outside.
     */
    private static synchronized void ensureLoaded() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ServiceMetaLoader.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 8903988)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 8903988);
        } else if (!loaded) {
            try {
                // registerProviders runs before registerImpls; if it throws, registerImpls is
                // skipped and implClassMap keeps its earlier value, which is then null on a first
                // load.
                registerProviders();
                registerImpls();
            } catch (Throwable th) {
                reportError(new RuntimeException("ServiceLoader fail to load meta info.", th));
            }
            // Replaces only a map that was never created. If registerProviders threw after
            // creating providerMap, the entries put before the failure stay visible and later
            // blocks are missing.
            if (providerMap == null) {
                // An immutable empty map, so findProviders can call get without a null check and
                // finds nothing.
                providerMap = Collections.emptyMap();
            }
            if (implClassMap == null) {
                implClassMap = Collections.emptyMap();
            }
            // Set last so that a thread seeing true through the volatile read also sees the final
            // map references.
            loaded = true;
        }
    }

    /**
     * Stores the listener before loading, so errors raised by the load that follows reach it. It
     * then saves the context and forces loading. Called again after a load, it only updates the
     * listener and context; the registry is not rebuilt.
     */
    public static void initialize(Context context, ErrorListener errorListener2) {
        Object[] objArr = {context, errorListener2};
        ChangeQuickRedirect changeQuickRedirect = ServiceMetaLoader.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 4803324)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 4803324);
            return;
        }
        // A null listener leaves any previously set listener in place rather than clearing it.
        if (errorListener2 != null) {
            errorListener = errorListener2;
        }
        // Saving the context before any instantiation means later createServices and loadService
        // calls pick up the application's class loader.
        saveAppContext(context);
        ensureLoaded();
    }

    /**
     * Picks the loader used for reflective creation: the saved application context's loader when
     * present, otherwise the loader of this class. Calls made before saveAppContext therefore use
     * the fallback.
     */
    private static ClassLoader getClassLoader() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ServiceMetaLoader.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 4426100)) {
            return (ClassLoader) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 4426100);
        }
        return appContext == null ? ServiceMetaLoader.class.getClassLoader() : appContext.getClassLoader();
    }

    /**
     * Looks up one interface by its name str, optionally narrowed to the single service key str2.
     * An unknown interface, an interface with no entries, or a key with no class name all give an
     * immutable empty map, so callers test isEmpty rather than null.
     */
    private static Map<String, String> findProviders(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 2082707)) {
            return (Map) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 2082707);
        }
        // Without this, providerMap could still be null here and the get below would throw.
        ensureLoaded();
        Map<String, String> map = (Map) providerMap.get(str);
        if (map == null || map.isEmpty()) {
            return Collections.emptyMap();
        }
        // A null or empty key selects every implementation, and the registry's own inner map is
        // returned rather than a copy, so callers must treat it as read-only. For example,
        // IPreDownload with a null key yields both its "mrn" and "titansx" entries.
        if (TextUtils.isEmpty(str2)) {
            return map;
        }
        // A key that is present but holds an empty class name counts as missing. For IPreDownload,
        // key "mrn" gives a singleton map with just that entry, while key "xyz" gives an empty
        // map.
        String str3 = map.get(str2);
        return TextUtils.isEmpty(str3) ? Collections.emptyMap() : Collections.singletonMap(str2, str3);
    }

    /**
     * Returns null, not an empty loader, when nothing matches, so callers must check the result.
     * On a match it passes the matched entries, the requested key and the current class loader to
     * LazyServiceLoader and creates no instance here.
     */
    public static <T> LazyServiceLoader<T> loadService(Class<T> cls, String str) {
        Object[] objArr = {cls, str};
        ChangeQuickRedirect changeQuickRedirect = ServiceMetaLoader.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 13662122)) {
            return (LazyServiceLoader) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 13662122);
        }
        // Matching uses cls.getName(), the exact binary name, so an implementation filed under a
        // supertype's name is not found through a subtype.
        Map<String, String> findProviders = findProviders(cls.getName(), str);
        if (!findProviders.isEmpty()) {
            return new LazyServiceLoader<>(findProviders, str, getClassLoader());
        }
        return null;
    }

    /**
     * Creates every implementation registered for cls and key str (all of them when str is empty),
     * without a constructor argument array.
     */
    public static <T> List<T> loadServices(Class<T> cls, String str) {
        Object[] objArr = {cls, str};
        ChangeQuickRedirect changeQuickRedirect = ServiceMetaLoader.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 1588820)) {
            return (List) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 1588820);
        }
        // A bare null in a varargs position is passed as the array itself, so createServices
        // receives objArr == null rather than a one-element array holding null.
        return createServices(cls, str, null);
    }

    /**
     * Creates one object for each non-empty class name that findProviders returns, passing objArr
     * to ServiceInstantiator.createInstance with a single class loader. Objects that fail are
     * reported and left out, so the list can be shorter than the number of matches and never holds
     * null.
     */
    @Deprecated
    public static <T> List<T> createServices(Class<T> cls, String str, Object... objArr) {
        Object[] objArr2 = {cls, str, objArr};
        ChangeQuickRedirect changeQuickRedirect = ServiceMetaLoader.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect, 4950916)) {
            return (List) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect, 4950916);
        }
        // A null class returns before any loading happens. Both early exits return an immutable
        // empty list, while the normal path returns a mutable ArrayList.
        if (cls == null) {
            return Collections.emptyList();
        }
        Map<String, String> findProviders = findProviders(cls.getName(), str);
        // No match means nothing to report: an unknown interface or key is not treated as an
        // error, only a failed creation is.
        if (findProviders.isEmpty()) {
            return Collections.emptyList();
        }
        // Presized to the number of matches, the largest size the result can reach. Element order
        // follows the map's iteration order, which for the inner HashMaps is unspecified.
        ArrayList<T> arrayList = new ArrayList<>(findProviders.size());
        // Fetched once, so every object in one call comes from the same loader even if a context
        // is saved concurrently.
        ClassLoader classLoader = getClassLoader();
        for (Map.Entry entry : findProviders.entrySet()) {
            String str2 = (String) entry.getValue();
            // Blank class names are skipped without a report, unlike failed creations.
            if (!TextUtils.isEmpty(str2)) {
                Object instance = ServiceInstantiator.createInstance(classLoader, str2, objArr);
                // A null from createInstance is the failure signal. The message carries the key
                // and class name so the failing registration can be traced, as in "serviceloader
                // fail to create instance for key=mrn className=" followed by the class.
                if (instance == null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("serviceloader fail to create instance for key=");
                    sb.append((String) entry.getKey());
                    sb.append(" className=");
                    sb.append(str2);
                    reportError(new Exception(sb.toString()));
                } else {
                    // The cast is unchecked because of erasure: an object that does not implement
                    // T is still added and fails only where the caller uses it as T.
                    arrayList.add((T) instance);
                }
            }
        }
        // When every creation failed, this is an empty but mutable list rather than null.
        return arrayList;
    }

    /**
     * Forwards the throwable to the listener when one is set; with no listener the error is
     * dropped without any trace. It is public, so code outside this class can route its own
     * failures to the same listener.
     */
    public static void reportError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect = ServiceMetaLoader.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 11012617)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 11012617);
            return;
        }
        // Reading the field once keeps the null test and the call on the same listener even if
        // another thread replaces the field in between.
        ErrorListener errorListener2 = errorListener;
        if (errorListener2 != null) {
            // Runs on whichever thread hit the error, for example the first thread inside
            // ensureLoaded, and any exception it throws propagates to that caller.
            errorListener2.onError(th);
        }
    }

    // Maps each service interface name to its implementations, keyed by service key.
    private static void registerProviders() {
        // A new map on each call replaces any earlier registry. The constructor argument is only
        // an initial capacity hint, not a limit on how many interfaces can be added.
        providerMap = new HashMap(59);
        // Each block builds one inner map of service key to class name and files it under an
        // interface name. Within one inner map keys must be distinct: a repeated put would
        // silently replace the earlier class name.
        Map hashMap = new HashMap(2);
        hashMap.put("common_mapi_service_provider", "com.sankuai.network.MTMapiServiceProviderImpl");
        providerMap.put("com.dianping.mapi.msi.IMapiServiceProvider", hashMap);
        // Script-callable method names mapped to handler classes. The dots are part of the key, so
        // a lookup must pass the whole string exactly, case included, such as "MRN.closePage".
        Map hashMap2 = new HashMap(74);
        hashMap2.put("MRN.callNativeModules", "com.meituan.android.mrn.knb.CallNativeModuleJsHandler");
        hashMap2.put("MRN.closePage", "com.meituan.android.mrn.module.jshandler.pageRouter.PageCloseJsHandler");
        hashMap2.put("MRN.currentSNTPTimeInterval", "com.meituan.android.mrn.module.jshandler.SNTPTimeJsHandler");
        hashMap2.put("MRN.getABStrategy", "com.meituan.android.mrn.module.jshandler.ABTestStrategyJsHandler");
        hashMap2.put("MRN.getBundleInfo", "com.meituan.android.mrn.module.jshandler.MRNInfoJsHandler");
        hashMap2.put("MRN.listContainers", "com.meituan.android.mrn.module.jshandler.pageRouter.ListContainersHandler");
        hashMap2.put("MRN.lxTrack", "com.meituan.android.mrn.module.jshandler.StatisticsJsHandler");
        hashMap2.put("MRN.mapi", "com.meituan.android.mrn.module.jshandler.MapiRequestJsHandler");
        hashMap2.put("MRN.openPage", "com.meituan.android.mrn.module.jshandler.pageRouter.OpenUrlWithResultCustomHandler");
        hashMap2.put("MRN.preLoadByPageURL", "com.meituan.android.mrn.module.jshandler.MRNDeepPreLoadJsHandler");
        hashMap2.put("MRN.registerHorn", "com.meituan.android.mrn.module.jshandler.RegisterHornJsHandler");
        hashMap2.put("MRN.request", "com.meituan.android.mrn.module.jshandler.RequestJSHandler");
        hashMap2.put("MRN.switchPage", "com.meituan.android.mrn.module.jshandler.pageRouter.SwitchPageJsHandler");
        hashMap2.put("ffp.addCustomTags", "com.meituan.android.common.weaver.impl.knb.FFPCustomTags");
        // The same key "ffp.record" is also filed under the AbsJsHandler interface with a
        // different class. Lookups are scoped to one interface, so the two entries never collide.
        hashMap2.put("ffp.record", "com.meituan.android.common.weaver.impl.knb.FFPJsHandlerO");
        hashMap2.put("getAccessibilityStatus", "com.dianping.titans.js.jshandler.GetAccessibilityStatusJsHandler");
        hashMap2.put("getOfflineBundle", "com.dianping.titans.offline.bridge.GetOfflineBundleJsHandler");
        hashMap2.put("location.getLocationFingerprint", "com.meituan.android.common.locate.util.LocationFingerprintJsHandler");
        hashMap2.put("location.getLocationFingerprintWithGzip", "com.meituan.android.common.locate.util.LocationFingerprintWithGzipJsHandler");
        hashMap2.put("meituan.bindQQ", "com.meituan.passport.oauthlogin.jsbridge.QQBindJSHandler");
        hashMap2.put("meituan.bindWechat", "com.meituan.passport.oauthlogin.jsbridge.WechatBindJSHandler");
        hashMap2.put("meituan.changeUserWithDeleUser", "com.meituan.passport.changeuser.DeleteUserJSHandler");
        hashMap2.put("meituan.changeUserWithGetList", "com.meituan.passport.changeuser.GetUserListJSHandler");
        hashMap2.put("meituan.changeUserWithLogin", "com.meituan.passport.changeuser.UserLoginJSHandler");
        hashMap2.put("meituan.getLoginAuthTicket", "com.meituan.passport.jsbridge.GetAuthTicketJSHandler");
        hashMap2.put("meituan.getUIConfig", "com.meituan.passport.jsbridge.UIConfigJSHandler");
        hashMap2.put("meituan.loginByWechat", "com.meituan.passport.oauthlogin.jsbridge.WechatLoginJSHandler");
        hashMap2.put("meituan.otherLoginType", "com.meituan.passport.otherlogintype.OtherTypeLoginJsHandler");
        hashMap2.put("meituan.updateUserInfo", "com.meituan.passport.jsbridge.UpdateUserInfo");
        hashMap2.put("meituan.uploadPortrait", "com.meituan.passport.jsbridge.uploadportrait.UploadPortraitJSHandler");
        hashMap2.put("movie.addCustomCalendar", "com.sankuai.movie.knb2.bridge.jshandler.AddCustomCalendarJsHandler");
        hashMap2.put("movie.bindWeixin", "com.sankuai.movie.knb2.bridge.jshandler.BindWeixinJsHandler");
        hashMap2.put("movie.getCertificateInfo", "com.sankuai.movie.knb2.bridge.jshandler.CertificateInfoJsHandler");
        hashMap2.put("movie.immersiveStatusBarJsHandler", "com.sankuai.movie.knb2.bridge.jshandler.ImmersiveStatusBarJsHandler");
        hashMap2.put("movie.isCalendarEventExist", "com.sankuai.movie.knb2.bridge.jshandler.IsCalendarEventExistJsHandler");
        hashMap2.put("movie.mediaDownloader", "com.sankuai.movie.knb2.bridge.jshandler.MediaDownloaderJsHandler");
        hashMap2.put("movie.mediaDownloaderCancel", "com.sankuai.movie.knb2.bridge.jshandler.MediaDownloaderCancelJsHandler");
        hashMap2.put("movie.recordScreenStatus", "com.sankuai.movie.knb2.bridge.jshandler.RecordScreenStatusJsHandler");
        hashMap2.put("movie.removeCalendarEvent", "com.sankuai.movie.knb2.bridge.jshandler.RemoveCalendarEventJsHandler");
        hashMap2.put("movie.scenePermission", "com.sankuai.movie.knb2.bridge.jshandler.ScenePermissionJsHandler");
        hashMap2.put("movie.updateVersion", "com.sankuai.movie.knb2.bridge.jshandler.UpdateVersionJsHandler");
        hashMap2.put("movieshow.preloadWeb", "com.drarevel.android.mysshow.bridge.PreloadWebJsHandler");
        hashMap2.put("mrn.clearStorage", "com.meituan.android.mrn.module.jshandler.storage.MRNClearStorageJsHandler");
        hashMap2.put("mrn.getStorage", "com.meituan.android.mrn.module.jshandler.storage.MRNGetStorageJsHandler");
        hashMap2.put("mrn.setStorage", "com.meituan.android.mrn.module.jshandler.storage.MRNSetStorageJsHandler");
        hashMap2.put("pickCity", "com.sankuai.movie.knb2.bridge.jshandler.SelectCityJsHandler");
        hashMap2.put("privacy.getHistories", "com.meituan.android.privacy.histories.PrivacyHistoriesJsHandler");
        hashMap2.put("unregisterServiceWorker", "com.dianping.titans.offline.bridge.UnregisterServiceWorkerJsHandler");
        hashMap2.put("uuid.getoaid", "com.meituan.android.common.unionid.oneid.OaidJsHandler");
        hashMap2.put("yoda.getSensorData", "com.meituan.android.yoda.bridge.knb.GetSensorDataJsHandler");
        hashMap2.put("yoda.resizeDialogVerifySize", "com.meituan.android.yoda.bridge.knb.PopWindowResizeJsHandler");
        hashMap2.put("yoda.startPickSensorData", "com.meituan.android.yoda.bridge.knb.StartPickSensorDataJsHandler");
        hashMap2.put("yoda.stopPickSensorData", "com.meituan.android.yoda.bridge.knb.StopPickSensorDataJsHandler");
        hashMap2.put("yoda.useMobileNetRequest", "com.meituan.android.yoda.bridge.knb.UseMobileNetRequestJsHandler");
        hashMap2.put("yoda.yodaInfo", "com.meituan.android.yoda.bridge.knb.YodaInfoJsHandler");
        // Filed under the handler base class name, so a lookup asks for this base type and
        // receives whichever handler class the key names.
        providerMap.put("com.dianping.titans.js.jshandler.BaseJsHandler", hashMap2);
        // Several unrelated modules contribute entries to this one interface; an empty-key lookup
        // creates all of them in one call.
        Map hashMap3 = new HashMap(5);
        hashMap3.put("aidata", "com.meituan.android.common.aidata.data.AIDataStorageCleaner");
        hashMap3.put("container", "com.meituan.android.mrn.monitor.MRNCIPSBusinessCleaner");
        hashMap3.put("logan", "com.dianping.networklog.LoganCIPSBusinessCleaner");
        providerMap.put("com.meituan.android.cipstorage.CIPSBusinessCleaner", hashMap3);
        Map hashMap4 = new HashMap(2);
        hashMap4.put("light_blue", "com.meituan.android.common.aidata.lightblue.LightBlueImpl");
        providerMap.put("com.meituan.android.common.aidata.lightblue.ILightBlue", hashMap4);
        Map hashMap5 = new HashMap(2);
        hashMap5.put("MSIEndPublisher", "com.meituan.android.common.weaver.impl.msi.MSIEndPublisher");
        providerMap.put("com.meituan.android.common.weaver.interfaces.ffp.FFPRenderEndListener", hashMap5);
        Map hashMap6 = new HashMap(2);
        hashMap6.put("MSIStartPublisher", "com.meituan.android.common.weaver.impl.msi.MSIStartPublisher");
        providerMap.put("com.meituan.android.common.weaver.interfaces.ffp.FFPStartListener", hashMap6);
        Map hashMap7 = new HashMap(2);
        hashMap7.put("ffp", "com.meituan.android.common.weaver.impl.utils.FFPTopPageImpl");
        providerMap.put("com.meituan.android.common.weaver.interfaces.ffp.IFFPTopPage", hashMap7);
        Map hashMap8 = new HashMap(2);
        hashMap8.put("mrn.babel.report", "com.meituan.android.mrn.services.MrnBabelReportService");
        providerMap.put("com.meituan.android.mrn.base.service.IMrnService", hashMap8);
        Map hashMap9 = new HashMap(3);
        hashMap9.put("mrn_page_view_knb_provider", "com.meituan.android.mrn.knb.KNBPageViewProvider");
        hashMap9.put("mrn_page_view_mrn_provider", "com.meituan.android.mrn.component.MRNPageViewProvider");
        providerMap.put("com.meituan.android.mrn.component.pageview.IMRNPageViewProvider", hashMap9);
        Map hashMap10 = new HashMap(2);
        hashMap10.put("movie_app_provider_impl", "com.sankuai.movie.luacher.sdks.mrn.config.MRNAppProvider");
        providerMap.put("com.meituan.android.mrn.config.AbstractAppProvider", hashMap10);
        Map hashMap11 = new HashMap(2);
        hashMap11.put("rnstastics", "com.meituan.android.common.mrn.analytics.library.RNStasticsConfigProvider");
        providerMap.put("com.meituan.android.mrn.config.IMRNConfigProvider", hashMap11);
        Map hashMap12 = new HashMap(2);
        // Key "net" appears again under FFPProvider with another class. Because each interface has
        // its own inner map, reusing a key across interfaces is allowed.
        hashMap12.put("net", "com.meituan.metrics.traffic.report.NetReportProviderImpl");
        providerMap.put("com.meituan.metrics.AbsNetReportProvider", hashMap12);
        Map hashMap13 = new HashMap(2);
        hashMap13.put("metrics_horn_cache_protocol", "com.meituan.CIPCacheProtocolImpl");
        providerMap.put("com.meituan.metrics.CIPCacheProtocol", hashMap13);
        Map hashMap14 = new HashMap(2);
        hashMap14.put("net", "com.meituan.metrics.traffic.report.FFPProviderNetImpl");
        providerMap.put("com.meituan.metrics.FFPProvider", hashMap14);
        Map hashMap15 = new HashMap(2);
        hashMap15.put("MRNJSRuntimeInfoProvider", "com.meituan.android.mrn.module.jshandler.MRNJSRuntimeInfoProvider");
        providerMap.put("com.meituan.metrics.JSRuntimeInfoProvider", hashMap15);
        Map hashMap16 = new HashMap(2);
        hashMap16.put("metrics_change_release", "com.meituan.MetricsChangeReleaseImpl");
        providerMap.put("com.meituan.metrics.MetricsChangeRelease", hashMap16);
        Map hashMap17 = new HashMap(2);
        hashMap17.put("ffp", "com.meituan.android.common.weaver.impl.rfc.MetricsFFPImpl");
        providerMap.put("com.meituan.metrics.MetricsFFPProvider", hashMap17);
        Map hashMap18 = new HashMap(2);
        hashMap18.put("resource_watermark", "com.meituan.metrics.common.ResourceWatermarkImpl");
        providerMap.put("com.meituan.metrics.ResourceWatermark", hashMap18);
        Map hashMap19 = new HashMap(3);
        // Both keys name the same class, so an empty-key createServices call asks
        // ServiceInstantiator for that class twice and can return two objects of it. The same
        // class is also filed under IMSCNavigationReporterV2 below.
        hashMap19.put("MSCRouteListener", "com.meituan.android.common.weaver.impl.msc.MSCRouteListener");
        hashMap19.put("msc_navigation_start_time_reporter", "com.meituan.android.common.weaver.impl.msc.MSCRouteListener");
        providerMap.put("com.meituan.msc.lib.interfaces.IMSCNavigationReporter", hashMap19);
        Map hashMap20 = new HashMap(2);
        hashMap20.put("msc_navigation_start_time_reporter_v2", "com.meituan.android.common.weaver.impl.msc.MSCRouteListener");
        providerMap.put("com.meituan.msc.lib.interfaces.IMSCNavigationReporterV2", hashMap20);
        Map hashMap21 = new HashMap(2);
        hashMap21.put("msc_page_route_listener", "com.meituan.metrics.lifecycle.MSCPageRouteManager");
        providerMap.put("com.meituan.msc.lib.interfaces.IMSCPageRouteListener", hashMap21);
        // Here the keys are module names of many styles. Lookups need the exact string, so
        // "network", "network.ip" and "network.status" are three distinct entries.
        Map hashMap22 = new HashMap(178);
        hashMap22.put("AppAuthorizeSettingMsi", "com.meituan.msi.api.systeminfo.AppAuthorizeSetting");
        hashMap22.put("CipherApi", "com.meituan.msi.api.cipher.CipherApi");
        hashMap22.put("CreateBarcodeApi", "com.meituan.msi.api.image.createbarcode.CreateBarcodeApi");
        hashMap22.put("DiskInfoApi", "com.meituan.msi.api.system.DiskInfoApi");
        hashMap22.put("FileHashMsiDefault", "com.meituan.msi.api.file.FileHash");
        hashMap22.put("FileSystemManager", "com.meituan.msi.api.file.FileApi");
        hashMap22.put("IClearAppAllStorage", "com.meituan.msi.addapter.storage.IClearAppAllStorage");
        hashMap22.put("IFileApiInterface", "com.meituan.msi.api.file.IFileApi");
        hashMap22.put("IGetDiskInfo", "com.meituan.msi.api.diskinfo.IGetDiskInfo");
        hashMap22.put("IJumpToLauncher", "com.meituan.msi.api.jumptolauncher.IJumpToLauncher");
        hashMap22.put("IMSIFingerprintInterface", "com.meituan.msi.addapter.fingerprint.IMSIFingerprint");
        hashMap22.put("IMSIModal", "com.meituan.msi.api.dialog.IModalApi");
        hashMap22.put("IMsiABTestInterface", "com.meituan.msi.api.abtest.IMsiABTest");
        hashMap22.put("IMsiAddressInfoInterface", "com.meituan.msi.addapter.cityinfo.IMsiAddressInfo");
        hashMap22.put("IMsiCheckHostInterface", "com.meituan.msi.addapter.update.IMsiCheckHost");
        hashMap22.put("IMsiChooseAddressInterface", "com.meituan.msi.api.address.IMsiChooseAddress");
        hashMap22.put("IMsiChooseInvoiceTitleInterface", "com.meituan.msi.addapter.invoicetitle.IMsiChooseInvoiceTitle");
        hashMap22.put("IMsiGetCityInfoInterface", "com.meituan.msi.addapter.cityinfo.IMsiGetCityInfo");
        hashMap22.put("IMsiGetCityInfoSyncInterface", "com.meituan.msi.addapter.cityinfo.IMsiGetCityInfoSync");
        hashMap22.put("IMsiGetSelectedCityInfoInterface", "com.meituan.msi.addapter.cityinfo.IMsiGetSelectedCityInfo");
        hashMap22.put("IMsiGetWXAuthInfoInterface", "com.meituan.msi.adapter.wxauthinfo.IMsiGetWXAuthInfo");
        hashMap22.put("IMsiJumptolinkInterface", "com.meituan.msi.api.router.IJumpToLink");
        hashMap22.put("IMsiLocationApiInterface", "com.meituan.msi.api.location.IMsiLocationApi");
        hashMap22.put("IMsiMtLoginInterface", "com.meituan.msi.adapter.mtlogin.IMsiMtLogin");
        hashMap22.put("IMsiOpenLinkApi", "com.meituan.msi.api.schema.IOpenLinkApi");
        hashMap22.put("IMsiOpenLocationInterface", "com.meituan.msi.addapter.location.IMsiOpenLocation");
        hashMap22.put("IMsiOpenPOILocationInterface", "com.meituan.msi.addapter.poilocation.IMsiOpenPOILocation");
        hashMap22.put("IMsiPaymentCommissionInterface", "com.meituan.msi.addapter.payment.IMsiPaymentCommissionInterface");
        hashMap22.put("IMsiRequestPaymentInterface", "com.meituan.msi.addapter.payment.IMsiRequestPaymentInterface");
        hashMap22.put("IMsiScanCode", "com.meituan.msi.api.scancode.IMsiScanCode");
        hashMap22.put("IMsiScanImage", "com.meituan.msi.api.scanimage.IMsiScanImage");
        hashMap22.put("IMsiStartLocationUpdateInterface", "com.meituan.msi.api.location.IMsiStartLocationUpdate");
        hashMap22.put("IMsiUpdateHostInterface", "com.meituan.msi.addapter.update.IMsiUpdateHost");
        hashMap22.put("IRecordApi", "com.meituan.msi.api.record.IRecordApi");
        hashMap22.put("IShare", "com.meituan.msi.addapter.share.IShare");
        hashMap22.put("MsiPreloadBizApi", "com.meituan.msi.api.preload.PreloadBizApi");
        hashMap22.put("MsiPrivateApi", "com.meituan.msi.api.msiprivate.MsiFeConfigApi");
        hashMap22.put("OpenDocumentApi", "com.meituan.msi.api.file.OpenDocumentApi");
        hashMap22.put("PageResult", "com.meituan.msi.api.result.PageResultApi");
        hashMap22.put("PathConvertApi", "com.meituan.msi.api.convert.PathConvertApi");
        hashMap22.put("Record", "com.meituan.msi.api.record.RecordApi");
        hashMap22.put("SendCatLogApi", "com.meituan.msi.api.report.SendCatLogApi");
        hashMap22.put("StorageOverrideApi", "com.meituan.msi.api.storage.StorageOverrideApi");
        hashMap22.put("accelerometer", "com.meituan.msi.api.accelerometer.AccelerometerApi");
        hashMap22.put("accessibility", "com.meituan.msi.api.accessibility.AccessibilityApi");
        hashMap22.put("actionsheet", "com.meituan.msi.api.dialog.ActionSheetApi");
        hashMap22.put("addPhoneContact", "com.meituan.msi.api.contact.AddPhoneContactApi");
        hashMap22.put("addPinShortcutApi", "com.meituan.msi.api.shortcut.ShortcutApi");
        hashMap22.put("address", "com.meituan.msi.api.address.ChooseAddress");
        hashMap22.put("alita", "com.meituan.msi.api.Alita.AlitaApi");
        hashMap22.put("audio", "com.meituan.msi.api.audio.AudioApi");
        hashMap22.put("audioDevice", "com.meituan.msi.api.audio.AudioDeviceChangeApi");
        hashMap22.put("authorize", "com.meituan.msi.api.authorize.AuthorizeApi");
        hashMap22.put("batterOptimizations", "com.meituan.msi.api.batteryinfo.BatteryOptimizationsApi");
        hashMap22.put("batteryinfo", "com.meituan.msi.api.batteryinfo.GetBatteryInfoApi");
        hashMap22.put("blue", "com.meituan.android.common.aidata.msi.BlueMsiModule");
        hashMap22.put("blue_msi_api", "com.meituan.android.common.aidata.msi.BlueMsiApi");
        hashMap22.put("calendar", "com.meituan.msi.api.calendar.CalendarApi");
        hashMap22.put("canIUse", "com.meituan.msi.api.caniuse.CanIUseApi");
        hashMap22.put("chooseContact", "com.meituan.msi.api.contact.ChooseContactApi");
        hashMap22.put("chooseLocation_default_impl", "com.meituan.msi.api.location.ChooseLocationApi");
        hashMap22.put("clipboard", "com.meituan.msi.api.clipboard.ClipboardApi");
        hashMap22.put("compass", "com.meituan.msi.api.compass.CompassApi");
        hashMap22.put("component_canvas", "com.meituan.msi.api.component.canvas.MsiCanvasViewApi");
        hashMap22.put("customSampling", "com.meituan.msi.api.report.CustomSamplingApi");
        hashMap22.put("devicemotion", "com.meituan.msi.api.devicemotion.DeviceMotionApi");
        hashMap22.put("download_new", "com.sankuai.meituan.kernel.net.msi.DownloadApi");
        hashMap22.put("ffpAddCustomDetails", "com.meituan.android.common.weaver.impl.msi.FFPAddCustomDetailsAPI");
        hashMap22.put("fingerprintData", "com.meituan.msi.api.fingerprint.DeviceFingerprintDataApi");
        hashMap22.put("fspRecord", "com.meituan.android.common.weaver.impl.msi.MSIBridge");
        hashMap22.put("gyroscope", "com.meituan.msi.api.gyroscope.GyroscopeApi");
        hashMap22.put("headSet", "com.meituan.msi.api.audio.HeadsetApi");
        hashMap22.put("hornApi", "com.meituan.msi.api.horn.HornApi");
        hashMap22.put("image", "com.meituan.msi.api.image.ImageApi");
        hashMap22.put("isAppsInstalled", "com.meituan.msi.api.appsinstalled.IsAppsInstalledApi");
        hashMap22.put("jumptolink", "com.meituan.msi.api.router.RouterApi");
        hashMap22.put("loadFontFace", "com.meituan.msi.api.font.FontApi");
        hashMap22.put("location", "com.meituan.msi.api.location.LocationApi");
        hashMap22.put("logan", "com.meituan.msi.api.Logan.LoganAPI");
        hashMap22.put("mapi_base_biz_adaptor", "com.dianping.mapi.msi.MsiMapiSendRequest");
        hashMap22.put("media", "com.meituan.msi.api.video.MediaAPI");
        hashMap22.put("modal", "com.meituan.msi.api.dialog.ModalApi");
        hashMap22.put("movie_msi_abtest", "com.sankuai.meituan.msi.AbTestMsi");
        hashMap22.put("movie_msi_city", "com.sankuai.meituan.msi.CityMsi");
        hashMap22.put("movie_msi_link", "com.sankuai.meituan.msi.LinkMsi");
        hashMap22.put("movie_msi_location", "com.sankuai.meituan.msi.LocationMsi");
        hashMap22.put("movie_msi_mt_login", "com.sankuai.meituan.msi.MtLoginMsi");
        hashMap22.put("movie_msi_payment", "com.sankuai.meituan.msi.PaymentMsi");
        hashMap22.put("mrn_msi_preDownload", "com.meituan.android.mrn.module.msi.api.predownload.MSIPreDownloadApi");
        hashMap22.put("msiSendSMS", "com.meituan.msi.api.sendmessage.SendSMSApi");
        hashMap22.put("msi_AppStatusApi", "com.meituan.msi.api.appstatus.AppStatusApi");
        hashMap22.put("msi_IChooseLocation", "com.meituan.msi.addapter.location.IChooseLocation");
        hashMap22.put("msi_IGetCityById", "com.meituan.msi.addapter.city.IGetCityById");
        hashMap22.put("msi_IGetCityByIdSync", "com.meituan.msi.addapter.city.IGetCityByIdSync");
        hashMap22.put("msi_IPickCity", "com.meituan.msi.addapter.pickcity.IPickCity");
        hashMap22.put("msi_component_input", "com.meituan.msi.api.component.input.InputApi");
        hashMap22.put("msi_component_textArea", "com.meituan.msi.api.component.textaera.TextAreaApi");
        hashMap22.put("msi_cropImage", "com.meituan.msi.api.cropimage.ICropImage");
        hashMap22.put("msi_impl_default_swimlane_get_swimlane", "com.meituan.msi.api.impl.swimlane.GetSwimlaneApi");
        hashMap22.put("msi_interface_account_get_current_account_type", "com.meituan.msi.api.account.IGetCurrentAccountTypeApi");
        hashMap22.put("msi_interface_common_toast_api", "com.meituan.msi.api.toast.IToastApi");
        hashMap22.put("msi_interface_swimlane_get_swimlane", "com.meituan.msi.api.swimlane.IGetSwimlaneApi");
        hashMap22.put("msi_picker", "com.meituan.msi.api.component.picker.PickerApi");
        hashMap22.put("msi_process", "com.meituan.msi.api.process.ProcessApi");
        hashMap22.put("msi_publish_sub_event", "com.meituan.msi.api.event.PublishSubApi");
        hashMap22.put("mtGetLocationFingerprint", "com.meituan.msi.location.api.LocationFingerprintApi");
        hashMap22.put("mt_scanCode", "com.meituan.msi.api.scancode.IScanCode");
        hashMap22.put("mt_scanImage", "com.meituan.msi.api.scanimage.ScanImage");
        hashMap22.put("mtfingerprint", "com.meituan.msi.addapter.fingerprint.IGetRiskControlFingerprint");
        hashMap22.put("network", "com.meituan.msi.api.network.NetworkTypeApi");
        hashMap22.put("network.ip", "com.meituan.msi.api.network.GetIPAddressAPI");
        hashMap22.put("network.status", "com.meituan.msi.api.network.GetNetworkStatusAPI");
        hashMap22.put("openLocation_default_impl", "com.meituan.msi.api.location.OpenLocationApi");
        hashMap22.put("openwxminiprogram", "com.meituan.msi.api.router.OpenWxMiniProgram");
        hashMap22.put("phoneCall", "com.meituan.msi.api.phonecall.MakePhoneCallApi");
        hashMap22.put("pipApi", "com.meituan.msi.api.pip.PipApi");
        hashMap22.put("rcfMeterMsi", "com.sankuai.meituan.msi.RcfMeterMsi");
        hashMap22.put("report", "com.meituan.msi.api.report.ReportApi");
        hashMap22.put("reportMsi", "com.meituan.msi.api.report.ReportMSIMetricsApi");
        hashMap22.put("request_new", "com.sankuai.meituan.kernel.net.msi.RequestApi");
        hashMap22.put("schema", "com.meituan.msi.api.schema.OpenLinkApi");
        hashMap22.put("setting", "com.meituan.msi.api.setting.SettingApi");
        hashMap22.put("share_default_impl", "com.meituan.msi.addapter.share.IMTShare");
        hashMap22.put("sharedStorage", "com.meituan.msi.api.sharedstorage.SharedStorageApi");
        hashMap22.put("sniffer", "com.meituan.msi.api.sniffer.SnifferApi");
        hashMap22.put("sound", "com.meituan.msi.api.audio.SoundApi");
        hashMap22.put("speedMeterMsi", "com.sankuai.meituan.msi.SpeedMeterMsi");
        hashMap22.put("statusBar", "com.meituan.msi.api.systemui.statusbar.StatusBarApi");
        hashMap22.put("storage", "com.meituan.msi.api.storage.StorageApi");
        hashMap22.put("systemInfo", "com.meituan.msi.api.systeminfo.SystemInfoApi");
        hashMap22.put("time", "com.meituan.msi.api.time.TimeApi");
        hashMap22.put("toast", "com.meituan.msi.api.toast.ToastApi");
        hashMap22.put("upload_new", "com.sankuai.meituan.kernel.net.msi.UploadApi");
        hashMap22.put("vibrate", "com.meituan.msi.api.vibrate.VibrateApi");
        hashMap22.put("video", "com.meituan.msi.api.video.VideoApi");
        hashMap22.put("webSocket_new", "com.sankuai.meituan.kernel.net.msi.WebSocketApi");
        hashMap22.put("wifi", "com.meituan.msi.api.wifi.WifiApi");
        hashMap22.put("wxAccount", "com.meituan.msi.api.wxauthinfo.IUnbindWxAccount");
        hashMap22.put("yoda", "com.meituan.msi.yoda.YodaAPI");
        providerMap.put("com.meituan.msi.api.IMsiApi", hashMap22);
        Map hashMap23 = new HashMap(2);
        hashMap23.put("msi_location_loader_creator", "com.meituan.msi.location.MSILocationLoader");
        providerMap.put("com.meituan.msi.api.location.MsiLocationLoaderCreator", hashMap23);
        Map hashMap24 = new HashMap(5);
        // Component names use a different naming scheme from the module keys above; each
        // interface's keys are independent of the others.
        hashMap24.put("MSICanvas", "com.meituan.msi.api.component.canvas.MsiNativeCanvas");
        hashMap24.put("MSIInput", "com.meituan.msi.api.component.input.Input");
        hashMap24.put("MSITextArea", "com.meituan.msi.api.component.textaera.TextArea");
        providerMap.put("com.meituan.msi.component.IMsiComponent", hashMap24);
        Map hashMap25 = new HashMap(6);
        // Keys here differ in case style ("On..." versus "on..."), and lookups are case-sensitive,
        // so callers must use the spelling shown.
        hashMap25.put("OnAppStatusChangeEvent", "com.meituan.msi.module.OnAppStatusChangeEvent");
        hashMap25.put("OnMsiNewNetworkChangedEvent", "com.meituan.msi.module.OnNetworkChangedEvent");
        hashMap25.put("onAudioVolumeStatusChangeEvent", "com.meituan.msi.module.OnAudioVolumeStatusChangeEvent");
        hashMap25.put("onWindowChanged", "com.meituan.msi.module.OnWindowInfoChangedEvent");
        providerMap.put("com.meituan.msi.module.ApiModule", hashMap25);
        Map hashMap26 = new HashMap(2);
        hashMap26.put("passport.check.logout.service", "com.meituan.passport.moduleinterface.CheckLogoutServiceProviderImpl");
        providerMap.put("com.meituan.passport.api.CheckLogoutServiceProvider", hashMap26);
        Map hashMap27 = new HashMap(2);
        hashMap27.put("passport.status.debug", "com.meituan.passport.moduleinterface.PassportProviderImpl");
        providerMap.put("com.meituan.passport.api.IPassportProvider", hashMap27);
        Map hashMap28 = new HashMap(2);
        hashMap28.put("passport.exchange.report", "com.meituan.passport.moduleinterface.ReportExChangeLoginImpl");
        providerMap.put("com.meituan.passport.api.ReportExChangeLoginProvider", hashMap28);
        Map hashMap29 = new HashMap(2);
        hashMap29.put("wangzheng", "com.meituan.passport.cyberidentity.moduleinterface.CyberIdentityAuthImpl");
        providerMap.put("com.meituan.passport.interfaces.CustomOAuthProvider", hashMap29);
        Map hashMap30 = new HashMap(2);
        hashMap30.put("passport.oauthlogin", "com.meituan.passport.oauthlogin.moduleinterface.OAuthModuleInterface");
        providerMap.put("com.meituan.passport.interfaces.OAuthProvider", hashMap30);
        Map hashMap31 = new HashMap(2);
        hashMap31.put("passport.mt.interceptor", "com.meituan.passport.standard.InterceptorProviderImpl");
        providerMap.put("com.meituan.passport.standard.IMTInterceptorProvider", hashMap31);
        Map hashMap32 = new HashMap(2);
        hashMap32.put("passport.operation.provider", "com.meituan.passport.interceptor.standard.PassportOperationProviderImpl");
        providerMap.put("com.meituan.passport.standard.interfaces.IPassportOperationProvider", hashMap32);
        Map hashMap33 = new HashMap(2);
        hashMap33.put("mt_common_net_request_listener_service", "com.sankuai.meituan.kernel.net.controller.impl.RequestListenerImpl");
        providerMap.put("com.sankuai.meituan.common.net.request.IRequestListener", hashMap33);
        Map hashMap34 = new HashMap(2);
        hashMap34.put("mt_net_controller_center_service_key", "com.sankuai.meituan.kernel.net.controller.impl.NetControllerCenterImpl");
        providerMap.put("com.sankuai.meituan.common.net.request.NetControllerCenterService", hashMap34);
        Map hashMap35 = new HashMap(3);
        // Two keys, each with its own class: an empty-key lookup yields both, while "mrn" or
        // "titansx" alone yields one.
        hashMap35.put("mrn", "com.meituan.android.mrn.update.MRNPreDownload");
        hashMap35.put("titansx", "com.dianping.titans.offline.predownload.OfflinePreDownload");
        providerMap.put("com.sankuai.meituan.ipredownload.IPreDownload", hashMap35);
        Map hashMap36 = new HashMap(2);
        hashMap36.put("ddd", "com.meituan.met.mercury.load.preload.DDLoaderPreload");
        providerMap.put("com.sankuai.meituan.ipredownload.IPreDownloadDDD", hashMap36);
        Map hashMap37 = new HashMap(2);
        hashMap37.put("kernel", "com.sankuai.meituan.kernel.net.impl.INetFactoryImpl");
        providerMap.put("com.sankuai.meituan.kernel.net.INetFactory", hashMap37);
        Map hashMap38 = new HashMap(2);
        hashMap38.put("locate.collectUtil", "com.meituan.android.common.locate.CollectUtil");
        providerMap.put("com.sankuai.meituan.location.core.collect.ICollectUtil", hashMap38);
        Map hashMap39 = new HashMap(2);
        hashMap39.put("default", "com.meituan.metrics.traffic.report.ColorIntervalListenerImpl");
        // Filed under the binary name with '$' because lookups use Class.getName(), which reports
        // nested types that way; the dotted source form would never match.
        providerMap.put("com.sankuai.meituan.retrofit2.ext.ColorInterval$ColorIntervalListener", hashMap39);
        Map hashMap40 = new HashMap(2);
        hashMap40.put("kernel", "com.sankuai.meituan.kernel.net.impl.ColorIntervalManagerImpl");
        providerMap.put("com.sankuai.meituan.retrofit2.ext.ColorInterval$ColorIntervalManager", hashMap40);
        Map hashMap41 = new HashMap(3);
        // Two router handlers under one interface; an empty-key createServices call creates both,
        // in unspecified order.
        hashMap41.put("movie_page_router_handler", "com.sankuai.movie.routerhandler.MovieHomePageRouterHandler");
        hashMap41.put("movie_search_vertical_router_handler", "com.sankuai.movie.routerhandler.MovieSearchVerticalRouterHandler");
        providerMap.put("com.sankuai.meituan.router.PageRouteHandler", hashMap41);
        Map hashMap42 = new HashMap(2);
        hashMap42.put("skyeye", "com.sankuai.meituan.skyeye.library.core.SkyeyeMonitorImpl");
        providerMap.put("com.sankuai.meituan.skyeye.library.core.ISkyeyeMonitor", hashMap42);
        Map hashMap43 = new HashMap(41);
        // Handler names for the bridge protocol interface; the "ffp.record" key below repeats one
        // under BaseJsHandler, but with a different class.
        hashMap43.put("addTitleBarElement", "com.sankuai.titans.jsbridges.base.uiextensions.AddTitleBarElementJsHandler");
        hashMap43.put("basic.webview.setHtmlTitle", "com.sankuai.titans.jsbridges.base.uiextensions.SetHtmlTitleJsHandler");
        hashMap43.put("checkVersion", "com.sankuai.titans.jsbridges.base.knb.CheckVersionJsHandler");
        hashMap43.put("closeWindow", "com.sankuai.titans.jsbridges.base.Interactions.CloseWindowJsHandler");
        hashMap43.put("dismissLoadingView", "com.sankuai.titans.jsbridges.base.uiextensions.DismissLoadingViewJsHandler");
        hashMap43.put("ffp.record", "com.meituan.android.common.weaver.impl.knb.FFPJsHandler");
        hashMap43.put("getPageState", "com.sankuai.titans.jsbridges.base.uiextensions.GetPageStateJsHandler");
        hashMap43.put("getSafeArea", "com.sankuai.titans.jsbridges.base.device.GetSafeAreaJsHandler");
        hashMap43.put("handleBackPressed", "com.sankuai.titans.jsbridges.base.uiextensions.HandleBackPressedJsHandler");
        hashMap43.put("postMessage", "com.sankuai.titans.jsbridges.base.knb.PostMessageJsHandler");
        hashMap43.put("publish", "com.sankuai.titans.jsbridges.base.Interactions.PublishJsHandler");
        hashMap43.put("ready", "com.sankuai.titans.jsbridges.base.Interactions.ReadyJsHandler");
        hashMap43.put("removeTitleBarElement", "com.sankuai.titans.jsbridges.base.uiextensions.RemoveTitleBarElementJsHandler");
        hashMap43.put("replaceTitleBarElement", "com.sankuai.titans.jsbridges.base.uiextensions.ReplaceTitleBarElementJsHandler");
        hashMap43.put("resetTitleBar", "com.sankuai.titans.jsbridges.base.uiextensions.ResetTitleBarJsHandler");
        hashMap43.put("setBackgroundColor", "com.sankuai.titans.jsbridges.base.uiextensions.SetBackgroundColorJsHandler");
        hashMap43.put("setImageTitle", "com.sankuai.titans.jsbridges.base.uiextensions.SetImageTitleJsHandler");
        hashMap43.put("setLLButton", "com.sankuai.titans.jsbridges.base.uiextensions.SetLLButtonJsHandler");
        hashMap43.put("setLRButton", "com.sankuai.titans.jsbridges.base.uiextensions.SetLRButtonJsHandler");
        hashMap43.put("setNavigationBar", "com.sankuai.titans.jsbridges.base.uiextensions.SetNavigationBarJsHandler");
        hashMap43.put("setNavigationBarHidden", "com.sankuai.titans.jsbridges.base.uiextensions.SetNavigationBarHiddenJsHandler");
        hashMap43.put("setRLButton", "com.sankuai.titans.jsbridges.base.uiextensions.SetRLButtonJsHandler");
        hashMap43.put("setRRButton", "com.sankuai.titans.jsbridges.base.uiextensions.SetRRButtonJsHandler");
        hashMap43.put("setSearchBar", "com.sankuai.titans.jsbridges.base.uiextensions.SetSearchBarJsHandler");
        hashMap43.put("setStatusBarStyle", "com.sankuai.titans.jsbridges.base.uiextensions.SetStatusBarStyleJsHandler");
        hashMap43.put("setTitle", "com.sankuai.titans.jsbridges.base.uiextensions.SetTitleJsHandler");
        hashMap43.put("setTitleBar", "com.sankuai.titans.jsbridges.base.uiextensions.SetTitleBarJsHandler");
        hashMap43.put("setTitleBarAction", "com.sankuai.titans.jsbridges.base.uiextensions.SetTitleBarActionJsHandler");
        hashMap43.put("subscribe", "com.sankuai.titans.jsbridges.base.Interactions.SubscribeJsHandler");
        hashMap43.put("unsubscribe", "com.sankuai.titans.jsbridges.base.Interactions.UnsubscribeJsHandler");
        providerMap.put("com.sankuai.titans.protocol.jsbridge.AbsJsHandler", hashMap43);
        Map hashMap44 = new HashMap(2);
        // The key contains hyphens; like the other keys it is an opaque string matched exactly.
        hashMap44.put("knb-web-bridge-delegate", "com.dianping.titans.js.jshandler.DelegateHandlerFactory");
        providerMap.put("com.sankuai.titans.protocol.jsbridge.IKnbWebBridgeDelegate", hashMap44);
    }

    /**
     * Runs only after registerProviders returned normally, inside ensureLoaded. Every value is
     * Void.class, so only the keys carry information; each key here also appears as an
     * implementation class name in providerMap.
     */
    private static void registerImpls() {
        // A new map replaces any previous one; the argument is only an initial capacity hint.
        implClassMap = new HashMap(9);
        implClassMap.put("com.meituan.metrics.traffic.report.ColorIntervalListenerImpl", Void.class);
        implClassMap.put("com.meituan.android.common.aidata.lightblue.LightBlueImpl", Void.class);
        implClassMap.put("com.sankuai.meituan.kernel.net.impl.INetFactoryImpl", Void.class);
        implClassMap.put("com.meituan.metrics.traffic.report.FFPProviderNetImpl", Void.class);
        implClassMap.put("com.meituan.metrics.traffic.report.NetReportProviderImpl", Void.class);
        implClassMap.put("com.sankuai.meituan.kernel.net.impl.ColorIntervalManagerImpl", Void.class);
    }

    /**
     * Callback for failures passed to reportError, including the wrapped load failure from
     * ensureLoaded and each failed creation in createServices; implementations should expect calls
     * from any thread that triggers those paths.
     */
    public interface ErrorListener {
        void onError(Throwable th);
    }
}
