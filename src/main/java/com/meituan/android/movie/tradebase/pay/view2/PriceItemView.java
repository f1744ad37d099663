/*
 * One label-and-price row. The constructor inflates one of two layouts, writes the label and two
 * price texts, then applies optional colour strings. PriceItemViewBuilder collects these values
 * through chained setters, and build passes them to the constructor, turning couponPackage into
 * the single flag. The builder's constructor is private, so builder and create are the ways to
 * obtain one.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PriceItemView extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * single = true picks the plain item layout and false picks the coupon-package layout. Both
     * layouts must contain label, price_des and gray_des views, since these are looked up by id.
     */
    public PriceItemView(Context context, String name, String labelColor, String blackPrice, String grayPrice,
                         String priceColor, boolean single) {
        super(context);
        if (PatchProxy.isSupport(
                new Object[]{context, name, labelColor, blackPrice, grayPrice,
                        priceColor, new Byte(single?(byte)1:(byte)0)},
                this, changeQuickRedirect, 10984284)) {
            PatchProxy.accessDispatch(
                    new Object[]{context, name, labelColor, blackPrice, grayPrice,
                            priceColor, new Byte(single?(byte)1:(byte)0)}
                    , this, changeQuickRedirect, 10984284);
            return;
        }


        if (single) {
            LayoutInflater.from(getContext()).inflate(R.layout.movie_view_price_item, this);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.movie_view_price_item_for_coupon_package, this);
        }
        ((TextView) findViewById(R.id.label)).setText(name);
        ((TextView) findViewById(R.id.price_des)).setText(grayPrice);
        ((TextView) findViewById(R.id.gray_des)).setText(blackPrice);

        // Colours are strings parsed by Color.parseColor, such as "#F03D37". A null or malformed
        // value throws and is caught, so the view keeps the layout's colour.
        try {
            ((TextView) findViewById(R.id.price_des)).setTextColor(Color.parseColor(priceColor));
        } catch (Exception e) {
        }
        // Parsed in its own try so that a bad price colour does not stop the label colour from
        // being applied.
        try {
            ((TextView) findViewById(R.id.label)).setTextColor(Color.parseColor(labelColor));
        } catch (Exception e) {
        }
    }

    /**
     * Returns a new builder for this context through PriceItemViewBuilder.create.
     */
    public static PriceItemViewBuilder builder(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 5486670)) {
            return (PriceItemViewBuilder) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 5486670);
        }
        return PriceItemViewBuilder.create(context);
    }

    /**
     * Fields left unset stay null and are passed as they are to setText and to the guarded colour
     * parsing.
     */
    public static final class PriceItemViewBuilder {

        public static ChangeQuickRedirect changeQuickRedirect;
        public Context context;

        public String label;
        public String labelColor;
        public String grayDesc;
        public String priceColor;
        public String priceDesc;
        /**
         * Defaults to false, which build turns into single = true and the plain layout.
         */
        public boolean couponPackage;



        /**
         * Only create calls this constructor.
         */
        private PriceItemViewBuilder(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 4765750)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 4765750);
                return;
            }
            this.context = context;
        }

        public static PriceItemViewBuilder create(Context context) {
            if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, 4585330)) {
                return (PriceItemViewBuilder) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, 4585330);
            }
            return new PriceItemViewBuilder(context);
        }

        public PriceItemViewBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        public PriceItemViewBuilder setLabelColor(String labelColor) {
            this.labelColor = labelColor;
            return this;
        }

        public PriceItemViewBuilder setGrayDesc(String grayDesc) {
            this.grayDesc = grayDesc;
            return this;
        }

        public PriceItemViewBuilder setPriceColor(String priceColor) {
            this.priceColor = priceColor;
            return this;
        }

        public PriceItemViewBuilder setPriceDesc(String priceDesc) {
            this.priceDesc = priceDesc;
            return this;
        }

        public PriceItemViewBuilder setCouponPackage(boolean couponPackage) {
            this.couponPackage = couponPackage;
            return this;
        }

        public PriceItemView build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11142653)) {
                return (PriceItemView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11142653);
            }
            // The argument order matters: grayDesc fills the blackPrice slot and priceDesc fills
            // grayPrice, and the constructor writes blackPrice to gray_des and grayPrice to
            // price_des. So gray_des shows grayDesc and price_des shows priceDesc; for example,
            // setPriceDesc("30") ends up in price_des.
            return new PriceItemView(context, label, labelColor, grayDesc, priceDesc, priceColor, !couponPackage);
        }


    }
}
