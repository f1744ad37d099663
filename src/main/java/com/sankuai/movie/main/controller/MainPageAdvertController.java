/*
 * Supplies a banner ad view for the main page. observeAdvert builds the view through
 * AdBannerController on the first call and only re-requests ads on later calls. The loader's
 * availability callback then emits the view or null on a shared PublishSubject and posts a
 * SecondFloorAdModel to the event bus. A bus listener registered in the constructor clears the
 * view's display set on each ReDianTongPVPoint event, and release frees the loader.
 */
package com.sankuai.movie.main.controller;

import android.content.Context;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.drarevel.android.adx.AdBannerController;
import com.drarevel.android.adx.AdBannerView;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.ReDianTongPVPointModel;
import com.drarevel.events.adapter.model.SecondFloorAdModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.DimensionUtils;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.R;

import rx.Observable;
import rx.subjects.PublishSubject;

public final class MainPageAdvertController {
    private AdBannerView advert;
    private AdBannerController adxLoader;
    /**
     * Passed to showAdWithKeys; the public constructor always sets it to true.
     */
    private boolean needsRefresh;
    private ViewGroup.LayoutParams layoutParams;
    private Context context;
    private PublishSubject<AdBannerView> advertSubject;

    public MainPageAdvertController(Context context, ViewGroup.LayoutParams layoutParams) {
        this(context, layoutParams, true);
    }

    private MainPageAdvertController(Context context, ViewGroup.LayoutParams layoutParams, boolean needsRefresh) {
        this.advertSubject = PublishSubject.create();
        this.context = context;
        this.layoutParams = layoutParams;
        this.needsRefresh = needsRefresh;
        registerClearListener();
    }

    /**
     * Results go through a PublishSubject, so only loads finishing after a subscription reach the
     * caller; failures arrive as null.
     */
    public final Observable<AdBannerView> observeAdvert(int positionId) {
        loadAdvert(positionId);
        return this.advertSubject.share();
    }

    private AdBannerView loadAdvert(int positionId) {
        // The loader and its status listener are built from the first call's positionId; later
        // calls reuse them, so posted models keep that first id.
        if (this.adxLoader == null) {
            this.adxLoader = new AdBannerController(this.context, positionId);
        }
        if (this.advert == null) {
            // Height is the screen width minus 24dp in pixels, scaled by the factor and truncated:
            // a difference of 1000 px gives 190.
            int heightDp = (int) (((float) (DeviceInfo2.screenWidth - DimensionUtils.dpToPx(24.0f))) * 0.19088319f);
            // Caller-supplied layout params win; the computed full-width size is used only when
            // none were given.
            if (this.layoutParams == null) {
                this.layoutParams = new ViewGroup.LayoutParams(DeviceInfo2.screenWidth, heightDp);
            }
            this.advert = this.adxLoader.setLayoutParams(this.layoutParams).setColors(R.color.hex_F1F2F6, R.color.hex_F1F2F6).setAdsAvailableListener(new AdvertStatusListener(positionId)).showAdWithKeys("prefer_network", "604800", true, this.needsRefresh);
        } else {
            // Later calls leave the existing view in place and only ask the loader for fresh ads
            // by the same keys.
            this.adxLoader.requestAdsByKeys("prefer_network", "604800", true);
        }
        return this.advert;
    }

    private void registerClearListener() {
        Context context = this.context;
        // The bus listener needs the context as a LifecycleOwner; any other context gets no
        // clearing listener, and only an error is logged.
        if (context instanceof LifecycleOwner) {
            BusApiFactory.createProxy(EventStreams.class).observeReDianTongPVPoint().observe((LifecycleOwner) context, new Observer<ReDianTongPVPointModel>() {
                @Override
                public void onChanged(ReDianTongPVPointModel reDianTongPVPointModel) {
                    if (MainPageAdvertController.this.advert != null) {
                        MainPageAdvertController.this.advert.getAdvertDisplaySet().clear();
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

    final class AdvertStatusListener implements AdBannerController.AdsAvailableListener {
        long advertId;

        public AdvertStatusListener(long advertId) {
            this.advertId = advertId;
        }

        @Override
        public final void onAdsAvailable(boolean isDataAvailable) {
            // Null is emitted both when no data is available and when the view has not been
            // assigned yet.
            if (!isDataAvailable || MainPageAdvertController.this.advert == null) {
                MainPageAdvertController.this.advertSubject.onNext(null);
            } else {
                MainPageAdvertController.this.advertSubject.onNext(MainPageAdvertController.this.advert);
            }
            SecondFloorAdModel model = new SecondFloorAdModel();
            model.advertId = this.advertId;
            model.status = isDataAvailable;
            BusApiFactory.createProxy(EventStreams.class).observeSecondFloorAd().post(model);
        }
    }
}
