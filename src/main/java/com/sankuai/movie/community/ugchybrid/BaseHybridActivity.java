package com.sankuai.movie.community.ugchybrid;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.ConsoleMessage;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.PinnedHeaderDecoration;
import com.drarevel.android.common.view.recyclerview.holder.PinnedHeaderAdapter;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.android.commonview.CooperateScrollView;
import com.drarevel.android.component.compat.CompatPullToRefreshCooperateview;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.domain.base.usecase.UseCase;
import com.drarevel.android.image.service.quality.ImageUrlUtils;
import com.drarevel.android.presentation.base.guide.GuideBindings;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.state.StateLayout;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.base.viewmodel.ResultChecker;
import com.drarevel.android.presentation.base.viewmodel.SerialViewModelManager;
import com.drarevel.android.presentation.base.viewmodel.SimpleViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.android.resinject.ICompatPullToRefreshView;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.rest.model.sns.Entity;
import com.drarevel.rest.model.sns.HybirdResult;
import com.drarevel.utils.TimeMarker;
import com.drarevel.utils.rx.RxUtils;
import com.meituan.movie.model.datarequest.community.news.SNSRelativeMovie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.actionbar.NewsActionBar;
import com.sankuai.common.actionbar.NewsActionBarEvent;
import com.sankuai.common.utils.FeedAnalytics;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.views.webview.BaseWebChromeClient;
import com.sankuai.common.views.webview.DrarevelWebView;
import com.sankuai.common.views.webview.WebViewHelper;
import com.sankuai.common.webview.ResourceConfig;
import com.sankuai.common.webview.ResourcePool;
import com.sankuai.movie.R;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.approve.CategoryFetcher;
import com.sankuai.movie.base.DrareVelBaseActivity;
import com.sankuai.movie.cinema.favor.CinemaFavorController;
import com.sankuai.movie.community.news.NewsCommentSectionAdapter;
import com.sankuai.movie.community.news.WishToggler;
import com.sankuai.movie.community.topic.TrendCommentList;
import com.sankuai.movie.community.ugchybrid.bridge.ShareListener;
import com.sankuai.movie.community.ugchybrid.bridge.WebBridge;
import com.sankuai.movie.community.ugchybrid.loader.PostUpLoader;
import com.sankuai.movie.share.ShareStateListener;
import com.sankuai.movie.share.SnsShareData;
import com.sankuai.movie.share.builder.ShareDialog;
import com.sankuai.movie.share.type.ShareBase;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class BaseHybridActivity extends DrareVelBaseActivity implements NewsActionBarEvent, UgcDetailRelativeBlock.RelativeMovieListener, ShareListener, ShareStateListener, Action1<HybirdResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ShareDialog shareHelper;
    public NewsActionBar actionBarView;
    public SimpleViewModel<Long, HybirdResult> dataViewModel;
    public ListViewModel pageViewModel;
    public MenuItem shareMenuItem;
    public CooperateScrollView refreshableView;
    public HeaderFooterRcview recyclerView;
    public WebViewLoader webViewHelper;
    public long newsId;
    public boolean inputMethodEnabled;
    public ContentType2 contentType;
    public Handler mainHandler;
    public DrarevelWebView webView;
    public WebBridge jsBridge;
    public NewsUgcRelativeBlock newsUgcBlock;
    public com.sankuai.movie.community.news.UgcDetailRelativeBlock newsArticleBlock;
    public UgcDetailRelativeBlock ugcDetailBlock;
    public View spamContainer;
    public RelativeListBlock contentPresenter;
    public Subscription dataSubscription;
    public MenuItem favorMenuItem;
    public StateLayout refreshView;
    public ViewModel viewModelManager;
    public PageParams<Long> requestParam;
    public ShareDialog shareModel;
    public HybirdResult hybridResult;
    public String shareTitle;
    public Runnable menuWaitTask;
    public Runnable menuVisibleTask;
    public ViewTreeObserver.OnScrollChangedListener scrollListener;

    public abstract ShareDialog createShareModel(SnsShareData snsShareData);

    public abstract RecyclerAdapter onActionButtonClick();

    public abstract long startLoginActivity();

    public abstract ContentType2 getContentType();

    public abstract void onContentReady();

    // Sets the window up before the page is built; pages that need more override it.
    public void setupWindow() {
    }

    // Told each load error; the state layout shows it already, pages may show more.
    public void onLoadError(Throwable th) {
    }

    public void onRefresh() {
    }

    public abstract ListViewModel createPageViewModel();

    public BaseHybridActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8976267)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8976267);
            return;
        }
        // Waits until the favor menu item exists, then shows the collected state.
        this.menuWaitTask = new Runnable() {
            @Override
            public final void run() {
                if (BaseHybridActivity.getFavorItem(BaseHybridActivity.this) == null) {
                    BaseHybridActivity.this.mainHandler.postDelayed(BaseHybridActivity.this.menuWaitTask, 50);
                } else {
                    CinemaFavorController.getInstance().showFavorResult(BaseHybridActivity.checkCollected(BaseHybridActivity.this), BaseHybridActivity.getFavorItem(BaseHybridActivity.this));
                }
            }
        };
        // Waits until the share menu item exists, then makes it visible.
        this.menuVisibleTask = new Runnable() {
            @Override
            public final void run() {
                if (BaseHybridActivity.this.shareMenuItem == null) {
                    BaseHybridActivity.this.mainHandler.postDelayed(BaseHybridActivity.this.menuVisibleTask, 50);
                } else if (BaseHybridActivity.this.contentType == ContentType2.NEWS) {
                    BaseHybridActivity.this.onContentReady();
                } else {
                    BaseHybridActivity.this.shareMenuItem.setVisible(true);
                }
            }
        };
        this.scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public final void onScrollChanged() {
                if (BaseHybridActivity.this.webView.getScrollY() > 100) {
                    BaseHybridActivity.getActionBarView(BaseHybridActivity.this).showContent();
                } else {
                    BaseHybridActivity.getActionBarView(BaseHybridActivity.this).hideContent();
                }
            }
        };
    }

    public static MenuItem getFavorItem(BaseHybridActivity activity) {
        return activity.favorMenuItem;
    }

    public static void setCollectedFrom(BaseHybridActivity activity, boolean z) {
        activity.setCollected(z);
    }

    public static boolean checkCollected(BaseHybridActivity activity) {
        return activity.isCollected();
    }

    public static Uri getActivityUri(BaseHybridActivity activity) {
        return activity.getIntentUri();
    }

    public static NewsActionBar getActionBarView(BaseHybridActivity activity) {
        return activity.actionBarView;
    }

    @Override
    public void call(HybirdResult result) {
        applyResult(result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 8390059)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 8390059);
            return;
        }
        setupWindow();
        super.onCreate(savedInstanceState);
        this.newsId = startLoginActivity();
        this.contentType = getContentType();
        this.inputMethodEnabled = parseInputMethod();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.requestParam = new PageParams<>(null);
        onUserProfileOpened();
        initViewModels();
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            this.actionBarView = createActionBarView(this, this, supportActionBar, "");
        }
        if (this.contentType == ContentType2.NEWS && this.actionBarView != null) {
            this.actionBarView.setTitleRes(R.string.sns_news);
        }
        this.viewModelManager.load(this.requestParam);
        bindObservables();
    }

    private static NewsActionBar createActionBarView(Context context, NewsActionBarEvent event, ActionBar actionBar, String title) {
        if (PatchProxy.isSupport(new Object[]{context, event, actionBar, title}, null, changeQuickRedirect, 11022864)) {
            return (NewsActionBar) PatchProxy.accessDispatch(new Object[]{context, event, actionBar, title}, null, changeQuickRedirect, 11022864);
        }
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        NewsActionBar actionBarView2 = new NewsActionBar(context, null, 0);
        actionBarView2.setTitle(title);
        actionBarView2.setActionBarEvent(event);
        actionBar.setCustomView(actionBarView2);
        return actionBarView2;
    }

    @Override
    public final void onHomeClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2471709)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2471709);
            return;
        }
        onBackPressed();
    }

    private void onUserProfileOpened() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14323020)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14323020);
            return;
        }
        this.refreshView = StateLayout.StateLayoutBuilder.withDefaults(new ViewFactory() {
            @Override
            public final View createView(LayoutInflater inflater, ViewGroup parent) {
                return BaseHybridActivity.this.getLayoutInflater().inflate(R.layout.activity_hybrid_content, parent, false);
            }
        }).build();
        setContentView(this.refreshView.createView(getContentView()));
        CompatPullToRefreshCooperateview pullView = (CompatPullToRefreshCooperateview) this.refreshView.getNormalView();
        this.refreshableView = pullView.getRefreshableView();
        this.refreshableView.setReady(false);
        initWebView();
        initRecyclerView();
        pullView.getRefreshEvents().subscribe(RxObservers.ofNext(new Action1<Void>() {
            @Override
            public final void call(Void aVoid) {
                BaseHybridActivity.this.onRefresh();
            }
        }));
    }

    private void initWebView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6433353)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6433353);
            return;
        }
        this.webView = new DrarevelWebView(this);
        this.refreshableView.addView(this.webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        this.webView = WebViewHelper.attachLinkHandler(this, this.webView);
        if (MovieUtils.isUnPublishedVersion()) {
            this.webView.addChromeClient(new BaseWebChromeClient() {
                @Override
                public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    new StringBuilder().append(consoleMessage.message()).append(" -- From line ").append(consoleMessage.lineNumber())
                            .append("").append(consoleMessage.sourceId());
                    return true;
                }
            });
        }
        this.jsBridge = new WebBridge(this, this.webView);
        this.webView.addJavascriptInterface(this.jsBridge, "");
        this.webViewHelper = new WebViewLoader(this.webView);
    }

    private void initRecyclerView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10120704)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10120704);
            return;
        }
        this.recyclerView = new HeaderFooterRcview(this);
        this.recyclerView.setBackgroundColor(Color.WHITE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(layoutManager);
        RecyclerAdapter recyclerAdapter = onActionButtonClick();
        this.recyclerView.setAdapter(recyclerAdapter);
        this.recyclerView.setItemViewCacheSize(10);
        if (recyclerAdapter instanceof PinnedHeaderAdapter) {
            PinnedHeaderDecoration.attach(this.recyclerView, (PinnedHeaderAdapter) recyclerAdapter);
        }
        this.refreshableView.addView(this.recyclerView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View relativeView = LayoutInflater.from(this).inflate(R.layout.block_ugc_detail_approve_share_relative, this.recyclerView, false);
        this.ugcDetailBlock = (UgcDetailRelativeBlock) relativeView.findViewById(R.id.relative);
        this.newsUgcBlock = (NewsUgcRelativeBlock) relativeView.findViewById(R.id.news_ugc);
        this.newsArticleBlock = (com.sankuai.movie.community.news.UgcDetailRelativeBlock) relativeView.findViewById(R.id.news_article);
        this.spamContainer = relativeView.findViewById(R.id.spamContainer);
        this.ugcDetailBlock.setListener(this);
        this.recyclerView.addHeader(relativeView);
        if (this.contentType == ContentType2.NEWS) {
            this.contentPresenter = new NewsCommentSectionAdapter(this.recyclerView);
        } else {
            this.contentPresenter = new TrendCommentList(this.recyclerView);
        }
    }

    private void bindObservables() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11315142)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11315142);
            return;
        }
        addSubscription(this.refreshView.emptyClicks().mergeWith(this.refreshView.errorClicks()).subscribe(RxObservers.ofNext(new Action1<Void>() {
            @Override
            public final void call(Void aVoid) {
                BaseHybridActivity.this.viewModelManager.load(BaseHybridActivity.this.requestParam.setSchedulers(CachePolicy2.ForceNetWork));
            }
        })));
        addSubscription(this.viewModelManager.observeStates().observeOn(AndroidSchedulers.mainThread()).subscribe(this.refreshView));
        addSubscription(this.viewModelManager.observeErrors().observeOn(AndroidSchedulers.mainThread()).subscribe(RxObservers.ofNext(this::onLoadError)));
        addSubscription(this.dataViewModel.observeData().subscribe(RxObservers.ofNext(this)));
        GuideBindings.bindRefresh((ICompatPullToRefreshView) this.refreshView.getNormalView(), this.viewModelManager, this.requestParam);
        addSubscription(this.pageViewModel.observeData().subscribe(RxObservers.ofNextAndError(new Action1<PageBase>() {
            @Override
            public final void call(PageBase pageBase) {
                BaseHybridActivity.this.contentPresenter.setItems(pageBase.getData());
            }
        }, new Action1<Throwable>() {
            @Override
            public final void call(Throwable th) {
                th.printStackTrace();
            }
        })));
        addSubscription(this.pageViewModel.observeStates().filter(new Func1<Object, Boolean>() {
            @Override
            public final Boolean call(Object obj) {
                return Boolean.valueOf(obj.equals(LoadState.EMPTY));
            }
        }).subscribe(RxObservers.ofNext(new Action1<Object>() {
            @Override
            public final void call(Object obj) {
                BaseHybridActivity.this.contentPresenter.setItems((List) null);
            }
        })));
        GuideBindings.bindSubscriptions(this.contentPresenter, this.pageViewModel);
    }

    private Uri getIntentUri() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8071726)) {
            return (Uri) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8071726);
        }
        if (getIntent() == null || getIntent().getData() == null || getIntent().getData().getQueryParameterNames().isEmpty()) {
            return null;
        }
        return getIntent().getData();
    }

    private void initViewModels() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2411012)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2411012);
            return;
        }
        this.dataViewModel = new HybridDataViewModel(new UseCase<Long, HybirdResult>() {
            @Override
            public final Observable<? extends HybirdResult> createObservable(PageParams<Long> pageParams) {
                return new PostUpLoader(BaseHybridActivity.this.getApplicationContext(), BaseHybridActivity.this.contentType, BaseHybridActivity.this.newsId, BaseHybridActivity.getActivityUri(BaseHybridActivity.this)).load(pageParams.schedulers == CachePolicy2.ForceNetWork);
            }
        });
        this.pageViewModel = createPageViewModel();
        final List<ViewModel> viewModels = new ArrayList<>(2);
        viewModels.add(this.dataViewModel);
        viewModels.add(this.pageViewModel);
        this.viewModelManager = new SerialViewModelManager(viewModels, new Func0<Observable<? extends PageParams>>() {
            @Override
            public final Observable<? extends PageParams> call() {
                return Observable.just(new PageParams(Long.valueOf(BaseHybridActivity.this.newsId))).repeat((long) viewModels.size());
            }
        });
    }

    private boolean parseInputMethod() {
        boolean z = false;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6517311)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6517311)).booleanValue();
        }
        if (!(getIntent() == null || getIntent().getData() == null || TextUtils.isEmpty(getIntent().getData().getQueryParameter("inputMethod")))) {
            z = Boolean.parseBoolean(getIntent().getData().getQueryParameter("inputMethod").trim());
        }
        return z;
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9242389)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9242389);
            return;
        }
        super.onResume();
        this.webView.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1026797)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1026797);
            return;
        }
        super.onPause();
        this.webView.onPause();
        if (this.jsBridge != null) {
            this.jsBridge.releaseAudio();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11940483)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11940483);
            return;
        }
        super.onDestroy();
        if (this.jsBridge != null) {
            this.jsBridge.releaseAudio();
        }
        if (this.webView != null) {
            this.webView.removeAllViews();
            this.webView.destroy();
        }
        if (this.mainHandler != null) {
            this.mainHandler.removeCallbacksAndMessages(null);
        }
        if (this.viewModelManager != null) {
            this.viewModelManager.dispose();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, 7635928)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, 7635928)).booleanValue();
        }
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.favor_share_actions, menu);
        this.favorMenuItem = menu.findItem(R.id.favor);
        this.shareMenuItem = menu.findItem(R.id.action_share);
        this.shareMenuItem.setVisible(false);
        MenuItemCompat.getActionView(this.favorMenuItem).findViewById(R.id.image).setOnClickListener(new ActivityClickListener(this));
        if (this.accountService.isLoggedIn()) {
            CinemaFavorController.getInstance().showProgress(this.favorMenuItem);
        } else {
            CinemaFavorController.getInstance().showFavorResult(false, this.favorMenuItem);
        }
        return true;
    }

    private void onFavorClicked(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 14264480)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 14264480);
            return;
        }
        Analyse.sendEvent("", new Object[0]);
        if (!this.accountService.isLoggedIn()) {
            startActivityForResult(new Intent(this, DrarevelLoginActivity.class), 100);
            return;
        }
        CinemaFavorController.getInstance().changeFavor(this.newsId, this.contentType.getIndex(), this.favorMenuItem, new CinemaFavorController.FavorGuard() {
            @Override
            public final boolean isActive() {
                return !BaseHybridActivity.this.isFinishing();
            }
        }, new CinemaFavorController.FavorCallback() {
            @Override
            public final void onFavorChanged(boolean isFavored) {
                BaseHybridActivity.setCollectedFrom(BaseHybridActivity.this, isFavored);
            }
        });
    }

    private boolean isCollected() {
        if (this.hybridResult == null || this.hybridResult.entity == null) {
            return false;
        }
        return this.hybridResult.entity.collect;
    }

    private void setCollected(boolean isCollected) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isCollected ? (byte) 1 : 0)}, this, changeQuickRedirect, 1314070)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isCollected ? (byte) 1 : 0)}, this, changeQuickRedirect, 1314070);
        } else if (this.hybridResult != null && this.hybridResult.entity != null) {
            this.hybridResult.entity.collect = isCollected;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, 13492252)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, 13492252)).booleanValue();
        }
        if (item.getItemId() == android.R.id.home) {
            Analyse.sendEvent("", new Object[0]);
        }
        if (item.getItemId() != R.id.action_share) {
            return super.onOptionsItemSelected(item);
        }
        Analyse.sendEvent("", new Object[0]);
        showShare(this.shareModel);
        return true;
    }

    public final ShareDialog getShareModel() {
        return this.shareModel;
    }

    public final void showShare(ShareDialog shareDialog) {
        if (PatchProxy.isSupport(new Object[]{shareDialog}, this, changeQuickRedirect, 11152246)) {
            PatchProxy.accessDispatch(new Object[]{shareDialog}, this, changeQuickRedirect, 11152246);
            return;
        }
        if (shareDialog != null) {
            shareDialog.show();
        }
    }

    private void applyResult(HybirdResult r) {
        if (PatchProxy.isSupport(new Object[]{r}, this, changeQuickRedirect, 7651755)) {
            PatchProxy.accessDispatch(new Object[]{r}, this, changeQuickRedirect, 7651755);
            return;
        }
        this.hybridResult = r;
        this.contentPresenter.setHybridResult(r);
        loadContent(r);
        updateContentType(r);
        bindShareAndUp(r);
        bindRelatedBlock(r);
        bindRelatedMovies(r);
    }

    private void loadContent(HybirdResult r) {
        if (PatchProxy.isSupport(new Object[]{r}, this, changeQuickRedirect, 11827068)) {
            PatchProxy.accessDispatch(new Object[]{r}, this, changeQuickRedirect, 11827068);
            return;
        }
        if (this.dataSubscription != null) {
            this.dataSubscription.unsubscribe();
        }
        this.dataSubscription = Observable.just(r).flatMap(new Func1<HybirdResult, Observable<String>>() {
            @Override
            public final Observable<String> call(HybirdResult r) {
                ResourceConfig config = new ResourceConfig();
                config.version = r.entity.title;
                config.cssList = r.styles;
                config.scriptList = r.scripts;
                config.name = r.bodyResponse;
                config.path = r.theme;
                return (BaseHybridActivity.this.contentType == ContentType2.NEWS ? ResourcePool.getInstance(BaseHybridActivity.this) : ResourcePool.getSecondaryInstance(BaseHybridActivity.this)).load(config).subscribeOn(Schedulers.io());
            }
        }).compose(RxUtils.applySchedulers()).subscribe(RxObservers.ofNext(this.webViewHelper));
        if (r.entity.author != null) {
            if (TextUtils.isEmpty(r.entity.author.avatarurl)) {
                this.actionBarView.hideImage();
            } else {
                this.imageLoader.load(this.actionBarView.imageView, ImageUrlUtils.getResizedUrl(r.entity.author.avatarurl, new int[0]));
            }
            this.actionBarView.setTitle(r.entity.author.nickName);
        } else {
            this.actionBarView.hideImage();
            this.actionBarView.setTitle("");
        }
        this.webView.getViewTreeObserver().addOnScrollChangedListener(this.scrollListener);
    }

    private void bindRelatedBlock(HybirdResult r) {
        if (PatchProxy.isSupport(new Object[]{r}, this, changeQuickRedirect, 14215826)) {
            PatchProxy.accessDispatch(new Object[]{r}, this, changeQuickRedirect, 14215826);
            return;
        }
        Entity e = r.entity;
        this.ugcDetailBlock.bindData(new UgcDetailRelativeBlock.RelativeBlockData(this.newsId, e.articles, e.celebrities, e.movies));
    }

    private void bindRelatedMovies(HybirdResult r) {
        if (PatchProxy.isSupport(new Object[]{r}, this, changeQuickRedirect, 1892514)) {
            PatchProxy.accessDispatch(new Object[]{r}, this, changeQuickRedirect, 1892514);
            return;
        }
        Entity e = r.entity;
        // Related movies and celebrities are shown by ugcDetailBlock, so this block gets the
        // articles only
        this.newsArticleBlock.bind(new com.sankuai.movie.community.news.UgcDetailRelativeBlock.RelativeData(e.articles, null, null));
    }

    private void bindShareAndUp(HybirdResult r) {
        if (PatchProxy.isSupport(new Object[]{r}, this, changeQuickRedirect, 11567146)) {
            PatchProxy.accessDispatch(new Object[]{r}, this, changeQuickRedirect, 11567146);
            return;
        }
        String sourceName = getSourceName();
        CategoryFetcher categoryFetcher = new CategoryFetcher(sourceName);
        Entity entity = r.entity;
        this.newsUgcBlock.setController(new WishToggler(this, this.newsId, categoryFetcher, entity.up));
        this.shareModel = createShareModel(new SnsShareData(entity.shareInfo, entity.id, entity.title));
        this.shareModel.setExtraParams(AnalyseMapUtils.buildMap("newsId", Long.valueOf(this.newsId), "location", Integer.valueOf(1)));
        ShareDialog shareDialog = createShareModel(new SnsShareData(entity.shareInfo, entity.id, entity.title));
        shareDialog.setExtraParams(AnalyseMapUtils.buildMap("newsId", Long.valueOf(this.newsId), "location", Integer.valueOf(2)));
        List<ShareBase> shares = shareDialog.getShareItems();
        int[] index = {0, 1};
        this.newsUgcBlock.setWxfClickListener(shareDialog.getItemClickListener()).setTag(shares.get(index[0]));
        this.newsUgcBlock.setPyqClickListener(shareDialog.getItemClickListener()).setTag(shares.get(index[1]));
        boolean[] availableMap = new boolean[index.length];
        for (int i = 0; i < index.length; i++) {
            availableMap[i] = shareDialog.getShareItems().get(index[i]).isAvailable(this);
        }
        this.newsUgcBlock.bindState(new NewsUgcRelativeBlock.ApproveState(entity.upCount, entity.up, availableMap));
    }

    private void updateContentType(HybirdResult r) {
        if (PatchProxy.isSupport(new Object[]{r}, this, changeQuickRedirect, 7900808)) {
            PatchProxy.accessDispatch(new Object[]{r}, this, changeQuickRedirect, 7900808);
            return;
        }
        this.contentType = ContentType2.fromIndex(r.entity.type - 1);
        this.mainHandler.post(this.menuWaitTask);
        this.mainHandler.post(this.menuVisibleTask);
    }

    private String getSourceName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2533070)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2533070);
        } else if (getContentType().equals(ContentType2.NEWS)) {
            return "news";
        } else {
            return "topic";
        }
    }

    @Override
    public final void onShareSuccess() {
    }

    @Override
    public final void onShareFailure() {
    }

    @Override
    public final void onShare(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, 8046076)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, 8046076);
        } else if (this.hybridResult != null && this.hybridResult.entity != null) {
            Entity e = this.hybridResult.entity;
            if (this.shareHelper == null) {
                this.shareHelper = createShareModel(new SnsShareData(e.shareInfo, e.id, e.title));
                this.shareHelper.setExtraParams(AnalyseMapUtils.buildMap("newsId", Long.valueOf(this.newsId), "location", Integer.valueOf(1)));
                for (ShareBase shareBase : this.shareHelper.getShareItems()) {
                    shareBase.addChildShare(this);
                }
            }
            this.shareTitle = title;
            this.shareHelper.show();
        }
    }

    @Override
    public final void onShareStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15674385)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15674385);
        } else if (!TextUtils.isEmpty(this.shareTitle)) {
            this.jsBridge.notifyShareSuccess(this.shareTitle);
        }
    }

    @Override
    public final void onMovieSelected(SNSRelativeMovie movie) {
        if (PatchProxy.isSupport(new Object[]{movie}, this, changeQuickRedirect, 1839037)) {
            PatchProxy.accessDispatch(new Object[]{movie}, this, changeQuickRedirect, 1839037);
            return;
        }
        logEvent(getPageName(), "", "news_id", Long.valueOf(this.newsId), "movie_id", movie == null ? "" : Long.valueOf(movie.getId()));
        TimeMarker.getInstance().consumeStartTime(new TimeMarker.Callback2() {
            @Override
            public final void accept(long startTime) {
                FeedAnalytics.reportPageViewWhenReady(BaseHybridActivity.this, null);
            }
        });
    }

    private void logEvent(String pageName, String pageId, Object... val) {
        if (PatchProxy.isSupport(new Object[]{pageName, pageId, val}, this, changeQuickRedirect, 287521)) {
            PatchProxy.accessDispatch(new Object[]{pageName, pageId, val}, this, changeQuickRedirect, 287521);
            return;
        }
        try {
            ServiceLoaderFacade.load(this, IAnalyseClient.class).advancedLogMge(new IAnalyseClient.AnalyseEventBuilder().setPageId(pageId).setPageName(pageName).setParams(AnalyseMapUtils.buildMap(val)).setLegacyEventName("click").build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void performFavorClick(BaseHybridActivity activity, View view) {
        activity.onFavorClicked(view);
    }

    final class HybridDataViewModel extends SimpleViewModel<Long, HybirdResult> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public HybridDataViewModel(UseCase<Long, HybirdResult> useCase) {
            super(useCase);
            if (PatchProxy.isSupport(new Object[]{BaseHybridActivity.this, useCase}, this, changeQuickRedirect, 1097502)) {
                PatchProxy.accessDispatch(new Object[]{BaseHybridActivity.this, useCase}, this, changeQuickRedirect, 1097502);
                return;
            }
            // Results without entity or body are reported as errors.
            this.resultHandler.setValidator(new ResultChecker<HybirdResult>() {
                @Override
                public final boolean isEmpty(HybirdResult hybirdResult) {
                    return false;
                }

                @Override
                public final Throwable getError(HybirdResult hybirdResult) {
                    if (hybirdResult == null || hybirdResult.entity == null || TextUtils.isEmpty(hybirdResult.bodyResponse)) {
                        return new RuntimeException("data error!");
                    }
                    return null;
                }
            });
        }
    }
}
