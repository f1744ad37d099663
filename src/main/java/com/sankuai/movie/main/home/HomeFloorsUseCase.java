/*
 * Loads the home page's top blocks and up to two movie floors in parallel, then merges them into
 * one HomeData. The constructor picks which floors to load from the server floor list, or from two
 * built-in floors when that list is empty. It also creates every controller. createObservable
 * starts load-rate timing, gives each source a null fallback or an error logger, and zips six
 * streams through HomeDataCombiner. It fails only when all four checked results are null. The
 * bind, refresh, resume and release methods pass floor data and lifecycle calls to the controllers
 * created here.
 */
package com.sankuai.movie.main.home;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarevel.android.adx.AdBannerView;
import com.drarevel.android.adx.DiamondAdView;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.utils.CollectionUtils2;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.home.bean.MovieMainFloorBean;
import com.meituan.android.movie.tradebase.home.view.HotShowBlock;
import com.meituan.android.movie.tradebase.home.view.ShowTicketRemindView;
import com.meituan.android.movie.tradebase.home.view.TempNotificationView;
import com.meituan.android.movie.tradebase.home.view.WishUpcomingView;
import com.meituan.metrics.speedmeter.PageSpeedMeter;
import com.sankuai.common.utils.ZipUtils;
import com.sankuai.movie.main.HomeDataException;
import com.sankuai.movie.main.controller.AdViewController;
import com.sankuai.movie.main.controller.HomeFloorController;
import com.sankuai.movie.main.controller.HomeTabController;
import com.sankuai.movie.main.controller.MainAdvertLoader;
import com.sankuai.movie.main.controller.MainPageAdvertController;
import com.sankuai.movie.main.controller.TabFloorController;
import com.sankuai.movie.metrics.MainPageLoadRate;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Loads the home page's ad, notice and floor blocks and combines them into one {@link HomeData}.
 */
public final class HomeFloorsUseCase extends UseCase<Void, HomeFloorsUseCase.HomeData> {

    public MainPageAdvertController bannerController;
    public MainAdvertLoader adController;
    public AdViewController transparentAdController;
    public HomeTabController noticeController;
    public TabFloorController comingMovieController;
    public HomeFloorController hotMovieController;

    /**
     * Holds only floor ids 6 and 12, without duplicates; createObservable reads it to decide which
     * floor requests to make.
     */
    public LinkedHashSet<Integer> floorIds;

    public HomeFloorsUseCase(Context context, List<MovieMainFloorBean.FloorBean> floors) {

        floorIds = new LinkedHashSet<>();
        // With no server floors, two fallback floors are used: id 12 with two tabs and id 6 with
        // three tabs. Both ids are then always requested.
        if (CollectionUtils2.isEmpty(floors)) {
            floors = new ArrayList<>();
            MovieMainFloorBean.FloorBean bean = new MovieMainFloorBean.FloorBean(12,
                    new MovieMainFloorBean.FloorBean.TabBean(1, "热门电影"),
                    new MovieMainFloorBean.FloorBean.TabBean(2, "热门演出"));
            bean.floorName = "热门电影演出";
            bean.jumpUrl = "movieapp://app.example/web?url=https%3A%2F%2Fi.app.example%2Fasgard%2Fhot-second%2Findex";
            floors.add(bean); //兜底
            floors.add(new MovieMainFloorBean.FloorBean(6,
                    new MovieMainFloorBean.FloorBean.TabBean(1, "待映电影"),
                    new MovieMainFloorBean.FloorBean.TabBean(2, "即将上映"),
                    new MovieMainFloorBean.FloorBean.TabBean(3, "引进片专区"))); //兜底
        }

        floorIds.clear();
        // Ids other than 6 and 12 are skipped, so a list holding only other floors leaves floorIds
        // empty and both floor streams emit null.
        if (!CollectionUtils2.isEmpty(floors)) {
            for (MovieMainFloorBean.FloorBean floor : floors) {
                switch (floor.floorId) {

                    case 6:
                        floorIds.add(6);
                        break;
                    case 12:
                        floorIds.add(12);
                        break;
                    default:
                        break;
                }
            }
        }

        // The banner height is derived from the width minus 24dp, times the fixed factor. For
        // example, a width of 1080px with dpToPx(24)=72 gives 1008 × 0.19088319 ≈ 192.41, which
        // the int cast truncates to 192.
        int defaultHeight = (int) ((DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(24))
                * 0.19088319f);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, defaultHeight);
        bannerController = new MainPageAdvertController(context, params);
        adController = new MainAdvertLoader(context);
        transparentAdController = new AdViewController(context);
        noticeController = new HomeTabController(context);

        // One params object is shared by both floor controllers.
        LinearLayout.LayoutParams controllerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        controllerParams.bottomMargin = DimensionUtils.dpToPx(5);
        controllerParams.leftMargin = DimensionUtils.dpToPx(-5);
        controllerParams.topMargin = DimensionUtils.dpToPx(-5);

        comingMovieController = new TabFloorController(context, controllerParams);
        hotMovieController = new HomeFloorController(context, controllerParams);
    }

    @Override
    public Observable<? extends HomeData> createObservable(PageParams<Void> pageParams) {
        // A new speed meter is made on every call. The load-rate start fields are reset each time,
        // so each reload is timed from its own start.
        PageSpeedMeter pageSpeedMeter = PageSpeedMeter.create("首页");
        MainPageLoadRate.INSTANCE.loadStart = System.currentTimeMillis();
        MainPageLoadRate.INSTANCE.renderStart = System.currentTimeMillis();
        MainPageLoadRate.INSTANCE.setStartTime(System.currentTimeMillis());
        // When a floor id is absent, the stream emits a single null instead of making a request.
        // That null still reaches the map and doOnNext steps below.
        Observable<WishUpcomingView> comingMovieData =
                floorIds.contains(6) ? comingMovieController.reloadObservable(false) : Observable.just(null);
        Observable<HotShowBlock> hotMovieData =
                floorIds.contains(12) ? hotMovieController.reloadObservable(false) : Observable.just(null);
        Observable shortcutData = noticeController.getObservable().onErrorResumeNext(Observable.just(null));
        Observable adData = adController.observeAdvert().onErrorResumeNext(Observable.just(null));

        // Stream order decides where each result lands in HomeData: banner, transparent ad,
        // adData, shortcutData, hot, then coming. The first four already turn errors into null
        // items. The last two send errors to logging handlers instead.
        return ZipUtils.zip6(
                bannerController.observeAdvert(2603).onErrorResumeNext(Observable.just(null)),
                transparentAdController.observeAdView(0).onErrorResumeNext(Observable.just(null)),
                adData,
                shortcutData,
                hotMovieData
                        .map(new Func1<HotShowBlock, HotShowBlock>() {

                            private HotShowBlock recordHotBlock(HotShowBlock hotShowBlock) {
                                // Success is recorded and checkFinish runs for every emitted item,
                                // including the null emitted when floor 12 is absent.
                                MainPageLoadRate.INSTANCE.recordResult("hot_movie_perform", true, "");
                                MainPageLoadRate.INSTANCE.lastFrameTime = System.currentTimeMillis();
                                MainPageLoadRate.INSTANCE.checkFinish();
                                // The speed-meter step is reported only for a real block, so a
                                // null item ends timing without a report.
                                if (hotShowBlock == null) {
                                    return null;
                                }
                                pageSpeedMeter.recordStep("首页-热映加载结束").report();
                                return hotShowBlock;
                            }

                            @Override
                            public HotShowBlock call(HotShowBlock hotShowBlock) {
                                return recordHotBlock(hotShowBlock);
                            }
                        })
                        .onErrorResumeNext(ShowErrorHandler.INSTANCE),
                comingMovieData
                        .doOnNext(new Action1<WishUpcomingView>() {

                            // Records the coming floor as rendered and sets renderEnd for every
                            // emitted item, null included. The item itself is passed on unchanged
                            // by doOnNext.
                            private void recordComing(WishUpcomingView wishUpcomingView) {
                                MainPageLoadRate.INSTANCE.recordResult("comming", true, "");
                                MainPageLoadRate.INSTANCE.renderEnd = System.currentTimeMillis();
                                MainPageLoadRate.INSTANCE.checkFinish();
                            }

                            @Override
                            public void call(WishUpcomingView wishUpcomingView) {
                                recordComing(wishUpcomingView);
                            }
                        })
                        .onErrorResumeNext(CommingErrorHandler.INSTANCE),
                HomeDataCombiner.INSTANCE
        ).flatMap(new Func1<HomeData, Observable<? extends HomeData>>() {

            private Observable<HomeData> checkHomeData(HomeData homeData) {
                // shortcutData and tabData are not part of this check. The page counts as loaded
                // if either ad or either movie floor returned something.
                boolean isHeadRequestSuccess = (homeData.adData != null)
                        || (homeData.transparentAdData != null)
                        || (homeData.hotMovieData != null)
                        || (homeData.comingMovieData != null);
                if (isHeadRequestSuccess) {
                    return Observable.just(homeData);
                } else {
                    // Throwing inside flatMap's function makes RxJava deliver this exception to
                    // the subscriber's onError.
                    throw new HomeDataException("首页核心接口数据异常");
                }
            }

            @Override
            public Observable<? extends HomeData> call(HomeData homeData) {
                return checkHomeData(homeData);
            }
        });
    }

    /**
     * Plain holder for one combined load; any field may be null when its source failed or was
     * skipped.
     */
    public static final class HomeData {

        public AdBannerView adData;
        public DiamondAdView transparentAdData;
        public TempNotificationView shortcutData;
        public ShowTicketRemindView tabData;
        public HotShowBlock hotMovieData;
        public WishUpcomingView comingMovieData;

        public HomeData(AdBannerView adData, DiamondAdView transparentAdData, TempNotificationView shortcutData, ShowTicketRemindView tabData, HotShowBlock hotMovieData, WishUpcomingView comingMovieData) {
            this.adData = adData;
            this.transparentAdData = transparentAdData;
            this.shortcutData = shortcutData;
            this.tabData = tabData;
            this.hotMovieData = hotMovieData;
            this.comingMovieData = comingMovieData;
        }
    }

    /**
     * Logs a failed "onshow" result with the error message; used through ShowErrorHandler for the
     * hot floor stream.
     */
    private static Observable logShowError(Throwable throwable) {
        MainPageLoadRate.INSTANCE.recordResult("onshow", false, throwable.getMessage());
        return null;
    }

    /**
     * Same as logShowError, but records the failure under "comming" for the upcoming floor stream.
     */
    private static Observable logCommingError(Throwable throwable) {
        MainPageLoadRate.INSTANCE.recordResult("comming", false, throwable.getMessage());
        return null;
    }

    /**
     * bindHotFloor calls setFloorBean and refreshHotFloor calls bindFloor; the coming-floor pair
     * follows the same split with bindTabInfo.
     */
    public void bindHotFloor(MovieMainFloorBean.FloorBean floor) {
        if (hotMovieController != null) {
            hotMovieController.setFloorBean(floor);
        }
    }

    public void refreshHotFloor(MovieMainFloorBean.FloorBean floor) {
        if (hotMovieController != null) {
            hotMovieController.bindFloor(floor);
        }
    }

    public void bindComingFloor(MovieMainFloorBean.FloorBean floor) {
        if (comingMovieController != null) {
            comingMovieController.setFloorBean(floor);
        }
    }

    public void refreshComingFloor(MovieMainFloorBean.FloorBean floor) {
        if (comingMovieController != null) {
            comingMovieController.bindTabInfo(floor);
        }
    }

    /**
     * Forwards the chosen tab type to the coming-floor controller; the null check skips the call
     * if the controller field was cleared.
     */
    public void selectComingTab(int type) {
        if (comingMovieController != null) {
            comingMovieController.onTabSelected(type);
        }
    }

    /**
     * Only the two floor controllers are refreshed; the banner, ad and notice controllers are left
     * as they are.
     */
    public void resumeControllers() {
        if (comingMovieController != null) {
            comingMovieController.refresh();
        }
        if (hotMovieController != null) {
            hotMovieController.refresh();
        }
    }

    /**
     * Despite its name, this calls onPause on the notice controller.
     */
    public void refreshNotice() {
        if (noticeController != null) {
            noticeController.onPause();
        }
    }

    /**
     * Releases the banner, transparent-ad, notice and both floor controllers.
     */
    public void releaseControllers() {
        if (bannerController != null) {
            bannerController.release();
        }
        if (transparentAdController != null) {
            transparentAdController.release();
        }
        if (comingMovieController != null) {
            comingMovieController.release();
        }
        if (noticeController != null) {
            noticeController.release();
        }
        if (hotMovieController != null) {
            hotMovieController.release();
        }
    }

    /**
     * onShowError and onCommingError are the public entry points for ShowErrorHandler and
     * CommingErrorHandler, which cannot reach the private logging methods.
     */
    public static Observable onShowError(Throwable throwable) {
        return logShowError(throwable);
    }

    public static Observable onCommingError(Throwable throwable) {
        return logCommingError(throwable);
    }

}
