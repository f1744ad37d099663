/*
 * Shows the upcoming-movies list for the current city in a pull-to-refresh recycler, with a
 * floating section header drawn over it. createViewFactory builds the refresh container and
 * recycler, and createViewModel supplies a paging view model whose data is pushed into
 * ComingListAdapter. The first onViewCreated wires the list and starts a cache-preferring load;
 * later view recreations only resubscribe to load states. onResume reloads when the controller's
 * current city differs from the stored cityId. EventBus handlers mark the page for refresh or
 * react to taps on the movie tab.
 */
package com.sankuai.movie.upcomming;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.analyse.AnalyseManager;
import com.drarevel.android.common.model.City;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.component.compat.CompatPullToRefreshHeaderFooterRcView;
import com.drarevel.android.domain.base.page.PageBase;
import com.drarevel.android.domain.base.request.PageRequest;
import com.drarevel.android.domain.base.paging.CachePolicy2;
import com.drarevel.android.domain.base.paging.PageParams;
import com.drarevel.android.presentation.base.guide.PageGuideHelper;
import com.drarevel.android.presentation.base.guide.QuickFragment;
import com.drarevel.android.presentation.base.page.PageableView;
import com.drarevel.android.presentation.base.state.LoadState;
import com.drarevel.android.presentation.base.utils.SubscriberWrapper;
import com.drarevel.android.presentation.base.utils.ViewFactory;
import com.drarevel.android.presentation.base.viewmodel.ListViewModel;
import com.drarevel.android.presentation.base.viewmodel.PageViewModel;
import com.drarevel.android.presentation.base.PageAnalyseInfo;
import com.sankuai.common.analyse.PageSession;
import com.sankuai.common.utils.ActivityResultHolder;
import com.sankuai.common.utils.ClickTracker;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.MovieMainActivity;
import com.sankuai.movie.R;
import com.sankuai.movie.citylist.CityController;
import com.sankuai.movie.eventbus.events.ApproveClickEvent;
import com.sankuai.movie.eventbus.events.ApproveResetEvent;
import com.sankuai.movie.eventbus.events.ApproveStatusEvent;
import com.sankuai.movie.upcomming.api.UpcomingPageLoader;

import java.util.Map;
import java.util.Objects;

import de.greenrobot.event.EventBus;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ComingFragment extends QuickFragment<Long, PageBase<Object>> implements PageAnalyseInfo {
  public static final int UPCOMING = 1;
  public TextView headerText;
  public View headerView;
  public PageSession mPageSession;
  public CompatPullToRefreshHeaderFooterRcView contentView;
  public HeaderFooterRcview recyclerView;
  public LinearLayoutManager layoutManager;
  public ComingListAdapter adapter;
  /**
   * City the shown data was loaded for; onResume compares it with the controller's current city to
   * decide whether to reload.
   */
  public long cityId;
  public View mView;
  /**
   * True until onViewCreated has done its full setup; onDestroy sets it back so the next lifecycle
   * repeats that setup.
   */
  public boolean isFirst;
  public CityController cityController;
  /**
   * Load-state subscription made on view recreation, kept so the previous one can be unsubscribed
   * before a new one is made.
   */
  private Subscription mStateSubscription;

  public ComingFragment() {
    mPageSession = new PageSession();
    isFirst = true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    cityController = CityController.getInstance(MovieApplication.getAppContext());
    cityId = cityController.getCurrentCity().getId();
    cityController = CityController.getInstance(MovieApplication.getAppContext());
    cityId = cityController.getCurrentCity().getId();
    // The lambda dereferences adapter, which is only created in onViewCreated; this class starts
    // its first load there, after the adapter is set.
    mBaseViewModel.observeData().subscribe(SubscriberWrapper.wrap(base -> adapter.setData(base.getData())));
    // Registered on every onCreate and unregistered in onDestroy.
    EventBus.getDefault().register(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Reuse the already built view, detaching it from its old parent first
    if (mView != null) {
      ViewGroup parent = (ViewGroup) mView.getParent();
      if (parent != null) {
        parent.removeView(mView);
      }
      return mView;
    }
    mView = super.onCreateView(inflater, container, savedInstanceState);
    // The header is added once per built view; onDestroy clears headerView so a newly built view
    // gets a fresh one.
    if (mView != null && headerView == null) {
      // Inflated without attaching, then added as the root's last child so it draws above the
      // list; the cast requires the root to be a ViewGroup.
      headerView = inflater.inflate(R.layout.upcoming_list_title_with_shadow, container, false);
      headerView.setVisibility(View.GONE);
      headerText = (TextView) headerView.findViewById(R.id.content);
      ((ViewGroup) mView).addView(headerView,
          new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    return mView;

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    // The view model is released with the fragment, so one created again builds its page anew.
    isFirst = true;
    mView = null;
    headerView = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // On a later view creation the list, adapter and scroll listener from the first setup are
    // reused, so only the load-state stream is rewired to mStateView.
    if (!isFirst) {
      if (mStateSubscription != null) {
        mStateSubscription.unsubscribe();
      }
      mStateSubscription = mBaseViewModel.observeStates().doOnNext(new Action1<LoadState>() {
        @Override
        public final void call(final LoadState viewState) {
          View stateView = mStateView.getNormalView();
          // A normal-state view with no background of its own is given a white one.
          if (viewState == LoadState.NORMAL && stateView != null && stateView.getBackground() == null) {
            stateView.setBackgroundColor(Color.WHITE);
          }
        }
      }).observeOn(AndroidSchedulers.mainThread()).subscribe(mStateView);
      return;
    }

    super.onViewCreated(view, savedInstanceState);
    ((ImageView) view.findViewById(R.id.no_info_img)).setImageResource(R.drawable.ic_no_film);
    ((TextView) view.findViewById(R.id.no_info_text)).setText(getString(R.string.txt_page_upcoming));
    ((TextView) view.findViewById(R.id.no_info_text)).setTextColor(getResources().getColor(R.color.hex_c1c3c5));
    layoutManager = new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setItemAnimator(null);
    PageableView pageableView = new PageableView(recyclerView);
    // Lets the paging helper drive further page loads from the recycler; the cast requires the
    // view model to be a PageViewModel.
    PageGuideHelper.bind(pageableView, (PageViewModel) mBaseViewModel);
    adapter = new ComingListAdapter(requireContext(), cityId);
    recyclerView.setAdapter(adapter);
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      // Keeps the floating section header in sync with the list and pushes it up
      // when the next section title reaches it
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (headerView == null || layoutManager == null || adapter == null) {
          return;
        }
        // While item 0 is fully visible the floating header is hidden; once item 0 is even partly
        // scrolled off, it shows.
        headerView.setVisibility(layoutManager.findFirstCompletelyVisibleItemPosition() == 0 ? View.GONE : View.VISIBLE);
        View headerChild = recyclerView.findChildViewUnder(0, 0);
        if (headerChild == null) {
          return;
        }
        // The item at the top edge carries its section title as content description; the header
        // text is replaced only when it differs.
        CharSequence text = headerChild.getContentDescription();
        if (text != null && !Objects.equals(headerText.getText(), text)) {
          headerText.setText(text);
        }

        // Probes one pixel below the header's bottom to find the item it overlaps.
        headerChild = recyclerView.findChildViewUnder(0, headerView.getHeight() + 1);
        if (headerChild == null) {
          return;
        }
        int top = headerChild.getTop();
        int position = layoutManager.getPosition(headerChild);
        // If that item is a section title (view type 0) starting below the top, the header is
        // shifted up by the gap: top 30 with header height 48 gives -18, so the next title seems
        // to push it off; otherwise it rests at 0.
        if (position != RecyclerView.NO_POSITION
            && top > 0
            && adapter.getDataViewType(position) == 0) {
          headerView.setTranslationY(top - headerView.getMeasuredHeight());
        } else {
          headerView.setTranslationY(0);
        }
      }
    });
    isFirst = false;
    // The first load prefers cached data, using the city and paging held in mParams.
    mBaseViewModel.load(new PageParams<>(CachePolicy2.PreferCache, mParams.data, mParams.paging));
  }

  @Override
  public void onResume() {
    super.onResume();
    AnalyseManager.onPageResume(this);
    mPageSession.start();
    // The adapter exists only after the first onViewCreated.
    if (adapter != null) {
      adapter.notifyItemChanged();
    }
    City city = cityController.getCurrentCity();
    if (city.getId() == cityId) {
      return;
    }
    cityId = city.getId();
    // Before reloading for a new city, a non-empty list is scrolled to the top and redrawn,
    // including the nested expect list.
    if (adapter != null && adapter.getItemCount() != 0) {
      scrollToTop();
      if (adapter.getExpectMovieListAdapter() != null) {
        adapter.getExpectMovieListAdapter().notifyDataSetChanged();
      }
      adapter.notifyDataSetChanged();
    }
    // The new city is written into mParams so later loads use it; a fresh request from initParams
    // supplies cache policy and paging.
    mParams.data = cityId;
    PageRequest<Long> request = initParams();
    mBaseViewModel.load(new PageParams<>(request.cachePolicy, request.data, request.paging));
  }

  @Override
  public void onPause() {
    super.onPause();
    // Reports the session duration started in onResume.
    AnalyseManager.onPageEnd(this, "duration", mPageSession.getDuration());
  }

  /**
   * Hides the floating header and scrolls the main list and both nested lists to their start,
   * skipping any recycler that is absent or has no layout manager.
   */
  private void scrollToTop() {
    if (headerView != null) {
      headerView.setVisibility(View.GONE);
    }
    if (adapter == null) {
      return;
    }
    if (recyclerView != null && recyclerView.getLayoutManager() != null) {
      recyclerView.scrollToPosition(0);
    }
    if (adapter.expect_rc != null && adapter.expect_rc.getLayoutManager() != null) {
      adapter.expect_rc.scrollToPosition(0);
    }
    if (adapter.trailer_rc != null && adapter.trailer_rc.getLayoutManager() != null) {
      adapter.trailer_rc.scrollToPosition(0);
    }
  }


  /**
   * An approve click marks the page for refresh; the sticky event is removed once every receiver
   * has handled it.
   */
  public void onEventMainThread(ApproveClickEvent event) {
    setNeedRefresh(true);
    if (!event.isHandled()) {
      event.markHandled();
    }
    if (event.isAllHandled()) {
      EventBus.getDefault().removeStickyEvent(event);
    }
  }

  /**
   * Same refresh-and-clear handling, keyed on the event's status-handled flag.
   */
  public void onEventMainThread(ApproveStatusEvent event) {
    setNeedRefresh(true);
    if (!event.isStatusHandled()) {
      event.markHandled();
    }
    if (event.isAllHandled()) {
      EventBus.getDefault().removeStickyEvent(event);
    }
  }

  public void onEventMainThread(ApproveResetEvent event) {
    // Clears the shared activity result held in ActivityResultHolder.
    ActivityResultHolder.result = null;
  }

  public void onEventMainThread(MovieMainActivity.TabClickEvent event) {
    if (contentView == null) {
      return;
    }
    // Reacts only when attached, visible, user-visible, the tapped tab's name matches movie_tab_1
    // and no refresh is already running; it then scrolls up and starts the pull-to-refresh.
    if (isAdded()
        && this.isVisible()
        && getUserVisibleHint()
        && getString(R.string.movie_tab_1).equals(event.tabName)
        && !contentView.isRefreshing()) {
      if (adapter != null && adapter.getItemCount() != 0) {
        scrollToTop();
      }
      contentView.setRefreshing(true);
      ClickTracker.reportXrtplEvent(event.tabName, null);
    }
  }

  @Override
  public ViewFactory createViewFactory() {
    return (inflater, container) -> {
      contentView = new CompatPullToRefreshHeaderFooterRcView(inflater.getContext());
      // Every pull-to-refresh scrolls the lists back to the top.
      contentView.getRefreshEvents().subscribe(SubscriberWrapper.wrap(aVoid -> {
        scrollToTop();
      }));
      // recyclerView is set here, when the base class builds the content, and onViewCreated relies
      // on it being non-null.
      recyclerView = contentView.getRefreshableView();
      return contentView;
    };
  }

  @Override
  public ListViewModel<Long, Object> createViewModel() {
    // Pages come from UpcomingPageLoader, keyed by city id.
    return new ListViewModel<>(new UpcomingPageLoader(getContext()));
  }

  @Override
  public PageRequest<Long> initParams() {
    // The request is keyed by the current cityId.
    return new PageRequest<>(cityId);
  }

  @Override
  public boolean autoLoad() {
    // Automatic loading is off; onViewCreated and onResume start loads explicitly.
    return false;
  }

  @Override
  public Map<String, Object> getValLab() {
    return null;
  }

  @Override
  public String getCid() {
    // Fixed page identifier returned for analytics.
    return "c_9qcy6sp";
  }


}
