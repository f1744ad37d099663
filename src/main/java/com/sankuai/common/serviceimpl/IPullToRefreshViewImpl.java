/*
 * Adapts a PullToRefreshHeaderFooterRcView to the IPullToRefreshView service. setRefreshableView
 * builds the pull-to-refresh holder around a given recycler view, and the remaining calls forward
 * to that holder. The context stored by init is the one the holder is built with. Only pull-down
 * refreshes reach the caller's RefreshListener, which receives the holder itself as the view.
 */
package com.sankuai.common.serviceimpl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarevel.android.service.viewstatus.IPullToRefreshView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.PullToRefreshHeaderFooterRcView;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;

/**
 * Wraps a HeaderFooterRcview in a PullToRefreshHeaderFooterRcView. Call order: init, then
 * setRefreshableView, then the other calls. Listener, complete and refreshing calls made before
 * the holder exists are silently ignored.
 */
public class IPullToRefreshViewImpl implements IPullToRefreshView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Each setRefreshableView call replaces this with a fresh holder, so a listener set on the old
     * holder is not carried over.
     */
    private PullToRefreshHeaderFooterRcView pullToRefreshRcview;

    public IPullToRefreshViewImpl() {
        if (PatchProxy.isSupportConstructor(new Object[0], this, changeQuickRedirect, false, "659c23920be09d872ea39cdf7ce94838", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "659c23920be09d872ea39cdf7ce94838", new Class[0], Void.TYPE);
        }
    }

    @Override // com.drarevel.android.service.viewstatus.IPullToRefreshView
    public void setRefreshableView(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "e9cb8d63029054c92fa522e0227503f5", new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "e9cb8d63029054c92fa522e0227503f5", new Class[]{View.class}, Void.TYPE);
        } else {
            // Built with the context saved by init, which is still null if init has not run.
            this.pullToRefreshRcview = new PullToRefreshHeaderFooterRcView(this.context) {
                @Override
                public final HeaderFooterRcview createRefreshableView(Context context, AttributeSet attributeSet) {
                    return getRefreshableRecyclerView(context, attributeSet);
                }

                private HeaderFooterRcview getRefreshableRecyclerView(Context context, AttributeSet attributeSet) {
                    // Any view that is not a HeaderFooterRcview yields null, leaving the holder
                    // without a recycler view.
                    if (view instanceof HeaderFooterRcview) {
                        return (HeaderFooterRcview) view;
                    }
                    return null;
                }
            };
        }
    }

    @Override // com.drarevel.android.service.viewstatus.IPullToRefreshView
    public View getPullToRefreshView() {
        // Not routed through PatchProxy; returns null until setRefreshableView has run.
        return this.pullToRefreshRcview;
    }

    @Override // com.drarevel.android.service.viewstatus.IPullToRefreshView
    public void setOnRefreshListener(final IPullToRefreshView.RefreshListener refreshListener) {
        if (PatchProxy.isSupport(new Object[]{refreshListener}, this, changeQuickRedirect, false, "c293386018eace9f6c08539d8908e761", new Class[]{IPullToRefreshView.RefreshListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{refreshListener}, this, changeQuickRedirect, false, "c293386018eace9f6c08539d8908e761", new Class[]{IPullToRefreshView.RefreshListener.class}, Void.TYPE);
        } else if (this.pullToRefreshRcview != null) {
            this.pullToRefreshRcview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<HeaderFooterRcview>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onPullDownToRefresh(PullToRefreshBase<HeaderFooterRcview> refreshView) {
                    if (PatchProxy.isSupport(new Object[]{refreshView}, this, changeQuickRedirect, false, "287a333e85714322e860903436de47de", new Class[]{PullToRefreshBase.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{refreshView}, this, changeQuickRedirect, false, "287a333e85714322e860903436de47de", new Class[]{PullToRefreshBase.class}, Void.TYPE);
                    } else {
                        // Reads the field at refresh time rather than using refreshView, so if the
                        // holder has since been replaced, the listener is handed the new one.
                        refreshListener.onRefresh(IPullToRefreshViewImpl.this.pullToRefreshRcview);
                    }
                }

                @Override
                public final void onPullUpToRefresh(PullToRefreshBase<HeaderFooterRcview> refreshView) {
                }
            });
        }
    }

    @Override // com.drarevel.android.service.viewstatus.IPullToRefreshView
    public void onRefreshComplete() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c8b3e957049c1f28f35f809013cd1378", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c8b3e957049c1f28f35f809013cd1378", new Class[0], Void.TYPE);
        } else if (this.pullToRefreshRcview != null) {
            this.pullToRefreshRcview.onRefreshComplete();
        }
    }

    @Override // com.drarevel.android.service.viewstatus.IPullToRefreshView
    public void setRefreshing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9a637b5cd5e828e946e7a40a5e9b6f6d", new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9a637b5cd5e828e946e7a40a5e9b6f6d", new Class[0], Void.TYPE);
        } else if (this.pullToRefreshRcview != null) {
            this.pullToRefreshRcview.setRefreshing();
        }
    }

    @Override // com.drarevel.android.service.viewstatus.IPullToRefreshView
    public void init(Context context) {
        // Not routed through PatchProxy; the context is only read later, when setRefreshableView
        // builds the holder.
        this.context = context;
    }
}
