/*
 * The page is wired in a fixed order. onCreate reads the arguments and builds the floors use case
 * and presenter. onCreateView builds the coordinator view and content tree once and reuses them.
 * onViewCreated subscribes to the presenter's data once and starts a cache-preferring load. Each
 * HomeData emitted is bound by emptying the banner and floor containers and adding its views
 * again. Later loads come from onResume (for refreshes flagged while the page was away), from
 * performAction and from login events, and the app bar offset, tracked by a listener, decides
 * whether the action is enabled.
 */
package com.sankuai.movie.main.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.state.StateLayout;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.LoginEventModel;
import com.drarevel.events.bus.BusApiFactory;
import com.drarevel.utils.CollectionUtils2;
import com.google.android.material.appbar.AppBarLayout;
import com.meituan.android.movie.tradebase.home.bean.MovieMainFloorBean;
import com.sankuai.common.views.ActionCallback;
import com.sankuai.movie.main.home.HomeFloorsUseCase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscription;
import rx.functions.Action1;

/**
 * The home tab's main channel page: the floors of HomeFloorsUseCase (banner, notices, hot and
 * upcoming movies) in the app bar of a MainPageCoordinatorView.
 */
public class MainPageFragment extends Fragment implements LifecycleObserver, ActionCallback, MainPagePresenter.ViewProvider {
    public String channelName;
    public int columnId;
    public List<MovieMainFloorBean.FloorBean> floors;
    public HomeFloorsUseCase floorsUseCase;
    public MainPagePresenter<Void, HomeFloorsUseCase.HomeData> presenter;
    /**
     * Set once in onViewCreated. While it exists, a recreated view neither subscribes again nor
     * starts another load.
     */
    public Subscription dataSubscription;
    /**
     * Created on the first onCreateView and kept across view recreation, so the built content and
     * its bound floors survive.
     */
    public MainPageCoordinatorView coordinatorView;
    public View contentView;
    public RelativeLayout headerThirdContainer;
    public View headerThirdView;
    // Holds adBannerContainer and secondBannerContainer, so the tagged loop banner is found
    // from either.
    public LinearLayout mAdviewContainer;
    public LinearLayout adBannerContainer;
    public LinearLayout secondBannerContainer;
    public LinearLayout floorContainer;
    /**
     * True only when the bound ad banner has at least one advert.
     */
    public final AtomicBoolean isHaveBannerLoop = new AtomicBoolean(false);
    /**
     * Last vertical offset the app bar reported; zero means fully expanded.
     */
    public int appBarOffset;
    /**
     * needRefresh asks for a cache-preferring load at the next resume, and forceRefresh asks for a
     * network load; when both are set, forceRefresh wins.
     */
    public boolean needRefresh;
    public boolean forceRefresh;

    public MainPageFragment() {
        // Registering in the constructor makes onStateChanged receive the lifecycle events of the
        // fragment itself, not of its view.
        getLifecycle().addObserver(this);
    }

    public static MainPageFragment newInstance(String name, int columnId, List<MovieMainFloorBean.FloorBean> floors) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putInt("columnId", columnId);
        if (floors != null) {
            // The list is copied into an ArrayList so that a Serializable value is stored. A null
            // list leaves the key out.
            bundle.putSerializable("floors", new ArrayList<>(floors));
        }
        MainPageFragment fragment = new MainPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.channelName = arguments.getString("name");
            this.columnId = arguments.getInt("columnId");
            // A missing key gives null here.
            this.floors = (List<MovieMainFloorBean.FloorBean>) arguments.getSerializable("floors");
        }
        // A null list makes the use case load its fallback floors.
        this.floorsUseCase = new HomeFloorsUseCase(getContext(), this.floors);
        this.presenter = new MainPagePresenter<>(this.floorsUseCase, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the view is recreated, the kept coordinator is first detached from its previous
        // parent, because a view can have only one parent.
        if (this.coordinatorView == null) {
            this.coordinatorView = new MainPageCoordinatorView(getContext());
            this.coordinatorView.getAppBarLayout().addOnOffsetChangedListener(new AppBarOffsetListener2(this));
            this.contentView = createContentView();
        } else if (this.coordinatorView.getParent() != null) {
            ((ViewGroup) this.coordinatorView.getParent()).removeView(this.coordinatorView);
        }
        return this.coordinatorView;
    }

    /**
     * Builds the content column from top to bottom: the header container whose background
     * changeHeader sets, the ad container holding both banner containers, then the floor
     * container. bindHomeData fills only adBannerContainer and floorContainer.
     */
    private View createContentView() {
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        this.headerThirdContainer = new RelativeLayout(getContext());
        this.headerThirdView = new View(getContext());
        this.headerThirdContainer.addView(this.headerThirdView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(this.headerThirdContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.mAdviewContainer = new LinearLayout(getContext());
        this.mAdviewContainer.setOrientation(LinearLayout.VERTICAL);
        this.adBannerContainer = new LinearLayout(getContext());
        this.adBannerContainer.setOrientation(LinearLayout.VERTICAL);
        this.secondBannerContainer = new LinearLayout(getContext());
        this.secondBannerContainer.setOrientation(LinearLayout.VERTICAL);
        this.mAdviewContainer.addView(this.adBannerContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.mAdviewContainer.addView(this.secondBannerContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(this.mAdviewContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.floorContainer = new LinearLayout(getContext());
        this.floorContainer.setOrientation(LinearLayout.VERTICAL);
        content.addView(this.floorContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guarded so that recreating the view keeps the first subscription and starts no second
        // load.
        if (this.dataSubscription == null) {
            this.dataSubscription = this.presenter.observeData().subscribe(new Action1<HomeFloorsUseCase.HomeData>() {
                @Override
                public void call(HomeFloorsUseCase.HomeData homeData) {
                    bindHomeData(homeData);
                }
            });
            load(CachePolicy2.PreferCache);
        }
        // Unlike the data subscription, the login observer is tied to the view's lifecycle owner
        // and is registered again for every new view.
        BusApiFactory.createProxy(EventStreams.class).observeLoginEvent().observe(getViewLifecycleOwner(), new LoginEventObserver(this));
    }

    public final void bindHomeData(HomeFloorsUseCase.HomeData homeData) {
        // Both containers are emptied first, so a null HomeData leaves no banner and no floors.
        this.adBannerContainer.removeAllViews();
        this.floorContainer.removeAllViews();
        if (homeData == null) {
            this.isHaveBannerLoop.set(false);
            return;
        }
        if (homeData.adData != null) {
            homeData.adData.setTag("MY_ADVIEW_BANNER_LOOP");
            addDetached(this.adBannerContainer, homeData.adData);
        }
        // Example: an ad view whose advert list is empty is still added, but isHaveBannerLoop
        // stays false.
        this.isHaveBannerLoop.set(homeData.adData != null && !CollectionUtils2.isEmpty(homeData.adData.getAdverts()));
        // Floors are added in this order, and null ones are skipped.
        addDetached(this.floorContainer, homeData.transparentAdData);
        addDetached(this.floorContainer, homeData.shortcutData);
        addDetached(this.floorContainer, homeData.tabData);
        addDetached(this.floorContainer, homeData.hotMovieData);
        addDetached(this.floorContainer, homeData.comingMovieData);
    }

    private static void addDetached(ViewGroup parent, View child) {
        if (child == null) {
            return;
        }
        // The use case's views can still sit in a container from an earlier bind or view, so each
        // one is detached before it is added.
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        parent.addView(child);
    }

    public final void load(CachePolicy2 policy) {
        if (this.presenter != null) {
            // Does nothing until onCreate has made the presenter.
            this.presenter.load(new PageParams<Void>(null).setSchedulers(policy));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Flags set while the page was away are served once here and then cleared. Example: with
        // both true, one ForceNetWork load runs.
        if (this.forceRefresh || this.needRefresh) {
            load(this.forceRefresh ? CachePolicy2.ForceNetWork : CachePolicy2.PreferCache);
            this.forceRefresh = false;
            this.needRefresh = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The data subscription is cancelled only when the fragment itself is destroyed, matching
        // its one-time creation.
        if (this.dataSubscription != null) {
            this.dataSubscription.unsubscribe();
        }
        if (this.coordinatorView != null) {
            this.coordinatorView.clearSubscriptions();
        }
    }

    @Override
    public final StateLayout createStateLayout() {
        // The state layout reuses the prebuilt contentView instead of inflating one; contentView
        // is null until onCreateView has built it.
        return StateLayout.StateLayoutBuilder.withDefaults(new ViewFactory() {
            @Override
            public View createView(LayoutInflater inflater, ViewGroup parent) {
                return MainPageFragment.this.contentView;
            }
        }).build();
    }

    @Override
    public final MainPageCoordinatorView getCoordinatorView() {
        return this.coordinatorView;
    }

    public final void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    public final void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    public final void collapseAppBar() {
        if (this.coordinatorView != null) {
            this.coordinatorView.getAppBarLayout().setExpanded(false, true);
        }
    }

    public final void changeHeader(int color) {
        if (this.headerThirdContainer != null) {
            this.headerThirdContainer.setBackgroundColor(color);
        }
    }

    @Override
    public final boolean isActionEnabled() {
        // The action is enabled only while the app bar is fully expanded.
        return this.appBarOffset == 0;
    }

    @Override
    public final void performAction() {
        // A hidden page does not load now; the network load is deferred to its next onResume.
        if (!isVisible()) {
            this.forceRefresh = true;
        } else {
            load(CachePolicy2.ForceNetWork);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // floorsUseCase is made in onCreate, which runs before ON_RESUME reaches this observer.
        if (event == Lifecycle.Event.ON_RESUME) {
            this.floorsUseCase.resumeControllers();
        } else if (event == Lifecycle.Event.ON_DESTROY && this.floorsUseCase != null) {
            // On destroy, the use case's controllers are released and the presenter is disposed,
            // in that order.
            this.floorsUseCase.releaseControllers();
            this.presenter.dispose();
        }
    }

    public static void refreshFragment(MainPageFragment fragment) {
        fragment.load(CachePolicy2.ForceNetWork);
    }

    public static void applyPositions(MainPageFragment fragment, CardWrapperView card, int[] positions) {
        // Only the first position is used, and only while the fragment is added.
        if (fragment.isAdded() && positions != null && positions.length > 0) {
            card.scrollToCenter(positions[0]);
        }
    }

    public static void onAppBarOffsetChanged(MainPageFragment fragment, AppBarLayout appBarLayout, int offset) {
        // Stores the offset that isActionEnabled reads.
        fragment.appBarOffset = offset;
    }

    public static void onLoginEvent(MainPageFragment fragment, LoginEventModel event) {
        // Signing in changes the user's floors (ticket reminders); the reload runs after the
        // event is delivered.
        if (fragment.coordinatorView != null) {
            // Nothing is reloaded if the view was never created.
            fragment.coordinatorView.post(new FragmentRefreshTask(fragment));
        }
    }
}
