/*
 * Shows the upcoming-movie list for the current city in a pull-to-refresh recycler view, with a
 * sticky section header laid over the top of the list. onCreate reads the city, subscribes
 * PageDataCallback to the view model so each emitted page reaches bindPage and the adapter, and
 * registers the event bus listeners; the view factory routes view creation to createRefreshView.
 * onCreateView builds the content view once and returns that same view on later calls, and the
 * firstLoad flag makes onViewCreated do the full list setup and first load once, later only
 * rebinding the load-state view. onResume reloads page one when the current city differs from the
 * one last loaded, and onPause reports how long the page was shown, timed from the reset in
 * onResume.
 */
package com.sankuai.movie.upcomming;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.Analyse;
import com.drarevel.android.common.model.City;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.component.compat.CompatPullToRefreshHeaderFooterRcView;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageCursor;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.PageInfoProvider;
import com.drarevel.android.presentation.base.guide.BaseViewModelFragment;
import com.drarevel.android.presentation.base.guide.GuideBindings;
import com.drarevel.android.presentation.base.loadmore.LoadMoreScrollListener;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.RxObservers;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel;
import com.drarevel.android.presentation.base.viewmodel.ViewModel;
import com.drarevel.events.adapter.EventStreams;
import com.drarevel.events.adapter.model.AdapterFoldScreenHomeModel;
import com.drarevel.events.adapter.model.LoginEventModel;
import com.drarevel.events.adapter.model.LogoutEventModel;
import com.drarevel.events.adapter.model.MovieWishForUserCenterModel;
import com.drarevel.events.adapter.model.TabClickModel;
import com.drarevel.events.bus.BusApiFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.timer.Stopwatch;
import com.sankuai.common.utils.ClickTracker;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.citylist.CityRepository;
import com.sankuai.movie.upcomming.api.UpcomingPageLoader;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.functions.Action1;

/**
 * The Long type argument is the city id carried in PageParams, and PageBase<Object> is the page
 * type whose data bindPage passes to the adapter.
 */
public class UpcomingFragment extends BaseViewModelFragment<Long, PageBase<Object>> implements PageInfoProvider {
    /**
     * Checked at the top of most methods: when PatchProxy.isSupport reports support for the
     * method's numeric id, PatchProxy.accessDispatch runs in place of the body and its result, if
     * any, is returned instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public UpcomingMovieAdapter adapter;
    public CityRepository cityManager;
    /**
     * City the list was last loaded for; onResume compares it with the repository's current city
     * to decide whether to reload.
     */
    public long cityId;
    /**
     * Kept across view recreation so onCreateView can hand back the same view, with its list,
     * adapter and header, instead of inflating anew.
     */
    public View contentView;
    /**
     * Reset in onResume and read in onPause, so the reported duration covers one stretch of the
     * page being shown.
     */
    public Stopwatch durationTimer;
    /**
     * True until onViewCreated has done the one-time list setup; onDestroy sets it back so the
     * next view gets the full setup again.
     */
    public boolean firstLoad;
    /**
     * Sticky section header added on top of the content view; its visibility and translation are
     * driven by the list's scroll listener.
     */
    public View headerView;
    /**
     * Text of the sticky header, copied from the content description of the row at the top of the
     * list.
     */
    public TextView headerTitle;
    public LinearLayoutManager layoutManager;
    /**
     * Held in a field so the same observer instance is registered for fold-screen events in
     * subscribeEvents.
     */
    public Observer<AdapterFoldScreenHomeModel> foldScreenObserver;
    public HeaderFooterRcview recyclerView;
    public CompatPullToRefreshHeaderFooterRcView refreshView;
    /**
     * Load-state subscription for a reused view; the previous one is unsubscribed before a new one
     * is made so only one feeds viewHolder.
     */
    private Subscription stateSubscription;

    @Override
    public final boolean shouldPreferCache() {
        return false;
    }

    public UpcomingFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = UpcomingFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15380461)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15380461);
            return;
        }
        this.durationTimer = new Stopwatch();
        // Starts true so the first onViewCreated runs the full list setup and the initial load.
        this.firstLoad = true;
        this.foldScreenObserver = new Observer<AdapterFoldScreenHomeModel>() {
            @Override
            public void onChanged(AdapterFoldScreenHomeModel model) {
                // Rebinding every row lets item layouts adapt after a fold-screen event.
                notifyAdapterDataChanged();
            }
        };
    }

    @Override
    public final ViewFactory getViewFactory() {
        return new UpcomingViewFactory(this);
    }

    /**
     * Builds the pull-to-refresh wrapper that serves as the fragment's content view; reached
     * through UpcomingViewFactory.
     */
    View createRefreshView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = new Object[]{layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = UpcomingFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14960724)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14960724);
        }
        this.refreshView = new CompatPullToRefreshHeaderFooterRcView(layoutInflater.getContext());
        // Each refresh gesture goes through RefreshCallback to onRefreshRequested.
        this.refreshView.getRefreshEvents().subscribe(RxObservers.ofNext(new RefreshCallback(this)));
        // The inner list is stored here; onViewCreated sets its layout manager and adapter and
        // would fail if this had not run first.
        this.recyclerView = this.refreshView.getRefreshableView();
        return this.refreshView;
    }

    @Override
    public final ListViewModel<Long, Object> createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = UpcomingFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12923534)) {
            return (ListViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12923534);
        }
        // The list view model loads pages through UpcomingPageLoader, built on the application
        // instance.
        return new ListViewModel<>(new UpcomingPageLoader(MovieApplication.getInstance()));
    }

    @Override
    public final PageParams<Long> createDataSource() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = UpcomingFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11142225)) {
            return (PageParams) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11142225);
        }
        // The city id becomes the request's parameter and the cursor starts at page 1; for cityId
        // 10 the request is for city 10, page 1.
        PageParams<Long> pageParams = new PageParams(Long.valueOf(this.cityId));
        pageParams.setCursor(new PageCursor(1));
        return pageParams;
    }

    /**
     * Reads the current city and subscribes to the view model's data here, so pages from loads
     * started later in onViewCreated or onResume reach bindPage.
     */
    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = new Object[]{bundle};
        ChangeQuickRedirect changeQuickRedirect = UpcomingFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 597507)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 597507);
        } else {
            super.onCreate(bundle);
            this.cityManager = CityRepository.getInstance(MovieApplication.getAppContext());
            this.cityId = this.cityManager.getCurrentCity().getId();
            this.cityManager = CityRepository.getInstance(MovieApplication.getAppContext());
            this.cityId = this.cityManager.getCurrentCity().getId();
            this.viewModel.observeData().subscribe(RxObservers.ofNext(new PageDataCallback(this)));
            // The event listeners take this fragment as their lifecycle owner.
            subscribeEvents();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view model is released with the fragment, so one created again builds its page anew.
        this.firstLoad = true;
        this.contentView = null;
        this.headerView = null;
    }

    /**
     * Replaces the adapter's contents with the page's data; the adapter is created in
     * onViewCreated before the first load is requested there.
     */
    void bindPage(PageBase<Object> pageBase) {
        Object[] objArr = new Object[]{pageBase};
        ChangeQuickRedirect changeQuickRedirect = UpcomingFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10656753)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10656753);
        } else {
            this.adapter.setData(pageBase.getData());
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Object[] objArr = new Object[]{layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect changeQuickRedirect = UpcomingFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15170541)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15170541);
        } else if (this.contentView != null) {
            ViewGroup viewGroup3 = (ViewGroup) this.contentView.getParent();
            if (viewGroup3 != null) {
                viewGroup3.removeView(this.contentView);
            }
            return this.contentView;
        } else {
            // The content view is cast to ViewGroup below so the header can be added as its child.
            this.contentView = super.onCreateView(layoutInflater, viewGroup, bundle);
            // The sticky header is added only once, on top of the content view, and it starts out
            // hidden.
            if (!(this.contentView == null || this.headerView != null)) {
                this.headerView = layoutInflater.inflate(R.layout.upcoming_list_title_with_shadow, viewGroup, false);
                this.headerView.setVisibility(8);
                this.headerTitle = (TextView) this.headerView.findViewById(R.id.content);
                ((ViewGroup) this.contentView).addView(this.headerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return this.contentView;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Object[] objArr = new Object[]{view, bundle};
        ChangeQuickRedirect changeQuickRedirect = UpcomingFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10751819)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10751819);
        } else if (this.firstLoad) {
            super.onViewCreated(view, bundle);
            ((ImageView) view.findViewById(R.id.no_info_img)).setImageResource(R.drawable.ic_no_film);
            ((TextView) view.findViewById(R.id.no_info_text)).setText(getString(R.string.txt_page_upcoming));
            ((TextView) view.findViewById(R.id.no_info_text)).setTextColor(getResources().getColor(R.color.hex_c1c3c5));
            // A vertical, non-reversed linear layout for the main list.
            this.layoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false);
            this.recyclerView.setLayoutManager(this.layoutManager);
            // With no item animator, rows change in place on notifyDataSetChanged without animated
            // transitions.
            this.recyclerView.setItemAnimator(null);
            // Links a load-more listener on the list to the view model, so scrolling can drive
            // further page loads.
            GuideBindings.bindSubscriptions(new LoadMoreScrollListener(this.recyclerView), (PageViewModel) this.viewModel);
            // The adapter is told the city id that the list is loaded for.
            this.adapter = new UpcomingMovieAdapter(requireContext(), this.cityId);
            this.recyclerView.setAdapter(this.adapter);
            // Keeps the sticky header's visibility, title and offset in step with the list as it
            // scrolls.
            this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public final void onScrolled(RecyclerView scrolledView, int dx, int dy) {
                    // Fields may still be null before setup finishes or after the views are
                    // cleared, so the listener does nothing until all three are set.
                    if (headerView != null && layoutManager != null && adapter != null) {
                        // The header is hidden (GONE) when findFirstVisibleItemPosition() returns 0 and shown (VISIBLE)
                        // otherwise.
                        headerView.setVisibility(layoutManager.findFirstVisibleItemPosition() == 0 ? View.GONE : View.VISIBLE);
                        // The row at the list's top-left corner supplies the header's title
                        // through its content description.
                        View topChild = scrolledView.findChildViewUnder(0.0F, 0.0F);
                        if (topChild == null) {
                            return;
                        }
                        CharSequence contentDescription = topChild.getContentDescription();
                        // The title is set only when it differs, so the same text is not reapplied
                        // on every scroll frame.
                        if (contentDescription != null && !Objects.equals(headerTitle.getText(), contentDescription)) {
                            headerTitle.setText(contentDescription);
                        }
                        // Probes the row just below the header's bottom edge, one pixel past its
                        // height, to see what is scrolling in beneath it.
                        View nextChild = scrolledView.findChildViewUnder(0.0F, headerView.getHeight() + 1);
                        if (nextChild == null) {
                            return;
                        }
                        int top = nextChild.getTop();
                        int position = layoutManager.getPosition(nextChild);
                        // The next section title pushes the sticky header up as it scrolls in
                        if (position != -1 && top > 0 && adapter.getItemViewType(position) == 0) {
                            // Moves the header up by the overlap; with a measured header height of
                            // 100 and the next title's top at 60, translationY is 60 - 100 = -40.
                            headerView.setTranslationY(top - headerView.getMeasuredHeight());
                            return;
                        }
                        // Any other row under the header leaves the header at its normal position.
                        headerView.setTranslationY(0.0F);
                    }
                }
            });
            // Cleared after setup so a reused view skips it; the load follows, once the adapter
            // exists for bindPage to fill.
            this.firstLoad = false;
            this.viewModel.load(this.dataSource.setSchedulers(CachePolicy2.PreferCache));
        } else {
            // The view is reused, so only the state view is bound again
            if (this.stateSubscription != null) {
                this.stateSubscription.unsubscribe();
            }
            // The cached view keeps its list and adapter, so only the load-state view is
            // subscribed again, on the main thread.
            this.stateSubscription = this.viewModel.observeStates().doOnNext(new Action1() {
                @Override
                public final void call(Object state) {
                    LoadState loadState = (LoadState) state;
                    View stateView = viewHolder.getNormalView();
                    // When the state returns to NORMAL, the normal view gets a white background if
                    // it has none yet.
                    if (loadState == LoadState.NORMAL && stateView != null && stateView.getBackground() == null) {
                        stateView.setBackgroundColor(Color.WHITE);
                    }
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(this.viewHolder);
        }
    }

    /**
     * Tracks the page view, restarts the duration timer, refreshes rows and reloads when the city
     * changed while the page was away.
     */
    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = UpcomingFragment.changeQuickRedirect;
        boolean z = false;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16284083)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16284083);
            return;
        }
        super.onResume();
        Analyse.trackPageView(this);
        this.durationTimer.reset();
        if (this.adapter != null) {
            // Rows are refreshed on every resume, not only when the city changes.
            this.adapter.refreshItems();
        }
        City currentCity = this.cityManager.getCurrentCity();
        // Example: loaded for city 1 and the repository now returns city 10, so z stays false and
        // the city-change branch runs.
        if (currentCity.getId() == this.cityId) {
            z = true;
        }
        if (!z) {
            this.cityId = currentCity.getId();
            // Scroll reset and rebinding apply only when the list has items; the reload below runs
            // either way.
            if (!(this.adapter == null || this.adapter.getItemCount() == 0)) {
                resetScrollPosition();
                if (this.adapter.getExpectAdapter() != null) {
                    this.adapter.getExpectAdapter().notifyDataSetChanged();
                }
                this.adapter.notifyDataSetChanged();
            }
            // dataSource.extra is kept in step with this.cityId before the new city's
            // first page is requested.
            this.dataSource.extra = this.cityId;
            // createDataSource builds a fresh request for the new cityId at page 1, for example
            // city 10, page 1.
            this.viewModel.load(createDataSource());
        }
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = UpcomingFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11298643)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11298643);
            return;
        }
        super.onPause();
        // Reports the page name with the milliseconds elapsed since the timer was reset in
        // onResume.
        Analyse.trackPageDisappear(this, getPageName(), "duration", Long.valueOf(this.durationTimer.elapsedMillis()));
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Object[] objArr = new Object[]{configuration};
        ChangeQuickRedirect changeQuickRedirect = UpcomingFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11160436)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11160436);
            return;
        }
        super.onConfigurationChanged(configuration);
        // Rebinding every row after a configuration change lets item layouts pick up the new
        // configuration.
        notifyAdapterDataChanged();
    }

    /**
     * Safe to call before onViewCreated has created the adapter: the null check makes it a no-op
     * then.
     */
    private void notifyAdapterDataChanged() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = UpcomingFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4763249)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4763249);
        } else if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    private void subscribeEvents() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = UpcomingFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4132156)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4132156);
            return;
        }
        // A tab click starts a refresh only when this fragment is added, visible and user-visible,
        // the tag matches the movie_tab_1 string, and no refresh is already running.
        BusApiFactory.createProxy(EventStreams.class).observeTabClick().observe(this, new Observer<TabClickModel>() {
            @Override
            public void onChanged(TabClickModel model) {
                if (model == null) {
                    return;
                }
                if (refreshView != null && isAdded() && isVisible()
                        && getUserVisibleHint() && getString(R.string.movie_tab_1).equals(model.tag)
                        && !refreshView.isRefreshing()) {
                    if (adapter != null && adapter.getItemCount() != 0) {
                        // The list is scrolled to the top first when it has items.
                        resetScrollPosition();
                    }
                    // Starts the pull-to-refresh indicator and then reports the click with the
                    // model's tag and title.
                    refreshView.setRefreshing(true);
                    ClickTracker.reportXrtplEvent(model.tag, model.title);
                }
            }
        });
        // On login, the list scrolls to the top when it has items and a forced refresh is flagged;
        // logout below does the same.
        BusApiFactory.createProxy(EventStreams.class).observeLoginEvent().observeWith(this, new Observer<LoginEventModel>() {
            @Override
            public void onChanged(LoginEventModel model) {
                if (adapter != null && adapter.getItemCount() != 0) {
                    resetScrollPosition();
                }
                setForceRefresh(true);
            }
        });
        BusApiFactory.createProxy(EventStreams.class).observeLogoutEvent().observeWith(this, new Observer<LogoutEventModel>() {
            @Override
            public void onChanged(LogoutEventModel model) {
                if (adapter != null && adapter.getItemCount() != 0) {
                    resetScrollPosition();
                }
                setForceRefresh(true);
            }
        });
        // Fold-screen events reuse the observer from the constructor, which rebinds all rows.
        BusApiFactory.createProxy(EventStreams.class).observeAdapterFoldScreenHome().observeWith(this, this.foldScreenObserver);
        // A wish change elsewhere refreshes the adapter's rows.
        BusApiFactory.createProxy(EventStreams.class).observeMovieWishForUserCenter().observe(this, new Observer<MovieWishForUserCenterModel>() {
            @Override
            public void onChanged(MovieWishForUserCenterModel model) {
                if (adapter != null) {
                    adapter.refreshItems();
                }
            }
        });
    }

    @Override
    public final Map<String, Object> getPageParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = UpcomingFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6927558)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6927558);
        }
        // The page reports no extra parameters.
        return Collections.emptyMap();
    }

    @Override
    public final String getPageName() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = UpcomingFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 595898)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 595898);
        }
        // Fixed page identifier, also passed with the duration in onPause.
        return "c_9qcy6sp";
    }

    /**
     * Hides the sticky header and scrolls the main list and the adapter's nested expect and
     * trailer lists back to position 0.
     */
    private void resetScrollPosition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = UpcomingFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2349236)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2349236);
            return;
        }
        if (this.headerView != null) {
            // Hidden here because the list returns to its first position, where the scroll
            // listener also keeps it hidden.
            this.headerView.setVisibility(View.GONE);
        }
        if (this.adapter != null) {
            // Each list is scrolled only if it exists and has a layout manager to carry out the
            // scroll.
            if (!(this.recyclerView == null || this.recyclerView.getLayoutManager() == null)) {
                this.recyclerView.scrollToPosition(0);
            }
            if (!(this.adapter.expectRecycler == null || this.adapter.expectRecycler.getLayoutManager() == null)) {
                this.adapter.expectRecycler.scrollToPosition(0);
            }
            if (!(this.adapter.trailerRecycler == null || this.adapter.trailerRecycler.getLayoutManager() == null)) {
                this.adapter.trailerRecycler.scrollToPosition(0);
            }
        }
    }

    /**
     * Called for each refresh event from the pull-to-refresh view; here it only resets the scroll
     * positions.
     */
    void onRefreshRequested(Void voidR) {
        Object[] objArr = new Object[]{voidR};
        ChangeQuickRedirect changeQuickRedirect = UpcomingFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10379004)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10379004);
        } else {
            resetScrollPosition();
        }
    }
}
