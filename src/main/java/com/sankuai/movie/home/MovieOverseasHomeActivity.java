package com.sankuai.movie.home;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.drarevel.android.adx.AdBannerView;
import com.drarevel.android.adx.AdEventReporter;
import com.drarevel.android.adx.bean.AdBean;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.base.copywriter.CopyWriterHelper;
import com.drarevel.android.base.copywriter.callback.Callback2;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.presentation.base.PageInfoProvider;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.OnSelectCityChangedModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.ktx.scenes.paging.Paging;
import com.drarevel.ktx.scenes.adapter.ItemClickListener;
import com.drarevel.ktx.scenes.adapter.data.AdapterDataKtKt;
import com.drarevel.ktx.scenes.viewholder.BindingViewHolder;
import com.drarevel.ktx.scenes.stateview.StateLayout;
import com.drarevel.ktx.scenes.viewmodel.BaseViewModel;
import com.drarevel.utils.DimensionUtils;
import com.drarevel.utils.MovieIntents;
import com.meituan.movie.model.Clock;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.DevKeyCache;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.SnackbarUtils;
import com.sankuai.common.views.DrawInsetStatusBar;
import com.sankuai.movie.CityLocateHelper;
import com.sankuai.movie.GrayModeHelper;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.citylist.StartLocationView;
import com.sankuai.movie.community.account.DailyPromptHelper;
import com.sankuai.movie.databinding.HomeActivityBinding;
import com.sankuai.movie.utils.BrandChecker;
import com.sankuai.movie.gifpreload.PopupManager;
import com.sankuai.movie.ktx.base.BaseActivityKt;
import com.sankuai.movie.ktx.utils.StateRefreshBinder;
import com.sankuai.movie.main.controller.MainTitleBarController;
import com.sankuai.movie.main.view.GridSpacingDecoration;
import com.sankuai.movie.mine.MineCenterActivity;
import com.sankuai.movie.mine.MineRouter;
import com.sankuai.movie.permission.PermissionHelper;
import com.sankuai.movie.privacy.scene.PrivacySceneManager;
import com.sankuai.movie.trade.config.MovieCopyWriterInitManager;
import com.sankuai.movie.update.AppUpdater;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class MovieOverseasHomeActivity extends BaseActivityKt implements PageInfoProvider {

    public static ChangeQuickRedirect changeQuickRedirect;
    public MainTitleBarController headerController;
    public OverseasFeedAdapter adapter;
    public GridSpacingDecoration itemDecoration;
    public StaggeredGridLayoutManager layoutManager;
    public HomeActivityBinding binding;

    public long lastBackPressTime;
    public View headerView;
    public ImageView guideArrow;
    public StartLocationView startLocationView;
    public MovieHeaderLayout headerLayout;
    public LinearLayout emptyView;
    public int statusBarHeight;
    public boolean resumed;

    public long refreshIntervalMillis;
    public long lastPauseTime;

    public MovieOverseasHomeVM viewModel;

    // Re-applies the gray mode to the page once the copywriter config has been refreshed
    public Callback2 copywriterListener;

    public MovieOverseasHomeActivity() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 13290932)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 13290932);
            return;
        }
        resumed = false;
        refreshIntervalMillis = 3600000L;
        lastPauseTime = 0L;
        copywriterListener = new Callback2() {
            @Override
            public final void execute() {
                GrayModeHelper.getInstance().applyGrayMode(binding.getRoot());
            }
        };
    }

    @Override
    public final BaseViewModel getViewModel() {
        return obtainViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 12745255)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 12745255);
            return;
        }

        super.onCreate(savedInstanceState);
        MovieUtils.setStatusBarTranslucent(getWindow());
        handleBackPress();
        CityRepository.getInstance(this).setOverseas(false);
        headerView = findViewById(R.id.cls_header);
        guideArrow = findViewById(R.id.iv_guide_arrow);
        initHeader();
        initLocation();
        initRecyclerView();
        addScrollListener();
        observeViewModel();
        checkUpdateAndAccount();
        DevKeyCache.getInstance().refreshConfigIfNeeded();
        new CityLocateHelper(this).refreshLocation(this);
        viewModel.onResult(this, true);
        initData();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 14236173)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 14236173);
            return;
        }

        super.onResume();
        if (resumed) {
            viewModel.loadHotSearchWords(this);
        }
        resumed = true;
        PopupManager.getInstance().clearPopupBusy();
        updateLocationViews(!hasLocationPermission());
        PopupManager.getInstance().onPageChanged("page_main");
        PopupManager.getInstance().setPageTag("");
        PopupManager.getInstance().setUseTestAd(true);
        PopupManager.getInstance().onPageShown(this, null);
        refreshIfStale();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 11582790)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 11582790);
            return;
        }

        super.onPause();
        lastPauseTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 6052564)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 6052564);
            return;
        }
        super.onDestroy();
        if (headerController != null) {
            headerController.unregisterCityObserver();
            headerController.release();
        }
        getLifecycle().removeObserver(headerLayout);
        unregisterCopywriterListener();
        PopupManager.getInstance().reset();
    }

    private void handleBackPress() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 13132282)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 13132282);
            return;
        }
        BusApiFactory.createProxy(EventStreams.class).observeOnSelectCityChanged().observe(this, new CityChangedObserver(this));

    }

    void onCityChanged(OnSelectCityChangedModel onSelectCityChangedModel) {
        if (PatchProxy.isSupport(new Object[]{onSelectCityChangedModel}, this, changeQuickRedirect, 11300901)) {
            PatchProxy.accessDispatch(new Object[]{onSelectCityChangedModel}, this, changeQuickRedirect, 11300901);
            return;
        }
        resetScrollPosition();
        if (onSelectCityChangedModel != null) {
            viewModel.onResult(this, true);
        }
    }

    private void resetScrollPosition() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 620884)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 620884);
            return;
        }
        RecyclerView.LayoutManager currentLayoutManager = binding.recyclerView.getLayoutManager();
        if (currentLayoutManager instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) currentLayoutManager).scrollToPositionWithOffset(0, 0);
        }
    }

    private void initHeader() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 5980919)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 5980919);
            return;
        }
        DrawInsetStatusBar statusBar = findViewById(R.id.status_bar);
        if (statusBar != null) {
            statusBar.post(new InsetStatusBarRunnable(this, statusBar));

        }
        int statusBarHeight = BrandChecker.isSamsung() && this.statusBarHeight != 0 ? this.statusBarHeight : DimensionUtils.getStatusBarHeight();
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight + DimensionUtils.dpToPx(50.0f));
        headerView.setLayoutParams(params);
        headerController = new MainTitleBarController(this, headerView);

    }

    void updateStatusBarHeight(DrawInsetStatusBar statusBar) {
        if (PatchProxy.isSupport(new Object[]{statusBar}, this, changeQuickRedirect, 8216099)) {
            PatchProxy.accessDispatch(new Object[]{statusBar}, this, changeQuickRedirect, 8216099);
            return;
        }
        int measuredHeight = statusBar.getHeight();
        statusBarHeight = Math.max(statusBarHeight, measuredHeight);
    }

    private void initLocation() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 2338118)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 2338118);
            return;
        }
        startLocationView = findViewById(R.id.startLocation_new);
        startLocationView.setListener(new StartLocationListener(this));
    }

    void setGuideArrowVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 796601)) {
            PatchProxy.accessDispatch(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 796601);
            return;
        }
        guideArrow.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private boolean hasLocationPermission() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 5019025)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 5019025);
        }
        return PermissionHelper.hasPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void updateLocationViews(boolean permissionDeniedState) {
        if (PatchProxy.isSupport(new Object[]{permissionDeniedState ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 1501424)) {
            PatchProxy.accessDispatch(new Object[]{permissionDeniedState ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 1501424);
            return;
        }
        boolean shouldShow = permissionDeniedState || !PrivacySceneManager.INSTANCE.isPermissionGranted("scene_movie_home", "permission_location");
        if (!shouldShow || StartLocationView.dismissed) {
            this.guideArrow.setVisibility(View.GONE);
            this.startLocationView.setVisibility(View.GONE);
            return;
        }
        this.guideArrow.setVisibility(View.VISIBLE);
        this.startLocationView.setVisibility(View.VISIBLE);
    }

    private void initRecyclerView() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 10294057)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 10294057);
            return;
        }
        headerLayout = new MovieHeaderLayout(this, headerView, viewModel.getFlipperView());
        getLifecycle().addObserver(headerLayout);
        itemDecoration = new GridSpacingDecoration(2, 9, 12);
        binding.recyclerView.addItemDecoration(itemDecoration);
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new OverseasFeedAdapter(this);
        adapter.setClickListener(new FeedItemClickListener(this));
        if (headerLayout != null) {
            adapter.addHeaderView(headerLayout.buildHeaderView(), Integer.valueOf(-1));
        }
        adapter.addHeaderView(createHeaderTextView(), Integer.valueOf(-1));
        binding.recyclerView.setAdapter(adapter);
        binding.linearLayout.setOnClickListener(new HomeClickListener(this));
        StateRefreshBinder.Companion.bind(binding.stateLayout, binding.refreshLayout, this, viewModel);
        binding.refreshLayout.setNoMoreDataTips("更多精彩 敬请期待");
    }

    void onFeedItemClicked(int position, OverseasFeedModel.Feed feed, BindingViewHolder holder) {
        if (PatchProxy.isSupport(new Object[]{position, feed, holder}, this, changeQuickRedirect, 14968023)) {
            PatchProxy.accessDispatch(new Object[]{position, feed, holder}, this, changeQuickRedirect, 14968023);
            return;
        }
        MovieIntents.openUri(this, feed.jumperUrl);
        HashMap<String, Object> metrics = new HashMap<>();
        metrics.put("index", position);
        metrics.put("card_id", feed.id);
        metrics.put("card_type", feed.type == 401 ? "" : feed.type == 402 ? "" : "");
        Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("click").setExtras(metrics).setFlag(true));
        if (feed.ad != null) {
            AdEventReporter.reportAdClickSimple(holder.getBinding().getRoot().getContext(), position, feed.ad);
        }
    }

    void onMineClicked(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 5773450)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 5773450);
            return;
        }
        Intent intent;
        if (MineRouter.isFeatureEnabled()) {
            intent = MineRouter.createMineIntent();
        } else {
            intent = new Intent(this, MineCenterActivity.class);
        }
        startActivity(intent);
        Analyse.sendEvent("");
    }

    private View createEmptyView() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 5205141)) {
            return (View) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 5205141);
        }
        emptyView = new LinearLayout(this);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        emptyView.setGravity(Gravity.CENTER_HORIZONTAL);
        emptyView.setPadding(0, DimensionUtils.dpToPx(100.0f), 0, 0);
        TextView tv = new AppCompatTextView(this);
        tv.setText("");
        tv.setTextSize(15.0f);
        tv.setTextColor(0xff666666);
        tv.setPadding(0, DimensionUtils.dpToPx(16.0f), 0, DimensionUtils.dpToPx(120.0f));
        tv.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(this);
        image.setImageResource(R.drawable.ic_no_film);
        emptyView.addView(image);
        emptyView.addView(tv);
        return emptyView;
    }

    private TextView createHeaderTextView() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 2234465)) {
            return (TextView) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 2234465);
        }
        TextView headTv = new TextView(this);
        headTv.setText("");
        headTv.setTextSize(16.0f);
        headTv.setTextColor(0xff333333);
        headTv.setTypeface(Typeface.DEFAULT_BOLD);
        headTv.setPadding(DimensionUtils.dpToPx(15.0f), DimensionUtils.dpToPx(16.0f), 0, DimensionUtils.dpToPx(10.0f));
        return headTv;
    }

    private void addScrollListener() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 3080606)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 3080606);
            return;
        }
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (headerLayout == null) {
                    return;
                }
                AdBannerView bannerAdView = headerLayout.getBannerAd();
                if (bannerAdView == null) {
                    return;
                }
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        bannerAdView.stopAutoPlay();
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        bannerAdView.startAutoPlay();
                        break;
                }
            }

            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (headerLayout == null) {
                    return;
                }
                if (!binding.recyclerView.canScrollVertically(-1)) {
                    headerLayout.setTransparent(true);
                    return;
                }
                if (dy > 0) {
                    headerLayout.setTransparent(false);
                }
            }
        });
    }

    // ============ ViewModel Observation ============

    void onListLoaded(List bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, 246112)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, 246112);
            return;
        }
        headerController.setSearchData(bean);
    }

    private void observeViewModel() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 4360091)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 4360091);
            return;
        }
        viewModel.hotSearchWords.observe(this, new HomeListObserver(this));
        viewModel.adData.observe(this, new AdObserver(this));
        viewModel.getState().observe(this, new Observer<StateLayout.ViewState>() {
            @Override
            public final void onChanged(StateLayout.ViewState viewState) {
                switch (viewState) {
                    case CONTENT:
                        if (headerLayout != null) {
                            headerLayout.applyDefaultColor();
                        }
                        break;
                    case EMPTY:
                        if (headerLayout != null) {
                            headerLayout.applyDefaultColor();
                        }
                        break;
                    case ERROR:
                        if (headerLayout != null) {
                            headerLayout.applyDarkStatusBar();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        viewModel.feedData.observe(this, new FeedZipObserver(this));
    }

    void onAdLoaded(AdBean adBean) {
        if (PatchProxy.isSupport(new Object[]{adBean}, this, changeQuickRedirect, 10201868)) {
            PatchProxy.accessDispatch(new Object[]{adBean}, this, changeQuickRedirect, 10201868);
            return;
        }

        headerController.onAdReceived(adBean);

    }

    void onFeedLoaded(MovieOverseasHomeVM.OverseasFeedModelZip data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 14667681)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 14667681);
            return;
        }
        if (adapter == null) return;
        if (emptyView != null) {
            adapter.removeHeaderView(emptyView);
        }
        Paging paging = data.getPaging();
        if (paging == null || paging.getOffset() == 0) {
            if (headerLayout != null) {
                headerLayout.setBannerAd(data.adView);
                headerLayout.setCardAd(data.advertView);
            }
            AdapterDataKtKt.setData(adapter, data.data, true);
        } else {
            AdapterDataKtKt.addData(adapter, data.data, adapter.getDataCount(), true);
        }
        if (adapter.getDataCount() == 0) {
            adapter.addHeaderView(createEmptyView(), Integer.valueOf(-1));
        }

        HashMap<String, Object> metrics = new HashMap<>();
        metrics.put("status", adapter.getDataCount() == 0 ? "error" : "norma");
        Analyse.sendMge(Analyse.obtainMge().setEventId("").setAction("view").setExtras(metrics));
    }

    @Override
    public final ViewBinding getViewBinding() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 4476620)) {
            return (ViewBinding) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 4476620);
        }
        if (binding == null) {
            binding = HomeActivityBinding.inflate(getLayoutInflater());
        }
        return binding;
    }

    private MovieOverseasHomeVM obtainViewModel() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 511543)) {
            return (MovieOverseasHomeVM) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 511543);
        }
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(MovieOverseasHomeVM.class);

        }
        return viewModel;
    }

    private void checkUpdateAndAccount() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 15059440)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 15059440);
            return;
        }
        AppUpdater updater = new AppUpdater(this);
        updater.autoCheckUpdate((Action1) null);

        DailyPromptHelper dailyHelper = DailyPromptHelper.getInstance();
        if (dailyHelper.shouldShowDailyPrompt()) {
            dailyHelper.fetchLevelInfo();
        }

        AccountService.getInstance().refreshUserInfo("force_network");
    }

    @Override
    public final Map<String, Object> getPageParams() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 7562516)) {
            return (Map<String, Object>) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 7562516);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("pagesource", "app_home");
        return params;
    }

    /**
     * The header repaints the status and title bars only while this screen is in front.
     */
    public final boolean isHeaderActive() {
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    public final boolean patchBackPressedDispatcher() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 15600280)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 15600280);
        }
        boolean canScrollUp = binding.recyclerView.canScrollVertically(-1);
        if (!canScrollUp) {
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 12138356)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 12138356);
            return;
        }
        handleBackPress2();
    }

    private void handleBackPress2() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 8509423)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 8509423);
            return;
        }
        long now = Clock.currentTimeMillis();
        if (now - lastBackPressTime < 2000) {
            finish();
        } else {
            SnackbarUtils.show(this, "再次点击退出");
            lastBackPressTime = Clock.currentTimeMillis();
        }
    }

    // ============ Data Loading ============

    private void initData() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 16041924)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 16041924);
            return;
        }
        loadRefreshInterval();
        GrayModeHelper.getInstance().applyGrayMode(binding.getRoot());
    }

    // Re-initializes the copywriter config when the page was paused for longer than the configured interval
    private void refreshIfStale() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 14230920)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 14230920);
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastPauseTime >= refreshIntervalMillis) {
            registerCopywriterListener();
            MovieCopyWriterInitManager.init(MovieApplication.getInstance());
        }
    }

    private void loadRefreshInterval() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 7530218)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 7530218);
            return;
        }
        CopyWriterHelper helper = CopyWriterHelper.getInstance(MovieApplication.getInstance());
        String intervalStr = helper.getLocalizedString(R.string.movie_keep_may_home_gray_change_time);
        try {
            refreshIntervalMillis = Long.parseLong(intervalStr);
        } catch (NumberFormatException e) {
            DrarevelCodeLog.e(MovieApplication.getInstance(), CodeLogScene.Movie.MAIN, "", e);
            refreshIntervalMillis = 3600000L;
        }
    }

    private void registerCopywriterListener() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 3523956)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 3523956);
            return;
        }
        GrayModeHelper.getInstance().addCopywriterListener(copywriterListener);
    }

    private void unregisterCopywriterListener() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 15675328)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 15675328);
            return;
        }
        GrayModeHelper.getInstance().removeCopywriterListener(copywriterListener);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.isSupport(new Object[]{newConfig}, this, changeQuickRedirect, 12555135)) {
            PatchProxy.accessDispatch(new Object[]{newConfig}, this, changeQuickRedirect, 12555135);
            return;
        }
        super.onConfigurationChanged(newConfig);
        rebuildLayout();
    }

    private void rebuildLayout() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 2642732)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 2642732);
            return;
        }
        if (headerLayout != null) {
            headerLayout.updateLayoutSizes();
        }

        if (itemDecoration != null) {
            binding.recyclerView.removeItemDecoration(itemDecoration);
        }
        itemDecoration = new GridSpacingDecoration(2, 9, 12);
        binding.recyclerView.addItemDecoration(itemDecoration);

        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        resetScrollPosition();
    }

    @Override
    public final String getPageName() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 7770115)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 7770115);
        }
        return "";
    }

    private static class CityChangedObserver implements Observer<OnSelectCityChangedModel> {
        private final MovieOverseasHomeActivity activity;

        CityChangedObserver(MovieOverseasHomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onChanged(OnSelectCityChangedModel m) {
            activity.onCityChanged(m);
        }
    }

    private static class StartLocationListener implements StartLocationView.StartLocationListener {
        private final MovieOverseasHomeActivity activity;

        StartLocationListener(MovieOverseasHomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onStateChanged(boolean visible) {
            activity.setGuideArrowVisible(visible);
        }
    }

    private static class FeedItemClickListener implements ItemClickListener<Object, BindingViewHolder<? extends ViewDataBinding>> {
        private final MovieOverseasHomeActivity activity;

        FeedItemClickListener(MovieOverseasHomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(int position, Object feed, BindingViewHolder<? extends ViewDataBinding> holder) {
            activity.onFeedItemClicked(position, (OverseasFeedModel.Feed) feed, holder);
        }
    }

    private static class HomeClickListener implements View.OnClickListener {
        private final MovieOverseasHomeActivity activity;

        HomeClickListener(MovieOverseasHomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.onMineClicked(v);
        }
    }

    private static class FeedZipObserver implements Observer<MovieOverseasHomeVM.OverseasFeedModelZip> {
        private final MovieOverseasHomeActivity activity;

        FeedZipObserver(MovieOverseasHomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onChanged(MovieOverseasHomeVM.OverseasFeedModelZip data) {
            activity.onFeedLoaded(data);
        }
    }

    private static class AdObserver implements Observer<AdBean> {
        private final MovieOverseasHomeActivity activity;

        AdObserver(MovieOverseasHomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onChanged(AdBean ad) {
            activity.onAdLoaded(ad);
        }
    }

    private static class HomeListObserver implements Observer<List> {
        private final MovieOverseasHomeActivity activity;

        HomeListObserver(MovieOverseasHomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onChanged(List value) {
            activity.onListLoaded(value);
        }
    }

    private static class InsetStatusBarRunnable implements Runnable {
        private final MovieOverseasHomeActivity activity;
        private final DrawInsetStatusBar statusBar;

        InsetStatusBarRunnable(MovieOverseasHomeActivity activity, DrawInsetStatusBar statusBar) {
            this.activity = activity;
            this.statusBar = statusBar;
        }

        @Override
        public void run() {
            activity.updateStatusBarHeight(statusBar);
        }
    }
}
