/*
 * Builds a root view whose content is a pull-to-refresh wrapper around a vertical list with a
 * community list adapter, and whose status view has a retry action. A pull-down gesture and a
 * retry tap both call refresh on the IController given through setIController. Pull-down passes a
 * status that leaves the status view alone and ends the spinner once a LoadState arrives. Retry
 * passes the changing status and ignores the result. The list is created lazily by the wrapper, so
 * rcView and pullToRefreshView stay null until createContentView has run.
 */
package com.sankuai.movie.main;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarevel.android.component.controller.IController;
import com.drarevel.android.component.view.BaseRootView;
import com.drarevel.android.component.status.BaseStatusView;
import com.drarevel.android.component.status.RefreshStatus;
import com.drarevel.android.presentation.base.state.LoadState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.DrarevelStatusView;
import com.sankuai.common.views.PullToRefreshHeaderFooterRcView;
import com.sankuai.movie.R;
import com.sankuai.movie.community.CommunityListAdapter;
import com.sankuai.movie.community.news.ApproveController;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;

import roboguice.RoboGuice;

public class MovieMainRootview extends BaseRootView {
    /**
     * When PatchProxy.isSupport reports a handler for a method, that method returns what
     * accessDispatch gives back and skips its own body; every method with such a guard here
     * follows that rule.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared by the pull-down listener and the retry handler; it must be set before either event
     * fires.
     */
    protected IController controller;

    /**
     * Assigned only inside the wrapper's refreshable-view factory, as a side effect, so it stays
     * null until the wrapper has asked for its inner list.
     */
    protected HeaderFooterRcview rcView;
    private PullToRefreshHeaderFooterRcView pullToRefreshView;

    public MovieMainRootview(Context paramContext) {
        super(paramContext);
    }

    public MovieMainRootview(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public void setIController(IController controller) {
        this.controller = controller;
    }

    @Override
    public final View createContentView(LayoutInflater inflater) {
        // With a handler registered, the patched result replaces the whole view built below, and
        // neither field is assigned here.
        if (PatchProxy.isSupport(new Object[]{inflater}, this, changeQuickRedirect, false, 20073, new Class[]{LayoutInflater.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater}, this, changeQuickRedirect, false, 20073, new Class[]{LayoutInflater.class}, View.class);
        }
        ApproveController injectedController = RoboGuice.getInjector(getContext().getApplicationContext()).getInstance(ApproveController.class);
        // The anonymous subclass supplies the refreshable child itself, so the wrapper hosts the
        // inflated and configured list rather than building one from attributes.
        this.pullToRefreshView = new PullToRefreshHeaderFooterRcView(getContext()) {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final HeaderFooterRcview createRefreshableView(Context context, AttributeSet attrs) {
                return createRcView(context, attrs);
            }

            private HeaderFooterRcview createRcView(Context context, AttributeSet attrs) {
                if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, 20067, new Class[]{Context.class, AttributeSet.class}, HeaderFooterRcview.class)) {
                    return (HeaderFooterRcview) PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, 20067, new Class[]{Context.class, AttributeSet.class}, HeaderFooterRcview.class);
                } else {
                    // Inflated with a null parent, so the XML root's layout params are not applied
                    // here; the wrapper sizes the list when it adds it.
                    rcView = (HeaderFooterRcview) inflater.inflate(R.layout.fragment_recycleview, null);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                    mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rcView.setLayoutManager(mLayoutManager);
                    // A new adapter is made on each call and kept in no field of this class.
                    CommunityListAdapter embed = new CommunityListAdapter(getContext());
                    rcView.setAdapter(embed);
                    return rcView;
                }
            }
        };
        // Pulling down reloads the data without switching the status view, then ends the refresh state
        pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<HeaderFooterRcview>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPullDownToRefresh(PullToRefreshBase<HeaderFooterRcview> paramFilterableListView) {
                if (PatchProxy.isSupport(new Object[]{paramFilterableListView}, this, changeQuickRedirect, false, 20088, new Class[]{PullToRefreshBase.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{paramFilterableListView}, this, changeQuickRedirect, false, 20088, new Class[]{PullToRefreshBase.class}, Void.TYPE);
                } else {
                    // The result is observed on the Android main thread because onRefreshComplete
                    // changes the wrapper's view state.
                    controller.refresh(RefreshStatus.REFRESH__NO_CHANGE_STATUS).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void call(Object paramStatus) {
                            onRefreshed((LoadState) paramStatus);
                        }

                        private void onRefreshed(LoadState paramStatus) {
                            if (PatchProxy.isSupport(new Object[]{paramStatus}, this, changeQuickRedirect, false, 20107, new Class[]{LoadState.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{paramStatus}, this, changeQuickRedirect, false, 20107, new Class[]{LoadState.class}, Void.TYPE);
                            } else {
                                // The LoadState value is not inspected, so whichever state the
                                // controller emits ends the refreshing header the same way.
                                pullToRefreshView.onRefreshComplete();
                            }
                        }
                    });
                }
            }

            // Left empty, so pulling up at the end of the list starts no load.
            @Override
            public final void onPullUpToRefresh(PullToRefreshBase<HeaderFooterRcview> paramFilterableListView) {
            }
        });
        return this.pullToRefreshView;
    }

    @Override
    public final BaseStatusView createStatusView(LayoutInflater inflater) {
        if (PatchProxy.isSupport(new Object[]{inflater}, this, changeQuickRedirect, false, 20074, new Class[]{LayoutInflater.class}, BaseStatusView.class)) {
            return (BaseStatusView) PatchProxy.accessDispatch(new Object[]{inflater}, this, changeQuickRedirect, false, 20074, new Class[]{LayoutInflater.class}, BaseStatusView.class);
        }
        DrarevelStatusView drarevelStatusView = new DrarevelStatusView(getContext());
        // Each retry tap is moved to the main thread before it reaches the controller.
        drarevelStatusView.getRetryObservable().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void call(Object paramVoid) {
                onRetry((Void) paramVoid);
            }

            private void onRetry(Void paramVoid) {
                if (PatchProxy.isSupport(new Object[]{paramVoid}, this, changeQuickRedirect, false, 20065, new Class[]{Void.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{paramVoid}, this, changeQuickRedirect, false, 20065, new Class[]{Void.class}, Void.TYPE);
                } else if (controller != null) {
                    controller.refresh(RefreshStatus.REFERSH__CHANGE_STATUS);
                }
            }
        });
        return drarevelStatusView;
    }

    /**
     * Null before the wrapper has created its inner list.
     */
    public HeaderFooterRcview getRcView() {
        return rcView;
    }

    /**
     * Typed as the raw PullToRefreshBase and null until createContentView has run.
     */
    public PullToRefreshBase getPullToRefreshView() {
        return pullToRefreshView;
    }
}
