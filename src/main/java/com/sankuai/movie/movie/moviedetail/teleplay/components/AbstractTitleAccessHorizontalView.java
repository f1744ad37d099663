/*
 * Base for a row with a clickable title bar above a horizontally scrolling RecyclerView, bound to
 * one value of type D. The three-argument constructor inflates the layout into this view and keeps
 * its child views in public fields. setData stores the value, installs a new horizontal layout
 * manager and a subclass-built adapter, shows the row, and then calls onDataBound so the subclass
 * can fill the title and action text or hide the row again. Null data only hides the row.
 */
package com.sankuai.movie.movie.moviedetail.teleplay.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class AbstractTitleAccessHorizontalView<D> extends RelativeLayout {
    /**
     * A true PatchProxy.isSupport for a method sends the call to accessDispatch and skips the body
     * below it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public View topDivider;
    public View titleLayout;
    public TextView titleView;
    public TextView actionView;
    public ImageView arrowView;
    public RecyclerView recyclerView;
    public View bottomDivider;
    /**
     * Replaced on every non-null setData; null until the first one.
     */
    public RecyclerView.Adapter rcAdapter;
    /**
     * Last non-null value given to setData; a null call leaves it unchanged.
     */
    public D data;

    public AbstractTitleAccessHorizontalView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b7b94ccff9b5dd8975b9f9780558d289", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b7b94ccff9b5dd8975b9f9780558d289");
        }
    }

    public AbstractTitleAccessHorizontalView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1c8795c6ca33ca3158e87fc618316181", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1c8795c6ca33ca3158e87fc618316181");
        }
    }

    public AbstractTitleAccessHorizontalView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1960bebd5efae255fd35b423b63d9d5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1960bebd5efae255fd35b423b63d9d5e");
            return;
        }
        // With this view as root, the layout's children attach to this view and the call returns
        // this view, so the lookups below find those children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.component_layout_horizon_title_access, this);
        this.topDivider = inflate.findViewById(R.id.top_divider);
        this.titleLayout = inflate.findViewById(R.id.rl_title);
        this.titleView = (TextView) inflate.findViewById(R.id.tv_title);
        this.actionView = (TextView) inflate.findViewById(R.id.tv_action);
        this.arrowView = (ImageView) inflate.findViewById(R.id.iv_arrow);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerview);
        this.bottomDivider = inflate.findViewById(R.id.bottom_divider);
    }

    /**
     * Runs on every non-null setData, so each bind installs a new layout manager and adapter
     * instead of reusing the old ones.
     */
    private void initRecyclerView(D d) {
        Object[] objArr = {d};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "342a6a73a3c6ef428b3bf3e8cc5b69c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "342a6a73a3c6ef428b3bf3e8cc5b69c6");
            return;
        }
        // Lets the RecyclerView skip relaying itself out when only the adapter contents change.
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        this.rcAdapter = createAdapter(d);
        this.recyclerView.setAdapter(this.rcAdapter);
    }

    /**
     * Reached only from initRecyclerView, after the null check in setData, so d is not null when
     * called that way.
     */
    public abstract RecyclerView.Adapter createAdapter(D d);

    public RecyclerView.Adapter getRcAdapter() {
        return this.rcAdapter;
    }

    public RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    /**
     * onDataBound runs last, after the row is made visible, so a subclass can still hide it, for
     * example when the data has no items.
     */
    public void setData(D d) {
        Object[] objArr = {d};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c6880fb5c3efd253e7398659b7cbbe02", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c6880fb5c3efd253e7398659b7cbbe02");
        } else if (d != null) {
            this.data = d;
            initRecyclerView(d);
            setVisibility(View.VISIBLE);
            onDataBound(d);
        } else {
            // Hiding clears nothing: data and the adapters keep their last bound values.
            setVisibility(View.GONE);
        }
    }

    public abstract void onDataBound(D d);

    public void setRightButtonText(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aacf09f11746217b58a7a57dd4e13f9a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aacf09f11746217b58a7a57dd4e13f9a");
        } else {
            this.actionView.setText(str);
        }
    }

    /**
     * The listener covers the whole title bar, not only the action label.
     */
    public void setOnRightButtonClickListener(View.OnClickListener onClickListener) {
        Object[] objArr = {onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "efee5fb7c1ba982ac63405e7e4439c27", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "efee5fb7c1ba982ac63405e7e4439c27");
        } else {
            this.titleLayout.setOnClickListener(onClickListener);
        }
    }

    /**
     * Expects a View visibility constant and applies it to the top divider only; bottomDivider
     * keeps its state.
     */
    public void setDividerVisible(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e45935cc7785222c705ecf9ac05fb97d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e45935cc7785222c705ecf9ac05fb97d");
        } else {
            this.topDivider.setVisibility(i);
        }
    }
}
