/*
 * Shows a payment row for an activity or coupon choice that carries two selected discount tags,
 * built on the activity-and-coupon cell base. initView runs the base setup, then applies 15 dp
 * padding on every side and binds the two tag views. setData hides the cell for null data;
 * otherwise it hands the data to the base before filling the tags. Each method first asks Robust's
 * PatchProxy whether a patch replaces it.
 */
package com.meituan.android.movie.tradebase.pay.view;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceActivityAndCoupon;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoviePayActivityAndCouponMultiSelectedCell extends MoviePayActivityAndCouponCellBase {

    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView discountTag1;
    public TextView discountTag2;

    public MoviePayActivityAndCouponMultiSelectedCell(
            Context context, MoviePriceActivityAndCoupon discountCard, boolean disabled) {
        super(context, discountCard, disabled);
        // The patch check runs after super(...) has already built the view, so a dispatched patch
        // can only add work here, not replace the base construction.
        if (PatchProxy.isSupport(
                new Object[]{context, discountCard, disabled ? (byte) 1 : (byte) 0},
                this,
                changeQuickRedirect,
                false,
                "a9002a7ef297ce85469675ac80f0de5c",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{context, discountCard, disabled ? (byte) 1 : (byte) 0},
                    this,
                    changeQuickRedirect,
                    false,
                    "a9002a7ef297ce85469675ac80f0de5c");
        }
    }

    @Override
    public final void initView() {
        if (PatchProxy.isSupport(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                "82d525eaa8f21a158454dd49f5657ae9",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "82d525eaa8f21a158454dd49f5657ae9");
            return;
        }
        super.initView();
        // Padding is set after super.initView(), so these 15 dp on all four sides override
        // whatever padding the base setup applied.
        int dimenDiff = TradeViewUtils.dpToPx(getContext(), 15F);
        setPadding(dimenDiff, dimenDiff, dimenDiff, dimenDiff);
        // The tag views come from the layout returned by getContentId and stay null until initView
        // has run; setData writes to both of them.
        discountTag1 = (TextView) super.findViewById(R.id.movie_discount_tag_1);
        discountTag2 = (TextView) super.findViewById(R.id.movie_discount_tag_2);
    }

    @Override
    public int getContentId() {
        return R.layout.movie_view_pay_activity_coupon_multi_selected;
    }

    @Override
    public void setData(MoviePriceActivityAndCoupon discountCardData) {
        if (PatchProxy.isSupport(
                new Object[]{discountCardData},
                this,
                changeQuickRedirect,
                false,
                "d57b3a42d2a3a1c89bcfb81588007449",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{discountCardData},
                    this,
                    changeQuickRedirect,
                    false,
                    "d57b3a42d2a3a1c89bcfb81588007449");
            return;
        }
        // Null data hides the cell and skips the base update. Later non-null data makes the cell
        // visible again through the base setData.
        if (discountCardData == null) {
            setVisibility(View.GONE);
            return;
        }

        super.setData(discountCardData);

        String[] texts = discountCardData.getChooseDiscountTags();
        // Tags are updated only when exactly two are given: ["A", "B"] puts A in tag 1 and B in
        // tag 2, while null, ["A"] or three entries leave both views as they were.
        if (texts != null && texts.length == 2) {
            TradeViewUtils.setTextOrGone(discountTag1, discountCardData.getChooseDiscountTags()[0]);
            TradeViewUtils.setTextOrGone(discountTag2, discountCardData.getChooseDiscountTags()[1]);
        }
    }
}
