/*
 * Process-wide repository that turns AdRequestBuilder parameters into ADServiceApi calls and
 * returns typed ad objects as rx Observables. Each load method waits for builder.buildParams() to
 * emit, then flatMaps into one API call on a proxy created from the shared INetService with a tag
 * and cache time. List responses arrive raw. Each AdBean is then handed a ParameterizedListType
 * naming the BaseAdConfig subclass to parse its ads into, and the list is cast to the typed form.
 * The static firstBean and firstAd helpers and the two transformers narrow a list to its first
 * bean or first ad and drop nulls.
 */
package com.drarevel.android.adx.net;

import android.content.Context;

import com.drarevel.android.adx.bean.AdBean;
import com.drarevel.android.adx.bean.BaseAdConfig;
import com.drarevel.android.adx.bean.DiamondCurdModel;
import com.drarevel.android.adx.bean.DirectAssignCouponAd;
import com.drarevel.android.adx.bean.ImageAd;
import com.drarevel.android.adx.bean.PopupAd;
import com.drarevel.android.adx.bean.ThridPartyShareInfo;
import com.drarevel.android.service.environment.IEnvironment;
import com.drarevel.android.service.net.INetService;
import com.drarevel.android.service.net.NetCacheTime;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * 广告请求仓库
 * 转换返回数据,仅返回最简单的广告数据实体类
 * 使用rxjava实现数据访问
 */
public class AdDataRepository {

    /**
     * Volatile, so the double-checked lock in getInstance cannot hand another thread a partly
     * constructed instance.
     */
    public static volatile AdDataRepository instance;
    /**
     * Always the application context, because the private constructor is only reached from
     * getInstance with getApplicationContext().
     */
    public Context context;
    public INetService netService;

    /**
     * Lazily creates the singleton with double-checked locking; once the instance exists, the
     * context passed on later calls is ignored.
     */
    public static AdDataRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (AdDataRepository.class) {
                if (instance == null) {
                    instance = new AdDataRepository(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private AdDataRepository(Context context) {
        this.context = context;
        // Resolved once here and reused by every createApi call.
        this.netService = ServiceLoaderFacade.load(context.getApplicationContext(), INetService.class);
    }

    /**
     * Builds a new API proxy on each call from the shared net service, passing tag and cacheTime
     * through unchanged.
     */
    private ADServiceApi createApi(String tag, String cacheTime) {
        return netService.create(ADServiceApi.class, tag, cacheTime);
    }

    /**
     * 加载广告配置
     *
     * @param adt        广告对象类型
     * @param positionId 广告位Id
     * @param <ADT>      广告对象类型
     * @return 广告配置
     */
    public final <ADT extends BaseAdConfig> Observable<ADT> loadAd(
            Class<ADT> adt, long positionId) {
        // Emits only the first non-null ad of the first bean; when the response has none, the
        // transformer filters it out and nothing is emitted.
        return loadAdList(adt, AdRequestBuilder.forPositionId(context, positionId))
                .compose(new AdSingleTransformer<ADT>());
    }

    /**
     * 加载广告配置列表
     *
     * @param adt     广告对象类型
     * @param builder 广告请求对象
     * @param <ADT>   广告对象类型
     * @return 广告配置列表
     */
    public final <ADT extends BaseAdConfig> Observable<List<AdBean<ADT>>> loadAdList(
            final Class<ADT> adt, AdRequestBuilder builder) {
        // No request is made until buildParams emits, and each emitted params map triggers its own
        // getAdData call.
        return builder.buildParams().flatMap(new Func1<Map<String, String>, Observable<List<AdBean<ADT>>>>() {
            @Override
            public Observable<List<AdBean<ADT>>> call(Map<String, String> params) {
                final String netCacheTime = NetCacheTime.ZERO;
                // Always uses the force_network tag with zero cache time, whatever the builder
                // holds.
                return createApi("force_network", netCacheTime).getAdData(params).map(
                        new Func1<List<AdBean>, List<AdBean<ADT>>>() {
                            @Override
                            public List<AdBean<ADT>> call(List<AdBean> dataList) {
                                // A null response stays null rather than becoming an empty list;
                                // firstBean and firstAd both tolerate this.
                                if (dataList != null) {
                                    for (AdBean data : dataList) {
                                        // Each bean receives a type describing List of adt, so it
                                        // can parse its ads as that class; the loop acts on the
                                        // same bean objects that are returned.
                                        data.parlseRealAds(new ParameterizedListType<ADT>(adt));
                                    }
                                }
                                // Unchecked double cast from raw List<AdBean> to
                                // List<AdBean<ADT>>; erasure means nothing is checked at runtime,
                                // so the element types depend on the parsing above.
                                return (List<AdBean<ADT>>) (List) dataList;
                            }
                        });
            }
        });
    }

    /**
     * 加载广告
     *
     * @param adt        广告对象类型
     * @param positionId 广告位Id
     * @param <ADT>      广告对象类型
     * @return 广告bean
     */
    public final <ADT extends BaseAdConfig> Observable<AdBean<ADT>> loadAdBean(
            Class<ADT> adt, long positionId) {
        // Like loadAd but keeps the whole first bean; nothing is emitted when the list is null or
        // empty, or when its first element is null.
        return loadAdList(adt, AdRequestBuilder.forPositionId(context, positionId))
                .compose(new AdItemTransformer<ADT>());
    }

    public final Observable<List<AdBean<ImageAd>>> loadImageAds(AdRequestBuilder reqeustBuilder) {
        return loadAdList(ImageAd.class, reqeustBuilder);
    }

    /**
     * 加载配置了缓存策略的图片广告数据列表
     */
    public final Observable<List<AdBean<ImageAd>>> loadCachedImageAds(AdRequestBuilder reqeustBuilder, final String tag, final String cacheTime, final long positonId) {
        // Cached counterpart of loadImageAds: tag and cacheTime go to the net service, and
        // positonId becomes the custom cache key.
        return fetchCachedAds(ImageAd.class, reqeustBuilder, tag, cacheTime, positonId);
    }

    /**
     * 自定义参数缓存方式
     */
    private <ADT extends BaseAdConfig> Observable<List<AdBean<ADT>>> fetchCachedAds(final Class<ADT> adt, AdRequestBuilder requestBuilder, final String tag, final String cacheTime, final long positionId) {
        return requestBuilder.buildParams().flatMap(new Func1<Map<String, String>, Observable<List<AdBean<ADT>>>>() {
            @Override
            public Observable<List<AdBean<ADT>>> call(final Map<String, String> params) {
                // Apart from the endpoint and the caller-chosen tag and cache time, the parsing
                // here matches loadAdList.
                return createApi(tag, cacheTime)
                        .getAdDataWithCustomCacheKey(params, positionId)
                        .map(new Func1<List<AdBean>, List<AdBean<ADT>>>() {
                            @Override
                            public List<AdBean<ADT>> call(List<AdBean> dataList) {
                                if (dataList != null) {
                                    for (AdBean data : dataList) {
                                        data.parlseRealAds(new ParameterizedListType<ADT>(adt));
                                    }
                                }
                                return (List<AdBean<ADT>>) (List) dataList;
                            }
                        });
            }
        });
    }

    /**
     * 加载配置了缓存策略的图片广告数据
     *
     * @param positionId 广告位Id
     */
    public final Observable<List<AdBean<ImageAd>>> loadCachedImageAdsWithLimit(AdRequestBuilder reqeustBuilder, String tag, String cacheTime, long positionId) {
        return loadCachedAdsWithLimit(ImageAd.class, reqeustBuilder, tag, cacheTime, positionId);
    }

    /**
     * 加载配置了缓存策略的广告数据
     *
     * @param adt 广告数据类型
     * @param <ADT>   广告对象类型
     * @return 广告配置
     */
    public final <ADT extends BaseAdConfig> Observable<List<AdBean<ADT>>> loadCachedAdsWithLimit(final Class<ADT> adt, AdRequestBuilder requestBuilder, final String tag, final String cacheTime, final long positionId) {
        return requestBuilder.buildParams().flatMap(new Func1<Map<String, String>, Observable<List<AdBean<ADT>>>>() {
            @Override
            public Observable<List<AdBean<ADT>>> call(final Map<String, String> params) {
                // Differs from fetchCachedAds only in the endpoint called, which also carries the
                // 8000 timeout header.
                return createApi(tag, cacheTime)
                        .getAdDataWithCustomCacheKeyByLimitTime(params, positionId)
                        .map(new Func1<List<AdBean>, List<AdBean<ADT>>>() {
                            @Override
                            public List<AdBean<ADT>> call(List<AdBean> dataList) {
                                if (dataList != null) {
                                    for (AdBean data : dataList) {
                                        data.parlseRealAds(new ParameterizedListType<ADT>(adt));
                                    }
                                }
                                return (List<AdBean<ADT>>) (List) dataList;
                            }
                        });
            }
        });
    }

    /**
     * 获取钻石和CURD的数据
     */
    public final Observable<DiamondCurdModel> loadDiamondCurdModel(final AdRequestBuilder reqeustBuilder, final String tag, final String cacheTime) {
        return reqeustBuilder.buildParams().flatMap(new Func1<Map<String, String>, Observable<DiamondCurdModel>>() {
            @Override
            public Observable<DiamondCurdModel> call(final Map<String, String> params) {
                // The model is returned as received; this path does no per-bean parsing.
                return createApi(tag, cacheTime).getDiamondAndCurdAdvertCustomNewCacheKey(params);
            }
        });
    }

    /**
     * 获取钻石的数据（海外）
     */
    public final Observable<DiamondCurdModel> loadOverseasDiamondModel(final AdRequestBuilder reqeustBuilder, final String tag, final String cacheTime) {
        return reqeustBuilder.buildParams().flatMap(new Func1<Map<String, String>, Observable<DiamondCurdModel>>() {
            @Override
            public Observable<DiamondCurdModel> call(final Map<String, String> params) {
                // Same flow as loadDiamondCurdModel, but on the v2 overseas endpoint.
                return createApi(tag, cacheTime).getDiamondOverseasCustomCacheKey(params);
            }
        });
    }

    /**
     * 获取第三方平台的数据
     */
    public final Observable<ThridPartyShareInfo> getThirdPartyShareInfo(String secretKey) {
        // A direct call with no buildParams step, always using force_network and zero cache time.
        return createApi("force_network", NetCacheTime.ZERO).getThirdPartyResponse(secretKey);
    }

    /**
     * 获取第一个AD内容
     *
     * @param list 广告返回列表
     * @param <T>  广告对象类型
     * @return 广告配置
     */
    public static <T extends BaseAdConfig> T firstAd(List<AdBean<T>> list) {
        AdBean<T> bean = firstBean(list);
        // Null when the bean is missing, its ads are null or empty, or the first ad is null. For
        // example, [bean with ads [a, b]] gives a, while [bean with ads []] gives null.
        return bean == null || bean.getAds() == null || bean.getAds().size() <= 0 || bean.getAds().get(0) == null ? null : bean.getAds().get(0);
    }

    /**
     * 获取第一个广告数据
     *
     * @param list 广告返回列表
     * @param <T>  广告对象类型
     * @return 广告bean
     */
    public static <T extends BaseAdConfig> AdBean<T> firstBean(List<AdBean<T>> list) {
        // Only index 0 is checked, so [null, bean] gives null even though a bean follows.
        return list == null || list.size() <= 0 || list.get(0) == null ? null : list.get(0);
    }

    /**
     * 广告配置获取
     *
     * @param <AD> 广告对象类型
     */
    public static final class AdSingleTransformer<AD extends BaseAdConfig> implements Observable.Transformer<List<AdBean<AD>>, AD> {

        /**
         * Maps each emitted list through firstAd, then filters out nulls, so subscribers never
         * receive a null ad.
         */
        @Override
        public Observable<AD> call(Observable<List<AdBean<AD>>> observable) {
            return observable
                    .map(new Func1<List<AdBean<AD>>, AD>() {
                        @Override
                        public AD call(List<AdBean<AD>> adBeen) {
                            return firstAd(adBeen);
                        }
                    })
                    .filter(new Func1<AD, Boolean>() {
                        @Override
                        public Boolean call(AD ad) {
                            return ad != null;
                        }
                    });
        }
    }

    /**
     * 广告数据获取
     *
     * @param <AD> 广告对象类型
     */
    public static final class AdItemTransformer<AD extends BaseAdConfig> implements Observable.Transformer<List<AdBean<AD>>, AdBean<AD>> {

        /**
         * Same shape as AdSingleTransformer, but stops at firstBean, keeping the bean with all its
         * ads.
         */
        @Override
        public Observable<AdBean<AD>> call(Observable<List<AdBean<AD>>> observable) {
            return observable
                    .map(new Func1<List<AdBean<AD>>, AdBean<AD>>() {
                        @Override
                        public AdBean<AD> call(List<AdBean<AD>> adBeen) {
                            return firstBean(adBeen);
                        }
                    })
                    .filter(new Func1<AdBean<AD>, Boolean>() {
                        @Override
                        public Boolean call(AdBean<AD> ad) {
                            return ad != null;
                        }
                    });
        }
    }


    /**
     * 请求基础广告对象
     */
    public final Observable<BaseAdConfig> loadBaseAd(AdRequestBuilder reqeustBuilder) {
        // Posts with the device fingerprint in the form body, picks the parse type from the first
        // bean's type field, then takes that bean's first ad.
        return reqeustBuilder.buildParams().flatMap(new Func1<Map<String, String>, Observable<BaseAdConfig>>() {
            @Override
            public Observable<BaseAdConfig> call(final Map<String, String> params) {
                // The fingerprint from the environment service is the only form field sent.
                Map<String, String> fieldMap = new HashMap<>();
                IEnvironment iEnvironment = ServiceLoaderFacade.load(context, IEnvironment.class);
                fieldMap.put("fingerprint", iEnvironment.getFingerprint());
                final String netCacheTime = NetCacheTime.ZERO;
                return createApi("force_network", netCacheTime).postAdData(params, fieldMap).map(new Func1<List<AdBean>, BaseAdConfig>() {
                    @Override
                    public BaseAdConfig call(List<AdBean> adBeen) {
                        // Only the first bean is inspected and parsed; any later beans in the list
                        // stay unparsed.
                        AdBean adBeanItem = firstBean((List) adBeen);
                        if (adBeanItem == null) {
                            // Unlike the transformers, this path does not filter, so a null result
                            // is emitted downstream.
                            return null;
                        }
                        //直增券
                        if (adBeanItem.type == 1001) {
                            // Type 1001 parses ads as DirectAssignCouponAd and type 4 as PopupAd;
                            // any other type skips parsing, and firstAd then reads whatever the
                            // bean already holds.
                            adBeanItem.parlseRealAds(new ParameterizedListType<DirectAssignCouponAd>(DirectAssignCouponAd.class));
                            //弹窗广告
                        } else if (adBeanItem.type == 4) {
                            adBeanItem.parlseRealAds(new ParameterizedListType<PopupAd>(PopupAd.class));
                        }
                        // Reads the same list, so the result is the first ad of the bean just
                        // parsed, or null.
                        return AdDataRepository.firstAd((List) adBeen);
                    }
                });
            }
        });
    }
}
