/*
 * Builds an image-ad banner view, fetches its ads and wires clicks and exposure reporting. Callers
 * configure the controller through chained setters, then call show, showAds or showAdWithKeys.
 * Each of these creates a fresh AdBannerView from the stored layout, timing and color settings and
 * binds the click and display listeners. Loads run on the io scheduler and deliver on the main
 * thread, where loadAction shows the view and mErrorAction hides it, and both report availability
 * to the listener. Every load subscription goes into mSubscriptions, and release hides the view
 * and cancels them.
 */
package com.drarevel.android.adx;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.drarevel.android.adx.bean.AdBean;
import com.drarevel.android.adx.bean.ImageAd;
import com.drarevel.android.adx.net.AdDataRepository;
import com.drarevel.android.adx.net.AdRequestBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class AdBannerController {
    /**
     * Methods that begin with a PatchProxy.isSupport check on this field hand the call to
     * accessDispatch when it reports true, and then skip the rest of their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Ad space id, either passed in or resolved from a config key. It is sent with every exposure
     * and click report and, in the key-based loads, to the repository.
     */
    public long adSpaceId;
    /**
     * Replaced by each show method, so the load callbacks and release act on whichever view was
     * created last.
     */
    public AdBannerView adView;
    public Action1<List<ImageAd>> loadAction;
    public AdClickListener mAdClickListener;
    public AdsAvailableListener mAdsAvailableListener;
    /**
     * Stays 0 until setCategoryId runs, and is sent as it stands in every exposure and click
     * report, as is mPositionId.
     */
    public long mCategoryId;
    public Context mContext;
    public int mIndicatorMarginBottom;
    public AdItemClickListener mItemClickListener;
    public ViewGroup.LayoutParams mLayoutParams;
    public long mPositionId;
    public int mPrimaryColor;
    public AdRequestBuilder mRequest;
    public int mSecondaryColor;
    public Observer mEmptyObserver;
    public Action1<Throwable> mErrorAction;
    public CompositeSubscription mSubscriptions;
    public long mTimeDelays;

    public interface AdClickListener {
        void onAdClicked(int row, int column, ImageAd imageAd);

        void onPageSelected(int position);
    }

    public interface AdItemClickListener {
        void onItemClick(int index, ImageAd imageAd, View view);
    }

    public interface AdsAvailableListener {
        void onAdsAvailable(boolean available);
    }

    public AdBannerController(Context context, long spaceId) {
        Object[] objArr = {context, Long.valueOf(spaceId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11945565)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11945565);
            return;
        }
        // These defaults are copied into every view a show method creates. The class has setters
        // only for the colors, so the margin and delay can be changed only through their public
        // fields.
        this.mIndicatorMarginBottom = 7;
        this.mTimeDelays = 4000;
        this.mPrimaryColor = -1;
        this.mSecondaryColor = -1;
        // Holds every load subscription so that release can cancel all pending loads in one call.
        this.mSubscriptions = new CompositeSubscription();
        this.mErrorAction = new Action1() {
            @Override
            public final void call(Object obj) {
                handleError((Throwable) obj);
            }

            // Runs on the main thread because each pipeline switches to it before doOnError. It
            // hides the view and reports that no ads are available, without logging the throwable.
            private void handleError(Throwable th) {
                if (AdBannerController.this.adView != null) {
                    AdBannerController.this.adView.setVisibility(View.GONE);
                }
                if (AdBannerController.this.mAdsAvailableListener != null) {
                    AdBannerController.this.mAdsAvailableListener.onAdsAvailable(false);
                }
            }
        };
        this.loadAction = new Action1() {
            @Override
            public final void call(Object obj) {
                onLoaded((List) obj);
            }

            // The availability listener receives whatever setAdverts returns.
            private void onLoaded(List<ImageAd> list) {
                // The view is made visible before it is handed the list. A null produced by
                // extractAds still reaches setAdverts here.
                if (AdBannerController.this.adView != null) {
                    AdBannerController.this.adView.setVisibility(View.VISIBLE);
                }
                boolean result = AdBannerController.this.adView.setAdverts(list);
                if (AdBannerController.this.mAdsAvailableListener != null) {
                    AdBannerController.this.mAdsAvailableListener.onAdsAvailable(result);
                }
            }
        };
        // All work happens in the doOnNext and doOnError steps of each pipeline, so this observer
        // does nothing. Its empty onError gives a failure somewhere to end after mErrorAction has
        // already hidden the view.
        this.mEmptyObserver = new Observer() {
            @Override
            public final void onCompleted() {
            }

            @Override
            public final void onError(Throwable th) {
            }

            @Override
            public final void onNext(Object obj) {
            }
        };
        // Only the application context is stored, so the controller keeps no reference to the
        // caller's context. Views are built and intents are started from this context.
        this.mContext = context.getApplicationContext();
        this.adSpaceId = spaceId;
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // The banner is full width, with a height scaled from the screen width: on a
        // 1080-pixel-wide screen, 1080 × 0.234375 = 253.125, which the cast truncates to 253
        // pixels.
        this.mLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (width * ((float) 0.234375d)));
        // This request builder is shared by all loads, and setPositionId and setCategoryId mutate
        // it in place.
        this.mRequest = AdRequestBuilder.forPositionId(context, spaceId);
    }

    /**
     * Resolves the space id from the bundled config, where a missing or unparseable key yields 0,
     * which is then used as the space id.
     */
    public AdBannerController(Context context, String key) {
        this(context, AdvertIdConfig.getInstance(context).getLong(key));
        Object[] objArr = {context, key};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // This check runs only after the delegated constructor has finished, so it cannot skip
        // that setup.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7081536)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7081536);
        }
    }

    /**
     * Affects only views created afterwards, because each show method reads mLayoutParams when it
     * builds the view.
     */
    public final AdBannerController setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        this.mLayoutParams = layoutParams;
        return this;
    }

    public final AdBannerController setItemClickListener(AdItemClickListener adItemClickListener) {
        this.mItemClickListener = adItemClickListener;
        return this;
    }

    public final AdBannerController setAdClickListener(AdClickListener adClickListener) {
        this.mAdClickListener = adClickListener;
        return this;
    }

    public final AdBannerController setAdsAvailableListener(AdsAvailableListener adsAvailableListener) {
        this.mAdsAvailableListener = adsAvailableListener;
        return this;
    }

    /**
     * Both values are passed as they stand to setImageSize of each new view, and each stays -1
     * until set.
     */
    public final AdBannerController setColors(int primaryColor, int secondaryColor) {
        this.mPrimaryColor = primaryColor;
        this.mSecondaryColor = secondaryColor;
        return this;
    }

    /**
     * Mutates the shared request through withMovieId and records the id for reports. Call it
     * before a load so that the load carries the id.
     */
    public final AdBannerController setPositionId(long dealId) {
        Object[] objArr = {Long.valueOf(dealId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6962156)) {
            return (AdBannerController) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6962156);
        }
        this.mRequest.withMovieId(dealId);
        this.mPositionId = dealId;
        return this;
    }

    /**
     * Same pattern as setPositionId, but through withCinemaId and mCategoryId.
     */
    public final AdBannerController setCategoryId(long cinemaId) {
        Object[] objArr = {Long.valueOf(cinemaId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 48630)) {
            return (AdBannerController) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 48630);
        }
        this.mCategoryId = cinemaId;
        this.mRequest.withCinemaId(cinemaId);
        return this;
    }

    /**
     * Creates a view with no loading state and starts a network load into it right away.
     */
    public final AdBannerView show() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15802377) ? (AdBannerView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15802377) : createAdView(false);
    }

    private AdBannerView createAdView(boolean showLoading) {
        Object[] objArr = {(byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8019687)) {
            return (AdBannerView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8019687);
        }
        // The view must exist before loadAds runs, because requestAds does nothing while adView is
        // null.
        this.adView = new AdBannerView(this.mContext, this.mLayoutParams, showLoading);
        this.adView.setDelayTimes(this.mTimeDelays);
        this.adView.setPagerIndicatorMarginBottom(this.mIndicatorMarginBottom);
        this.adView.setImageSize(this.mPrimaryColor, this.mSecondaryColor);
        bindClickListener(this.adView);
        bindDisplayListener(this.adView);
        loadAds();
        return this.adView;
    }

    /**
     * Displays a list supplied by the caller instead of loading one. Nothing is subscribed here,
     * so release only hides and releases this view.
     */
    public final AdBannerView showAds(List<ImageAd> adverts) {
        Object[] objArr = {adverts};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 885308)) {
            return (AdBannerView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 885308);
        }
        this.adView = new AdBannerView(this.mContext, this.mLayoutParams, false);
        this.adView.setDelayTimes(this.mTimeDelays);
        this.adView.setPagerIndicatorMarginBottom(this.mIndicatorMarginBottom);
        this.adView.setImageSize(this.mPrimaryColor, this.mSecondaryColor);
        bindClickListener(this.adView);
        bindDisplayListener(this.adView);
        // For a null or empty list, setAdverts is not called and the availability listener hears
        // nothing. For example, an empty list returns the configured view untouched, with its
        // visibility unchanged.
        if (adverts != null && adverts.size() > 0) {
            if (this.adView != null) {
                this.adView.setVisibility(View.VISIBLE);
            }
            boolean result = this.adView.setAdverts(adverts);
            if (this.mAdsAvailableListener != null) {
                this.mAdsAvailableListener.onAdsAvailable(result);
            }
        }
        return this.adView;
    }

    /**
     * Starts a fresh load into the current view. Calling it again refreshes the ads and adds
     * another subscription to mSubscriptions.
     */
    public final void loadAds() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16516700)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16516700);
        } else {
            requestAds(false);
        }
    }

    private void requestAds(boolean forceLoad) {
        Object[] objArr = {(byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11911131)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11911131);
            return;
        }
        AdBannerView adBannerView = this.adView;
        // Skipped before any show method has created a view. After release, a subscription added
        // to the unsubscribed composite is cancelled as soon as it is added.
        if (adBannerView != null) {
            this.mSubscriptions.add(buildAdsObservable().subscribe(this.mEmptyObserver));
        }
    }

    private Observable<List<ImageAd>> buildAdsObservable() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5148153)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5148153);
        }
        // Maps the repository result to the first group's ads and fetches on the io scheduler. It
        // switches to the main thread before the side effects run, because loadAction and
        // mErrorAction touch the view.
        return AdDataRepository.getInstance(this.mContext).loadImageAds(this.mRequest).map(new Func1() {
            @Override
            public final Object call(Object obj) {
                return extractAds((List) obj);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(this.loadAction).doOnError(this.mErrorAction);
    }

    // Returns the ads of the first ad group, or null when there are none.
    private static List extractAds(List list) {
        // Each get or getAds call runs only after the null checks before it pass. For example, a
        // first group holding zero ads maps to null, which loadAction then passes to setAdverts.
        if (list == null || list.get(0) == null || ((AdBean) list.get(0)).getAds() == null || ((AdBean) list.get(0)).getAds().size() == 0) {
            return null;
        }
        return ((AdBean) list.get(0)).getAds();
    }

    private void bindDisplayListener(final AdBannerView adBanner) {
        Object[] objArr = {adBanner};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 108627)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 108627);
        } else {
            // Turns view display events into an exposure report for each displayed ad, and
            // forwards position and page events to mAdClickListener.
            adBanner.setOnAdViewDisplayListener(new AdBannerView.OnAdViewDisplayListener() {
                @Override
                public final void onAdDisplayed(int position, ImageAd advert) {
                    // Reported with the view's own context and with the ids current at display
                    // time, so later setter calls change the reports that follow.
                    AdEventReporter.reportListExposure(adBanner.getContext(), AdBannerController.this.adSpaceId, advert, AdBannerController.this.mPositionId, AdBannerController.this.mCategoryId);
                }

                @Override
                public final void onAdPositionDisplayed(int row, int col, ImageAd advert) {
                    // The displayed row, column and ad go to onAdClicked, and nothing happens when
                    // no listener is set.
                    if (AdBannerController.this.mAdClickListener != null) {
                        AdBannerController.this.mAdClickListener.onAdClicked(row, col, advert);
                    }
                }

                @Override
                public final void onPageColorChanged(int index) {
                    if (AdBannerController.this.mAdClickListener != null) {
                        // Page changes go to onPageSelected of the same listener, with the index
                        // passed through unchanged.
                        AdBannerController.this.mAdClickListener.onPageSelected(index);
                    }
                }
            });
        }
    }

    private void bindClickListener(final AdBannerView adBanner) {
        Object[] objArr = {adBanner};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14495861)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14495861);
        } else {
            adBanner.setOnItemClickListener(new AdBannerView.OnItemClickListener() {
                @Override
                public final void onItemClick(View view, int row, int column) {
                    // Only views tagged with an ImageAd are handled. An untagged view produces no
                    // navigation, no report and no item callback.
                    if (view.getTag() != null && AdBannerController.this.mContext != null) {
                        ImageAd advert = (ImageAd) view.getTag();
                        // The index is looked up before navigation, so the item listener receives
                        // it even if the link path below fails.
                        int adIndex = adBanner.indexOfAd(advert);
                        // Report value used when extLink opens nothing directly; it is replaced by
                        // the link only when an activity resolves.
                        String tagLink = "0";
                        if (!TextUtils.isEmpty(advert.extLink)) {
                            try {
                                Intent intent = new Intent("android.intent.action.VIEW");
                                // Starting an activity from a non-Activity context, such as the
                                // application context held here, needs the new-task flag.
                                if (!(AdBannerController.this.mContext instanceof Activity)) {
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                                String link = advert.extLink;
                                intent.setData(Uri.parse(link));
                                // Checks whether any installed activity handles the URI. For
                                // example, an extLink whose scheme nothing handles falls back to
                                // openLink with advert.link and is reported with "0".
                                ComponentName c = intent.resolveActivity(AdBannerController.this.mContext.getPackageManager());
                                if (c != null) {
                                    AdBannerController.this.mContext.startActivity(intent);
                                } else {
                                    AdBannerController.this.openLink(advert);
                                }
                                if (c != null) {
                                    tagLink = link;
                                }
                                AdEventReporter.reportAdClickWithTagPosition(AdBannerController.this.mContext, AdBannerController.this.adSpaceId, advert, AdBannerController.this.mPositionId, AdBannerController.this.mCategoryId, tagLink, row, column);
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                        } else {
                            // Without an extLink, the plain link is opened and the click is
                            // reported without a tag value.
                            AdBannerController.this.openLink(advert);
                            AdEventReporter.reportAdClickWithPosition(AdBannerController.this.mContext, AdBannerController.this.adSpaceId, advert, AdBannerController.this.mPositionId, AdBannerController.this.mCategoryId, row, column);
                        }
                        // Called for every tagged click after navigation and reporting, whichever
                        // branch ran.
                        if (AdBannerController.this.mItemClickListener != null) {
                            AdBannerController.this.mItemClickListener.onItemClick(adIndex, advert, view);
                        }
                    }
                }
            });
        }
    }

    /**
     * Opens advert.link without first resolving a handler. An empty link does nothing, and any
     * exception from parsing or starting the activity is caught and dropped silently.
     */
    private void openLink(ImageAd advert) {
        Object[] objArr = {advert};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13106127)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13106127);
        } else if (!TextUtils.isEmpty(advert.link)) {
            try {
                Uri uriLink = Uri.parse(advert.link);
                Intent intent = new Intent("android.intent.action.VIEW");
                if (!(this.mContext instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.setData(uriLink);
                this.mContext.startActivity(intent);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Hides and releases the view, then cancels pending loads so that their callbacks no longer
     * touch it. Because the composite is now unsubscribed, loads started later on this controller
     * are cancelled at once.
     */
    public final void release() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 828793)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 828793);
            return;
        }
        AdBannerView adBannerView = this.adView;
        if (adBannerView != null) {
            adBannerView.setVisibility(View.GONE);
            this.adView.release();
        }
        CompositeSubscription compositeSubscription = this.mSubscriptions;
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
            this.mSubscriptions.clear();
        }
    }

    /**
     * Builds a view with showLoading set to true and the startDataIsSame flag applied. It then
     * loads through requestAdsByKeys with delay true, which selects the limited cached request.
     */
    public final AdBannerView showAdWithKeys(String firstKey, String secondKey, boolean delay, boolean startDataIsSame) {
        Object[] objArr = {firstKey, secondKey, (byte) 1, startDataIsSame ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9684051)) {
            return (AdBannerView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9684051);
        }
        this.adView = new AdBannerView(this.mContext, this.mLayoutParams, true);
        this.adView.setStartDataIsSame(startDataIsSame);
        this.adView.setDelayTimes(this.mTimeDelays);
        this.adView.setPagerIndicatorMarginBottom(this.mIndicatorMarginBottom);
        this.adView.setImageSize(this.mPrimaryColor, this.mSecondaryColor);
        bindClickListener(this.adView);
        bindDisplayListener(this.adView);
        requestAdsByKeys(firstKey, secondKey, true);
        return this.adView;
    }

    /**
     * Chooses between two cached repository loads: delay true uses loadCachedImageAdsWithLimit and
     * false uses loadCachedImageAds. Both receive the two keys and adSpaceId, and neither runs
     * while adView is null.
     */
    public final void requestAdsByKeys(String firstKey, String secondKey, boolean delay) {
        Object[] objArr = {firstKey, secondKey, delay ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6369591)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6369591);
        } else if (this.adView == null) {
        } else {
            if (delay) {
                this.mSubscriptions.add(buildSecondaryRequest(firstKey, secondKey, this.adSpaceId).subscribe(this.mEmptyObserver));
            } else {
                this.mSubscriptions.add(buildPrimaryRequest(firstKey, secondKey, this.adSpaceId).subscribe(this.mEmptyObserver));
            }
        }
    }

    private Observable<List<ImageAd>> buildPrimaryRequest(String firstKey, String secondKey, long spaceId) {
        Object[] objArr = {firstKey, secondKey, Long.valueOf(spaceId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Same mapping and threading as buildAdsObservable, except that the repository call also
        // receives the two keys and the space id.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 197418) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 197418) : AdDataRepository.getInstance(this.mContext).loadCachedImageAds(this.mRequest, firstKey, secondKey, spaceId).map(new Func1() {
            @Override
            public final Object call(Object obj) {
                return extractAds((List) obj);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(this.loadAction).doOnError(this.mErrorAction);
    }

    private Observable<List<ImageAd>> buildSecondaryRequest(String firstKey, String secondKey, long spaceId) {
        Object[] objArr = {firstKey, secondKey, Long.valueOf(spaceId)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Counterpart of buildPrimaryRequest that goes through loadCachedImageAdsWithLimit, with
        // its results and errors handled by the same loadAction and mErrorAction.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10875692) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10875692) : AdDataRepository.getInstance(this.mContext).loadCachedImageAdsWithLimit(this.mRequest, firstKey, secondKey, spaceId).map(new Func1() {
            @Override
            public final Object call(Object obj) {
                return extractAds((List) obj);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(this.loadAction).doOnError(this.mErrorAction);
    }
}
