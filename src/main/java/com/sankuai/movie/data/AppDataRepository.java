/*
 * Builds RxJava Observables for app-level data: version info, box office, user info, config
 * values, guide share, WX token, release reminders and a transparent image ad. Each network method
 * gets an OpenService proxy from createOpenService, which hands a cache key and cache time to the
 * INetService loaded in the constructor. Methods that need a login read the token or user id from
 * ILoginSession when they are called. The ad path chains a cached ad load through AdListMapper and
 * TransparentAdMapper, and these call back into the static toFirstAd and toTransparentAd bridges.
 */
package com.sankuai.movie.data;

import android.content.Context;
import android.text.TextUtils;

import com.drarevel.android.adx.bean.AdBean;
import com.drarevel.android.adx.bean.ImageAd;
import com.drarevel.android.adx.net.AdDataRepository;
import com.drarevel.android.adx.net.AdRequestBuilder;
import com.drarevel.android.service.login.ILoginSession;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.BoxOffice;
import com.drarevel.rest.model.ConfigValue;
import com.drarevel.rest.model.VersionInfoVO;
import com.drarevel.rest.model.community.TransparentAd;
import com.drarevel.rest.model.community.UserWithData;
import com.drarevel.rest.model.movielib.MoviesVO;
import com.drarevel.rest.service.OpenService;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.movie.model.datarequest.account.bean.WXToken;
import com.meituan.movie.model.datarequest.guide.GuideShareBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.movie.MovieApplication;

import java.io.File;
import java.util.List;

import rx.Observable;

public final class AppDataRepository {
    /**
     * Static hook shared by every guarded method here; when PatchProxy.isSupport accepts it for a
     * method's id and arguments, PatchProxy.accessDispatch runs instead of the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public INetService netService;
    public ILoginSession loginSession;

    public AppDataRepository(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = AppDataRepository.changeQuickRedirect;
        // A dispatched replacement returns before any field is set, so netService, loginSession
        // and context stay null for later calls.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7760690)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7760690);
            return;
        }
        // Both services are looked up with the application context, and every network method below
        // relies on netService being set here.
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
        this.loginSession = ServiceLoaderFacade.load(context.getApplicationContext(), ILoginSession.class);
        this.context = context.getApplicationContext();
    }

    /**
     * Most callers pass "force_network" with NetCacheTime.DEFAULT; only getUserInfo passes its
     * caller's key with NetCacheTime.USER_INFO.
     */
    private OpenService createOpenService(String cacheKey, String cacheTime) {
        Object[] objArr = {cacheKey, cacheTime};
        ChangeQuickRedirect changeQuickRedirect = AppDataRepository.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1946669)) {
            return (OpenService) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1946669);
        }
        return this.netService.create(OpenService.class, cacheKey, cacheTime);
    }

    public final Observable<VersionInfoVO> getVersionInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AppDataRepository.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 761982)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 761982);
        }
        // Sends "android", "movie", the device version code and channel, and the user id as a
        // string; the id is read when this method runs, not when the Observable is subscribed.
        return createOpenService("force_network", NetCacheTime.DEFAULT).getAppUpdateInfo("android", "movie", String.valueOf(DeviceInfo2.versionCode), DeviceInfo2.channel, String.valueOf(this.loginSession.getUserId()));
    }

    public final Observable<BoxOffice> getBoxOffice() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AppDataRepository.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16306101)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16306101);
        }
        return createOpenService("force_network", NetCacheTime.DEFAULT).getBoxOfficeData();
    }

    public final Observable<UserWithData> getUserInfo(String cacheKey) {
        Object[] objArr = {cacheKey};
        ChangeQuickRedirect changeQuickRedirect = AppDataRepository.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2378859)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2378859);
        }
        // The token is read from loginSession at call time, so after a login change the caller
        // needs a fresh Observable.
        return createOpenService(cacheKey, NetCacheTime.USER_INFO).getUserInfoRequest(this.loginSession.getToken());
    }

    public final Observable<TransparentAd> getTransparentAd() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AppDataRepository.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12458054)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12458054);
        }
        // The same position id, 1398, is also passed as the last argument of
        // loadCachedAdsWithLimit.
        AdRequestBuilder adRequest = AdRequestBuilder.forPositionId(this.context, 1398L);
        // Each emitted ad list is mapped to its first ImageAd or null, then flatMapped into an
        // Observable that downloads that ad's image. A list with no usable ad, or an ad without an
        // image, therefore yields one null item rather than an empty stream.
        return AdDataRepository.getInstance(this.context).loadCachedAdsWithLimit(ImageAd.class, adRequest, "prefer_network", "604800", 1398L).map(AdListMapper.INSTANCE).flatMap(TransparentAdMapper.INSTANCE);
    }

    /**
     * Takes the first ad of the first AdBean and ignores any later beans. For example,
     * [AdBean(ads=[a1,a2]), AdBean(ads=[a3])] yields a1. It yields null when CollectionUtils2
     * reports the list empty, when the first element is null, or when that bean's ads are empty.
     */
    private static ImageAd selectFirstAd(List list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = AppDataRepository.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 11674885)) {
            return (ImageAd) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 11674885);
        } else if (!CollectionUtils2.isEmpty(list) && list.get(0) != null && !CollectionUtils2.isEmpty(((AdBean) list.get(0)).getAds())) {
            return (ImageAd) ((AdBean) list.get(0)).getAds().get(0);
        } else {
            return null;
        }
    }

    // Downloads the ad image synchronously so the file is available before the ad is emitted.
    private static Observable loadTransparentAd(ImageAd imageAd) {
        Object[] objArr = {imageAd};
        ChangeQuickRedirect changeQuickRedirect = AppDataRepository.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, 3104230)) {
            return (Observable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, 3104230);
        }
        // Null and image-less ads each emit a single null, so the flatMap still produces one item
        // for them.
        if (imageAd == null) {
            return Observable.just(null);
        } else if (!TextUtils.isEmpty(imageAd.image)) {
            try {
                // Passing Integer.MIN_VALUE for both sizes asks Glide for the original size. get()
                // blocks the thread on which the flatMap runs, and the downloaded File is paired
                // with the ad.
                return Observable.just(new TransparentAd(imageAd, com.bumptech.glide.Glide.with(MovieApplication.getInstance()).load(imageAd.image).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get()));
            } catch (Throwable throwable) {
                // Any download failure, including interruption, is wrapped and delivered as
                // onError instead of being thrown out of flatMap.
                return Observable.error(new RuntimeException(throwable));
            }
        } else {
            return Observable.just(null);
        }
    }

    public final Observable<ConfigValue> getConfigValue2() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = AppDataRepository.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4172291)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4172291);
        }
        return createOpenService("force_network", NetCacheTime.DEFAULT).getConfigValue(DeviceInfo2.versionName);
    }

    public final Observable<GuideShareBean> getGuideShare(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = AppDataRepository.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14405849)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14405849);
        }
        return createOpenService("force_network", NetCacheTime.DEFAULT).getGuideShareInfo(str, this.loginSession.getToken());
    }

    public final Observable<WXToken> getWXToken2(String appId, String secret, String code) {
        Object[] objArr = {appId, secret, code};
        ChangeQuickRedirect changeQuickRedirect = AppDataRepository.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11949940)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11949940);
        }
        // The three values pass through unchanged, followed by the fixed value
        // "authorization_code".
        return createOpenService("force_network", NetCacheTime.DEFAULT).getWXToken(appId, secret, code, "authorization_code");
    }

    public final Observable<MoviesVO> getReleaseRemind2(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = AppDataRepository.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16020586)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16020586);
        }
        return createOpenService("force_network", NetCacheTime.DEFAULT).getReleaseRemind(str);
    }

    /**
     * Public bridge for AdListMapper to reach the private selectFirstAd; it adds no logic.
     */
    public static ImageAd toFirstAd(List list) {
        return selectFirstAd(list);
    }

    /**
     * Public bridge for TransparentAdMapper to reach the private loadTransparentAd.
     */
    public static Observable toTransparentAd(ImageAd imageAd) {
        return loadTransparentAd(imageAd);
    }
}
