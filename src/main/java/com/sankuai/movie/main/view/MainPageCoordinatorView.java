/*
 * Hosts the home screen's scrolling layout: it inflates an app bar with a swappable header area, a
 * tab strip, a view pager and an ad image, then looks up the app bar's FeedAppBarBehavior so
 * callers can lock, unlock or stop its fling. The constructor does all view lookup, so the public
 * methods work on views already found. refreshAd fetches one ad and hides the ad image when there
 * is no ad, no link or an error. When there is an ad, imageCallback shows the image once its
 * bitmap loads. Tab strip scroll events go through scrollSubject and are debounced, so tab styles
 * refresh once scrolling settles; clearSubscriptions stops that stream.
 */
package com.sankuai.movie.main.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.FeedAppBarBehavior;
import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.adx.bean.ImageAd;
import com.drarevel.android.adx.net.AdDataRepository;
import com.drarevel.android.common.view.ActiveItemLinearLayout;
import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.drarevel.android.image.service.BitmapCallback;
import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.rx.RxUtils;
import com.sankuai.movie.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * 主页的协调视图
 * 整体滑动效果容器，包含顶部内容区域 和 底部Tab+ViewPager区域
 */
public class MainPageCoordinatorView extends CoordinatorLayout {
    
    /**
     * Kept from the constructor because loadAd casts it to Activity, so this view needs an
     * Activity context for ads to load.
     */
    public Context context;
    
    // UI组件
    public AppBarLayout appBarLayout;
    /**
     * Holds at most one child at a time, because setHeaderContent empties it before adding.
     */
    public LinearLayout headerContentContainer; // 顶部内容容器
    public ActiveItemLinearLayout tabsLayout;
    public LinearLayout loadingLayout;
    /**
     * Its scroll listener feeds scrollSubject, and the debounced result calls back into it through
     * updateTabStyles.
     */
    public PagerSlidingTabStripWrap tabStrip;
    public ViewPager viewPager;
    /**
     * Hidden by loadAd when there is no usable ad or the load fails; only imageCallback.onSuccess
     * makes it visible again.
     */
    public ImageView adImage;
    
    // AppBar行为控制
    public FeedAppBarBehavior appBarBehavior;
    
    // 数据和状态
    public ImageLoader imageLoader;
    
    // 订阅管理
    public CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Each tab strip scroll pushes true here; the value is ignored, and only the timing of the
     * events drives the debounce.
     */
    public PublishSubject<Boolean> scrollSubject = PublishSubject.create();
    
    public MainPageCoordinatorView(@NonNull Context context) {
        this(context, null);
    }
    
    public MainPageCoordinatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public MainPageCoordinatorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Resolved before initViews so that the ad code, which loads images through it, always
        // finds it set.
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        initViews(context);
    }
    
    private void initViews(Context context) {
        // Attaching to this CoordinatorLayout makes the inflated views its children, which the
        // findViewById calls below and the layout params cast in findAppBarBehavior depend on.
        LayoutInflater.from(context).inflate(R.layout.main_page_movie, this, true);
        
        setOverScrollMode(OVER_SCROLL_NEVER);
        
        // 获取顶部内容容器
        headerContentContainer = findViewById(R.id.header_content_container);
        // Blocking descendant focus keeps children of the header from taking focus; the app bar
        // and view pager get the same setting below.
        headerContentContainer.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        
        // 获取AppBar布局
        appBarLayout = findViewById(R.id.app_bar);
        appBarLayout.setOverScrollMode(OVER_SCROLL_NEVER);
        appBarLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        
        // 获取滚动内容相关组件
        tabsLayout = findViewById(R.id.ll_tabs);
        loadingLayout = findViewById(R.id.ll_tab_loading);
        tabStrip = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.view_pager_home);
        viewPager.setOverScrollMode(OVER_SCROLL_NEVER);
        viewPager.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        adImage = findViewById(R.id.movie_tab_ad_image);
        
        // 获取AppBar行为控制器
        findAppBarBehavior();
        
        // 设置Tab滚动监听
        setupTabScrollListener();
    }
    
    
    /**
     * 锁定AppBar
     */
    public void lockAppBar() {
        // When the layout gave the app bar no FeedAppBarBehavior, appBarBehavior is null and this
        // method, like unlockAppBar and stopAppBarFling, does nothing.
        if (appBarBehavior != null) {
            appBarBehavior.setLocked(true);
        }
    }
    
    /**
     * 解锁AppBar
     */
    public void unlockAppBar() {
        if (appBarBehavior != null) {
            appBarBehavior.setLocked(false);
        }
    }
    
    /**
     * 停止AppBar的惯性滚动
     */
    public void stopAppBarFling() {
        if (appBarBehavior != null) {
            appBarBehavior.stopFling(this, appBarLayout);
        }
    }
    
    /**
     * 查找AppBar行为控制器
     */
    private void findAppBarBehavior() {
        if (appBarLayout != null) {
            // The cast holds because the app bar is a direct child of this CoordinatorLayout; its
            // behavior is already set from the inflated layout, so it can be read here during
            // construction.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
            if (params.getBehavior() instanceof FeedAppBarBehavior) {
                appBarBehavior = (FeedAppBarBehavior) params.getBehavior();
            }
        }
    }
    
    // ========== 公共接口方法 ==========
    
    /**
     * 设置顶部内容视图到动态容器
     */
    public void setHeaderContent(View headerView) {
        if (headerContentContainer != null) {
            // Clearing first replaces any earlier header instead of stacking a second one under
            // it.
            headerContentContainer.removeAllViews();
            headerContentContainer.addView(headerView);
        }
    }
    
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }
    
    public ActiveItemLinearLayout getActiveItemLinearLayout() {
        return tabsLayout;
    }
    
    public LinearLayout getLlTabLoading() {
        return loadingLayout;
    }
    
    public PagerSlidingTabStripWrap getTabStrip() {
        return tabStrip;
    }
    
    public ViewPager getViewPager() {
        return viewPager;
    }
    
    public LinearLayout getHeaderContentContainer() {
        return headerContentContainer;
    }
    
    /**
     * 检查AppBar是否在顶部
     */
    public boolean isAppBarAtTop() {
        if (appBarLayout == null) {
            return true;
        }
        // The offset is 0 when the app bar is fully expanded and negative as it collapses: after
        // scrolling up 120 px it is -120, so this returns false. A missing app bar, or a behavior
        // that is not an AppBarLayout.Behavior, counts as at top.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            return ((AppBarLayout.Behavior) behavior).getTopAndBottomOffset() == 0;
        }
        return true;
    }
    
    // ========== 广告相关方法 ==========
    
    /**
     * 刷新广告
     */
    public void refreshAd() {
        // Each call starts a fresh request; nothing here cancels an earlier one that is still
        // running.
        loadAd();
    }
    
    /**
     * Successful results go to the anonymous Action1 below, and errors go to hideAdOnError.
     */
    private void loadAd() {
        // 只取第一个结果，无广告时发出null
        RxUtils.subscribe(AdDataRepository.getInstance(getContext())
                        .loadAd(ImageAd.class, 1096L)
                        .concatWith(Observable.just(null)).first(),
                new Action1<ImageAd>() {
                    @Override
                    public void call(final ImageAd imageAd) {
                        bindAd(imageAd);
                    }
                    
                    private void bindAd(ImageAd imageAd) {
                        // Three outcomes: no ad hides the image; an ad without a link also hides
                        // it, and no exposure is reported; otherwise exposure is reported, the
                        // bitmap load starts and a click handler is attached.
                        if (imageAd == null){
                            adImage.setVisibility(GONE);
                        } else if (TextUtils.isEmpty(imageAd.link)){
                            adImage.setVisibility(View.GONE);
                            return;
                        } else {
                            AdEventReporter.reportAdExposure(getContext(), 1096L, imageAd);
                            // The image stays in its current visibility until this load reaches
                            // imageCallback.onSuccess.
                            imageLoader.loadTarget(imageAd.image, imageCallback);
                            adImage.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The click is reported before the link opens, using the same
                                    // ad object that was bound.
                                    AdEventReporter.reportAdClickSimple(v.getContext(), 1096L, imageAd);
                                    MovieIntents.openUri(getContext(), imageAd.link);
                                }
                            });
                        }
                    }
                }, this::hideAdOnError, null, (Activity) context);
    }
    
    /**
     * 加载广告出错时隐藏广告位
     */
    void hideAdOnError(Throwable error) {
        // Any failure in the ad request leaves the slot collapsed instead of showing a stale or
        // empty image.
        adImage.setVisibility(View.GONE);
    }
    
    /**
     * 加载广告图片的回调
     */
    public BitmapCallback imageCallback = new BitmapCallback() {
        @Override
        public void onSuccess(final Bitmap bitmap) {
            // A null bitmap, or a missing view, leaves the ad image in whatever state loadAd left
            // it.
            if (adImage != null && bitmap != null) {
                adImage.setImageBitmap(bitmap);
                adImage.setVisibility(View.VISIBLE);
            }
        }
        
        // A failed image load changes nothing, so the ad image stays as loadAd left it.
        @Override
        public void onError(final Exception e) {
        }
    };
    
    // ========== Tab滚动监听 ==========
    
    private void setupTabScrollListener() {
        // 设置Tab滚动监听，使用防抖处理
        tabStrip.setOnScrollListener(new PagerSlidingTabStrip.ScrollListener() {
            // Called for every scroll step, so the strip may emit many events per gesture; the
            // debounce below reduces them.
            @Override
            public void onScrolled(int dx, int dy, int oldDx, int oldDy) {
                // 滚动事件发射到防抖流
                scrollSubject.onNext(true);
            }
        });
        
        // 防抖处理，500ms延迟
        subscriptions.add(scrollSubject
                .debounce(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onScrollIdle,
                        MainPageCoordinatorView::reportError
                ));
    }
    
    /**
     * Runs on the main thread 500 ms after the last scroll event. For example, events at 0, 100
     * and 300 ms give a single call at about 800 ms.
     */
    void onScrollIdle(Boolean aBoolean) {
        tabStrip.updateTabStyles();
    }
    
    /**
     * 防抖流出错时不做处理
     */
    static void reportError(Throwable e) {
    }
    
    // ========== 资源清理 ==========
    
    /**
     * 清理订阅
     */
    public void clearSubscriptions() {
        // clear unsubscribes the debounced scroll stream but keeps the composite usable. Because
        // that stream is subscribed only in the constructor, tab styles stop refreshing on scroll
        // after this call.
        subscriptions.clear();
    }
}
