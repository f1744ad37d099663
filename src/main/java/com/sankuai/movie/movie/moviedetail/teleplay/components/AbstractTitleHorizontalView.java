/*
 * Base for a titled row holding a horizontal RecyclerView whose adapter a subclass builds from
 * data of type D. The constructor inflates the layout, sets up the list once and starts the row
 * hidden. The row stays hidden until setData receives non-null data for which createAdapter
 * returns a non-null adapter. Only then is the adapter installed, the row shown and the
 * onDataBound hook called.
 */
package com.sankuai.movie.movie.moviedetail.teleplay.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class AbstractTitleHorizontalView<D> extends RelativeLayout {
    /**
     * When PatchProxy.isSupport reports true for a method, accessDispatch runs instead and the
     * method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView titleView;
    public RecyclerView recyclerView;
    /**
     * Overwritten by every non-null setData with createAdapter's result, even when that result is
     * null.
     */
    public RecyclerView.Adapter adapter;
    public D data;

    public AbstractTitleHorizontalView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3d50e7ed28360d59c2ecb4977d7686fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3d50e7ed28360d59c2ecb4977d7686fc");
        }
    }

    public AbstractTitleHorizontalView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3fae73c84784d27dd062eae686b13b95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3fae73c84784d27dd062eae686b13b95");
        }
    }

    public AbstractTitleHorizontalView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a00457ce37ede9b8ad50165dcfa4c45f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a00457ce37ede9b8ad50165dcfa4c45f");
            return;
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.component_layout_title_horizon_view, this);
        this.titleView = (TextView) inflate.findViewById(R.id.tv_title);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerview);
        this.recyclerView.setHasFixedSize(true);
        // Unlike AbstractTitleAccessHorizontalView, this class sets the layout manager once here
        // and reuses it for every later setData.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        // Starts hidden, so a row that never gets usable data takes up no space.
        setVisibility(View.GONE);
    }

    public void setData(D d) {
        Object[] objArr = {d};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "65ca2af81b76ddb1815295b1a4448f6a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "65ca2af81b76ddb1815295b1a4448f6a");
        } else if (d == null) {
            setVisibility(View.GONE);
        } else {
            this.adapter = createAdapter(d);
            // A subclass returns null to signal there is nothing to show. The row is then hidden,
            // and data and the RecyclerView's adapter keep their previous values.
            if (this.adapter == null) {
                setVisibility(View.GONE);
                return;
            }
            this.data = d;
            this.recyclerView.setAdapter(this.adapter);
            setVisibility(View.VISIBLE);
            // Called only after the row is visible, so overrides can still change the title or the
            // visibility.
            onDataBound(d);
        }
    }

    public abstract RecyclerView.Adapter createAdapter(D d);

    public void onDataBound(D d) {
    }
}
