/*
 * Supplies a main-page banner ad view together with its colors and page index. observeAdvert
 * creates the view through AdBannerController once, with a status listener and a click listener,
 * and later calls only re-request ads. The status listener emits the view or null and posts a
 * SecondFloorAdModel. The click listener updates isAdShown and pushes title and background colors,
 * and page changes push the index. Each stream is a shared PublishSubject, so subscribers see only
 * events after they subscribe.
 */
package com.sankuai.movie.main.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.drarevel.android.adx.AdBannerController;
import com.drarevel.android.adx.AdBannerView;
import com.drarevel.android.adx.bean.ImageAd;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.ReDianTongPVPointModel;
import com.drarevel.events.adapter.model.SecondFloorAdModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.DimensionUtils;
import com.sankuai.common.device.DeviceInfo2;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class MainPageColorAdvertController {
    private AdBannerView advert;
    private AdBannerController adxLoader;
    private boolean needsRefresh;
    private ViewGroup.LayoutParams layoutParams;
    private Context context;
    private PublishSubject<AdBannerView> advertSubject;
    private PublishSubject<String> titleColorSubject;
    private PublishSubject<Integer> indexSubject;
    private PublishSubject<String> backgroundColorSubject;
    /**
     * Starts true, is set true on clickType 0 and false on any other clickType; the field is
     * public.
     */
    public AtomicBoolean isAdShown;

    public MainPageColorAdvertController(Context context, ViewGroup.LayoutParams layoutParams, boolean needsRefresh) {
        this.advertSubject = PublishSubject.create();
        this.titleColorSubject = PublishSubject.create();
        this.indexSubject = PublishSubject.create();
        this.backgroundColorSubject = PublishSubject.create();
        this.isAdShown = new AtomicBoolean(true);
        this.context = context;
        this.layoutParams = layoutParams;
        this.needsRefresh = needsRefresh;
        registerClearListener();
    }

    public final Observable<AdBannerView> observeAdvert(int positionId) {
        loadAdvert(positionId);
        return this.advertSubject.share();
    }

    private AdBannerView loadAdvert(int positionId) {
        // The loader and status listener keep the first call's positionId; later calls reuse them,
        // so posted models carry that id.
        if (this.adxLoader == null) {
            this.adxLoader = new AdBannerController(this.context, positionId);
        }
        if (this.advert == null) {
            // Integer math: the screen width minus 25dp in pixels, times 100, divided by 350 and
            // truncated; a 1050 px difference gives 300.
            int heightDp = ((DeviceInfo2.screenWidth - DimensionUtils.dpToPx(25.0f)) * 100) / 350;
            if (this.layoutParams == null) {
                this.layoutParams = new ViewGroup.LayoutParams(DeviceInfo2.screenWidth, heightDp);
            }
            this.advert = this.adxLoader.setLayoutParams(this.layoutParams).setAdsAvailableListener(new AdvertStatusListener(positionId)).setAdClickListener(new AdvertColorListener()).showAdWithKeys("prefer_network", "604800", true, this.needsRefresh);
        } else {
            // Later calls keep the existing view and only request fresh ads by the same keys.
            this.adxLoader.requestAdsByKeys("prefer_network", "604800", true);
        }
        return this.advert;
    }

    private void registerClearListener() {
        Context context = this.context;
        // Without a LifecycleOwner context no clearing listener is registered, and only an error
        // is logged.
        if (context instanceof LifecycleOwner) {
            BusApiFactory.createProxy(EventStreams.class).observeReDianTongPVPoint().observe((LifecycleOwner) this.context, new Observer<ReDianTongPVPointModel>() {
                @Override
                public void onChanged(ReDianTongPVPointModel reDianTongPVPointModel) {
                    if (MainPageColorAdvertController.this.advert != null) {
                        // Each ReDianTongPVPoint bus event empties the view's display set, if the
                        // view exists yet.
                        MainPageColorAdvertController.this.advert.getAdvertDisplaySet().clear();
                    }
                }
            });
        } else {
            DrarevelCodeLog.e(context, CodeLogScene.Movie.MAIN, "MainPageAdvertController", "MainPageAdvertController 没有用在 LifecycleOwner 的 Fragment/Activity");
        }
    }

    public final void release() {
        AdBannerController adBannerController = this.adxLoader;
        if (adBannerController != null) {
            adBannerController.release();
        }
    }

    final class AdvertColorListener implements AdBannerController.AdClickListener {
        private AdvertColorListener() {
        }

        @Override
        public final void onAdClicked(int clickType, int index, ImageAd data) {
            // clickType 0 marks the ad as shown and sends a background color, which is the ad's
            // adImgColor or the fixed fallback when that is empty; other types only clear
            // isAdShown.
            if (clickType == 0) {
                MainPageColorAdvertController.this.isAdShown.set(true);
                if (TextUtils.isEmpty(data.adImgColor)) {
                    MainPageColorAdvertController.this.backgroundColorSubject.onNext("#8D97A6");
                } else {
                    MainPageColorAdvertController.this.backgroundColorSubject.onNext(data.adImgColor);
                }
            } else {
                MainPageColorAdvertController.this.isAdShown.set(false);
            }
            // The title color is sent on every click whatever its type, with the same fallback, so
            // title subscribers see one value per click.
            if (TextUtils.isEmpty(data.adImgColor)) {
                MainPageColorAdvertController.this.titleColorSubject.onNext("#8D97A6");
            } else {
                MainPageColorAdvertController.this.titleColorSubject.onNext(data.adImgColor);
            }
        }

        @Override
        public final void onPageSelected(int position) {
            // Each page selection is forwarded unchanged, with no filtering.
            MainPageColorAdvertController.this.indexSubject.onNext(Integer.valueOf(position));
        }
    }

    final class AdvertStatusListener implements AdBannerController.AdsAvailableListener {
        long advertId;

        public AdvertStatusListener(long advertId) {
            this.advertId = advertId;
        }

        @Override
        public final void onAdsAvailable(boolean isDataAvailable) {
            // Null is emitted when data is unavailable or the view is not assigned yet; the bus
            // model still reports the raw isDataAvailable flag.
            if (!isDataAvailable || MainPageColorAdvertController.this.advert == null) {
                MainPageColorAdvertController.this.advertSubject.onNext(null);
            } else {
                MainPageColorAdvertController.this.advertSubject.onNext(MainPageColorAdvertController.this.advert);
            }
            SecondFloorAdModel model = new SecondFloorAdModel();
            model.advertId = this.advertId;
            model.status = isDataAvailable;
            BusApiFactory.createProxy(EventStreams.class).observeSecondFloorAd().post(model);
        }
    }

    /**
     * The color and index streams are fed only by the click listener, which exists only after
     * observeAdvert has run once.
     */
    public final Observable<String> observeTitleColor() {
        return this.titleColorSubject.share();
    }

    public final Observable<String> observeBackgroundColor() {
        return this.backgroundColorSubject.share();
    }

    public final Observable<Integer> observeIndex() {
        return this.indexSubject.share();
    }
}
