/*
 * Shows a video-watching red-package mission as a collapsible card: a small icon, and a content
 * panel that slides in and out horizontally from the left. Mission data arrives through
 * requestMission, which fetches on an io thread and passes the result to updateMission. That
 * method sets the texts and colours and chooses which of the root, icon and panel are visible. Bus
 * events (tab change, scroll, refresh, login, logout) and player progress drive the fetches:
 * refreshProgress reports watch counters, and each successful report schedules refreshRunnable to
 * refetch two seconds later. The fields mission, canShowRedPackage and subscriptions are shared by
 * all these paths, and the host Lifecycle's ON_DESTROY triggers releaseResources to stop timers,
 * animators, requests and the pending refresh.
 */
package com.sankuai.common.views;

import com.drarevel.android.image.service.quality.ImageUrlUtils;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.drarevel.android.presentation.base.utils.SubscriberUtils;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.FeedVideoRedPackageModel;
import com.drarevel.events.adapter.model.LoginEventModel;
import com.drarevel.events.adapter.model.LogoutEventModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.feed.RedPackageMission;
import com.drarevel.rest.responsekey.SuccessBean;
import com.drarevel.utils.MovieIntents;
import com.drarevel.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.StatisticsUtils;
import com.sankuai.common.utils.StatUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.community.playerevent.PlayerEventManager;
import com.sankuai.movie.community.video.VideoPlayStatistics;
import com.sankuai.movie.serviceimpl.RedPackageMissionService;

public class FeedVideoRedPackageTaskView extends FrameLayout implements
            View.OnClickListener, LifecycleEventObserver, PlayerEventManager.Listener {

    /**
     * Static hook handed to PatchProxy.isSupport at the top of each constructor and method of this
     * class. When that returns true, the call goes to PatchProxy.accessDispatch instead, and where
     * a return follows, the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    public Context context;


    /**
     * Shows either the fixed close label set by updateMission or the seconds written by
     * startCloseCountdown; tapping it hides the whole view.
     */
    public TextView closeText;


    /**
     * Collapsed-state icon; loadRedPackageImage shows it after a hide slide, and animateShow hides
     * it as soon as a slide-in is requested.
     */
    public ImageView redPackageImage;


    public TextView titleText;


    public ImageView questionImage;


    public TextView contentText;


    /**
     * Visible for the login prompt and the end stage, hidden while an in-progress mission's
     * counters are shown.
     */
    public ImageView detailImage;


    public ImageView arrowCloseImage;


    /**
     * Sliding panel moved by animateShow and animateHide; updateMission only starts a slide-in
     * while it is GONE, so its visibility doubles as the open or closed state.
     */
    public ConstraintLayout contentLayout;


    public AccountService accountService;


    public RedPackageMissionService missionService;


    /**
     * At most one close countdown is live, because startCloseCountdown cancels the previous timer
     * before storing a new one here.
     */
    public CountDownTimer countDownTimer;


    /**
     * Both animators are created inside posted runnables, so right after animateShow or
     * animateHide returns, these fields still hold the previous animator, or null before the first
     * run.
     */
    public ObjectAnimator showAnimator;


    public ObjectAnimator hideAnimator;


    /**
     * Last accepted mission. updateMission replaces it only with an available mission that is not
     * older, or with a strictly newer unavailable one; null means none has been accepted yet.
     */
    public RedPackageMission mission;

    /**
     * Gate set by the tab-change event; while false, updateMission never makes the root visible,
     * though it still updates the texts.
     */
    public boolean canShowRedPackage = true;

    /**
     * Holds the in-flight fetch and progress requests so subscribeMission and releaseResources can
     * cancel them together with clear(), which leaves the composite usable for later adds.
     */
    public rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    /**
     * Tracked on its own so a delayed refresh can replace only its own previous request in
     * subscriptions without touching a progress report.
     */
    private rx.Subscription refreshSubscription;

    /**
     * Same for progress reports: resubscribeProgress swaps this one out, which unsubscribes a
     * report still in flight.
     */
    private rx.Subscription progressSubscription;


    public Runnable refreshRunnable;

    
    /**
     * Public entry for creating the view in code; the other constructors are private, so there is
     * no (Context, AttributeSet) path for layout inflation.
     */
    public FeedVideoRedPackageTaskView(Context context, Lifecycle lifecycleOwner) {
        this(context, null, lifecycleOwner);
        // This patch check runs only after the chained constructor has already inflated and wired
        // the view, so a dispatch here cannot skip that work.
        Object[] objArr = {context, lifecycleOwner};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "11470656c159f70b693033d9a6b9f3f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "11470656c159f70b693033d9a6b9f3f5");
        }
    }


    private FeedVideoRedPackageTaskView(Context context, AttributeSet attrs,
                                         Lifecycle lifecycleOwner) {
        // The attrs argument is dropped and null is forwarded, so attributes never reach the
        // superclass.
        this(context, null, 0, lifecycleOwner);
        Object[] objArr = {context, null, lifecycleOwner};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "82ed5e4228eead07fba99d8161bded29", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "82ed5e4228eead07fba99d8161bded29");
        }
    }


    private FeedVideoRedPackageTaskView(Context context, AttributeSet attrs, int defStyleAttr,
                                        Lifecycle lifecycleOwner) {
        // defStyleAttr is ignored too; FrameLayout always receives 0.
        super(context, attrs, 0);
        Object[] objArr = {context, attrs, 0, lifecycleOwner};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cfc2567064602e1274c2ce884a4b1b58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cfc2567064602e1274c2ce884a4b1b58");
            return;
        }
        // 延迟刷新任务，刷新结果不会自动展开卡片
        this.refreshRunnable = new Runnable() {
            // Each anonymous class here carries its own instance hook field, separate from the
            // static one, and its methods check that field.
            ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                Object[] noParam = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(noParam, this, changeQuickRedirect2, false, "a58880ebcc624aab8a7ec28f945f575d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(noParam, this, changeQuickRedirect2, false, "a58880ebcc624aab8a7ec28f945f575d");
                    return;
                }
                // Removing the old refresh subscription first unsubscribes it if still pending, so
                // subscriptions holds at most one refresh request and finished ones do not pile
                // up.
                subscriptions.remove(refreshSubscription);
                refreshSubscription = requestMission(2);
                subscriptions.add(refreshSubscription);
            }
        };
        // The context is stored before setupView because inflate and every later resource lookup
        // read this field.
        this.context = context;
        // Registering here ties cleanup to the supplied Lifecycle; onStateChanged reacts to its
        // ON_DESTROY.
        lifecycleOwner.addObserver(this);
        this.missionService = new RedPackageMissionService(this.context);
        this.accountService = AccountService.getInstance();
        // setupView runs last, so missionService and accountService are already set when any event
        // observer calls subscribeMission or updateMission.
        setupView();
    }


    /**
     * Listeners and bus observers are attached first, then the layout is inflated into this
     * FrameLayout; bindViews must follow inflate because it looks up the inflated children by id.
     */
    private void setupView() {
        Object[] noParam = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(noParam, this, changeQuickRedirect2, false, "9c7a8f9176bab9335c452165268ec296", 4611686018427387904L)) {
            PatchProxy.accessDispatch(noParam, this, changeQuickRedirect2, false, "9c7a8f9176bab9335c452165268ec296");
            return;
        }
        registerPlayerListener();
        observeEvents();
        inflate(context, R.layout.main_feed_video_red_mission, this);
        bindViews();
    }


    /**
     * Adds this view to the shared PlayerEventManager, whose Listener callback is refreshProgress
     * at the end of this class.
     */
    private void registerPlayerListener() {
        Object[] noParam = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(noParam, this, changeQuickRedirect2, false, "7c9b41f379c05e01b47bfe3b0659e6e3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(noParam, this, changeQuickRedirect2, false, "7c9b41f379c05e01b47bfe3b0659e6e3");
            return;
        }
        
        PlayerEventManager.getInstance().addListener(this);
    }


    /**
     * Restarts mission loading: clear() unsubscribes every tracked request, including a pending
     * progress report or refresh fetch, then starts a type-0 fetch whose result may expand the
     * card. A refreshRunnable already posted with postDelayed is not affected and still runs.
     */
    private void subscribeMission() {
        Object[] noParam = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(noParam, this, changeQuickRedirect2, false, "0e6fcb012f8b3f94d90258131aa0bf64", 4611686018427387904L)) {
            PatchProxy.accessDispatch(noParam, this, changeQuickRedirect2, false, "0e6fcb012f8b3f94d90258131aa0bf64");
            return;
        }
        subscriptions.clear();
        subscriptions.add(requestMission(0));
    }


    /**
     * Starts one mission fetch and returns its subscription so callers can track and cancel it;
     * the fetch type only decides whether updateMission may auto-display the card.
     */
    private rx.Subscription requestMission(int missionType) {
        Object[] objArr = {missionType};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e79889bce36f9bde95ee022e34290e75", 4611686018427387904L)) {
            return (rx.Subscription) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e79889bce36f9bde95ee022e34290e75");
        }
        // The request runs on the io scheduler and the result is delivered on the main thread.
        // onErrorResumeNext turns any failure into a single null, which updateMission ignores, so
        // a failed fetch leaves the card as it was.
        return missionService.getMission()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorResumeNext(rx.Observable.just((RedPackageMission) null))
                .subscribe(new rx.functions.Action1<RedPackageMission>() {
                    ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void call(RedPackageMission mission) {
                        Object[] objArr = {mission};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ebce1f57101b98d2783ff14fdc31593a", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ebce1f57101b98d2783ff14fdc31593a");
                        } else {
                            // missionType 0 from subscribeMission gives autoDisplayCardVisible
                            // true, and 2 from refreshRunnable gives false; any value not above
                            // zero counts as true.
                            updateMission(mission, missionType > 0 ? false : true);
                        }
                    }
                });
    }



    /**
     * Sends the watched video count, watched time and target time, and returns the subscription
     * for resubscribeProgress to track.
     */
    private rx.Subscription submitProgress(long watchedVideoCount, long watchedTime, long targetTime) {
        Object[] objArr = {Long.valueOf(watchedVideoCount), Long.valueOf(watchedTime), Long.valueOf(targetTime)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e0653a6cbbc89f00c05ee311e5b3e8f2", 4611686018427387904L)) {
            return (rx.Subscription) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e0653a6cbbc89f00c05ee311e5b3e8f2");
        }
        // subscribeOn still moves the request to the io scheduler even though it follows
        // observeOn, and observeOn keeps the success callback on the main thread, where it posts
        // to this view.
        return missionService
                    .reportProgress(watchedVideoCount, watchedTime, targetTime)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .subscribe(SubscriberUtils.fromAction(new rx.functions.Action1<SuccessBean>() {

                        
                         ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void call(SuccessBean response) {
                            Object[] objArr = {response};
                            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "870a3f7e4a30e75ff6e21da122e8c16b", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "870a3f7e4a30e75ff6e21da122e8c16b");
                                return;
                            }
                            // 进度提交成功后，2 秒后重新拉取任务
                            removeCallbacks(refreshRunnable);
                            // Removing before posting keeps one pending refresh: successes at 0 s,
                            // 1 s and 1.5 s lead to a single refetch about 3.5 s after the first.
                            postDelayed(refreshRunnable, 2000);
                        }
                    }));
    }


    /**
     * Subscribes to three bus streams with getContext() as the LifecycleOwner; LiveData binds each
     * observer to that owner's lifecycle, so the observers go away with it.
     */
    private void observeEvents() {
        Object[] noParam = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(noParam, this, changeQuickRedirect2, false, "e1f96cf85f014c55c2347a19172f0afd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(noParam, this, changeQuickRedirect2, false, "e1f96cf85f014c55c2347a19172f0afd");
            return;
        }
        // 只有宿主是 LifecycleOwner 时才能订阅事件
        if (getContext() instanceof LifecycleOwner) {
            // A proxy is created per stream, and all three streams use the same owner, so they
            // start and stop delivering together.
            BusApiFactory.createProxy(EventStreams.class)
                    .observeFeedVideoRedPackage()
                    .observe((LifecycleOwner) getContext(), new Observer<FeedVideoRedPackageModel>() {
                        
                        ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onChanged(FeedVideoRedPackageModel model) {
                            Object[] objArr = {model};
                            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "88c9e27a67993f848955301df4f7a7f0", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "88c9e27a67993f848955301df4f7a7f0");
                                return;
                            }
                            handleRedPackageModel(model);
                        }

                        // Null models are ignored. Otherwise a tab change shows or hides the whole
                        // view and records whether it may show, a scroll closes an open panel, and
                        // a refresh refetches only when no usable mission is held.
                        private void handleRedPackageModel(FeedVideoRedPackageModel model) {
                            Object[] objArr = {model};
                            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "88c9e27a67993f848955301df4f7a7f0", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "88c9e27a67993f848955301df4f7a7f0");
                            } else if (model != null) {
                                // Types are matched as plain strings; any other type falls through
                                // with no effect.
                                String eventType = model.type;
                                if (TextUtils.equals("movie_main_tab_changed", eventType)) {
                                    boolean show = model.redPackageShouldShow;
                                    // Only the root visibility changes here; the icon and panel
                                    // keep their own states, so showing the root again brings back
                                    // whatever they last were.
                                    setVisibility(show ? VISIBLE : GONE);
                                    // Stored for updateMission, which checks it before making the
                                    // root visible.
                                    canShowRedPackage = show;
                                } else if (TextUtils.equals("scroll_close_content_view", eventType)) {
                                    // 关闭
                                    if (contentLayout.getVisibility() == VISIBLE) {
                                        // The visibility check skips animateHide when the panel is
                                        // already hidden, so no extra hide slide or tracking event
                                        // fires.
                                        animateHide();
                                    }
                                } else if (TextUtils.equals("refresh_mission", eventType)) {
                                    // 刷新任务
                                    if (mission == null || !mission.isAvailable
                                            || mission.status == 2) {
                                        // An available mission with a status other than 2 is kept;
                                        // for example, status 0 or 1 skips the fetch, while status
                                        // 2 triggers it.
                                        subscribeMission();
                                    }
                                }
                            }
                        }
                    });

            // 登录
            BusApiFactory.createProxy(EventStreams.class)
                    .observeLoginEvent()
                    .observe((LifecycleOwner) getContext(), new Observer<LoginEventModel>() {
                        
                        ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onChanged(LoginEventModel loginEvent) {
                            Object[] objArr = {loginEvent};
                            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "651a16068901fbded0594ea6b0a792a1", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "651a16068901fbded0594ea6b0a792a1");
                                return;
                            }
                            handleLogin(loginEvent);
                        }

                        // Login changes which texts updateMission shows, so the mission is
                        // refetched with auto display on.
                        private void handleLogin(LoginEventModel eventModel) {
                            Object[] objArr = {eventModel};
                            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "651a16068901fbded0594ea6b0a792a1", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "651a16068901fbded0594ea6b0a792a1");
                            } else {
                                subscribeMission();
                            }
                        }
                    });

            // 登出
            BusApiFactory.createProxy(EventStreams.class)
                    .observeLogoutEvent()
                    .observe((LifecycleOwner) getContext(), new Observer<LogoutEventModel>() {
                        
                        ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onChanged(LogoutEventModel loginEvent) {
                            Object[] objArr = {loginEvent};
                            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4381c6371b258160f41ddfb025c16fbf", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4381c6371b258160f41ddfb025c16fbf");
                                return;
                            }
                            handleLogout(loginEvent);
                        }

                        // Logout refetches the same way, so updateMission can switch back to the
                        // login prompt once the result arrives.
                        private void handleLogout(LogoutEventModel loginEvent) {
                            Object[] objArr = {loginEvent};
                            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4381c6371b258160f41ddfb025c16fbf", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4381c6371b258160f41ddfb025c16fbf");
                            } else {
                                subscribeMission();
                            }
                        }
                    });
            // Returning here skips the error log that follows.
            return;
        }
        // Without a LifecycleOwner context, none of the bus streams are observed, so tab, scroll,
        // refresh, login and logout events never reach this view.
        DrarevelCodeLog.e(getContext(), CodeLogScene.Movie.MAIN, "首页左侧边栏", "FeedVideoRedPackageTaskView 没有用在继承 LifecycleOwner 的 Fragment/Activity");
    }

    /**
     * Replaces the tracked progress report; remove() unsubscribes the previous one, so a report
     * still in flight is dropped in favour of the newer counters.
     */
    private void resubscribeProgress(long watchedVideoCount, long watchedTime, long targetTime) {

        Object[] objArr = {Long.valueOf(watchedVideoCount), Long.valueOf(watchedTime), Long.valueOf(targetTime)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "09f5f1d14ec4aa2513bf29ee121cca17", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "09f5f1d14ec4aa2513bf29ee121cca17");
            return;
        }
        subscriptions.remove(progressSubscription);
        progressSubscription = submitProgress(watchedVideoCount, watchedTime, targetTime);
        subscriptions.add(progressSubscription);

    }


    /**
     * Looks up the child views and wires their clicks; the title and content ids come from the
     * com.drarevel.rest resource class, unlike the others.
     */
    private void bindViews() {
        Object[] noParam = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(noParam, this, changeQuickRedirect2, false, "598ad92e4c7642cf7ebe643cc0c53fcf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(noParam, this, changeQuickRedirect2, false, "598ad92e4c7642cf7ebe643cc0c53fcf");
            return;
        }

        // The view starts hidden; only updateMission or a tab-change event makes it visible.
        setVisibility(GONE);

        redPackageImage = findViewById(R.id.iv_red_package);
        closeText = findViewById(R.id.tv_close);
        titleText = findViewById(com.drarevel.rest.R.id.tv_title);
        questionImage = findViewById(R.id.iv_red_question);
        contentText = findViewById(com.drarevel.rest.R.id.tv_content);
        detailImage = findViewById(R.id.iv_red_detail);
        arrowCloseImage = findViewById(R.id.iv_arrow_close);
        contentLayout = findViewById(R.id.constraint_content);

        // Listeners are attached after every lookup because bindClickListeners dereferences these
        // fields.
        bindClickListeners();
    }


    /**
     * Called when the hide slide ends, to show the collapsed icon in place of the panel.
     */
    private void loadRedPackageImage() {
        Object[] noParam = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(noParam, this, changeQuickRedirect2, false, "860d7eec2316cc47a107175a2f0c5791", 4611686018427387904L)) {
            PatchProxy.accessDispatch(noParam, this, changeQuickRedirect2, false, "860d7eec2316cc47a107175a2f0c5791");
            return;
        }
        
        redPackageImage.setVisibility(VISIBLE);
        // With no mission or an empty image URL, the icon keeps whatever it showed before. The URL
        // is requested at 51 by 76 through ImageUrlUtils.
        if (mission != null && !TextUtils.isEmpty(mission.curMissionImg)) {
            // Glide caches the source image on disk and shows the default icon while loading; the
            // loop count of 1 on the target plays an animated image only once.
            com.bumptech.glide.Glide.with(context)
                    .load(ImageUrlUtils.getResizedUrl(mission.curMissionImg, 51, 76))
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.red_package_default_icon)
                    .into(new com.bumptech.glide.request.target.GlideDrawableImageViewTarget(redPackageImage, 1));
        }
    }


    /**
     * Every listed child routes its clicks to onClick, which dispatches on the view id.
     */
    private void bindClickListeners() {
        Object[] noParam = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(noParam, this, changeQuickRedirect2, false, "93a6ec68471e7f5c36b249de845df8c1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(noParam, this, changeQuickRedirect2, false, "93a6ec68471e7f5c36b249de845df8c1");
            return;
        }
        redPackageImage.setOnClickListener(this);
        closeText.setOnClickListener(this);
        arrowCloseImage.setOnClickListener(this);
        questionImage.setOnClickListener(this);
        contentText.setOnClickListener(this);
        // The outer red_package_layout also gets this listener, but onClick has no case for its
        // id, so its clicks are consumed without any action.
        findViewById(R.id.red_package_layout).setOnClickListener(this);

    }

    /**
     * The icon expands the panel, the question mark opens the mission's jump URL, the close text
     * hides everything, the arrow slides the panel out, and the content text leads to login or
     * coupons; ids without a case do nothing.
     */
    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ac2676cebb2e64f0d608e5a1c500c7e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ac2676cebb2e64f0d608e5a1c500c7e4");
            return;
        }
        switch (view.getId()) {
            case R.id.iv_red_package:
                // isEndStage is false here, so no close countdown starts even when the mission is
                // in its end stage.
                animateShow(false);
                return;
            case R.id.iv_red_question:
                // 点击问号跳转说明页
                openJumperUrl();
                break;
            case R.id.tv_close:
                // All three layers are hidden at once without animation; the view stays hidden
                // until a later updateMission call makes the root visible again, for example after
                // a fetch with auto display on.
                redPackageImage.setVisibility(GONE);
                contentLayout.setVisibility(GONE);
                setVisibility(GONE);
                trackEvent("b_movie_nh9m4v5j_mc", "click");
                return;
            case R.id.iv_arrow_close:
                // 收缩
                animateHide();
                break;
            
            case com.drarevel.rest.R.id.tv_content:
                handleRedPackageAction();
                return;
        }
    }


    /**
     * Starts the activity resolved from mission.jumperUrl; with no mission or an empty URL,
     * nothing happens and no event is tracked.
     */
    private void openJumperUrl() {
        Object[] noParam = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(noParam, this, changeQuickRedirect2, false, "58f3be420de4978babcbe8a4665df233", 4611686018427387904L)) {
            PatchProxy.accessDispatch(noParam, this, changeQuickRedirect2, false, "58f3be420de4978babcbe8a4665df233");
            return;
        }
        
        if (mission != null && !TextUtils.isEmpty(mission.jumperUrl)) {
            context.startActivity(MovieIntents.resolveIntent(mission.jumperUrl));
            trackEvent("b_movie_9zd9s2jg_mc", "click");
        }
    }


    /**
     * Reports one analytics event, with the first argument as the bid and the second as the event
     * type, for example ("b_movie_nh9m4v5j_mc", "click") for the close text.
     */
    private void trackEvent(String categoryId, String action) {
        Object[] objArr = {categoryId, action};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1eadf8ba0c59094845b14ebcca40086d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1eadf8ba0c59094845b14ebcca40086d");
        } else {
            AnalyseManager.report(AnalyseManager.newEvent().setEventType(action).setBid(categoryId));
        }

    }


    /**
     * Logged-in users go to the coupon page only once the second stage is finished, and any other
     * logged-in tap does nothing; logged-out users are sent to login.
     */
    private void handleRedPackageAction() {
        Object[] noParam = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(noParam, this, changeQuickRedirect2, false, "64bb729a5d3f664fc3c6b35581814c06", 4611686018427387904L)) {
            PatchProxy.accessDispatch(noParam, this, changeQuickRedirect2, false, "64bb729a5d3f664fc3c6b35581814c06");
            return;
        }
        if (accountService.isLoggedIn()) {
            // 已登录且第二阶段任务已完成，跳转到我的优惠券
            if (mission != null && mission.secondMissionFinishedSignal) {
                ActivityLauncher.startActivitySafely(context, ServiceLoaderFacade.load(context, MediumRouter.class).mineCoupon());
                // The page cid is set right after launching the coupon page, with null as the
                // first argument.
                StatisticsUtils.setPageCid(null, "c_75bo96wf");
                trackEvent("b_movie_0quipvi3_mc", "click");
            }
        } else {
            // 未登录时点击文案去登录
            accountService.login(context);
            trackEvent("b_movie_klkr3jl4_mc", "click");
        }
    }


    /**
     * Applies a mission to the card. An available mission is accepted unless the held one has a
     * strictly larger timestamp; the texts are then set by login state, and the panel state is
     * picked from the stage signals and status. An unavailable mission matters only when it is
     * strictly newer than the held one, and it then hides everything. Null input, such as a failed
     * fetch, changes nothing.
     */
    public void updateMission(RedPackageMission newMission, boolean autoDisplayCardVisible) {
        Object[] objArr = {newMission, Byte.valueOf(autoDisplayCardVisible ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "173450498faf073f3bf8e64717364026", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "173450498faf073f3bf8e64717364026");
            return;
        }
        // Tracing the acceptance check: with a held timestamp of 100, a new one of 90 is rejected
        // and 100 or 120 is accepted; with no held mission, any available one is accepted.
        if (!(newMission == null || !newMission.isAvailable || (newMission != null && this.mission != null && this.mission.timestamp > newMission.timestamp))) {
            this.mission = newMission;
            // With auto display on, the root is shown and both icon and panel are hidden, so the
            // later GONE checks let animateShow slide the panel in.
            if (autoDisplayCardVisible && canShowRedPackage) {
                setVisibility(VISIBLE);
                redPackageImage.setVisibility(GONE);

                contentLayout.setVisibility(GONE);
            }
            // Finished stages make the root visible even with auto display off, as long as the tab
            // allows it.
            if (canShowRedPackage && (newMission.secondMissionFinishedSignal || newMission.firstMissionFinishedSignal)) {
                setVisibility(VISIBLE);
            }
            // Resets the close text, which a running countdown may have replaced with the seconds
            // left.
            this.closeText.setText("关闭");
            // Logged-out users always get the login prompt, whatever the mission's stage.
            if (!this.accountService.isLoggedIn()) {
                detailImage.setVisibility(VISIBLE);

                this.titleText.setText(R.string.feed_red_package_title);

                this.contentText.setTextColor(this.context.getResources().getColor(R.color.hex_ffffdc8b));
                this.contentText.setText(R.string.feed_red_package_login);
                // The slide-in is skipped while a show animation runs or while the panel is
                // already visible, so an open panel is not animated again; the same guard appears
                // in the stage branches below.
                if ((showAnimator == null || !showAnimator.isRunning()) && contentLayout.getVisibility() == GONE) {
                    animateShow(false);
                }
            } else {
                detailImage.setVisibility(GONE);

                this.titleText.setText(newMission.curMissionDesc);
                this.contentText.setTextColor(this.context.getResources().getColor(R.color.hex_ffffff));
                // The string resource receives four integers in this order: videoCount,
                // videoCountTarget, totalTime, totalTimeTarget.
                String str = String.format(this.context.getString(R.string.feed_red_package_ing), Integer.valueOf(newMission.videoCount), Integer.valueOf(newMission.videoCountTarget), Integer.valueOf(newMission.totalTime), Integer.valueOf(newMission.totalTimeTarget));


                // The two current values are passed with a leading space as the keywords to
                // recolour; for example, videoCount 3 and totalTime 120 give " 3" and " 120".
                this.contentText.setText(MovieUtils.changeKeyWordColor(str, getResources().getColor(R.color.hex_ffffdc8b), " " + newMission.videoCount, " " + newMission.totalTime));
                // The first-stage signal is checked first, so when both signals are set, this
                // branch wins and no countdown starts.
                if (newMission.firstMissionFinishedSignal) {
                    if ((showAnimator == null || !showAnimator.isRunning()) && contentLayout.getVisibility() == GONE) {
                        animateShow(false);
                    }
                    if (!TextUtils.isEmpty(newMission.toast)) {
                        ToastUtils.show(this.context, newMission.toast);
                        return;
                    }
                    return;
                } else if (newMission.secondMissionFinishedSignal) {
                    this.titleText.setText(R.string.feed_red_package_end);
                    this.contentText.setTextColor(this.context.getResources().getColor(R.color.hex_ffffdc8b));
                    this.contentText.setText(R.string.feed_red_package_end_second);
                    detailImage.setVisibility(VISIBLE);
                    if ((showAnimator == null || !showAnimator.isRunning()) && contentLayout.getVisibility() == GONE) {
                        animateShow(true);
                    } else if (contentLayout.getVisibility() == VISIBLE) {
                        startCloseCountdown();
                    }
                    if (!TextUtils.isEmpty(newMission.toast)) {
                        ToastUtils.show(this.context, newMission.toast);
                        return;
                    }
                    return;
                } else if (newMission.status >= 2) {
                    redPackageImage.setVisibility(GONE);

                    contentLayout.setVisibility(GONE);
                    this.setVisibility(GONE);
                    return;
                } else if (autoDisplayCardVisible && ((showAnimator == null || !showAnimator.isRunning()) && contentLayout.getVisibility() == GONE)) {
                    animateShow(false);

                    return;
                } else {
                    return;
                }
            }
        }

        // Reached when the mission was not taken above, or after the logged-out branch, where it
        // has no effect. For example, a held 100 and an unavailable 120 hide the card and store
        // it, while 100 or no held mission change nothing. Storing it also stops refreshProgress,
        // which needs an available mission.
        if (newMission != null && !newMission.isAvailable && mission != null && mission.timestamp < newMission.timestamp) {
            redPackageImage.setVisibility(GONE);

            contentLayout.setVisibility(GONE);
            setVisibility(GONE);
            mission = newMission;
        }
    }


    /**
     * Slides the panel out to the left; when the slide ends, it hides the panel and shows the
     * icon.
     */
    private void animateHide() {
        Object[] noParam = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(noParam, this, changeQuickRedirect2, false, "4593c8936ea15605a9559763268701f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(noParam, this, changeQuickRedirect2, false, "4593c8936ea15605a9559763268701f2");
            return;
        }
        if (hideAnimator != null) {
            // Cancelling a running hide still fires its onAnimationEnd, so its collapse steps and
            // tracking run before the new hide is posted.
            hideAnimator.cancel();
        }
        // Posting defers the width read to a later main-thread turn, by which time a panel made
        // visible just before may have been laid out.
        contentLayout.post(new Runnable() {
            
            ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                Object[] noParam = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(noParam, this, changeQuickRedirect2, false, "2dee88088a5cbe0988f27e298d5db0f0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(noParam, this, changeQuickRedirect2, false, "2dee88088a5cbe0988f27e298d5db0f0");
                    return;
                }
                // 从 0 平移到宽度的负值
                hideAnimator = ObjectAnimator.ofFloat(contentLayout, "translationX", new float[] {0.0f, (float) (-contentLayout.getWidth())});
                hideAnimator.setDuration(500);
                hideAnimator.addListener(new Animator.AnimatorListener() {
                    
                    ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        Object[] objArr = {animator};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6dbef63861d2f46b2e15d4edfd951e03", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6dbef63861d2f46b2e15d4edfd951e03");
                            return;
                        }

                        // The panel is hidden only after the slide completes, so it stays visible
                        // while it moves.
                        contentLayout.setVisibility(GONE);
                        loadRedPackageImage();
                        trackEvent("b_movie_nqhvjtfz_mc", "click");
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                hideAnimator.start();
            }
        });
    }


    /**
     * Slides the panel in from the left; isEndStage true makes the end of the slide start the
     * close countdown.
     */
    private void animateShow(final boolean isEndStage) {
        Object[] objArr = {Byte.valueOf(isEndStage ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a3c75fa360c1eb9abb8c5d60ecbf7a28", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a3c75fa360c1eb9abb8c5d60ecbf7a28");
            return;
        }
        if (showAnimator != null) {
            // Cancelling a running end-stage show fires its onAnimationEnd, which starts the close
            // countdown.
            showAnimator.cancel();
        }
        // The icon goes away at once, before the posted slide starts.
        redPackageImage.setVisibility(GONE);
        contentLayout.post(new Runnable() {
            ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                Object[] noParam = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(noParam, this, changeQuickRedirect2, false, "190b705f7f0073f66a80199f9059271b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(noParam, this, changeQuickRedirect2, false, "190b705f7f0073f66a80199f9059271b");
                    return;
                }
                // 从宽度的负值平移到 0
                showAnimator = ObjectAnimator.ofFloat(contentLayout, "translationX", new float[] {(float) (-contentLayout.getWidth()), 0.0f});
                showAnimator.setDuration(500);
                showAnimator.addListener(new Animator.AnimatorListener() {
                    
                    ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationStart(Animator animator) {
                        Object[] objArr = {animator};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cb016b3b03e5c68575293587d90a00c9", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cb016b3b03e5c68575293587d90a00c9");
                            return;
                        }

                        // The panel becomes visible only when the slide starts, so until then
                        // updateMission's GONE checks still see it as hidden.
                        contentLayout.setVisibility(VISIBLE);
                        trackEvent("b_movie_p3wnf3kz_mv", "view");
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        Object[] objArr = {animator};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7ee7efc38de97680ae795c6481dbfe30", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7ee7efc38de97680ae795c6481dbfe30");
                        } else if (isEndStage) {
                            // Only end-stage shows start the countdown; the icon click and the
                            // other stages leave the panel open.
                            startCloseCountdown();
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
                showAnimator.start();
            }
        });
    }


    /**
     * Hides the whole view after 8 seconds, writing the seconds left into the close text on each
     * one-second tick.
     */
    private void startCloseCountdown() {
        Object[] noParam = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(noParam, this, changeQuickRedirect2, false, "77b0d15048a943c4c0cced1c261943fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(noParam, this, changeQuickRedirect2, false, "77b0d15048a943c4c0cced1c261943fc");
            return;
        }
        // Only one timer may write the close text, so the previous one is cancelled before the new
        // one replaces it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(8000, 1000) {
            ChangeQuickRedirect changeQuickRedirect;

            public void onTick(long millisUntilFinished) {
                Object[] objArr = {Long.valueOf(millisUntilFinished)};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "79e303d30cdc873dbed4b280f8fa0a23", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "79e303d30cdc873dbed4b280f8fa0a23");
                } else if (millisUntilFinished >= 1000) {
                    closeText.setText(String.format(context.getString(R.string.feed_red_package_close), Integer.valueOf(((int) millisUntilFinished) / 1000)));
                }
            }

            public void onFinish() {
                Object[] noParam = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(noParam, this, changeQuickRedirect2, false, "0ab877f7aceb941a5cf6aeada0e13f3f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(noParam, this, changeQuickRedirect2, false, "0ab877f7aceb941a5cf6aeada0e13f3f");
                    return;
                }
                // Hides the same three layers as the close text, without animation.
                redPackageImage.setVisibility(GONE);
                contentLayout.setVisibility(GONE);
                FeedVideoRedPackageTaskView.this.setVisibility(GONE);
            }
        };
        countDownTimer.start();
    }


    /**
     * Stops the pending work tied to this view. The order matters: a running end-stage show still
     * fires onAnimationEnd when cancelled and starts a countdown, which the timer step after it
     * then cancels.
     */
    private void releaseResources() {
        Object[] noParam = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(noParam, this, changeQuickRedirect2, false, "3b47f4dcf6f1936d3933d3a9c5bcc311", 4611686018427387904L)) {
            PatchProxy.accessDispatch(noParam, this, changeQuickRedirect2, false, "3b47f4dcf6f1936d3933d3a9c5bcc311");
            return;
        }
        // The delayed refresh was posted with postDelayed rather than added to subscriptions, so
        // it has to be removed separately.
        removeCallbacks(refreshRunnable);
        if (showAnimator != null) {
            showAnimator.cancel();
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        
        if (subscriptions != null) {
            // clear() unsubscribes the fetch, progress and refresh requests still in flight.
            subscriptions.clear();
        }
        
        // Release is called on the instance shared through getInstance, the same one this view
        // registered with in registerPlayerListener.
        PlayerEventManager.getInstance().release();
    }

    // 宿主销毁时释放资源
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Object[] objArr = {source, event};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "178f81aa6dc260b218270c0634277cd3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "178f81aa6dc260b218270c0634277cd3");
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            releaseResources();
        }
    }



    /**
     * Player callback that reports progress only while the held mission is available and its
     * status is below 2, reading the three counters from VideoPlayStatistics on each call.
     */
    @Override
    public void refreshProgress() {
        Object[] noParam = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(noParam, this, changeQuickRedirect2, false, "8b3db53d411131269566bd025b667ed0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(noParam, this, changeQuickRedirect2, false, "8b3db53d411131269566bd025b667ed0");
        } else if (mission != null && mission.isAvailable && mission.status < 2) {
            // Each call replaces any report still in flight, so only the latest counters are sent
            // to completion.
            resubscribeProgress(VideoPlayStatistics.getInstance().getWatchedVideoCount(), VideoPlayStatistics.getInstance().getWatchedTime(), VideoPlayStatistics.getInstance().getTargetTime());
        }
    }
}
