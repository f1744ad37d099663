/*
 * Shows a single payment row for a deal union promotion, with a title and a coloured description.
 * The base constructor calls the overridden initViews, which inflates the layout and binds both
 * text views. Only after that does this constructor call setData, so the views exist when the data
 * is written. A null promotion hides the row.
 */
package com.meituan.android.movie.tradebase.pay.view;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceDealUnionPromotion;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoviePayDealUnionPromotionCell extends MoviePayCellBase {

    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView titleView;
    public TextView descView;

    public MoviePayDealUnionPromotionCell(Context context, MoviePriceDealUnionPromotion promotion) {
        super(context);
        if (PatchProxy.isSupport(
                new Object[]{context, promotion},
                this,
                changeQuickRedirect,
                false,
                "315ab0c35a1d293ae839344116965238",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{context, promotion},
                    this,
                    changeQuickRedirect,
                    false,
                    "315ab0c35a1d293ae839344116965238");
        } else {
            // setData runs here rather than in initViews because the promotion argument is only
            // available in this constructor, after super(context) has built the views.
            setData(promotion);
        }
    }

    @Override
    public final void initViews() {
        if (PatchProxy.isSupport(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                "827cfebd756dbb8e6b8ae182142a6439",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "827cfebd756dbb8e6b8ae182142a6439");
            return;
        }
        super.initViews();
        inflate(getContext(), R.layout.movie_view_pay_deal_union_promotion, this);
        // These are looked up after inflate has attached the layout to this view; the ids title
        // and desc must exist in that layout.
        titleView = (TextView) super.findViewById(R.id.title);
        descView = (TextView) super.findViewById(R.id.desc);
    }

    private void setData(MoviePriceDealUnionPromotion promotion) {
        if (PatchProxy.isSupport(
                new Object[]{promotion},
                this,
                changeQuickRedirect,
                false,
                "d6b1600030a497b34892be29666e69ad",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{promotion},
                    this,
                    changeQuickRedirect,
                    false,
                    "d6b1600030a497b34892be29666e69ad");
            return;
        }
        if (promotion == null) {
            setVisibility(View.GONE);
            return;
        }

        TradeViewUtils.setTextOrGone(titleView, promotion.display);
        TradeViewUtils.setTextOrGone(descView, promotion.getDesc());
        // The colour is applied only when it is non-empty; otherwise the layout's colour stays.
        // Color.parseColor accepts forms such as "#FF6633" and throws IllegalArgumentException for
        // a string it cannot parse.
        if (!TextUtils.isEmpty(promotion.getColor())) {
            descView.setTextColor(Color.parseColor(promotion.getColor()));
        }
    }

}
