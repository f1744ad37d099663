/*
 * Builds a pull-to-refresh screen whose content is a vertical recycler view filled from loaded
 * data. createPullToRefreshView returns a header/footer recycler pull-to-refresh view, and that
 * view's content factory calls back into createRefreshableView. createRefreshableView inflates the
 * recycler, then attaches the layout manager and the adapter supplied by subclasses. Each onNext
 * result goes through the subclass's formatData and, when the list is not empty, replaces the
 * adapter's data. Subclasses supply createAdapter and formatData and may override
 * createLayoutManager for a different layout.
 */
package com.sankuai.movie.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.adapter.BaseRecyclerAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.PullToRefreshHeaderFooterRcView;
import com.sankuai.model.CollectionUtils;
import com.sankuai.movie.R;

import java.util.List;

public abstract class DrareVelRxRcFragment<D>
        extends DrareVelRxPullToRefreshFragment<D> {
    /**
     * Patch hook checked at the start of each method here: when PatchProxy.isSupport accepts it,
     * the method returns PatchProxy.accessDispatch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayoutManager mLayoutManager;

    /**
     * Null until createRefreshableView runs, and onNext checks for that, so data that arrives
     * before the view is built is not applied to any adapter.
     */
    public BaseRecyclerAdapter mAdapter;

    /**
     * Set by createRefreshableView and returned by getRcView; it stays null before the content
     * view exists.
     */
    public HeaderFooterRcview mRcView;

    @Override
    public PullToRefreshBase createPullToRefreshView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8c0ce33528b592c98019948dbaf38a0f", 4611686018427387904L)) {
            return (PullToRefreshBase) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8c0ce33528b592c98019948dbaf38a0f");
        }
        // The anonymous PullToRefreshHeaderFooterRcView is the pull-to-refresh view. Its content view comes
        // from createRefreshableView, so mRcView, mLayoutManager and mAdapter are only set once this
        // view builds its content.
        return new PullToRefreshHeaderFooterRcView(getActivity()) {
            // The anonymous view's own patch hook, separate from the fragment's field of the same
            // name, and used by createRecyclerView below.
            public static ChangeQuickRedirect changeQuickRedirect;

            // Supplies the recycler view as the refreshable content.
            @Override
            public final HeaderFooterRcview createRefreshableView(Context context, AttributeSet attributeSet) {
                return createRecyclerView(context, attributeSet);
            }

            private HeaderFooterRcview createRecyclerView(Context context, AttributeSet attributeSet) {
                Object[] objArr2 = {context, attributeSet};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "bcb19f97e3b28d3a8baea5357be56035", 4611686018427387904L)) {
                    return (HeaderFooterRcview) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "bcb19f97e3b28d3a8baea5357be56035");
                }
                // Qualified with the outer this because createRefreshableView belongs to the
                // fragment, not to the anonymous class.
                return (HeaderFooterRcview) DrareVelRxRcFragment.this.createRefreshableView();
            }
        };
    }

    @Override
    public final View createRefreshableView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2771f0bb702a6e08f096c670453507b5", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2771f0bb702a6e08f096c670453507b5");
        }
        // Inflated with no parent, so the pull-to-refresh view that receives the return value
        // decides where it sits; the cast requires the layout's root to be a HeaderFooterRcview.
        this.mRcView = (HeaderFooterRcview) this.layoutInflater.inflate(R.layout.fragment_recycleview, null);
        // Gives the recycler the platform list id, so a lookup by android.R.id.list finds this
        // view.
        this.mRcView.setId(android.R.id.list);
        this.mRcView.setBackgroundColor(Color.WHITE);
        // Tells RecyclerView that adapter changes do not alter the view's own size, so data
        // updates need not re-measure the view.
        this.mRcView.setHasFixedSize(true);
        // The layout manager is set before the adapter; both factory methods run again each time
        // the content view is rebuilt, giving a fresh manager and adapter.
        this.mLayoutManager = createLayoutManager();
        this.mRcView.setLayoutManager(this.mLayoutManager);
        this.mAdapter = createAdapter();
        this.mRcView.setAdapter(this.mAdapter);
        return this.mRcView;
    }

    /**
     * Default factory: a vertical LinearLayoutManager bound to the current activity; subclasses
     * override it to change the list's layout.
     */
    public LinearLayoutManager createLayoutManager() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "78c03c160ecac783d2683f3f491e5f78", 4611686018427387904L)) {
            return (LinearLayoutManager) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "78c03c160ecac783d2683f3f491e5f78");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearLayoutManager;
    }

    @Override
    public void onNext(D d) {
        Object[] objArr = {d};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b15efe5103834da307d16429a67a9415", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b15efe5103834da307d16429a67a9415");
            return;
        }
        // The parent's handling of the result runs before formatData converts it into rows.
        super.onNext(d);
        List formatData = formatData(d);
        // A result that CollectionUtils reports empty leaves the adapter untouched, so a refresh
        // yielding no rows keeps the previous rows on screen instead of clearing them.
        if (this.mAdapter != null && !CollectionUtils.isEmpty(formatData)) {
            this.mAdapter.setData(formatData);
        }
    }

    @Override
    public boolean isPageEmpty() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "372d0864e84e4eac3a958cf2e9e0e9e3", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "372d0864e84e4eac3a958cf2e9e0e9e3");
        }
        // Adds nothing beyond the parent's answer; the override only places a patch check in front
        // of it.
        return super.isPageEmpty();
    }

    /**
     * Turns one loaded result into the rows handed to the adapter; returning an empty list means
     * the adapter keeps its current data.
     */
    public abstract List formatData(D d);

    public BaseRecyclerAdapter getAdapter() {
        return this.mAdapter;
    }

    public HeaderFooterRcview getRcView() {
        return this.mRcView;
    }

    /**
     * Called from createRefreshableView once per content-view build; the returned adapter is
     * stored in mAdapter and receives every later setData.
     */
    public abstract BaseRecyclerAdapter createAdapter();
}
