/*
 * Loads a full-screen ad for display, racing the ad repository request and the material download
 * against a timer so the caller gets one AdResult within a set delay. loadAd merges the network
 * path (fetch, checkAdValid, download or cache check, resultFilter) with timerAd; whichever emits
 * first wins, and every failure or timeout yields the shared EMPTY_RESULT. loadMapper writes adId,
 * materialId and adType on an io thread, and buildResult reads them on the timer thread to report
 * how far the load got. Daily per-ad show counts live in SharedPreferences and cap how often an ad
 * passes. HotLaunchAdListener uses this to show an ad when the app returns to the foreground after
 * a long enough pause.
 */
package com.sankuai.movie.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.drarevel.android.adx.bean.AdCandidate;
import com.drarevel.android.adx.bean.MaterialContent;
import com.drarevel.android.adx.net.AdDataRepository;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.presentation.base.utils.PrintErrorObserver;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.FeedAnalytics;
import com.sankuai.movie.ActivityLifecycleTracker;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.cache.DownloadManager2;
import com.sankuai.movie.cache.LoadRequest;
import com.sankuai.movie.citylist.CityListActivity;
import com.sankuai.movie.metrics.SplashAdReporter;
import com.sankuai.movie.welcome.cachekey.CompositeKey;
import com.sankuai.movie.welcome.cachekey.JumpAdHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class FullScreenAdManager {
    /**
     * Single shared manager, created by getInstance.
     */
    public static FullScreenAdManager instance;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Failures are told apart from real results by identity with this instance, so a separately
     * built AdResult(null) would count as valid.
     */
    public static final AdResult EMPTY_RESULT = new AdResult(null);
    /**
     * materialId and adId hold the ids of the last ad that passed checkAdValid; buildResult
     * reports them when the timer wins.
     */
    public long materialId;
    public long adId;
    /**
     * -1 until an ad passes checkAdValid. After that it is 2 for content type 1, 1 for a url
     * containing ".gif", otherwise 0. Each loadAd call resets it to -1.
     */
    public int adType;
    public Func1<FullScreenAd, AdResult> loadMapper;
    public Func1<AdResult, AdResult> resultFilter;
    public Context appContext;
    /**
     * Reused for each timeout event and cleared before it is filled.
     */
    public Map<String, Object> eventParams;

    /**
     * The context given on the first call decides appContext; later contexts are ignored.
     */
    public static synchronized FullScreenAdManager getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 6339233)) {
            return (FullScreenAdManager) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 6339233);
        }
        if (instance == null) {
            instance = new FullScreenAdManager(context);
        }
        return instance;
    }

    private FullScreenAdManager(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 8433569)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 8433569);
            return;
        }
        // -1 means no ad has passed validation yet, which buildResult reports as state 4622.
        this.adType = -1;
        // Downloads the ad material so it can be shown from the local cache
        this.loadMapper = new Func1<FullScreenAd, AdResult>() {
            @Override
            public final AdResult call(FullScreenAd fullScreenAd) {
                // An ad that fails validation returns at once, without downloading or preloading
                // candidates.
                if (!FullScreenAdManager.this.checkAdValid(fullScreenAd)) {
                    return FullScreenAdManager.EMPTY_RESULT;
                } else {
                    SplashAdReporter splashAdReporter = new SplashAdReporter();
                    splashAdReporter.markDownloadStart();
                    AdResult adResult = new AdResult(fullScreenAd);
                    // The ids are stored before the blocking download so a timer that fires
                    // mid-download can still report which ad was loading.
                    FullScreenAdManager.this.adId = fullScreenAd.adId;
                    FullScreenAdManager.this.materialId = fullScreenAd.materialId;
                    // The blocking getResultSafely(true) waits for the download. That is only acceptable
                    // because loadAd subscribes on the io scheduler.
                    if (fullScreenAd.content.type == 1 && !TextUtils.isEmpty(fullScreenAd.content.url)) {
                        FullScreenAdManager.this.adType = 2;
                        LoadRequest.RequestBuilder requestBuilder = new LoadRequest.RequestBuilder(fullScreenAd.content.url);
                        // A failed download leaves cachedFile null.
                        adResult.cachedFile = DownloadManager2.getInstance(FullScreenAdManager.this.appContext).enqueue(requestBuilder.build()).getResultSafely(true);
                    } else if (fullScreenAd.content.type == 0 && !TextUtils.isEmpty(fullScreenAd.content.url)) {
                        try {
                            // Any URL containing ".gif" counts as type 1, e.g. "a.gif?x=1" as well
                            // as "a.gif".
                            FullScreenAdManager.this.adType = fullScreenAd.content.url.contains(".gif") ? 1 : 0;
                            // An image already in Glide's disk cache needs no download.
                            if (FullScreenAdManager.getCachedFile(fullScreenAd.content.url) != null) {
                                adResult.isCached = true;
                            } else {
                                // get() blocks until Glide has fetched the file or throws; any
                                // throwable goes to the catch below.
                                File file = com.bumptech.glide.Glide.with(MovieApplication.getAppContext()).load(fullScreenAd.content.url).downloadOnly(DeviceInfo2.screenWidth, DeviceInfo2.screenHeight).get();
                                // isCached is true only when the returned file exists on disk.
                                boolean z = file != null && file.exists();
                                if (z) {
                                    splashAdReporter.reportDownloadTimeout();
                                } else {
                                    JumpAdHelper.saveJumpAdState(4604);
                                    splashAdReporter.reportDownloadError(new Exception("下载失败"));
                                }
                                adResult.isCached = z;
                            }
                        } catch (Throwable unused) {
                            JumpAdHelper.saveJumpAdState(4604);
                            adResult = FullScreenAdManager.EMPTY_RESULT;
                            splashAdReporter.reportDownloadError(new Exception("下载失败"));
                        }
                    }
                    // Candidate preloading runs for each valid ad whatever became of its own
                    // material; a content type other than 0 or 1 leaves both cache fields unset,
                    // so resultFilter drops it.
                    FullScreenAdManager.this.preloadMaterials(fullScreenAd);
                    return adResult;
                }
            }
        };
        this.resultFilter = new Func1<AdResult, AdResult>() {
            @Override
            public final AdResult call(AdResult adResult) {
                // A result is kept only when it has an ad and its material is local, either
                // isCached or an existing cachedFile; e.g. a type 1 ad whose download failed has a
                // null cachedFile and becomes EMPTY_RESULT.
                if (adResult == null || adResult.ad == null || (!adResult.isCached && (adResult.cachedFile == null || !adResult.cachedFile.exists()))) {
                    // State 4605 is saved only for ads of content type 1 that were dropped here.
                    if (!(adResult == null || adResult.ad == null || adResult.ad.content == null || adResult.ad.content.type != 1)) {
                        JumpAdHelper.saveJumpAdState(4605);
                    }
                    return FullScreenAdManager.EMPTY_RESULT;
                }
                return adResult;
            }
        };
        // The application context is kept so the singleton does not hold the caller's context.
        this.appContext = context.getApplicationContext();
        this.eventParams = new HashMap();
    }

    // Times the ad was shown today
    private static int getShowTimes(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, null, changeQuickRedirect, 32166)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Long(j)}, null, changeQuickRedirect, 32166)).intValue();
        }
        Context context = MovieApplication.getAppContext();
        MovieApplication.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_post_show_times_sp", Context.MODE_PRIVATE);
        Calendar instance2 = Calendar.getInstance();
        return sharedPreferences.getInt("ad_post_show_time" + j + instance2.get(Calendar.YEAR) + instance2.get(Calendar.MONTH) + instance2.get(Calendar.DAY_OF_MONTH), 0);
    }

    /**
     * Adds one to today's show count for the ad id and marks today as the current day of the
     * stored records.
     */
    public static void recordShow(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, null, changeQuickRedirect, 1706801)) {
            PatchProxy.accessDispatch(new Object[]{new Long(j)}, null, changeQuickRedirect, 1706801);
            return;
        }
        Context context = MovieApplication.getAppContext();
        MovieApplication.getAppContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("ad_post_show_times_sp", Context.MODE_PRIVATE);
        Calendar instance2 = Calendar.getInstance();
        int i = instance2.get(Calendar.YEAR);
        int i2 = instance2.get(Calendar.MONTH);
        int i3 = instance2.get(Calendar.DAY_OF_MONTH);
        String str = "ad_post_show_time" + i + i2 + i3;
        // Records of earlier days are dropped on the first show of a new day
        if (!sharedPreferences.getBoolean(str, false)) {
            sharedPreferences.edit().clear().apply();
        }
        // apply updates the in-memory preferences at once, so getShowTimes here already sees the
        // clear above and counts from 0 on a new day.
        sharedPreferences.edit().putInt("ad_post_show_time" + j + i + i2 + i3, getShowTimes(j) + 1).apply();
        sharedPreferences.edit().putBoolean(str, true).apply();
    }

    /**
     * Removes every stored show count and day flag, so all ads start from zero shows.
     */
    public static void clearShowRecords() {
        if (!PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 2586998)) {
            MovieApplication.getAppContext().getSharedPreferences("ad_post_show_times_sp", Context.MODE_PRIVATE).edit().clear().apply();
        } else {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 2586998);
        }
    }

    /**
     * The argument is the timeout in milliseconds: with loadAd(600), if fetch plus download takes
     * 800 ms the timer's EMPTY_RESULT arrives first and the final first() drops the late ad.
     */
    public final Observable<AdResult> loadAd(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 10990845)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 10990845);
        }
        final SplashAdReporter splashAdReporter = new SplashAdReporter();
        splashAdReporter.markApiStart();
        // Resetting here means a timeout before any ad passes checkAdValid is reported as state
        // 4622 rather than with an earlier load's type.
        this.adType = -1;
        Observable<AdResult> timerAd = timerAd(i);
        // Start time for the "time" extra, which measures the milliseconds from this call until an
        // ad arrives.
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        return timerAd.mergeWith(AdDataRepository.getInstance(this.appContext).loadAd(FullScreenAd.class, 1020L).doOnNext(new Action1<FullScreenAd>() {
            @Override
            public final void call(FullScreenAd fullScreenAd) {
                splashAdReporter.reportApiTimeout();
                HashMap hashMap = new HashMap();
                hashMap.put("ad_id", Long.valueOf(fullScreenAd.adId));
                hashMap.put("time", Long.valueOf(SystemClock.elapsedRealtime() - elapsedRealtime));
                Mge obtainMge = Analyse.obtainMge();
                obtainMge.label = "c_wz7swafa";
                obtainMge.eventId = "b_movie_508ld19u_mv";
                obtainMge.extras = hashMap;
                obtainMge.action = "view";
                Analyse.sendMge(obtainMge);
            }
        }).doOnError(new Action1<Throwable>() {
            @Override
            public final void call(Throwable th) {
                // A failed request saves state 4601; the error then ends the merge and
                // onErrorReturn turns it into EMPTY_RESULT.
                JumpAdHelper.saveJumpAdState(4601);
                splashAdReporter.reportApiError(th);
            }
        }).concatWith(Observable.just(null)).first().map(this.loadMapper).map(this.resultFilter).subscribeOn(Schedulers.io())).onErrorReturn(new Func1<Throwable, AdResult>() {
            @Override
            public final AdResult call(Throwable th) {
                return FullScreenAdManager.EMPTY_RESULT;
            }
        }).first().subscribeOn(Schedulers.io());
    }

    // Emits once after the given delay in milliseconds
    private Observable<AdResult> timerAd(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 3832293)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 3832293);
        }
        // Each tick is mapped through AdLoadMapper to buildResult, so the timer always emits
        // EMPTY_RESULT.
        return Observable.interval((long) i, TimeUnit.MILLISECONDS).first().map(new AdLoadMapper(this));
    }

    /**
     * The tick value is unused. It saves state 4622 when no ad passed validation, 4621 when
     * content type 1 was chosen and 4620 otherwise, sends the timeout event with type and ids for
     * the last two, and always returns EMPTY_RESULT.
     */
    private AdResult buildResult(Long l) {
        if (PatchProxy.isSupport(new Object[]{l}, this, changeQuickRedirect, 12456668)) {
            return (AdResult) PatchProxy.accessDispatch(new Object[]{l}, this, changeQuickRedirect, 12456668);
        }
        if (this.adType == -1) {
            JumpAdHelper.saveJumpAdState(4622);
        } else {
            this.eventParams.clear();
            if (this.adType == 2) {
                JumpAdHelper.saveJumpAdState(4621);
            } else {
                JumpAdHelper.saveJumpAdState(4620);
            }
            this.eventParams.put("type", Integer.valueOf(this.adType));
            this.eventParams.put("ad_id", Long.valueOf(this.adId));
            this.eventParams.put("materialId", Long.valueOf(this.materialId));
            trackEvent("b_movie_ld8hy7w2_mv", this.eventParams);
        }
        return EMPTY_RESULT;
    }

    /**
     * Sends a view event with the given id and extras under the fixed label also used in loadAd.
     */
    private void trackEvent(String str, Map<String, Object> map) {
        if (PatchProxy.isSupport(new Object[]{str, map}, this, changeQuickRedirect, 13482661)) {
            PatchProxy.accessDispatch(new Object[]{str, map}, this, changeQuickRedirect, 13482661);
            return;
        }
        Mge obtainMge = Analyse.obtainMge();
        obtainMge.setEventId(str).setLabel("c_wz7swafa").setExtras(map).setAction("view");
        Analyse.sendMge(obtainMge);
    }

    /**
     * Rejects with state 4603 when the ad, its content or its URL is missing, and with state 4607
     * when today's count has reached maxShowCount; e.g. maxShowCount 3 and 3 shows today gives 3
     * >= 3, so the ad is refused, and a maxShowCount of 0 refuses every ad.
     */
    private boolean checkAdValid(FullScreenAd fullScreenAd) {
        if (PatchProxy.isSupport(new Object[]{fullScreenAd}, this, changeQuickRedirect, 7575314)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{fullScreenAd}, this, changeQuickRedirect, 7575314)).booleanValue();
        } else if (fullScreenAd == null || fullScreenAd.content == null || TextUtils.isEmpty(fullScreenAd.content.url)) {
            JumpAdHelper.saveJumpAdState(4603);
            return false;
        } else {
            boolean z = getShowTimes(fullScreenAd.adId) >= fullScreenAd.maxShowCount;
            if (z) {
                JumpAdHelper.saveJumpAdState(4607);
            }
            return !z;
        }
    }

    /**
     * Collects the materials of all candidates, skipping null candidates and empty lists, and
     * starts fetching them on the io scheduler without waiting: type 1 goes to the serial download
     * queue at priority 1, type 0 to a Glide download that is not waited on.
     */
    private void preloadMaterials(FullScreenAd fullScreenAd) {
        if (PatchProxy.isSupport(new Object[]{fullScreenAd}, this, changeQuickRedirect, 15753887)) {
            PatchProxy.accessDispatch(new Object[]{fullScreenAd}, this, changeQuickRedirect, 15753887);
            return;
        }
        ArrayList arrayList = new ArrayList();
        if (fullScreenAd.candidates != null && fullScreenAd.candidates.size() != 0) {
            for (AdCandidate adCandidate : fullScreenAd.candidates) {
                if (!(adCandidate == null || adCandidate.content == null || adCandidate.content.size() == 0)) {
                    arrayList.addAll(adCandidate.content);
                }
            }
        }
        Observable.from(arrayList).flatMap(new Func1<MaterialContent, Observable<?>>() {
            @Override
            public final Observable<?> call(MaterialContent materialContent) {
                if (materialContent.type == 1) {
                    LoadRequest.RequestBuilder requestBuilder = new LoadRequest.RequestBuilder(materialContent.url);
                    requestBuilder.setPriority(1);
                    DownloadManager2.getInstance(FullScreenAdManager.this.appContext).enqueueSerial(requestBuilder.build());
                } else if (materialContent.type == 0) {
                    try {
                        com.bumptech.glide.Glide.with(MovieApplication.getAppContext()).load(materialContent.url).downloadOnly(DeviceInfo2.screenWidth, DeviceInfo2.screenHeight);
                    } catch (Throwable unused) {
                        // Preloading is best effort
                    }
                }
                // Each material maps to a single null item; errors end up in PrintErrorObserver.
                return Observable.just(null);
            }
        }).subscribeOn(Schedulers.io()).subscribe(PrintErrorObserver.INSTANCE);
    }

    /**
     * Looks the URL up in Glide's photo cache directory with the same key form as a Glide load
     * with an empty signature; a miss or any exception returns null.
     */
    public static File getCachedFile(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, 7815256)) {
            return (File) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, 7815256);
        }
        CompositeKey compositeKey = new CompositeKey(str, com.bumptech.glide.signature.EmptySignature.obtain());
        try {
            return new com.bumptech.glide.load.engine.cache.DiskLruCacheFactory(com.bumptech.glide.Glide.getPhotoCacheDir(MovieApplication.getAppContext()).getAbsolutePath(), 209715200).build().get(compositeKey);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Static bridge that lets AdLoadMapper reach the private buildResult.
     */
    public static AdResult loadForTime(FullScreenAdManager fullScreenAdManager, Long l) {
        return fullScreenAdManager.buildResult(l);
    }

    /**
     * Foreground listener that shows a full-screen ad when the app returns after staying paused
     * longer than the configured interval.
     */
    public static final class HotLaunchAdListener implements ActivityLifecycleTracker.ForegroundListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onApplicationResume(Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 10246272)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 10246272);
                return;
            }
            // Written by onApplicationPause; 0 when never paused, which makes the elapsed time
            // large enough to pass.
            long j = MovieApplication.getInstance().getSharedPreferences("hotlauchtimestamp", Context.MODE_PRIVATE).getLong("key_hotlauchtimestamp", 0);
            long currentTimeMillis = System.currentTimeMillis();
            String localizedString = CopyWriterHelper.getInstance(MovieApplication.getInstance()).getLocalizedString(R.string.movie_keep_may_launch_ad_become_active_show_time);
            // Default of 420000 ms, i.e. 7 minutes; the copy text gives minutes, e.g. "5" becomes
            // 300000 ms, while non-positive values keep the default and unparseable ones are also
            // logged.
            long j2 = 420000;
            try {
                int parseInt = Integer.parseInt(localizedString);
                if (parseInt > 0) {
                    j2 = ((long) (parseInt * 60)) * 1000;
                }
            } catch (NumberFormatException e) {
                DrarevelCodeLog.e(activity, CodeLogScene.Movie.DEFAULT, "广告热启动转换异常 ", "time = " + localizedString + " e = " + e);
            }
            // Exact class checks keep the ad off the Welcome, city list and hot-launch ad screens
            // themselves; subclasses are not excluded.
            if (currentTimeMillis - j > j2 && !Welcome.class.equals(activity.getClass()) && !CityListActivity.class.equals(activity.getClass()) && !HotLauchAdActivity.class.equals(activity.getClass())) {
                // Without either JumpAdHelper permission no load happens and state 4608 is saved.
                if (JumpAdHelper.shouldShowJumpAd() || JumpAdHelper.isSkipOnceEnabled()) {
                    // Waits at most 600 ms for an ad, delivers on the main thread and drops
                    // EMPTY_RESULT, so only ads with local material start the activity.
                    FullScreenAdManager.getInstance(MovieApplication.getInstance()).loadAd(600).observeOn(AndroidSchedulers.mainThread()).filter(AdResultFilter.INSTANCE).subscribe(RxObservers.ofNext(new Action1() {
                        @Override
                        public final void call(Object obj) {
                            AdResult adResult = (AdResult) obj;
                            try {
                                Intent bindAd = HotLauchAdActivity.createIntent(adResult);
                                // The new-task flag is required because the activity is started
                                // from the application context rather than an activity.
                                bindAd.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                MovieApplication.getInstance().startActivity(bindAd);
                            } catch (Throwable unused) {
                                // The ad is skipped if it cannot be started
                            }
                        }
                    }));
                } else {
                    JumpAdHelper.saveJumpAdState(4608);
                }
            }
        }

        /**
         * Only the shared EMPTY_RESULT instance counts as invalid; any other object, even one with
         * a null ad, passes.
         */
        private static Boolean isValidResult(AdResult adResult) {
            if (PatchProxy.isSupport(new Object[]{adResult}, null, changeQuickRedirect, 9970642)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{adResult}, null, changeQuickRedirect, 9970642);
            } else if (adResult == FullScreenAdManager.EMPTY_RESULT) {
                return Boolean.FALSE;
            } else {
                return Boolean.TRUE;
            }
        }

        @Override
        public final void onApplicationPause(Activity activity) {
            if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 13914410)) {
                PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 13914410);
                return;
            }
            // Stores the time the app left the foreground, which onApplicationResume compares
            // against the interval.
            MovieApplication.getInstance().getSharedPreferences("hotlauchtimestamp", Context.MODE_PRIVATE).edit().putLong("key_hotlauchtimestamp", System.currentTimeMillis()).apply();
            FeedAnalytics.reportPageViewWhenReady(activity, null);
        }

        public static Boolean isValid(AdResult adResult) {
            return isValidResult(adResult);
        }
    }

    /**
     * Outcome of one load: ad is the fetched ad, isCached marks an image found or downloaded into
     * Glide's cache, and cachedFile is the downloaded file for content type 1.
     */
    public static final class AdResult implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean isCached;
        public File cachedFile;
        public FullScreenAd ad;

        public AdResult(FullScreenAd fullScreenAd) {
            if (PatchProxy.isSupport(new Object[]{fullScreenAd}, this, changeQuickRedirect, 5236652)) {
                PatchProxy.accessDispatch(new Object[]{fullScreenAd}, this, changeQuickRedirect, 5236652);
            } else {
                this.ad = fullScreenAd;
            }
        }
    }
}
