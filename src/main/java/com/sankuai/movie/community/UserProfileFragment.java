/*
 * Shows one user's profile page: a collapsing header filled from three combined requests, above a
 * tabbed pager of feed, works and liked works. Pull-to-refresh, a header-refresh broadcast and
 * resuming from history all call refresh, which runs doLoad and hands the merged result to onNext.
 * onNext keeps the last non-null result in data and feeds the header control; bindPage then either
 * builds the pager on the first pass or refreshes the visible tab. The isFromOther flag carries
 * the refresh source from those triggers into bindPage, which clears it. Each method starts with a
 * PatchProxy guard: when isSupport is true, it dispatches to another implementation and returns
 * that result instead of running the body.
 */
package com.sankuai.movie.community;

import rx.Observable;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.drarevel.android.analyse.AnalyseEvent;
import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.view.PagerSlidingTabStrip;
import com.drarevel.rest.model.mine.MineCertificationEntrance;
import com.drarevel.rest.model.mine.UserFeed;
import com.drarevel.rest.model.user.UserHeaderWrap;
import com.drarevel.rest.model.user.UserInfo;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils;
import com.sankuai.common.utils.ActionBarScrollHelper;
import com.sankuai.common.utils.MovieMainFragmentPagerAdapter;
import com.sankuai.common.utils.PagerItem;
import com.sankuai.common.views.PageEnableViewPager;
import com.sankuai.common.views.TopScrollable;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.base.DrareVelRxPullToRefreshFragment;
import com.sankuai.movie.community.view.MainPullToRefreshView;
import com.drarevel.android.presentation.mc.format.CountFormatter;
import com.sankuai.movie.data.UserProfileRepository2;
import com.sankuai.movie.data.MovieSnsRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserProfileFragment extends DrareVelRxPullToRefreshFragment<UserHeaderWrap> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The three TYPE_ strings are used both as the tab titles given to PagerItem in bindPage and
     * as the channel value reported when a page is selected.
     */
    public static final String TYPE_UGC = "动态";
    public static final String TYPE_PRODUCT = "作品";
    public static final String TYPE_PRODUCT_LIKE = "喜欢";
    /**
     * POSITION_ values are page indexes and must match the order in which bindPage adds the tabs:
     * feed 0, works 1, liked works 2. updateProductTitle and the analytics listener map indexes
     * back through them.
     */
    public static final int POSITION_UGC_FEED = 0;
    public static final int POSITION_PRODUCT = 1;
    public static final int POSITION_PRODUCT_LIKE = 2;
    //更新发出广播的Action
    public static final String UPDATE_USER_PRODUCT_NUM = "update_user_product_num";
    //更新的产品位置
    public static final String UPDATE_USER_PRODUCT_KEY_POSITION = "update_user_product_key_position";
    //更新的产品数量
    public static final String UPDATE_USER_PRODUCT_KEY_NUM = "update_user_product_key_num";
    /**
     * Null until the first bindPage call. Its null check decides whether bindPage builds the pager
     * or only refreshes, and updateProductTitle ignores counts that arrive while it is still null.
     */
    public MovieMainFragmentPagerAdapter adapter;
    /**
     * Read from the arguments in onCreate before the receivers register, because the product-count
     * action name is built from it.
     */
    public long userId;
    /**
     * Tab list in page order; its size also sets the pager's offscreen limit, so all three pages
     * stay alive.
     */
    public List<PagerItem> pagerItems = new ArrayList<>();
    /**
     * Works tab at POSITION_PRODUCT; the liked tab below reuses the same fragment class with
     * POSITION_PRODUCT_LIKE.
     */
    public UserProductFragment userProductFragment;

    public UserProductFragment likeProductFragment;

    public UserProfileUGCFragment userProfileUGCFragment;

    public PageEnableViewPager viewPager;

    public PagerSlidingTabStrip pagerSlidingTabStrip;

    /**
     * Page selected once the pager is first built; taken from the "position" argument, and 0 when
     * no arguments are set.
     */
    public int defaultPosition = 0;

    /**
     * Pull-to-refresh container; the tab listener set up in bindPage expands or collapses its
     * header through setExpanded.
     */
    public MainPullToRefreshView movieMainPullToRefreshCoordinatorLayout;

    /**
     * Fades the action bar: alpha 0 while the header is fully expanded, and 1 once it is fully
     * collapsed or the page status changes to anything but 4.
     */
    public ActionBarScrollHelper immersionHelper;

    public AppBarLayout appBarLayout;

    //scrollView 头部
    public FrameLayout headerView;

    /**
     * Header view placed in headerView and created in onCreateView with userId, so
     * onActivityCreated and onNext rely on onCreateView having run first.
     */
    public UserProfileHeaderControl userProfileHeaderControl;

    /**
     * True when a refresh came from the header-refresh broadcast or from doResumeFromHistory, and
     * false for a pull. When true, bindPage leaves the current tab alone and only the header
     * reloads.
     */
    public boolean isFromOther;

    /**
     * Listens on the local action need_refresh_header_data and reloads the header.
     */
    public BroadcastReceiver needRefreshHeaderReceiver;

    /**
     * Receives tab count updates for this user only, since its action name ends in userId.
     */
    public BroadcastReceiver updateUserProductReceiver;

    /**
     * Both repositories are built in onCreate with the application context and supply the three
     * requests combined in doLoad.
     */
    public UserProfileRepository2 reviewService;

    public MovieSnsRepository snsService;

    //保存顶部偏移量
    public int mAppVerticalOffset;
    //数据是否可以读取分享
    public boolean canShare;
    //用户头部数据
    public UserHeaderWrap data;

    public UserProfileFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3bd686bf648753c0ad588773ee78ff70", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3bd686bf648753c0ad588773ee78ff70");
            return;
        }
    }

    /**
     * Packs userId and the starting tab index into the arguments under "userId" and "position",
     * the keys onCreate reads back. For example, getInstance(42, POSITION_PRODUCT) opens user 42
     * on the works tab.
     */
    public static UserProfileFragment getInstance(long userId, int position) {
        if (PatchProxy.isSupport(new Object[]{new Long(userId), new Integer(position)}, null, changeQuickRedirect, true, "67c1f623757c47e8952240121a9bd5eb", 4611686018427387904L)) {
            return (UserProfileFragment) PatchProxy.accessDispatch(new Object[]{new Long(userId), new Integer(position)}, null, changeQuickRedirect, true, "67c1f623757c47e8952240121a9bd5eb");
        }
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        bundle.putInt("position", position);
        UserProfileFragment userProfileFragment = new UserProfileFragment();
        userProfileFragment.setArguments(bundle);
        return userProfileFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "7a1cff03994ea1514ee89c12127e05fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "7a1cff03994ea1514ee89c12127e05fe");
            return;
        }
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userId = getArguments().getLong("userId");
            defaultPosition = getArguments().getInt("position");
        }
        // The repositories must exist before the first doLoad. Receivers register last, after
        // userId is known, because one action name includes it.
        snsService = new MovieSnsRepository(MovieApplication.getAppContext());
        reviewService = new UserProfileRepository2(MovieApplication.getAppContext());
        registerReceiver();
    }

    private void registerReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "69a8c8038051272bf9b02eda07e68df0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "69a8c8038051272bf9b02eda07e68df0");
            return;
        }
        needRefreshHeaderReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "6405f2c6cd4cb58ac7709675cfdaef65", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "6405f2c6cd4cb58ac7709675cfdaef65");
                    return;
                }
                // Marks the refresh as external so bindPage does not reload the visible tab's
                // list.
                UserProfileFragment.this.isFromOther = true;
                UserProfileFragment.this.refresh();
            }
        };

        updateUserProductReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "d9975a982e50d6b1a5aecdd6a3c296e4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "d9975a982e50d6b1a5aecdd6a3c296e4");
                    return;
                }
                if (intent != null) {
                    // A missing position extra reads as -1 and a missing count as 0.
                    int position = intent.getIntExtra(UPDATE_USER_PRODUCT_KEY_POSITION, -1);
                    int num = intent.getIntExtra(UPDATE_USER_PRODUCT_KEY_NUM, 0);
                    updateProductTitle(position, num);
                }
            }
        };

        // Both receivers use LocalBroadcastManager, so only broadcasts sent within this app
        // process reach them; onDestroy unregisters both.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(needRefreshHeaderReceiver,
                new IntentFilter("need_refresh_header_data"));

        // The action is the constant with the user id appended. For example, userId 42 listens for
        // update_user_product_num42, so counts meant for other users' pages are not received.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(updateUserProductReceiver,
                new IntentFilter(UPDATE_USER_PRODUCT_NUM + userId));
    }

    private void updateProductTitle(int position, int num) {
        if (PatchProxy.isSupport(new Object[]{position, num}, this, changeQuickRedirect, false, "4cab0a1603f257cf5ff1d9522c44883c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position, num}, this, changeQuickRedirect, false, "4cab0a1603f257cf5ff1d9522c44883c");
            return;
        }
        // Counts that arrive before bindPage has built the adapter are dropped rather than stored.
        if (adapter != null) {
            String title;
            // Chooses the title format by index: 1 uses the works string, 2 the liked string, and
            // any other value the feed string, each with the count passed through CountFormatter.
            if (position == POSITION_PRODUCT) {
                title = getString(R.string.user_profile_product_num, CountFormatter.formatCount(num));
            } else if (position == POSITION_PRODUCT_LIKE) {
                title = getString(R.string.user_profile_like_product_num, CountFormatter.formatCount(num));
            } else {
                title = getString(R.string.user_profile_ugc_num, CountFormatter.formatCount(num));
            }
            adapter.setPageTitle(position, title);
            // The tab strip draws its own titles, so it is told to redraw after the adapter title
            // changes.
            pagerSlidingTabStrip.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "01ef81ea9aa4cbbada59f1456f8e5f1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "01ef81ea9aa4cbbada59f1456f8e5f1a");
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Needs userProfileHeaderControl from onCreateView. It starts at alpha 0 because the
        // header begins expanded.
        immersionHelper = new ActionBarScrollHelper(getActivity(), userProfileHeaderControl.getUserHeaderImmer(),
                R.color.actionbar_color, R.color.appbar_title_color);
        immersionHelper.setAlpha(0);
    }

    @Override
    public com.handmark.pulltorefresh.library.PullToRefreshBase createPullToRefreshView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8b8888af23c83dea6ab3f79f0373f741", 4611686018427387904L)) {
            return (com.handmark.pulltorefresh.library.PullToRefreshBase) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8b8888af23c83dea6ab3f79f0373f741");
        }
        // Each pull clears isFromOther before calling refresh, so bindPage will also reload the
        // list in the visible tab.
        movieMainPullToRefreshCoordinatorLayout = new MainPullToRefreshView(getContext());
        //下拉刷新
        movieMainPullToRefreshCoordinatorLayout.getRefreshEvents().doOnNext(new rx.functions.Action1<Void>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Void aVoid) {
                if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, false, "a669e842549b7a8d5d15a6224aed8ed6", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, false, "a669e842549b7a8d5d15a6224aed8ed6");
                    return;
                }
                isFromOther = false;
                refresh();
            }
        }).onErrorResumeNext(data -> {
            if (PatchProxy.isSupport(new Object[]{data}, null, changeQuickRedirect, true, "74120511dfb94ebab27407d4771b0355", 4611686018427387904L)) {
                return (rx.Observable) PatchProxy.accessDispatch(new Object[]{data}, null, changeQuickRedirect, true, "74120511dfb94ebab27407d4771b0355");
            }
            // An error in the refresh event stream becomes one null event followed by completion.
            // That event comes after doOnNext, so it triggers no refresh, and the stream ends
            // without reaching the empty error handler.
            return rx.Observable.just((Void) null);
        }).subscribe(rx.functions.Actions.empty(), rx.functions.Actions.empty());
        return movieMainPullToRefreshCoordinatorLayout;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "d0aefaef84072d936e396b3e838801a6", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "d0aefaef84072d936e396b3e838801a6");
        }
        // The base class builds the root, which is cast to FrameLayout so the action bar can be
        // overlaid on it; the layout root must therefore be a FrameLayout.
        View mView = super.onCreateView(inflater, container, savedInstanceState);

        //actionBar
        View actionBar = LayoutInflater.from(getContext()).inflate(R.layout.actionbar_user_profile, container, false);
        actionBar.setBackgroundResource(R.drawable.shape_mine_user_info_action_bg);
        // The bar height is 50dp plus the status bar height, so its content sits below the status
        // bar.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout
                .LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(50) + DimensionUtils.getStatusBarHeight());
        ((FrameLayout) mView).addView(actionBar, layoutParams);

        //scrollView 需要折叠效果的头部
        headerView = (FrameLayout) mView.findViewById(R.id.fl_header);
        // The header control loads data for the same userId and is placed in fl_header, the part
        // of the layout that collapses.
        userProfileHeaderControl = new UserProfileHeaderControl(getContext(), userId);
        headerView.addView(userProfileHeaderControl);

        appBarLayout = (AppBarLayout) mView.findViewById(R.id.app_bar_layout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (PatchProxy.isSupport(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, "55edb8697674a464f9dc74d7ce304faf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, "55edb8697674a464f9dc74d7ce304faf");
                    return;
                }
                // Stored so the tab listener in bindPage can tell whether the app bar is fully
                // expanded (offset 0). The offset runs from 0 down to minus the total scroll
                // range.
                mAppVerticalOffset = verticalOffset;
                // Only applies inside UserProfileActivity, whose title view is shown or hidden
                // here.
                if (getActivity() instanceof UserProfileActivity) {
                    if (verticalOffset == 0) {
                        ((UserProfileActivity) getActivity()).getTitleView().setVisibility(View.GONE);
                        immersionHelper.setAlpha(0);
                    } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) { //可上下滑动view的高度
                        ((UserProfileActivity) getActivity()).getTitleView().setVisibility(View.VISIBLE);
                        immersionHelper.setAlpha(1);
                    } else {
                        ((UserProfileActivity) getActivity()).getTitleView().setVisibility(View.VISIBLE);
                        // Partly collapsed: alpha is the collapsed fraction. For example, an
                        // offset of -100 with a total scroll range of 400 gives 0.25.
                        float progress = Math.abs(verticalOffset) * 1.0f / appBarLayout.getTotalScrollRange();
                        immersionHelper.setAlpha(progress);
                    }
                }
            }
        });

        //ViewPager
        pagerSlidingTabStrip = (PagerSlidingTabStrip) mView.findViewById(R.id.tab);
        // The tab strip and pager are only located here; they receive their adapter in the first
        // bindPage call.
        viewPager = (PageEnableViewPager) mView.findViewById(R.id.viewpager);
        return mView;
    }

    @Override
    public final View createRefreshableView() {
        return null;
    }

    @Override
    public rx.Observable<? extends UserHeaderWrap> doLoad(String nextPageToken) {
        if (PatchProxy.isSupport(new Object[]{nextPageToken}, this, changeQuickRedirect, false, "51ad56e7d586d64af22d7d2033df72a4", 4611686018427387904L)) {
            return (rx.Observable<? extends UserHeaderWrap>) PatchProxy.accessDispatch(new Object[]{nextPageToken}, this, changeQuickRedirect, false, "51ad56e7d586d64af22d7d2033df72a4");
        }
        // Each request's error becomes a single null, so one failing call does not fail the whole
        // load. combineLatest emits only after all three sources have emitted at least once;
        // nextPageToken plays no part in the requests.
        return Observable.combineLatest(snsService.getUserInfo2(userId).onErrorResumeNext(rx.Observable.just((UserInfo) null)),
                reviewService.getUgcCount(userId).onErrorResumeNext(rx.Observable.just((UserFeed) null)),
                snsService.getMineCertificationEntrance2(userId).onErrorResumeNext(rx.Observable.just((MineCertificationEntrance) null)),
                new rx.functions.Func3<UserInfo, UserFeed, MineCertificationEntrance, UserHeaderWrap>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final UserHeaderWrap call(UserInfo userInfo, UserFeed userFeed, MineCertificationEntrance entrance) {
                        if (PatchProxy.isSupport(new Object[]{userInfo, userFeed, entrance}, this, changeQuickRedirect, false, "2a06b15fb72d9ee548e33495552404e0", 4611686018427387904L)) {
                            return (UserHeaderWrap) PatchProxy.accessDispatch(new Object[]{userInfo, userFeed, entrance}, this, changeQuickRedirect, false, "2a06b15fb72d9ee548e33495552404e0");
                        }
                        // The result is null only when all three parts are null. If any one part
                        // is present, the wrapper is built with nulls for the rest.
                        if (userInfo == null && userFeed == null && entrance == null) {
                            return null;
                        }
                        return new UserHeaderWrap(userInfo, userFeed, entrance);
                    }
                });
    }

    @Override
    public void onError(Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, "ec6e1fa9ff4f60463859090977d2d695", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, "ec6e1fa9ff4f60463859090977d2d695");
            return;
        }
        // Ends loading, sets status 4, then goes through onNext(null), so a header cached from an
        // earlier success stays on screen.
        super.onError(e);
        loadFinished();
        setPageStatus(4);
        onNext(null);
    }

    @Override
    public void onNext(final UserHeaderWrap s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, "c959debc5657c8baaca954b0aeff008b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, "c959debc5657c8baaca954b0aeff008b");
            return;
        }
        super.onNext(s);
        //使用全局的data，防止网络的问题，变成数据为空的状态
        if (s == null && data == null) {
            // Nothing has loaded, now or before: sharing is turned off, status 3 is set, and the
            // pager is not built.
            canShare = false;
            setPageStatus(3);
            return;
        } else {
            // A null result leaves the last good data in place, so a failed refresh redisplays the
            // old header instead of clearing it.
            if (s != null) {
                data = s;
            }
            userProfileHeaderControl.setData(formatUserWrap(data));
        }
        // Runs for every result once the header is set, including a null one when cached data is
        // shown.
        bindPage(s);
    }

    private UserInfo formatUserWrap(UserHeaderWrap data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "8e3837fe773fc6dc13b353dd8633bb0b", 4611686018427387904L)) {
            return (UserInfo) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "8e3837fe773fc6dc13b353dd8633bb0b");
        }
        //后端返回的数据不是统一接口的，需要对这三个接口服务组装新的数据
        UserInfo userInfo;
        // This step also decides sharing: canShare is true only when user info came back.
        // Otherwise, a blank UserInfo is filled from the other two parts.
        if (data.userInfo != null) {
            handleActor(data.userInfo);
            userInfo = data.userInfo;
            canShare = true;
        } else {
            canShare = false;
            userInfo = new UserInfo();
        }

        if (data.userFeed != null) {
            //这里的变量名与实体bean的名字不一致，所以得赋值
            userInfo.movieNum = data.userFeed.getMovieCount();
            // Counts from the feed response are copied into the matching user info fields, which
            // have different names.
            userInfo.tvNum = data.userFeed.getTvCount();
            userInfo.varietyNum = data.userFeed.getVarietyShowCount();
            userInfo.showNum = data.userFeed.getShowCount();
        }

        // Certification fields are copied only when the entrance flag is set. The image is the
        // first entry of recentList and stays unset when that list is empty.
        if (data.entrance != null && data.entrance.entrance) {
            userInfo.identificationUrl = data.entrance.url;
            userInfo.getIdentificationTitle = data.entrance.title;
            if (!CollectionUtils.isEmpty(data.entrance.recentList)) {
                userInfo.identificationImgUrl = data.entrance.recentList.get(0);
            }
        }
        return userInfo;
    }

    private void handleActor(UserInfo userInfo) {
        if (PatchProxy.isSupport(new Object[]{userInfo}, this, changeQuickRedirect, false, "61a16224a98efc3f2effb491283d42f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{userInfo}, this, changeQuickRedirect, false, "61a16224a98efc3f2effb491283d42f1");
            return;
        }
        if (userInfo == null) return;
        // Announces the nickname and celebrity id on the local action menu_item_actor_show. This
        // runs on every header bind that has user info, refreshes included.
        Intent intent = new Intent("menu_item_actor_show");
        intent.putExtra("menu_nick_name", userInfo.nickName);
        intent.putExtra("menu_celebrity_id", userInfo.celebrityId);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    @Override
    public void doResumeFromHistory() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a095acd84c94b0ad622fa5f20c8529ef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a095acd84c94b0ad622fa5f20c8529ef");
            return;
        }
        // Resuming refreshes only the header, because isFromOther makes bindPage skip the visible
        // tab's reload.
        super.doResumeFromHistory();
        isFromOther = true;
        refresh();
    }

    private void bindPage(UserHeaderWrap data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "20821324484e8877d2ce76381dae7451", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "20821324484e8877d2ce76381dae7451");
            return;
        }
        // On the first bind, builds the three tabs in POSITION_ order and wires up the pager;
        // later binds only refresh.
        if (adapter == null) {
            pagerItems.clear();

            userProfileUGCFragment = UserProfileUGCFragment.newInstance(userId);
            pagerItems.add(new PagerItem(TYPE_UGC, userProfileUGCFragment));

            userProductFragment = UserProductFragment.newInstance(userId, POSITION_PRODUCT);
            pagerItems.add(new PagerItem(TYPE_PRODUCT, userProductFragment));

            likeProductFragment = UserProductFragment.newInstance(userId, POSITION_PRODUCT_LIKE);
            pagerItems.add(new PagerItem(TYPE_PRODUCT_LIKE, likeProductFragment));

            adapter = new MovieMainFragmentPagerAdapter(getChildFragmentManager(), pagerItems);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(onPageChangeListener);
            // The limit equals the tab count, 3, so no page is destroyed while swiping between
            // them.
            viewPager.setOffscreenPageLimit(pagerItems.size());
            pagerSlidingTabStrip.setViewPager(viewPager);
            // This listener is given to the tab strip. It is separate from the analytics listener
            // added to the pager above.
            pagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPageSelected(final int position) {
                    if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "a14519675d21a9eddbd7bed03211b0c3", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "a14519675d21a9eddbd7bed03211b0c3");
                        return;
                    }
                    if (position >= pagerItems.size()) {
                        return;
                    }
                    // Every tab fragment is cast to TopScrollable here. The header expands only if
                    // the new tab is scrolled to its top and the app bar was already fully
                    // expanded.
                    TopScrollable topScrollable = (TopScrollable) pagerItems.get(position).getFragment();
                    movieMainPullToRefreshCoordinatorLayout.setExpanded(topScrollable.isTop() && mAppVerticalOffset == 0);
                }
            });
            // Opens the tab taken from the "position" argument.
            viewPager.setCurrentItem(defaultPosition);
        } else {
            // A pull refresh also reloads the visible tab's list when its fragment is
            // TopScrollable; external refreshes skip this step.
            if (!isFromOther) {
                PagerItem pagerItem = pagerItems.get(viewPager.getCurrentItem());
                if (pagerItem != null && pagerItem.getFragment() instanceof TopScrollable) {
                    ((TopScrollable) pagerItem.getFragment()).onRefresh();
                }
            }
        }
        // Reset after every bind, so the next refresh counts as a pull unless a trigger sets the
        // flag again.
        isFromOther = false;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a73bf48431f57d03b4fa39cebfe9a01b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a73bf48431f57d03b4fa39cebfe9a01b");
            return;
        }
        super.onDestroy();
        // Unregisters both receivers added in onCreate and stops the header control's
        // subscriptions.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(needRefreshHeaderReceiver);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateUserProductReceiver);
        if (userProfileHeaderControl != null) {
            userProfileHeaderControl.clearSubscriptions();
        }
    }

    /**
     * Each time a page is selected, reports an analytics event with the tab's channel and the
     * profile owner's id; the other two callbacks do nothing.
     */
    public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, "2fc263767e74b5471300b921a64e4df5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, "2fc263767e74b5471300b921a64e4df5");
                return;
            }
            // No event is sent before bindPage has filled the tab list.
            if (CollectionUtils.isEmpty(pagerItems)) return;
            String channel;
            // Maps the index back to a channel the same way updateProductTitle does: 1 works, 2
            // liked, and anything else feed.
            if (position == POSITION_PRODUCT) {
                channel = TYPE_PRODUCT;
            } else if (position == POSITION_PRODUCT_LIKE) {
                channel = TYPE_PRODUCT_LIKE;
            } else {
                channel = TYPE_UGC;
            }
            AnalyseEvent analyseEvent = AnalyseManager.newEvent();
            analyseEvent.setEventType("b_movie_jlh1eiyn_mc");
            Map<String, Object> params = new HashMap<>();
            params.put("channel", channel);
            params.put("ownerId", userId);
            analyseEvent.setParams(params);
            AnalyseManager.report(analyseEvent);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


    @Override
    public void onPageStatusChanged(int pageStatus) {
        if (PatchProxy.isSupport(new Object[]{pageStatus}, this, changeQuickRedirect, false, "2231c6e759dcdd92093f4175c1fbdf85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pageStatus}, this, changeQuickRedirect, false, "2231c6e759dcdd92093f4175c1fbdf85");
            return;
        }

        // For every status except 4, the one onError sets, the action bar becomes fully opaque and
        // a status model with value 0 is posted on the user center menu status stream.
        if (immersionHelper != null && pageStatus != 4) {
            immersionHelper.setAlpha(1);
            //事件重置
            com.drarevel.events.adapter.model.UserCenterMenuStatusModel statusModel = new com.drarevel.events.adapter.model.UserCenterMenuStatusModel();
            statusModel.status = 0;
            com.drarevel.events.bus.BusApiFactory.createProxy(com.drarevel.events.adapter.EventStreams.class).observeUserCenterMenuStatus().post(statusModel);
        }
    }

    public void shareUserInfo(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "2976756508e2456b7b3b34fdb993185c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "2976756508e2456b7b3b34fdb993185c");
            return;
        }
        // Does nothing until the header control exists and a load has returned user info, because
        // formatUserWrap sets canShare only then.
        if (userProfileHeaderControl == null || activity == null || !canShare) return;
        userProfileHeaderControl.share(activity);
    }

    @Override
    public int getRefreshViewType() {
        return 1;
    }
}
