package com.sankuai.movie.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.drarevel.android.common.view.PositionCallback;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public final class CardWrapperView extends RelativeLayout implements PositionCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CardView cardView;

    public CardWrapperView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5616877)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5616877);
            return;
        }
    }

    private CardWrapperView(Context context, AttributeSet attrs) {
        this(context, null, 0);
        if (PatchProxy.isSupport(new Object[]{context, null}, this, changeQuickRedirect, 5776042)) {
            PatchProxy.accessDispatch(new Object[]{context, null}, this, changeQuickRedirect, 5776042);
            return;
        }
    }

    private CardWrapperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs, 0}, this, changeQuickRedirect, 14429594)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, 0}, this, changeQuickRedirect, 14429594);
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.main_list_cardlayout_with_scrollview, this, true);
        cardView = view.findViewById(R.id.card_view);
        cardView.setElevation(0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = DimensionUtils.dpToPx(12f);
        layoutParams.setMargins(margin, DimensionUtils.dpToPx(8f), 0, 0);
        setLayoutParams(layoutParams);
    }

    public final CardView getCardView() {
        return this.cardView;
    }

    @Override
    public final void scrollToCenter(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 13027663)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 13027663);
            return;
        }

        if (canSelect(position)) {
            PositionCallback callback = (PositionCallback) getCardView().getChildAt(0);
            callback.scrollToCenter(position);
        }
    }

    @Override
    public final boolean canSelect(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 9996722)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 9996722);
        }

        return getCardView().getChildCount() > 0 && getCardView().getChildAt(0) instanceof PositionCallback;
    }

}
