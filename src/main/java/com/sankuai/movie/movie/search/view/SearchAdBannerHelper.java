package com.sankuai.movie.movie.search.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.adx.bean.AdBean;
import com.drarevel.android.adx.bean.ImageAd;
import com.drarevel.android.adx.net.AdDataRepository;
import com.drarevel.android.adx.net.AdRequestBuilder;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.view.RoundImageView;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.PrefsHelper;
import com.sankuai.movie.R;
import com.sankuai.movie.utils.AdLinkOpener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 搜索页广告 Banner (positionId=2521).
 *
 * <ul>
 *   <li>用户关闭后当天不再请求（SharedPreferences 记录关闭时间）
 *   <li>请求广告数据
 *   <li>渲染广告位视图（封面图 + 关闭按钮 + 曝光/点击上报）
 * </ul>
 */
public final class SearchAdBannerHelper {

    /**
     * 搜索页 Banner 广告位 ID。
     */
    private static final long POSITION_ID_TOP_BANNER = 2521L;

    public static Observable<List<AdBean<ImageAd>>> loadBanner(final View container) {
        // 检查当天是否已关闭过 Banner
        SharedPreferences sp =
                PrefsHelper.getPreferences("dataStore");

        final long lastShownTime = sp.getLong("search_ad_banner", 0);
        final Calendar calNow = Calendar.getInstance();
        final Calendar calLast = Calendar.getInstance();
        calLast.setTimeInMillis(lastShownTime);

        if (calLast.get(Calendar.YEAR) == calNow.get(Calendar.YEAR)
                && calLast.get(Calendar.DAY_OF_YEAR) == calNow.get(Calendar.DAY_OF_YEAR)) {
            // 同一天内已关闭，不请求数据
            return Observable.just(null);
        }

        final AdRequestBuilder builder =
                AdRequestBuilder.forPositionId(MovieApplication.getInstance(), POSITION_ID_TOP_BANNER);

        return AdDataRepository.getInstance(container.getContext())
                .loadAdList(ImageAd.class, builder);
    }

    public static void showBanner(final View container, final List<AdBean<ImageAd>> adBeanList) {
        if (CollectionUtils2.isEmpty(adBeanList)) {
            return;
        }

        final AdBean<ImageAd> adBean = adBeanList.get(0);
        if (adBean == null || adBean.getAds() == null || adBean.getAds().isEmpty()) {
            return;
        }

        final ImageAd ad = adBean.getAds().get(0);
        if (ad == null || ad.image == null) {
            return;
        }

        SharedPreferences sp =
                PrefsHelper.getPreferences("dataStore");

        // 展示广告 Banner
        final View adBanner = container.findViewById(R.id.ad_banner);
        adBanner.setVisibility(View.VISIBLE);

        // 关闭按钮
        final View ivClose = adBanner.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(
                new AdCloseClickListener(
                        sp, adBanner, (int) POSITION_ID_TOP_BANNER, ad));

        // "广告" 角标
        container.findViewById(R.id.tv_tag)
                .setVisibility(ad.showAdLabel == 1 ? View.VISIBLE : View.GONE);

        // 点击 Banner 打开广告链接
        adBanner.setOnClickListener(
                new AdBannerClickListener(ad, (int) POSITION_ID_TOP_BANNER, container));

        // 加载图片
        RoundImageView coverImage = (RoundImageView) adBanner.findViewById(R.id.iv_cover);
        final int imgPx = DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(24f);
        coverImage.setRadiusDp(6f);

        ImageLoader loader =
                ServiceLoaderFacade.load(MovieApplication.getInstance(), ImageLoader.class);
        loader.loadWithPlaceHolder(
                coverImage, ImageUrlUtils.getResizedUrl(ad.image, imgPx), 0);

        // 曝光上报
        Map<String, Object> maps = new HashMap<>();
        maps.put("positionId", (int) POSITION_ID_TOP_BANNER);
        maps.put("tag_id", ad.showAdLabel);
        Analyse.sendMge(
                Analyse
                        .obtainMge()
                        .setLabel("")
                        .setAction("view")
                        .setExtras(maps));
        AdEventReporter.reportAdExposure(
                adBanner.getContext(), POSITION_ID_TOP_BANNER, ad);
    }

    public static void handleClose(
            final SharedPreferences sp,
            final View container,
            final int positionId,
            final ImageAd ad,
            final View view) {
        closeBanner(sp, container, positionId, ad, view);
    }

    public static void handleClick(
            final ImageAd ad, final int positionId, final View container, final View v) {
        openAdTarget(ad, positionId, container, v);
    }

    private static void closeBanner(
            SharedPreferences sp,
            View container,
            int positionId,
            ImageAd ad,
            View view) {
        // 点击关闭按钮：记录关闭时间，当天不再请求
        sp.edit().putLong("search_ad_banner", System.currentTimeMillis()).apply();
        container.setVisibility(View.GONE);

        // 关闭点击上报
        Analyse.sendEvent("", new Object[]{});
    }

    private static void openAdTarget(
            ImageAd ad, final int positionId, final View container, final View view) {
        AdLinkOpener.openAdLink(
                ad,
                view.getContext(),
                new AdLinkOpener.AdLinkCallback() {
                    @Override
                    public void onIntentReady(Intent intent) {
                        AdEventReporter.reportAdExposureWithTag(
                                view.getContext(),
                                positionId,
                                ad,
                                ad.extLink);
                        view.getContext().startActivity(intent);
                        Analyse.sendEventWithParams("", true, new Object[]{});
                    }

                    @Override
                    public void onFallback() {
                        AdEventReporter.reportAdClickSimple(
                                view.getContext(),
                                positionId,
                                ad);
                        MovieIntents.openUri(container.getContext(), ad.link);
                        Analyse.sendEventWithParams("", true, new Object[]{});
                    }
                });
    }
}
