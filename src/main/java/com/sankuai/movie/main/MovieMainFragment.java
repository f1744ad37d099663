/*
 * Hosts the main tab. It builds its view tree once and reuses it whenever the view is requested
 * again, then wires a MainController, HeaderHelper and DataLoader to the recycler view. Refresh
 * requests that arrive while the fragment is not added are held in needRefresh and applied by the
 * next onCreateView or onResume. onResume and onPause bracket a stopwatch whose reading is sent as
 * the page-stay duration to AnalyticsTracker. Unread-feed callbacks add or remove a bottom tip
 * view on the root container, and the controller's listener calls post refresh events and redraw
 * adapter items.
 */
package com.sankuai.movie.main;

import android.os.Bundle;
import android.view.Gravity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarevel.android.analyse.AnalyseMapUtils;
import com.drarevel.android.analyse.AnalyticsTracker;
import com.drarevel.android.analyse.PageInfoProvider;
import com.drarevel.android.common.util.dimen.DimenUtils;
import com.drarevel.android.component.refresh.RefreshContainer;
import com.drarevel.android.component.status.RefreshStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.timer.Stopwatch;
import com.sankuai.movie.MovieMainActivity;
import com.sankuai.movie.R;
import com.sankuai.movie.UnreadFeedManager;
import com.sankuai.movie.base.DrareVelBaseFragment;
import com.sankuai.movie.community.FeedUnreadChecker;
import com.sankuai.movie.community.MainFeedProvider;
import com.sankuai.movie.event.refresh.DeferredRefreshEvent;
import com.sankuai.movie.event.refresh.PendingRefreshEvent;
import com.sankuai.movie.event.refresh.RefreshMainEvent;
import com.sankuai.movie.main.module.HeaderHelper;
import com.sankuai.movie.main.module.MainBlockCache;
import com.sankuai.movie.main.module.MainController;
import com.sankuai.movie.main.module.MainRefreshEvent;
import com.sankuai.movie.net.loader.DataLoader;
import com.sankuai.movie.net.loader.RecyclerViewTarget;
import com.drarevel.android.common.view.recyclerview.adapter.HeaderFooterAdapter;

import java.util.Map;

public class MovieMainFragment extends DrareVelBaseFragment implements PageInfoProvider, FeedUnreadChecker.Callback,
        MainFragmentListener {
    public static ChangeQuickRedirect patchRedirect;
    protected MainController controller;
    private DataLoader dataLoader;
    private HeaderHelper headerHelper;
    /**
     * Set by refresh events that cannot act yet. The next onCreateView or onResume resets it to
     * false after starting a refresh.
     */
    private boolean needRefresh = false;
    private DimenUtils dimenUtils;
    /**
     * Reset in onResume and read in onPause, so each reported duration covers one visible stretch.
     */
    private Stopwatch durationTimer = new Stopwatch();
    /**
     * Null until the first onCreateView. After that it is returned again instead of inflating a
     * new tree.
     */
    private ViewGroup rootContainer;
    private MovieMainRootview rootView;
    private UnreadFeedManager unreadFeedManager;
    /**
     * Null whenever no unread tip is shown. showUnreadTips creates it and hideUnreadTips clears
     * it.
     */
    private View unreadTipsView;

    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, 20075, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, 20075, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        this.headerHelper = new HeaderHelper(getContext());
        this.dimenUtils = DimenUtils.getInstance(getContext());
        // eventBus is inherited. This registration is undone in onDestroy, and FeedUnreadChecker
        // is stopped in onPause and released in onDestroy.
        this.eventBus.register(this);
        FeedUnreadChecker.getInstance(getContext()).register(this);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, 20076, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, patchRedirect, false, 20076, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        } else if (this.rootContainer != null) {
            // A view can have only one parent, so the cached container is detached from the old
            // one before the framework attaches it again.
            if (this.rootContainer.getParent() != null) {
                ((ViewGroup) this.rootContainer.getParent()).removeView(this.rootContainer);
            }
            return this.rootContainer;
        } else {
            this.rootContainer = (ViewGroup) layoutInflater.inflate(R.layout.fragment_main, viewGroup, false);
            this.rootView = (MovieMainRootview) this.rootContainer.findViewById(R.id.content);
            View actionBarView = layoutInflater.inflate(R.layout.actionbar_main, this.rootContainer, false);
            this.rootContainer.addView(actionBarView);
            this.headerHelper.attach(this.rootView.getRcView());
            // The controller is created only here, so any event handler that calls it assumes the
            // view has been created at least once.
            this.controller = new MainController.Builder().activity(getActivity()).recyclerView(this.rootView.getRcView()).refreshContainer((RefreshContainer) this.rootView).actionBar(actionBarView).listener(this).container((ViewGroup) this.rootView).build();
            this.rootView.setIController(this.controller);
            this.dataLoader = new DataLoader<>(new RecyclerViewTarget<>(this.rootView.getRcView()), new MainFeedProvider(getContext()));
            // The loader keeps running until onDestroy stops it, not just while the view is shown.
            this.dataLoader.start();
            // A refresh requested before the view existed uses the status-changing refresh.
            // Otherwise the controller is told not to refresh but still changes status.
            if (this.needRefresh) {
                this.controller.refresh(RefreshStatus.REFERSH__CHANGE_STATUS);
                this.needRefresh = false;
            } else {
                this.controller.refresh(RefreshStatus.NO_REFRESH__CHANGE_STATUS);
            }
            return this.rootContainer;
        }
    }

    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20077, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20077, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        this.durationTimer.reset();
        // Created lazily on the first resume and reused by every later check.
        if (this.unreadFeedManager == null) {
            this.unreadFeedManager = new UnreadFeedManager(getContext(), getLoaderManager());
        }
        this.unreadFeedManager.check(this);
        // rootView is null if the view was never created, so the header is reattached only when
        // the recycler view exists.
        if (this.rootView != null) {
            this.headerHelper.attach((RecyclerView) this.rootView.getRcView());
        }
        // If onCreateView already consumed the flag this is false. Otherwise a refresh from while
        // the fragment was away runs now without changing status.
        if (this.needRefresh) {
            this.controller.refresh(RefreshStatus.REFRESH__NO_CHANGE_STATUS);
            this.needRefresh = false;
        }
        AnalyticsTracker.getInstance().pageEnter(this);
    }

    @Override
    public final void postMainRefreshEvent() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20078, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20078, new Class[0], Void.TYPE);
        } else {
            this.eventBus.post(new MainRefreshEvent());
        }
    }

    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20079, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20079, new Class[0], Void.TYPE);
            return;
        }
        this.headerHelper.pause();
        super.onPause();
        // The duration is the milliseconds elapsed since the last onResume reset the stopwatch.
        AnalyticsTracker.getInstance().pageLeave(this, AnalyseMapUtils.buildMap("duration", Long.valueOf(this.durationTimer.elapsedMillis())));
        FeedUnreadChecker.getInstance(getContext()).stop();
    }

    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20080, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20080, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // The block cache is cleared through a static call on MainBlockCache, not through any
        // instance this fragment owns.
        MainBlockCache.clear();
        if (this.headerHelper != null) {
            this.headerHelper.release();
        }
        // controller and dataLoader exist only if onCreateView ran, hence the null checks.
        // headerHelper was created in onCreate.
        if (this.controller != null) {
            this.controller.destroy();
        }
        this.eventBus.unregister(this);
        if (this.dataLoader != null) {
            this.dataLoader.stop();
        }
        FeedUnreadChecker.getInstance(getContext()).release();
    }

    public void onEventMainThread(RefreshMainEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, 20081, new Class[]{RefreshMainEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, 20081, new Class[]{RefreshMainEvent.class}, Void.TYPE);
        } else if (!isAdded()) {
            this.needRefresh = true;
        } else {
            this.controller.refresh(RefreshStatus.REFRESH__NO_CHANGE_STATUS);
        }
    }

    public void onEventMainThread(PendingRefreshEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, 20082, new Class[]{PendingRefreshEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, 20082, new Class[]{PendingRefreshEvent.class}, Void.TYPE);
            return;
        }
        // The handled mark lets only the first receiver set needRefresh. removeStickyEvent is called
        // for sticky events whether or not this call handled it. The DeferredRefreshEvent handler
        // below is identical; keep the two in step.
        if (!event.isHandled()) {
            event.markHandled();
            this.needRefresh = true;
        }
        if (event.isSticky()) {
            this.eventBus.removeStickyEvent(event);
        }
    }

    public void onEventMainThread(DeferredRefreshEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, 20083, new Class[]{DeferredRefreshEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, 20083, new Class[]{DeferredRefreshEvent.class}, Void.TYPE);
            return;
        }
        if (!event.isHandled()) {
            event.markHandled();
            this.needRefresh = true;
        }
        if (event.isSticky()) {
            this.eventBus.removeStickyEvent(event);
        }
    }

    public void onEventMainThread(MovieMainActivity.TabClickEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, 20084, new Class[]{MovieMainActivity.TabClickEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, 20084, new Class[]{MovieMainActivity.TabClickEvent.class}, Void.TYPE);
        } else if (isAdded() && isVisible() && getString(R.string.movie_tab_0).equals(event.tabName) && this.rootView != null) {
            this.rootView.getPullToRefreshView().setRefreshing();
        }
    }

    @Override
    public final View showUnreadTips(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, patchRedirect, false, 20085, new Class[]{Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, patchRedirect, false, 20085, new Class[]{Integer.TYPE}, View.class);
        } else if (!isAdded()) {
            // When the fragment is not added, the existing tip, which may be null, is returned
            // without updating its text.
            return this.unreadTipsView;
        } else {
            if (this.unreadTipsView == null) {
                // The tip is 88dp tall, full width and bottom-aligned. It is inflated once and
                // then only its text is updated, so with i = 5 the count string is formatted with
                // "5".
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.getInstance(getContext()).dpToPx(88.0f), Gravity.BOTTOM);
                this.unreadTipsView = LayoutInflater.from(getContext()).inflate(R.layout.main_feed_unread_tips, this.rootContainer, false);
                this.rootContainer.addView(this.unreadTipsView, layoutParams);
            }
            ((TextView) this.unreadTipsView.findViewById(R.id.tv_tip)).setText(getString(R.string.main_unread_feed_count, new Object[]{String.valueOf(i)}));
            return this.unreadTipsView;
        }
    }

    @Override
    public final void hideUnreadTips() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20086, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20086, new Class[0], Void.TYPE);
        } else if (this.unreadTipsView != null) {
            // Clearing the field makes the next showUnreadTips inflate and add a fresh tip.
            this.rootContainer.removeView(this.unreadTipsView);
            this.unreadTipsView = null;
        }
    }

    @Override
    public final void refreshAdapterItems() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20087, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20087, new Class[0], Void.TYPE);
        } else if (this.rootView != null && this.rootView.getRcView() != null && this.rootView.getRcView().getAdapter() != null) {
            // The update is posted to the view's message queue, so it runs after the current
            // layout or scroll work rather than during it.
            this.rootView.post(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                public final void run() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 20090, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 20090, new Class[0], Void.TYPE);
                        return;
                    }
                    // Refresh every item after the headers
                    HeaderFooterAdapter adapter = (HeaderFooterAdapter) MovieMainFragment.this.rootView.getRcView().getAdapter();
                    // Example: with 2 headers and 12 items in total, this notifies positions 2
                    // through 11, that is 10 items, and leaves the headers alone.
                    adapter.notifyItemRangeChanged(adapter.getHeaderCount(), adapter.getItemCount() - adapter.getHeaderCount());
                }
            });
        }
    }

    @Override
    public final String getPageCid() {
        // A fixed page identifier that AnalyticsTracker reads when pageEnter and pageLeave report
        // this fragment.
        return "c_75bo96wf";
    }

    @Override
    public final Map<String, Object> getAnalyseParams() {
        // The page supplies no extra analytics parameters and returns null instead of an empty
        // map.
        return null;
    }
}
