package com.meituan.android.movie.tradebase.cinema;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.util.ViewStubs;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Arrays;

import rx.functions.Action0;

public abstract class CinemaFilterView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Action0 dismissAction;

    public abstract int getContentViewLayoutId();

    public CinemaFilterView(Context context) {
        this(context, null);
        Object[] params = {context};
        ChangeQuickRedirect changeQuickRedirect = CinemaFilterView.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 16131240)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 16131240);
        }
    }

    private CinemaFilterView(Context context, AttributeSet attributeSet) {
        super(context, (AttributeSet) null);
        Object[] params = {context, null};
        ChangeQuickRedirect changeQuickRedirect = CinemaFilterView.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 7193972)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 7193972);
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.movie_filter_content_view_layout_base, this);
        View contentView = inflate(context, getContentViewLayoutId(), (ViewGroup) null);
        int id = contentView.getId();
        ViewStubs.replaceViewStub(findViewById(R.id.filter_content_place_holder), contentView);
        contentView.setId(id);
        for (Integer viewId : Arrays.asList(new Integer[]{Integer.valueOf(R.id.block_filter_bottom), Integer.valueOf(R.id.block_filter_wrap_content)})) {
            findViewById(viewId.intValue()).setOnClickListener(new DismissClickListener(this));
        }
    }

    private void onBlockClick(View view) {
        Object[] params = {view};
        ChangeQuickRedirect changeQuickRedirect = CinemaFilterView.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 15963684)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 15963684);
            return;
        }
        Action0 action = this.dismissAction;
        if (action != null) {
            action.call();
        }
        setVisibility(View.GONE);
    }

    public final void dismiss() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = CinemaFilterView.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 6750572)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 6750572);
            return;
        }
        setVisibility(View.GONE);
        Action0 action = this.dismissAction;
        if (action != null) {
            action.call();
        }
    }

    public void setDismissAction(Action0 action) {
        this.dismissAction = action;
    }

    public static void dispatchBlockClick(CinemaFilterView cinemaFilterView, View view) {
        cinemaFilterView.onBlockClick(view);
    }
}
