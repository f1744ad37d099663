/*
 * Shows a promotion tip line that hides itself when it has no text. All three constructors, for
 * code and for XML inflation, call initViews, which centers children vertically, sets the white
 * selector background, inflates movie_view_pay_union_promotion_tip and caches the tip text view.
 * setData can be called any number of times: empty text hides the whole cell, and any other text
 * makes it visible again and passes the text on to TradeViewUtils.setTextOrGone.
 */
package com.meituan.android.movie.tradebase.pay.view;
import android.view.Gravity;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoviePayUnionPromotionTipCell extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in initViews; setData writes to it, so initViews must run first, as every
     * constructor ensures.
     */
    public TextView tipView;

    public MoviePayUnionPromotionTipCell(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = MoviePayUnionPromotionTipCell.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bc0e5b53256519890b7c306408c0c6b0", 4611686018427387904L)) {
            initViews();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bc0e5b53256519890b7c306408c0c6b0");
    }

    /**
     * Constructor used when the view is inflated from XML; it runs the same initViews setup as the
     * code-only constructor.
     */
    public MoviePayUnionPromotionTipCell(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = MoviePayUnionPromotionTipCell.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9a068cef0b5c7efa2e3f66acac5841d3", 4611686018427387904L)) {
            initViews();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9a068cef0b5c7efa2e3f66acac5841d3");
    }

    public MoviePayUnionPromotionTipCell(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = MoviePayUnionPromotionTipCell.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "af7e46429799463c2739e88c1aec8805", 4611686018427387904L)) {
            initViews();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "af7e46429799463c2739e88c1aec8805");
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both hide the whole cell; setting VISIBLE
     * first matters because an earlier empty call may have left the cell GONE.
     */
    public void setData(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = MoviePayUnionPromotionTipCell.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2916d004db6836c48cd20ea35d26a9a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2916d004db6836c48cd20ea35d26a9a8");
        } else if (TextUtils.isEmpty(str)) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            TradeViewUtils.setTextOrGone(this.tipView, str);
        }
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MoviePayUnionPromotionTipCell.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "dffeeab8f768a86f644ca3345939fb14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "dffeeab8f768a86f644ca3345939fb14");
            return;
        }
        // In a LinearLayout this gravity centers the inflated children vertically within the
        // cell's height.
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.movie_bg_white_selector);
        // Passing this as the root attaches the inflated children, so the lookup of
        // union_promotion_tip below can find its view.
        inflate(getContext(), R.layout.movie_view_pay_union_promotion_tip, this);
        this.tipView = (TextView) super.findViewById(R.id.union_promotion_tip);
    }
}
