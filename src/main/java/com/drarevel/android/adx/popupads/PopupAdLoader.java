/*
 * Turns the ad configuration for one page into objects ready for a popup, on the main thread.
 * observePopupAds loads the page's config and routes a PopupAd to buildPopupObservable. There the
 * media is fetched by URL type and wrapped as a gif, video or image result. A qualifying coupon
 * config passes through unchanged. A per-day set of shown ad ids in SharedPreferences gates
 * repeats: canShowToday reads it, and markShown, called from outside, adds to it. Each path that
 * shows nothing sends the notifier's show-gif broadcast.
 */
package com.drarevel.android.adx.popupads;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.drarevel.android.adx.DrawableLoader;
import com.drarevel.android.adx.FileLoader;
import com.drarevel.android.adx.bean.AdCandidate;
import com.drarevel.android.adx.bean.BaseAdConfig;
import com.drarevel.android.adx.bean.DirectAssignCouponAd;
import com.drarevel.android.adx.bean.MaterialContent;
import com.drarevel.android.adx.bean.PopupAd;
import com.drarevel.android.adx.net.AdDataRepository;
import com.drarevel.android.adx.net.AdRequestBuilder;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.option.RequestOptions;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.TimeFormatUtils;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public final class PopupAdLoader {
    public Context context;
    /**
     * Created lazily by getPrefs; volatile so that an instance assigned on an io thread is seen by
     * other threads.
     */
    public volatile SharedPreferences prefs;
    public long pageId;
    public DrawableLoader gifLoader;
    public FileLoader mediaFileCache;

    public PopupAdLoader(Context context, long pageId, DrawableLoader gifLoader, FileLoader mediaFileCache) {
        // Keeps the application context, so the loader does not hold a caller's Activity alive.
        this.context = context.getApplicationContext();
        this.pageId = pageId;
        this.gifLoader = gifLoader;
        this.mediaFileCache = mediaFileCache;
    }

    /**
     * Emits at most one non-null item: a PopupImageAd, PopupAdInfo, PopupAdData or
     * DirectAssignCouponAd.
     */
    public final Observable<Object> observePopupAds() {
        // Emits one null after 2000 ms, then completes. The filter drops the null, but the merged
        // stream cannot complete before this timer does.
        Observable<Object> popupDelay = Observable.interval(2000L, TimeUnit.MILLISECONDS)
                .first()
                .map(new Func1<Long, Object>() {
                    @Override
                    public Object call(Long aLong) {
                        return null;
                    }
                });
        // The config is fetched for pageId on an io thread; results are delivered on the main
        // thread.
        return AdDataRepository.getInstance(context)
                .loadBaseAd(AdRequestBuilder.forPositionId(context, pageId)).flatMap(new Func1<BaseAdConfig, Observable<?>>() {
                    @Override
                    public Observable<?> call(BaseAdConfig baseAdConfig) {
                        // A missing config still triggers the show-gif broadcast; the null it
                        // emits is filtered out below.
                        if (baseAdConfig == null) {
                            PopupAdNotifier.getInstance().sendShowGifBroadcast(context);
                            return Observable.just(null);
                        } else if (baseAdConfig instanceof PopupAd) {
                            return buildPopupObservable((PopupAd) baseAdConfig);
                        } else if (baseAdConfig instanceof DirectAssignCouponAd) {
                            DirectAssignCouponAd directAssignCouponAd = (DirectAssignCouponAd) baseAdConfig;
                            // A coupon ad is passed on only with a non-null, non-empty couponList.
                            if (directAssignCouponAd.couponList != null && directAssignCouponAd.couponList.size() > 0) {
                                return Observable.just(baseAdConfig);
                            }
                        }
                        // Any other config type, or a coupon ad without coupons, ends as a
                        // filtered null.
                        return Observable.just(null);
                    }
                }).mergeWith(popupDelay).filter(new Func1<Object, Boolean>() {
                    @Override
                    public Boolean call(Object o) {
                        return o != null;
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private SharedPreferences getPrefs() {
        if(prefs==null){
            prefs = context.getSharedPreferences("popup_ads_show_sets_prefix", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * Returns true unless unique is already in today's set. Example: after markShown("42") today,
     * canShowToday("42") is false. On the next day that day's key is absent, so it returns true.
     */
    private boolean canShowToday(String unique) {
        String today = TimeFormatUtils.formatDate(System.currentTimeMillis());
        Set<String> strings = getPrefs().getStringSet(today, null);
        if (strings == null || strings.isEmpty()) {
            // Only reached when today has no record, so this removes the sets of earlier days and
            // keeps the file to one date key.
            getPrefs().edit().clear().apply(); //clear previous show record before new record generated
            return true;
        }
        return !strings.contains(unique);
    }

    /**
     * Adds unique to the set stored under today's formatted date.
     */
    public final void markShown(String unique) {
        String today = TimeFormatUtils.formatDate(System.currentTimeMillis());
        Set<String> strings = getPrefs().getStringSet(today, new HashSet<String>());
        // A copy is edited because a set returned by getStringSet must not be modified in place.
        Set<String> abc = new HashSet<>(strings);
        abc.add(unique);
        getPrefs().edit().putStringSet(today, abc).apply();
    }

    /**
     * Bridges the callback-based ImageLoader to an Observable. It emits one Bitmap and completes,
     * or errors with the loader's exception wrapped in a RuntimeException.
     */
    private Observable<Bitmap> loadBitmap(final String url) {
        final PublishSubject<Bitmap> subject = PublishSubject.create();
        Handler handler = new Handler(Looper.getMainLooper());
        // The image load is started on the main looper, whatever thread calls this method.
        handler.post(new Runnable() {
            @Override
            public void run() {
                ImageLoader load = ServiceLoaderFacade.load(context, ImageLoader.class);
                load.advanceLoad(null, url, new RequestOptions.Builder().bitmapCallback(new BitmapCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        subject.onNext(bitmap);
                        subject.onCompleted();
                    }

                    @Override
                    public void onError(Exception e) {
                        subject.onError(new RuntimeException(e));
                    }
                }).build());
            }
        });
        return subject.share();
    }

    /**
     * Starts a gif prefetch for every candidate. It then returns the stream for the ad's main
     * material, chosen by URL type.
     */
    private Observable<?> buildPopupObservable(final PopupAd popupAd) {
        final int width = getScreenWidth(context);
        // Keeps a fixed 1204:1080 ratio with integer division. Width 1080 gives 1204; width 720
        // gives 866880 / 1080 = 802.
        final int height = width * 1204 / 1080;
        // prefetch the gif materials of all candidates in the background
        Observable.just(popupAd)
                .flatMap(new Func1<PopupAd, Observable<AdCandidate>>() {
                    @Override
                    public Observable<AdCandidate> call(PopupAd popupAd) {
                        if (popupAd != null && popupAd.candidates != null) {
                            return Observable.from(popupAd.candidates);
                        }
                        return Observable.from(Collections.<AdCandidate>emptyList());
                    }
                })
                .flatMap(new Func1<AdCandidate, Observable<MaterialContent>>() {
                    @Override
                    public Observable<MaterialContent> call(AdCandidate adCandidate) {
                        if (adCandidate != null && adCandidate.content != null) {
                            return Observable.from(adCandidate.content);
                        }
                        return Observable.from(Collections.<MaterialContent>emptyList());
                    }
                })
                .filter(new Func1<MaterialContent, Boolean>() {
                    @Override
                    public Boolean call(MaterialContent materialContent) {
                        // Matches ".gif" anywhere in the URL, not only at the end.
                        return !TextUtils.isEmpty(materialContent.url) && materialContent.url.contains(".gif");
                    }
                })
                .flatMap(new Func1<MaterialContent, Observable<File>>() {
                    @Override
                    public Observable<File> call(MaterialContent materialContent) {
                        return gifLoader.loadFile(materialContent.url, width, height);
                    }
                }).onErrorReturn(new Func1<Throwable, File>() {
                    @Override
                    public File call(Throwable throwable) {
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe();
        return Observable.just(popupAd).filter(new Func1<PopupAd, Boolean>() {
            @Override
            public Boolean call(PopupAd ad) {
                if (ad == null) {
                    PopupAdNotifier.getInstance().sendShowGifBroadcast(context);
                    return false;
                }
                String adIdStr = String.valueOf(ad.adId);
                // canShowToday runs first, so it may clear older records even when the content
                // check then fails.
                boolean valid = canShowToday(adIdStr)
                        && ad.content != null
                        && !TextUtils.isEmpty(ad.content.url);
                if(!valid){
                    PopupAdNotifier.getInstance().sendShowGifBroadcast(context);
                }
                return valid;
            }
        }).flatMap(new Func1<PopupAd, Observable<?>>() {
            @Override
            public Observable<?> call(final PopupAd ad) {
                // Cannot be null here, since the filter already required a non-empty
                // ad.content.url.
                final String url = ad.content != null && ad.content.url != null ? ad.content.url : "";
                // The ".gif" test comes first, so a URL such as "a.gif.mp4" takes the gif branch.
                if (url.contains(".gif")) {
                    return gifLoader.loadDrawable(url, width, height)
                            .map(new Func1<DrawableLoader.DrawableHolder, PopupAdInfo>() {
                                @Override
                                public PopupAdInfo call(DrawableLoader.DrawableHolder drawableHolder) {
                                    return new PopupAdInfo(pageId, drawableHolder, ad);
                                }
                            });
                } else if(url.endsWith(".mp4")){
                    if(mediaFileCache != null){
                        return mediaFileCache.loadFile(url,width,height).map(new Func1<File, PopupAdData>() {
                            @Override
                            public PopupAdData call(File file) {
                                return new PopupAdData(pageId,file,ad);
                            }
                        });
                    } else {
                        // Without a file cache, the video result carries a null file.
                        return Observable.just(new PopupAdData(pageId, null, ad));
                    }
                }else {
                    // Any URL that is neither gif nor mp4 is loaded as a bitmap.
                    return loadBitmap(url)
                            .map(new Func1<Bitmap, PopupImageAd>() {
                                @Override
                                public PopupImageAd call(Bitmap bitmap) {
                                    return new PopupImageAd(bitmap, ad, pageId);
                                }
                            });
                }
            }
        });
    }

    private static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Yields 0 when there is no window service, and buildPopupObservable then also computes a
        // height of 0.
        if (wm == null) return 0;
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
}
