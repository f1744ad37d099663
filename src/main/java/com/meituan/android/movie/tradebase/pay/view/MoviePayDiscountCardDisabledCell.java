/*
 * Shows the discount-card payment row in a disabled, greyed form, with a pay label and a tag and
 * no switch. The base constructor calls initViews to inflate and bind the two text views. This
 * constructor then calls setData, which hides the row for null data; otherwise it disables this
 * view and fills both labels.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.model.MoviePriceDiscountCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoviePayDiscountCardDisabledCell extends MoviePayCellBase {

    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView discountTag;
    public TextView payLabel;

    public MoviePayDiscountCardDisabledCell(Context context, MoviePriceDiscountCard discountCard) {
        super(context);
        if (PatchProxy.isSupport(
                new Object[]{context, discountCard},
                this,
                changeQuickRedirect,
                false,
                "7f67c9107bae004d889011627b491799",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{context, discountCard},
                    this,
                    changeQuickRedirect,
                    false,
                    "7f67c9107bae004d889011627b491799");
        } else {
            setData(discountCard);
        }
    }


    private void setData(MoviePriceDiscountCard discountCardData) {
        if (PatchProxy.isSupport(
                new Object[]{discountCardData},
                this,
                changeQuickRedirect,
                false,
                "bdb457fe7b95da4342ffc7e6a168c59a",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(
                    new Object[]{discountCardData},
                    this,
                    changeQuickRedirect,
                    false,
                    "bdb457fe7b95da4342ffc7e6a168c59a");
            return;
        }
        if (discountCardData == null) {
            setVisibility(View.GONE);
            return;
        }
        // setEnabled changes only this row's own enabled state; View.setEnabled does not pass it
        // on to the child TextViews.
        setEnabled(false);
        // Plain setText is used, so a null or empty display leaves the label visible with no text.
        payLabel.setText(discountCardData.display);
        discountTag.setText(discountCardData.getGreyText());

        // The colour goes on discountTag, which shows the grey text; without a colour the layout's
        // own stays. Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        if (!TextUtils.isEmpty(discountCardData.getColor())) {
            discountTag.setTextColor(Color.parseColor(discountCardData.getColor()));
        }
    }

    @Override
    public final void initViews() {
        if (PatchProxy.isSupport(
                new Object[0],
                this,
                changeQuickRedirect,
                false,
                "d9c9c4b4d8439aa49edbe2db453d3a12",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d9c9c4b4d8439aa49edbe2db453d3a12");
            return;
        }
        super.initViews();
        inflate(getContext(), R.layout.movie_view_pay_discount_card_disabled, this);
        // Both views are bound during the base constructor, before this class's constructor calls
        // setData, so setData can use them without null checks.
        discountTag = (TextView) super.findViewById(R.id.movie_discount_tag);
        payLabel = (TextView) super.findViewById(R.id.movie_pay_label);
    }

}
