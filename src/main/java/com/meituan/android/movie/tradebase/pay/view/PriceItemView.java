/*
 * Builds one row of a price breakdown with a label, a gray description and a price description,
 * all set once at construction, plus an optional color string for the price text. The nested
 * builder only collects these values in public fields and passes them all to the constructor in
 * build(), so a row is made with builder(context), chained setters and build(). Its text colors
 * can then be changed through the chainable setters. Wherever a method calls PatchProxy.isSupport
 * and a redirect is reported, PatchProxy.accessDispatch handles the call and the method's own body
 * is skipped.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevel.android.monitor.codelog.CodeLogScene;
import com.drarevel.android.monitor.codelog.DrarevelCodeLog;
import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PriceItemView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PriceItemView(Context context, String label, String grayDes, String priceDes, String priceColor, boolean useDefaultLayout) {
        super(context);
        // The flag goes into the argument array as a Byte, 1 for true and 0 for false.
        Object[] objArr = {context, label, grayDes, priceDes, priceColor, new Byte(useDefaultLayout ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13921464)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13921464);
            return;
        }
        // True inflates the general price-item layout and false the coupon-package variant; both
        // layouts must contain label, gray_des and price_des, or findViewById returns null and the
        // setText calls below throw.
        if (useDefaultLayout) {
            LayoutInflater.from(getContext()).inflate(R.layout.movie_view_price_item, this);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.movie_view_price_item_for_coupon_package, this);
        }
        ((TextView) findViewById(R.id.label)).setText(label);
        ((TextView) findViewById(R.id.gray_des)).setText(grayDes);
        ((TextView) findViewById(R.id.price_des)).setText(priceDes);
        // Color.parseColor throws IllegalArgumentException on strings it cannot read: "#FF6B46"
        // parses but "FF6B46" does not. The exception is logged and the price keeps its layout
        // color; a null or empty string skips parsing entirely.
        try {
            if (!TextUtils.isEmpty(priceColor)) {
                ((TextView) findViewById(R.id.price_des)).setTextColor(Color.parseColor(priceColor));
            }
        } catch (Exception e) {
            DrarevelCodeLog.e(context, CodeLogScene.Movie.SEAT, "价格明细颜色获取失败", e);
        }
    }

    /**
     * Returns this so color calls can follow build() in one chain; the int is a packed ARGB color,
     * not a resource id.
     */
    public final PriceItemView setLabelTextColor(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14383725)) {
            return (PriceItemView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14383725);
        }
        ((TextView) findViewById(R.id.label)).setTextColor(i);
        return this;
    }

    public final PriceItemView setGrayDesTextColor(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8934574)) {
            return (PriceItemView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8934574);
        }
        ((TextView) findViewById(R.id.gray_des)).setTextColor(i);
        return this;
    }

    /**
     * Overrides any color the constructor set from priceColor.
     */
    public final PriceItemView setPriceDesTextColor(int color) {
        ((TextView) findViewById(R.id.price_des)).setTextColor(color);
        return this;
    }

    /**
     * Static entry point, equivalent to PriceItemViewBuilder.create.
     */
    public static PriceItemViewBuilder builder(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 4542783)) {
            return (PriceItemViewBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 4542783);
        }
        return PriceItemViewBuilder.create(context);
    }

    /**
     * Unset strings stay null and useDefaultLayout stays false, so without
     * setUseDefaultLayout(true) the built row uses the coupon-package layout.
     */
    public static final class PriceItemViewBuilder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Context context;
        public String grayDes;
        public String label;
        public String priceColor;
        public String priceDes;
        public boolean useDefaultLayout;

        /**
         * Private, so instances come only from create.
         */
        private PriceItemViewBuilder(Context context) {
            Object[] objArr = {context};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4708695)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4708695);
                return;
            }
            this.context = context;
        }

        public static PriceItemViewBuilder create(Context context) {
            Object[] objArr = {context};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 10371505)) {
                return (PriceItemViewBuilder) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 10371505);
            }
            return new PriceItemViewBuilder(context);
        }

        /**
         * Each setter stores its value and returns this for chaining; calling one twice keeps the
         * last value.
         */
        public final PriceItemViewBuilder setLabel(String str) {
            this.label = str;
            return this;
        }

        public final PriceItemViewBuilder setGrayDes(String str) {
            this.grayDes = str;
            return this;
        }

        public final PriceItemViewBuilder setPriceDes(String str) {
            this.priceDes = str;
            return this;
        }

        public final PriceItemViewBuilder setPriceColor(String str) {
            this.priceColor = str;
            return this;
        }

        public final PriceItemViewBuilder setUseDefaultLayout(boolean useDefaultLayout) {
            this.useDefaultLayout = useDefaultLayout;
            return this;
        }

        /**
         * Every call makes a new view from the current field values, so one builder can produce
         * several identical rows; a null label or description shows as empty text.
         */
        public final PriceItemView build() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1743597)) {
                return (PriceItemView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1743597);
            }
            return new PriceItemView(this.context, this.label, this.grayDes, this.priceDes, this.priceColor, this.useDefaultLayout);
        }
    }
}
