/*
 * A fixed form row with a constant title, a hidden price subtitle and a visible arrow, built from
 * the shared form-item layout. It extends LinearLayout directly and calls its own initViews from
 * the constructor. An optional title color is read from the MovieFormDefaultItem styleable
 * attributes given in XML. setData reads nothing but whether the order has promotion info, and
 * uses that to toggle the row's visibility with the same rule as the other pay blocks.
 */
package com.meituan.android.movie.tradebase.deal.indep.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.common.view.MoviePriceTextView;
import com.meituan.android.movie.tradebase.pay.model.MovieDealPreOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieDealPayMoreDetailBlock extends LinearLayout {
    public static ChangeQuickRedirect patchRedirect;
    private TextView titleView;
    private MoviePriceTextView subtitleView;
    private ImageView arrowView;

    /**
     * Delegates to the two-argument constructor with a null AttributeSet, so no title color is
     * applied on this path.
     */
    public MovieDealPayMoreDetailBlock(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "177e59a70b65618d65f1117b59754f6b", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "177e59a70b65618d65f1117b59754f6b", new Class[]{Context.class}, Void.TYPE);
        }
    }

    public MovieDealPayMoreDetailBlock(Context context, AttributeSet attr) {
        super(context, attr);
        if (PatchProxy.isSupport(new Object[]{context, attr}, this, patchRedirect, false, "9dd3ff710a358f9072f7820a42f5743d", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attr}, this, patchRedirect, false, "9dd3ff710a358f9072f7820a42f5743d", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // initViews must run first, because the three view fields stay null until it finds them in
        // the inflated layout.
        initViews();
        subtitleView.setVisibility(GONE);
        arrowView.setVisibility(VISIBLE);
        titleView.setText("更多套餐详情");

        // -1 is both the default passed to getColor and the "not set" marker. An explicit color
        // whose int value is -1 (opaque white, 0xFFFFFFFF) therefore looks absent and leaves the
        // layout's color.
        TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.MovieFormDefaultItem);
        int titleColor = typedArray.getColor(R.styleable.MovieFormDefaultItem_formItemTitleColor, -1);
        if (titleColor != -1) {
            titleView.setTextColor(titleColor);
        }
        // recycle hands the TypedArray back to the framework, so it must not be read after this.
        typedArray.recycle();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "289b569aecdff4e3d1d3d997e0944734", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "289b569aecdff4e3d1d3d997e0944734", new Class[0], Void.TYPE);
            return;
        }
        // Inflated with this as the root, so the form-item views become children of this layout
        // and findViewById below can find them.
        inflate(getContext(), R.layout.movie_view_form_item, this);
        titleView = (TextView) findViewById(R.id.movie_view_form_item_title);
        subtitleView = (MoviePriceTextView) findViewById(R.id.movie_view_form_item_subtitle);
        arrowView = (ImageView) findViewById(R.id.movie_view_form_item_arrow);
    }

    public void setData(MovieDealPreOrder data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect, false, "13c76a7446c8bfcca5fb77c3690e15f9", 4611686018427387904L, new Class[]{MovieDealPreOrder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect, false, "13c76a7446c8bfcca5fb77c3690e15f9", new Class[]{MovieDealPreOrder.class}, Void.TYPE);
            return;
        }
        // Shown only for a non-null order whose promotionInfo is non-null and not
        // noPromotionInfo(); any other input hides the row.
        if (data == null || data.promotionInfo == null || data.promotionInfo.noPromotionInfo()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }
}
