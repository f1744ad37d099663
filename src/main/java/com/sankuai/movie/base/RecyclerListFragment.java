/*
 * Base for fragments that show their data in a recycler view inside a pull-to-refresh container.
 * The container returned by createPullToRefreshView gets its content from createRefreshableView.
 * That method inflates the recycler, attaches a layout manager from createLayoutManager and an
 * adapter from the abstract createAdapter, and stores all three in fields. Each onNext converts
 * the data with the abstract toItems and hands a non-empty list to the adapter. Subclasses supply
 * the adapter and the item conversion, and may override the layout manager.
 */
package com.sankuai.movie.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.drarevel.android.common.view.recyclerview.HeaderFooterRcview;
import com.drarevel.android.common.view.recyclerview.holder.RecyclerAdapter;
import com.drarevel.utils.CollectionUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.views.HeaderFooterPullToRefresh;
import com.sankuai.movie.R;

import java.util.List;

public abstract class RecyclerListFragment<D> extends DrareVelRxPullToRefreshFragment<D> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set in createRefreshableView; it is null until the container asks for its content, and
     * onNext checks for that.
     */
    public RecyclerAdapter adapter;
    public HeaderFooterRcview recyclerView;
    public LinearLayoutManager layoutManager;

    @Override
    public PullToRefreshBase createPullToRefreshView() {
        // The anonymous container ignores the context and attributes it is given and delegates to
        // this fragment's createRefreshableView, so the recycler and its fields are set up when
        // the container builds its content.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 791927) ? (PullToRefreshBase) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 791927) : new HeaderFooterPullToRefresh(getActivity()) {
            @Override
            public final HeaderFooterRcview createRefreshableView(Context context, AttributeSet attrs) {
                return buildRefreshableView(context, attrs);
            }

            private HeaderFooterRcview buildRefreshableView(Context context, AttributeSet attrs) {
                return (HeaderFooterRcview) RecyclerListFragment.this.createRefreshableView();
            }
        };
    }

    @Override
    public final View createRefreshableView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14149430)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14149430);
        }
        // Inflated with a null parent, so layout params from the XML root are not applied at this
        // point.
        this.recyclerView = (HeaderFooterRcview) this.layoutInflater.inflate(R.layout.fragment_recycleview, null);
        this.recyclerView.setId(16908298);
        this.recyclerView.setBackgroundColor(Color.WHITE);
        // Fixed size tells the recycler that adapter changes do not alter its own dimensions, so
        // it can skip relaying itself out on updates.
        this.recyclerView.setHasFixedSize(true);
        this.layoutManager = createLayoutManager();
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = createAdapter();
        this.recyclerView.setAdapter(this.adapter);
        return this.recyclerView;
    }

    public abstract RecyclerAdapter createAdapter();

    /**
     * Default is a vertical linear layout; subclasses override this for another orientation or
     * manager.
     */
    public LinearLayoutManager createLayoutManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11184131)) {
            return (LinearLayoutManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11184131);
        }
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        return llm;
    }

    @Override
    public void onNext(D d) {
        if (PatchProxy.isSupport(new Object[]{d}, this, changeQuickRedirect, 11964314)) {
            PatchProxy.accessDispatch(new Object[]{d}, this, changeQuickRedirect, 11964314);
            return;
        }
        super.onNext(d);
        List items = toItems(d);
        // A null or empty item list keeps the adapter's current data instead of clearing it. A
        // null adapter means the view has not been created yet.
        if (this.adapter != null && !CollectionUtils2.isEmpty(items)) {
            this.adapter.setData(items);
        }
    }

    public abstract List toItems(D d);

    public RecyclerAdapter getAdapter() {
        return this.adapter;
    }

    public HeaderFooterRcview getRecyclerView() {
        return this.recyclerView;
    }

    public boolean isPullRefreshEnabled() {
        // Pull-to-refresh counts as enabled only when getRefreshViewType returns 1.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 899204) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 899204)).booleanValue() : getRefreshViewType() == 1;
    }
}
