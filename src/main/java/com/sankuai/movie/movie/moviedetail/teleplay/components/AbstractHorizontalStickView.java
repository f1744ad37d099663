package com.sankuai.movie.movie.moviedetail.teleplay.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarevel.android.common.view.IcsLinearLayout;
import com.drarevel.android.common.view.recyclerview.PinnedSectionedListView;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class AbstractHorizontalStickView<D> extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout allClickView;
    public RecyclerView.Adapter adapter;
    public View dividerView;
    public D data;
    public Context context;
    public IcsLinearLayout listContainer;

    public abstract RecyclerView.Adapter createAdapter(D d);

    public abstract void setOnScrollListener(PinnedSectionedListView pinnedSectionedListView);

    public AbstractHorizontalStickView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    public AbstractHorizontalStickView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
    }

    public AbstractHorizontalStickView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.component_layout_horizon_stick_view, this);
        this.context = context;
        this.listContainer = (IcsLinearLayout) inflate.findViewById(R.id.horizontal_container);
        this.allClickView = (LinearLayout) inflate.findViewById(R.id.all_click);
        this.dividerView = inflate.findViewById(R.id.divider);
        setVisibility(View.GONE);
    }

    private void setupList(D d) {
        Object[] objArr = {d};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.listContainer.setDividerDrawable(null);
        this.listContainer.removeAllViews();
        PinnedSectionedListView pinnedSectionedListView = new PinnedSectionedListView(this.context);
        pinnedSectionedListView.setHeaderViewMeasureSpec(new PinnedSectionedListView.HeaderMeasureSpec(View.MeasureSpec.makeMeasureSpec(DimensionUtils.dpToPx(53.0f), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(DimensionUtils.dpToPx(40.0f), View.MeasureSpec.EXACTLY)));
        pinnedSectionedListView.setOrientation(0);
        pinnedSectionedListView.setLayoutParams(createListParams());
        pinnedSectionedListView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pinnedSectionedListView.setLayoutManager(linearLayoutManager);
        this.adapter = createAdapter(d);
        pinnedSectionedListView.setAdapter(this.adapter);
        this.listContainer.addView(pinnedSectionedListView);
        setOnScrollListener(pinnedSectionedListView);
    }

    private LinearLayout.LayoutParams createListParams() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L) ? (LinearLayout.LayoutParams) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "") : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(186.0f));
    }

    public RecyclerView.Adapter getRcAdapter() {
        return this.adapter;
    }

    public void setData(D d) {
        Object[] objArr = {d};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (d == null) {
            setVisibility(View.GONE);
        } else {
            this.data = d;
            setupList(this.data);
            setVisibility(View.VISIBLE);
        }
    }

    public void setRightButtonVisible(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            this.allClickView.setVisibility(i);
        }
    }

    public void setRightButtonText(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            ((TextView) this.allClickView.findViewById(R.id.tv_text)).setText(str);
        }
    }

    public void setOnRightButtonClickListener(View.OnClickListener onClickListener) {
        Object[] objArr = {onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (onClickListener != null) {
            this.allClickView.setBackgroundResource(R.drawable.white_selector);
            this.allClickView.setOnClickListener(onClickListener);
        }
    }

    public void setDividerVisible(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            this.dividerView.setVisibility(i);
        }
    }
}
