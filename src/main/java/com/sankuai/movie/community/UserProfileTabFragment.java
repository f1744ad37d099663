/*
 * Shows one user's profile page: a collapsing header filled from three parallel requests, and a
 * pager of three tab fragments that is built when the first data arrives. doLoad zips the user
 * info, the UGC count and the certification entrance into one UserHeaderWrap. The UGC count is
 * requested only when the profile belongs to the account service's user. onNext caches that wrap
 * in headerWrap, renders it and sets up the tabs. A reload can come from a pull gesture, a bus
 * refresh event or a resume from history; needsReload records which kind it was, and setupTabs
 * reads it. App bar scrolling drives the activity title and the header immersion alpha, while bus
 * events rewrite tab titles and receive the owner's nickname.
 */
package com.sankuai.movie.community;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.analyse.Mge;
import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.UserCenterMenuStatusModel;
import com.drarevel.events.adapter.model.UserCenterProfileActorModel;
import com.drarevel.events.adapter.model.UserCenterProfileDisplayModel;
import com.drarevel.events.adapter.model.UserCenterProfileRefreshModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.rest.model.mine.MineCertificationEntrance;
import com.drarevel.rest.model.mine.UserFeed;
import com.drarevel.rest.model.user.UserHeaderWrap;
import com.drarevel.rest.model.user.UserInfo;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ActionBarScrollHelper;
import com.sankuai.common.utils.CollectionUtils2;
import com.sankuai.common.utils.SlidingTabPagerAdapter;
import com.sankuai.common.utils.TabItem;
import com.sankuai.common.utils.ZipUtils;
import com.sankuai.common.views.ActionCallback;
import com.sankuai.common.views.PageEnableViewPager;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.service.AccountService;
import com.sankuai.movie.base.DrareVelRxPullToRefreshFragment;
import com.sankuai.movie.community.view.MainPullToRefreshView;
import com.sankuai.movie.data.MovieSnsRepository;
import com.sankuai.movie.data.UserProfileRepository2;
import com.drarevel.android.presentation.mc.format.CountFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func3;

public class UserProfileTabFragment extends DrareVelRxPullToRefreshFragment<UserHeaderWrap> {
    /**
     * Patch redirect read by the PatchProxy checks below: when it handles a method's id, the call
     * is dispatched there and that method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public UserProfileHeader headerView;
    public SlidingTabPagerAdapter pagerAdapter;
    public PagerSlidingTabStrip tabStrip;
    public List<TabItem> tabFragments;
    public PageEnableViewPager viewPager;
    public ActionBarScrollHelper headerImmersionHelper;
    /**
     * Last non-null load result, kept across reloads so a failed or empty reload can render it
     * again instead of showing page status 3.
     */
    public UserHeaderWrap headerWrap;
    /**
     * Profile owner from the "userId" argument. It is compared with bus event ids and with the
     * account id in doLoad, and stays 0 when no arguments were set.
     */
    public long userId;
    /**
     * Tab index from the "position" argument, applied only when setupTabs first builds the pager.
     */
    public int initialTab;
    public MovieSnsRepository userInfoRepository;
    public UserProfileRepository2 userFeedRepository;
    /**
     * True only after a render that had real user info; bindActivity shares nothing while it is
     * false.
     */
    public boolean hasUserInfo;
    /**
     * The pull-to-refresh view itself. Its refresh events start loads, and tab selection toggles
     * its expanded state.
     */
    public MainPullToRefreshView refreshModel;
    /**
     * Latest app bar offset. 0 means fully expanded, which the strip's tab listener requires
     * before it expands refreshModel.
     */
    public int verticalOffset;
    /**
     * Set by bus refresh events and history resumes, and cleared by a pull refresh and at the end
     * of setupTabs. While it is true, setupTabs does not ask the current tab to perform its
     * action.
     */
    public boolean needsReload;

    public UserProfileTabFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9866753)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9866753);
            return;
        }
        this.tabFragments = new ArrayList();
        this.initialTab = 0;
        // Created in the constructor so it already exists when setupTabs registers it on the
        // pager. It sends one analytics event per tab selection, carrying the tab title and the
        // owner id.
        this.pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public final void onPageSelected(int i) {
                // Nothing is reported until setupTabs has filled tabFragments.
                if (!CollectionUtils2.isListEmpty(UserProfileTabFragment.this.tabFragments)) {
                    // Positions 0, 1 and 2 map to the three tab titles in pager order; any other
                    // index falls back to the first title.
                    String str = i == 0 ? "动态" : i == 1 ? "作品" : i == 2 ? "喜欢" : "动态";
                    Mge mgeBuilder = Analyse.obtainMge();
                    mgeBuilder.setEventId("b_movie_jlh1eiyn_mc");
                    HashMap hashMap = new HashMap();
                    hashMap.put("channel", str);
                    hashMap.put("ownerId", Long.valueOf(UserProfileTabFragment.this.userId));
                    mgeBuilder.setExtras(hashMap);
                    Analyse.sendMge(mgeBuilder);
                }
            }

            @Override
            public final void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public final void onPageScrollStateChanged(int i) {
            }
        };
    }

    /**
     * Stores the owner id and starting tab as arguments, and onCreate reads them back from there.
     */
    public static UserProfileTabFragment newInstance(long j, int i) {
        if (PatchProxy.isSupport(new Object[]{new Long(j), Integer.valueOf(i)}, null, changeQuickRedirect, 12969783)) {
            return (UserProfileTabFragment) PatchProxy.accessDispatch(new Object[]{new Long(j), Integer.valueOf(i)}, null, changeQuickRedirect, 12969783);
        }
        Bundle bundle = new Bundle();
        bundle.putLong("userId", j);
        bundle.putInt("position", i);
        UserProfileTabFragment userProfileTabFragment = new UserProfileTabFragment();
        userProfileTabFragment.setArguments(bundle);
        return userProfileTabFragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 3470435)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 3470435);
            return;
        }
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Without arguments, userId and initialTab both keep their value of 0.
        if (arguments != null) {
            this.userId = arguments.getLong("userId");
            this.initialTab = arguments.getInt("position");
        }
        this.userInfoRepository = new MovieSnsRepository(MovieApplication.getAppContext());
        this.userFeedRepository = new UserProfileRepository2(MovieApplication.getAppContext());
        // Both bus observers are registered with this fragment as lifecycle owner, once per
        // onCreate.
        subscribeEvents();
    }

    private void subscribeEvents() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9443558)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9443558);
            return;
        }
        BusApiFactory.createProxy(EventStreams.class).observeUserCenterProfileDisplay().observe(this, new Observer() {
            @Override
            public final void onChanged(Object o) {
                handleProfileDisplay((UserCenterProfileDisplayModel) o);
            }
        });
        BusApiFactory.createProxy(EventStreams.class).observeUserCenterProfileRefresh().observe(this, new Observer() {
            @Override
            public final void onChanged(Object o) {
                handleProfileRefresh((UserCenterProfileRefreshModel) o);
            }
        });
    }

    private void handleProfileDisplay(UserCenterProfileDisplayModel userCenterProfileDisplayModel) {
        if (userCenterProfileDisplayModel != null) {
            // Acts only when both ids are set (not -1) and equal, so events about another user's
            // profile leave these tabs untouched.
            if (this.userId != -1 && userCenterProfileDisplayModel.userId != -1 && this.userId == userCenterProfileDisplayModel.userId) {
                // tabType picks which tab title is rewritten, and tabProductNum supplies the count
                // shown in it.
                setTabTitles(userCenterProfileDisplayModel.tabType, userCenterProfileDisplayModel.tabProductNum);
            }
        }
    }

    private void handleProfileRefresh(UserCenterProfileRefreshModel userCenterProfileRefreshModel) {
        if (userCenterProfileRefreshModel == null) {
            return;
        }
        // Set before refresh so that, once the data comes back, setupTabs does not make the
        // current tab repeat its own action for this reload.
        this.needsReload = true;
        refresh();
    }

    private void setTabTitles(int i, int i2) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, this, changeQuickRedirect, 1268435)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2)}, this, changeQuickRedirect, 1268435);
        } else if (this.pagerAdapter == null) {
        } else {
            // Type 1 uses the user_profile_product_num string and type 2
            // user_profile_like_product_num; any other value uses user_profile_ugc_num. Each has
            // the count formatted by CountFormatter.
            this.pagerAdapter.setPageTitle(i, i == 1 ? getString(R.string.user_profile_product_num, CountFormatter.formatCount(i2)) : i == 2 ? getString(R.string.user_profile_like_product_num, CountFormatter.formatCount(i2)) : getString(R.string.user_profile_ugc_num, CountFormatter.formatCount(i2)));
            // Rebuilds the strip's tab views so the new title text appears.
            this.tabStrip.buildTabs();
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 14399088)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 14399088);
            return;
        }
        super.onActivityCreated(bundle);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // headerView already exists here because onCreateView runs before onActivityCreated.
            // If there is no activity, the helper stays null.
            this.headerImmersionHelper = new ActionBarScrollHelper(activity, this.headerView.getUserHeaderImmer(), R.color.actionbar_color, R.color.appbar_title_color);
            // Starts fully transparent to match an expanded app bar, where the offset is 0.
            this.headerImmersionHelper.setAlpha(0.0f);
        }
    }

    @Override
    public final int getRefreshViewType() {
        return 1;
    }

    @Override
    public final PullToRefreshBase createPullToRefreshView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14760831)) {
            return (PullToRefreshBase) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14760831);
        }
        this.refreshModel = new MainPullToRefreshView(getContext());
        // Each pull clears needsReload before refresh, so after the load setupTabs also asks the
        // current tab to perform its action.
        this.refreshModel.getRefreshEvents().doOnNext(new Action1() {
            @Override
            public final void call(Object obj) {
                UserProfileTabFragment.this.needsReload = false;
                UserProfileTabFragment.this.refresh();
            }
        }).onErrorResumeNext(EmptyOnErrorFunc.INSTANCE).subscribe(Actions.empty(), Actions.empty());
        return this.refreshModel;
    }

    /**
     * Replaces an error in the refresh event stream with a single null item so the stream keeps running.
     */
    public static Observable emptyOnError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, 4673144)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, 4673144);
        }
        return Observable.just(null);
    }

    @Override
    public final View createRefreshableView() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, 12490641)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, 12490641);
        }
        // The superclass view must be a FrameLayout containing fl_header, app_bar_layout, tab and
        // viewpager; the casts and lookups below depend on this.
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (onCreateView == null) {
            return null;
        }
        Context context = getContext();
        // Falls back to the inflated view's context when the fragment returns none.
        if (context == null) {
            context = onCreateView.getContext();
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.actionbar_user_profile, viewGroup, false);
        inflate.setBackgroundResource(R.drawable.shape_mine_user_info_action_bg);
        ((FrameLayout) onCreateView).addView(inflate, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.getStatusBarHeight() + DimensionUtils.dpToPx(50.0f)));
        // Built here with the userId that onCreate already read from the arguments.
        this.headerView = new UserProfileHeader(context, this.userId);
        ((FrameLayout) onCreateView.findViewById(R.id.fl_header)).addView(this.headerView);
        ((AppBarLayout) onCreateView.findViewById(R.id.app_bar_layout)).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                onAppBarOffsetChanged(appBarLayout, i);
            }
        });
        this.tabStrip = (PagerSlidingTabStrip) onCreateView.findViewById(R.id.tab);
        this.viewPager = (PageEnableViewPager) onCreateView.findViewById(R.id.viewpager);
        return onCreateView;
    }

    /**
     * The offset is 0 when the app bar is expanded and falls to -totalScrollRange when it is
     * collapsed. This method acts only inside UserProfileActivity. Between the two ends, alpha
     * ramps linearly: an offset of -150 with a range of 300 gives 0.5.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int i) {
        this.verticalOffset = i;
        FragmentActivity activity = getActivity();
        if (activity instanceof UserProfileActivity) {
            UserProfileActivity userProfileActivity = (UserProfileActivity) activity;
            if (i == 0) {
                userProfileActivity.getTitleView().setVisibility(View.GONE);
                this.headerImmersionHelper.setAlpha(0.0f);
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                userProfileActivity.getTitleView().setVisibility(View.VISIBLE);
                this.headerImmersionHelper.setAlpha(1.0f);
            } else {
                userProfileActivity.getTitleView().setVisibility(View.VISIBLE);
                this.headerImmersionHelper.setAlpha((Math.abs(i) * 1.0f) / appBarLayout.getTotalScrollRange());
            }
        }
    }

    @Override
    public final Observable<? extends UserHeaderWrap> doLoad(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, 10715179)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, 10715179);
        }
        // Each source resumes with null on error, so one failed request still lets zip3 emit. For
        // another user's profile, a plain null takes the place of the UGC count.
        return ZipUtils.zip3(this.userInfoRepository.getUserInfo2(this.userId).onErrorResumeNext(Observable.just(null)), this.userId == AccountService.getInstance().getUserId() ? this.userFeedRepository.getUgcCount(this.userId).onErrorResumeNext(Observable.just(null)) : Observable.just(null), this.userInfoRepository.getMineCertificationEntrance2(this.userId).onErrorResumeNext(Observable.just(null)), new Func3() {
            @Override
            public final Object call(Object userInfo, Object userFeed, Object entrance) {
                return buildHeaderWrap((UserInfo) userInfo, (UserFeed) userFeed, (MineCertificationEntrance) entrance);
            }
        });
    }

    private static UserHeaderWrap buildHeaderWrap(UserInfo userInfo, UserFeed userFeed, MineCertificationEntrance mineCertificationEntrance) {
        // Null only when all three sources failed or were empty; setData then treats it as no
        // data.
        if (userInfo == null && userFeed == null && mineCertificationEntrance == null) {
            return null;
        }
        // Any single non-null source is enough to yield a wrap; buildUserInfo deals with its null
        // fields.
        return new UserHeaderWrap(userInfo, userFeed, mineCertificationEntrance);
    }

    @Override
    public final void onNext(UserHeaderWrap userHeaderWrap) {
        if (PatchProxy.isSupport(new Object[]{userHeaderWrap}, this, changeQuickRedirect, 6680714)) {
            PatchProxy.accessDispatch(new Object[]{userHeaderWrap}, this, changeQuickRedirect, 6680714);
            return;
        }
        super.onNext(userHeaderWrap);
        // With no new result and nothing cached, the page goes to status 3 and no tabs are built.
        if (userHeaderWrap == null && this.headerWrap == null) {
            this.hasUserInfo = false;
            setPageStatus(3);
            return;
        }
        // A null result keeps the previous headerWrap, so a failed reload still shows the last
        // good header.
        if (userHeaderWrap != null) {
            this.headerWrap = userHeaderWrap;
        }
        this.headerView.setData(buildUserInfo(this.headerWrap));
        // Gets the raw result, which may be null; setupTabs either builds the pager once or
        // prompts the current tab.
        setupTabs(userHeaderWrap);
    }

    @Override
    public final void onError(Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, this, changeQuickRedirect, 13907734)) {
            PatchProxy.accessDispatch(new Object[]{th}, this, changeQuickRedirect, 13907734);
            return;
        }
        super.onError(th);
        // The subscription is reset first. setData(null) then shows status 3 if nothing was ever
        // loaded, or re-renders the cached header if something was.
        loadFinished();
        setPageStatus(4);
        onNext((UserHeaderWrap) null);
    }

    /**
     * The argument must be non-null; setData only calls this with headerWrap set.
     */
    private UserInfo buildUserInfo(UserHeaderWrap userHeaderWrap) {
        if (PatchProxy.isSupport(new Object[]{userHeaderWrap}, this, changeQuickRedirect, 10324836)) {
            return (UserInfo) PatchProxy.accessDispatch(new Object[]{userHeaderWrap}, this, changeQuickRedirect, 10324836);
        }
        // Starts from an empty UserInfo so the counts and entrance fields still have somewhere to
        // go when the user info failed to load.
        UserInfo userInfo = new UserInfo();
        if (userHeaderWrap.userInfo != null) {
            publishProfileActor(userHeaderWrap.userInfo);
            // The loaded object itself is modified below, so the cached headerWrap.userInfo also
            // picks up the feed counts and entrance fields.
            userInfo = userHeaderWrap.userInfo;
            this.hasUserInfo = true;
        } else {
            this.hasUserInfo = false;
        }
        // These counts come from the UGC call, which doLoad makes only for the account's own
        // profile.
        if (userHeaderWrap.userFeed != null) {
            userInfo.movieNum = userHeaderWrap.userFeed.getMovieCount();
            userInfo.tvNum = userHeaderWrap.userFeed.getTvCount();
            userInfo.varietyNum = userHeaderWrap.userFeed.getVarietyShowCount();
            userInfo.showNum = userHeaderWrap.userFeed.getShowCount();
        }
        // Entrance fields are copied only when the entrance flag is true; the image is the first
        // entry of recentList, if there is one.
        if (userHeaderWrap.entrance != null && userHeaderWrap.entrance.entrance) {
            userInfo.identificationUrl = userHeaderWrap.entrance.url;
            userInfo.getIdentificationTitle = userHeaderWrap.entrance.title;
            if (!CollectionUtils2.isListEmpty(userHeaderWrap.entrance.recentList)) {
                userInfo.identificationImgUrl = userHeaderWrap.entrance.recentList.get(0);
            }
        }
        return userInfo;
    }

    private void publishProfileActor(UserInfo userInfo) {
        if (PatchProxy.isSupport(new Object[]{userInfo}, this, changeQuickRedirect, 5201622)) {
            PatchProxy.accessDispatch(new Object[]{userInfo}, this, changeQuickRedirect, 5201622);
        } else if (userInfo == null) {
        } else {
            // Sends the nickname and celebrity id over the bus each time a header with user info
            // is rendered.
            UserCenterProfileActorModel userCenterProfileActorModel = new UserCenterProfileActorModel();
            userCenterProfileActorModel.menuNickName = userInfo.nickName;
            userCenterProfileActorModel.menuCelebrityId = userInfo.celebrityId;
            BusApiFactory.createProxy(EventStreams.class).observeUserCenterProfileActor().post(userCenterProfileActorModel);
        }
    }

    @Override
    public final void doResumeFromHistory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12761609)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12761609);
            return;
        }
        super.doResumeFromHistory();
        // Handled like a bus refresh: the data reloads without making the current tab repeat its
        // action.
        this.needsReload = true;
        refresh();
    }

    private void setupTabs(UserHeaderWrap userHeaderWrap) {
        if (PatchProxy.isSupport(new Object[]{userHeaderWrap}, this, changeQuickRedirect, 15879269)) {
            PatchProxy.accessDispatch(new Object[]{userHeaderWrap}, this, changeQuickRedirect, 15879269);
            return;
        }
        // The first data builds the pager once; later calls reuse the same adapter and fragments.
        if (this.pagerAdapter == null) {
            this.tabFragments.clear();
            UserCenterFeedFragment newInstance = UserCenterFeedFragment.newInstance(this.userId);
            this.tabFragments.add(new TabItem("动态", newInstance));
            UserProductFragment newInstance2 = UserProductFragment.newInstance(this.userId, 1);
            this.tabFragments.add(new TabItem("作品", newInstance2));
            UserProductFragment newInstance3 = UserProductFragment.newInstance(this.userId, 2);
            this.tabFragments.add(new TabItem("喜欢", newInstance3));
            // The child fragment manager ties the tab fragments to this fragment's lifecycle.
            this.pagerAdapter = new SlidingTabPagerAdapter(getChildFragmentManager(), this.tabFragments);
            this.viewPager.setAdapter(this.pagerAdapter);
            this.viewPager.addOnPageChangeListener(this.pageChangeListener);
            // Keeps all three tab pages alive off screen, so switching tabs does not recreate
            // them.
            this.viewPager.setOffscreenPageLimit(this.tabFragments.size());
            this.tabStrip.setViewPager(this.viewPager);
            // Every tab fragment must implement ActionCallback, because this cast is unchecked.
            // refreshModel is expanded only when the chosen tab reports its action enabled and the
            // app bar is fully expanded.
            this.tabStrip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public final void onPageSelected(int i) {
                    // Indexes beyond the list are ignored.
                    if (i >= UserProfileTabFragment.this.tabFragments.size()) {
                    } else {
                        ActionCallback actionCallback = (ActionCallback) UserProfileTabFragment.this.tabFragments.get(i).getFragment();
                        UserProfileTabFragment.this.refreshModel.setExpanded(actionCallback.isActionEnabled() && UserProfileTabFragment.this.verticalOffset == 0);
                    }
                }
            });
            // Set only here, so initialTab affects only the first build.
            this.viewPager.setCurrentItem(this.initialTab);
        } else if (!this.needsReload) {
            TabItem tabItem = this.tabFragments.get(this.viewPager.getCurrentItem());
            if (tabItem != null && (tabItem.getFragment() instanceof ActionCallback)) {
                ((ActionCallback) tabItem.getFragment()).performAction();
            }
        }
        // Cleared on every path, so the flag applies to one load only.
        this.needsReload = false;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1294797)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1294797);
            return;
        }
        super.onDestroy();
        if (this.headerView != null) {
            // headerView is null when the view was never created, so it is checked first.
            this.headerView.clearSubscriptions();
        }
    }

    /**
     * Assigned in the constructor and added to the pager in setupTabs.
     */
    public ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    public final void onPageStatusChanged(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 2821767)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 2821767);
        } else if (this.headerImmersionHelper == null || i == 4) {
        } else {
            this.headerImmersionHelper.setAlpha(1.0f);
            UserCenterMenuStatusModel userCenterMenuStatusModel = new UserCenterMenuStatusModel();
            userCenterMenuStatusModel.status = 0;
            BusApiFactory.createProxy(EventStreams.class).observeUserCenterMenuStatus().post(userCenterMenuStatusModel);
        }
    }

    public final void bindActivity(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 5393729)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 5393729);
        } else if (this.headerView == null || !this.hasUserInfo) {
        } else {
            this.headerView.share(activity);
        }
    }
}
