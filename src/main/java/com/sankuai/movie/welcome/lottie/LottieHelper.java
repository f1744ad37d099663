/*
 * Loads Lottie animations by key: the key is resolved to a URL from copy-writer configuration with
 * a built-in default, the composition is fetched asynchronously, and a success or failure listener
 * routes the outcome back here. On success the downloaded composition is set on the view; on
 * failure an optional image folder and local asset are applied. Both paths notify a non-null
 * LoadCallback and log an analytics event with status 0 or 1. The default map is static but filled
 * by the private constructor, so it is empty until getInstance() has created the singleton.
 */
package com.sankuai.movie.welcome.lottie;

import android.content.Context;
import android.text.TextUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class LottieHelper {

    /**
     * Every method first asks PatchProxy whether it handles this method id with these arguments;
     * if so the call is dispatched there and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Default URL per key, used by getAnimationUrl as the fallback; the constructor is the only
     * writer.
     */
    public static final Map<String, String> animationUrls = new HashMap<>();

    // 默认的动画地址，可被文案配置覆盖
    private LottieHelper() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = LottieHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3101365)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3101365);
            return;
        }
        // These puts run once, when InstanceHolder first creates INSTANCE; if PatchProxy takes the
        // constructor call, the map stays empty.
        animationUrls.put("movie_keep_lottie_moivevideoaprrove","https://static.example/festatic/common/media/1641355011886-moivevideoaprrove.zip");
        animationUrls.put("movie_keep_lottie_bottomtab","https://static.example/festatic/common/media/1641354348198-bottomtab.zip");
        animationUrls.put("movie_keep_lottie_feedapprove","https://static.example/festatic/common/media/1641354295528-feedapprove.zip");
        animationUrls.put("movie_keep_lottie_guidelittlevideo","https://static.example/festatic/common/media/1641354022672-guidelittlevideo.zip");
        animationUrls.put("movie_keep_lottie_editComment","https://static.example/festatic/common/media/1641351745991-editComment.zip");
        animationUrls.put("movie_keep_lottie_moviedetailtrailer","https://static.example/festatic/common/media/1655780540021-moviedetailtrailer.zip");
    }


    public static LottieHelper getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = LottieHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 4846658)) {
            return (LottieHelper) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 4846658);
        }
        // The holder class is initialised on first access, so the constructor runs lazily and only
        // once under class-initialisation locking.
        return InstanceHolder.get();
    }

    static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final LottieHelper INSTANCE = new LottieHelper();

        public static LottieHelper get() {
            return INSTANCE;
        }
    }

    public final void preloadAnimations(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = LottieHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7390878)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7390878);
            return;
        }
        LottieCompositionFactory.setMaxCacheSize(1);
        // Each default key starts a fetch of its resolved URL; the returned tasks are dropped, so
        // no listener sees these results.
        for (String s : animationUrls.keySet()) {
            LottieCompositionFactory.fromUrl(context, getAnimationUrl(context, s));
        }
    }

    public static void loadLottie(LottieAnimationView lottieAnimationView, final String key, LoadCallback loadCallback) {
        Object[] objArr = {lottieAnimationView, key, loadCallback};
        ChangeQuickRedirect changeQuickRedirect = LottieHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 12711095)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 12711095);
            return;
        }
        // Same as loadLottieAnimation with no image folder and no fallback asset, so a failed load
        // only reaches the callback and analytics.
        loadLottieAnimation(lottieAnimationView, key, null, null, loadCallback);
    }

    private static void applyComposition(LottieAnimationView lottieAnimationView, LoadCallback loadCallback, String key, String url, LottieComposition composition) {
        Object[] objArr = {lottieAnimationView, loadCallback, key, url, composition};
        ChangeQuickRedirect changeQuickRedirect = LottieHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 9980128)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 9980128);
            return;
        }
        // Success path: the downloaded composition replaces whatever the view was showing.
        lottieAnimationView.setComposition(composition);
        if (loadCallback != null) {
            // Callers receive (false, true) here, while the fallback path sends true plus a flag
            // telling whether a local asset was set.
            loadCallback.onLoadResult(false, true);
        }
        // status 0 marks an applied composition; title carries the key and val the resolved URL.
        logAnalyticsEvent("b_movie_3btb0hdm_mc", lottieAnimationView.getContext(), AnalyseMapUtils.buildMap("status", 0, "title", key, "val", url));
    }

    public static void loadLottieAnimation(LottieAnimationView lottieAnimationView, String key, final String lottieImageUrl, String path, LoadCallback loadCallback) {
        Object[] objArr = {lottieAnimationView, key, lottieImageUrl, path, loadCallback};
        ChangeQuickRedirect changeQuickRedirect = LottieHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 2791193)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 2791193);
            return;
        }
        Context context = lottieAnimationView.getContext();
        // For example key movie_keep_lottie_bottomtab with no copy-writer entry resolves to its
        // default zip URL from animationUrls.
        String url = getAnimationUrl(context, key);
        // fromUrl returns a LottieTask; the success listener gets the composition and the failure
        // listener the error, and they forward to onCompositionLoaded or onAnimationFailed.
        LottieCompositionFactory.fromUrl(context, url)
                .addListener(new LoadSuccessListener(lottieAnimationView, loadCallback, key, url))
                .addFailureListener(new LoadFailureListener(path, lottieAnimationView, context, lottieImageUrl, loadCallback, key, url));
    }

    private static void applyAnimationFiles(String st, LottieAnimationView lottieAnimationView, Context context, String lottieImageUrl, LoadCallback loadCallback, String key, String url, Throwable th) {
        Object[] objArr = {st, lottieAnimationView, context, lottieImageUrl, loadCallback, key, url, th};
        ChangeQuickRedirect changeQuickRedirect = LottieHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 7762051)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 7762051);
            return;
        }
        // Failure fallback: a non-empty folder is set as the image assets folder, and an exception
        // from that is logged rather than thrown, so the asset and callback steps still run.
        try {
            if (!TextUtils.isEmpty(st)) {
                lottieAnimationView.setImageAssetsFolder(st);
            }
        } catch (Exception e) {
            DrarevelCodeLog.e(context, CodeLogScene.Movie.DEFAULT, "Lottie动画", e);
        }
        if (!TextUtils.isEmpty(lottieImageUrl)) {
            // setAnimation(String) loads the named file from the app's assets, so lottieImageUrl
            // is an asset name here, not a network address.
            lottieAnimationView.setAnimation(lottieImageUrl);
        }
        if (loadCallback != null) {
            // For example lottieImageUrl "a.json" gives (true, true) and an empty or null one
            // gives (true, false).
            loadCallback.onLoadResult(true, !TextUtils.isEmpty(lottieImageUrl));
        }
        // status 1 marks the fallback path under the same event id as success.
        logAnalyticsEvent("b_movie_3btb0hdm_mc", lottieAnimationView.getContext(), AnalyseMapUtils.buildMap("status", 1, "title", key, "val", url));
    }

    private static void logAnalyticsEvent(String str, Context context, Map<String, Object> map) {
        Object[] objArr = {str, context, map};
        ChangeQuickRedirect changeQuickRedirect = LottieHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 14408926)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 14408926);
            return;
        }
        // The str argument becomes the page id; the event name is always click.
        IAnalyseClient.AnalyseEvent event = new IAnalyseClient.AnalyseEventBuilder().setPageId(str).setEventName("click").setParams(map).build();
        ServiceLoaderFacade.load(context, IAnalyseClient.class).advancedLogMge(event);
    }

    private static String getAnimationUrl(Context context, String key) {
        Object[] objArr = {context, key};
        ChangeQuickRedirect changeQuickRedirect = LottieHelper.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 235409)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 235409);
        }
        // Copy-writer text for the key wins; otherwise the map default is passed, which is null
        // for an unknown key or before getInstance() has run.
        return CopyWriterHelper.getInstance(context).getTextOrDefault(key, animationUrls.get(key));
    }

    public static void onCompositionLoaded(LottieAnimationView lottieAnimationView, LoadCallback loadCallback, String key, String url, LottieComposition composition) {
        // Public entries for the two listeners, keeping the apply steps private.
        applyComposition(lottieAnimationView, loadCallback, key, url, composition);
    }

    public static void onAnimationFailed(String st, LottieAnimationView lottieAnimationView, Context context, String lottieImageUrl, LoadCallback loadCallback, String key, String url, Throwable th) {
        applyAnimationFiles(st, lottieAnimationView, context, lottieImageUrl, loadCallback, key, url, th);
    }

}
