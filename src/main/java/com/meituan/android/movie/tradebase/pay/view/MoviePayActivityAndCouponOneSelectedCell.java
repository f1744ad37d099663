/*
 * Shows the activity-and-coupon payment row when one discount is selected, with a single tag and a
 * description view. initView runs the base setup, binds the tag, and rebinds the inherited desText
 * field to this layout's description view. setData hides the cell for null data; otherwise it lets
 * the base update the cell before writing the first tag. As in the sibling cells, each method
 * defers to a Robust patch when PatchProxy reports one.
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

public class MoviePayActivityAndCouponOneSelectedCell extends MoviePayActivityAndCouponCellBase {

    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView discountTag;

    public MoviePayActivityAndCouponOneSelectedCell(Context context, MoviePriceActivityAndCoupon discountCard, boolean disabled) {
        super(context, discountCard, disabled);
        if (PatchProxy.isSupport(
                new Object[]{context, discountCard, disabled ? (byte) 1 : (byte) 0},
                this,
                changeQuickRedirect,
                false,
                "c8571e2a3d39e999a90f1a83233f495b",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{context, discountCard, disabled ? (byte) 1 : (byte) 0},
                    this,
                    changeQuickRedirect,
                    false,
                    "c8571e2a3d39e999a90f1a83233f495b");
        }
    }

    @Override
    public final void initView() {
        if (PatchProxy.isSupport(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                "803f70f493d17ee36265818ebb583211",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "803f70f493d17ee36265818ebb583211");
            return;
        }
        super.initView();
        discountTag = (TextView) super.findViewById(R.id.movie_discount_tag);
        // desText is inherited; assigning it after super.initView() makes the field point at this
        // layout's description view, whatever the base setup left in it.
        desText = (TextView) super.findViewById(R.id.movie_discount_des);
    }

    @Override
    public int getContentId() {
        return R.layout.movie_view_pay_activity_coupon_one_selected;
    }


    @Override
    public void setData(MoviePriceActivityAndCoupon discountCardData) {
        if (PatchProxy.isSupport(
                new Object[]{discountCardData},
                this,
                changeQuickRedirect,
                false,
                "d339e8d7778bdc5be3f312ce7c949e79",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{discountCardData},
                    this,
                    changeQuickRedirect,
                    false,
                    "d339e8d7778bdc5be3f312ce7c949e79");
            return;
        }
        // Null data hides the cell and skips the base update. Later non-null data makes the cell
        // visible again through the base setData.
        if (discountCardData == null) {
            setVisibility(View.GONE);
            return;
        }

        super.setData(discountCardData);

        // Only index 0 is read, so the tags array must hold at least one entry. With ["A", "B"]
        // the tag shows A and B is ignored; a null array throws NullPointerException and an empty
        // one throws ArrayIndexOutOfBoundsException.
        TradeViewUtils.setTextOrGone(discountTag, discountCardData.getChooseDiscountTags()[0]);

    }

}
