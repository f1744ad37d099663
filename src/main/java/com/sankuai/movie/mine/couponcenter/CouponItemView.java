/*
 * Shows one coupon tile, inflated from a layout whose child views are looked up once at
 * construction. Call setDimension first, because it sets the width and the shownType that setData
 * uses to size the bottom-left icon. Then call setData, which binds colors, texts and the optional
 * corner label, corner image and icon. setRedDot, setSubTitle and setLink all read the bound
 * CouponItem, so they need setData to have run. They fill in fallbacks only for certain data.type
 * values and only where the item has no value of its own.
 */
package com.sankuai.movie.mine.couponcenter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.image.service.ImageLoader;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class CouponItemView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageLoader imageLoader;
    public View rootView;
    public View backgroundView;
    public TextView titleView;
    public TextView subTitleView;
    public TextView rightTopLabel;
    public ImageView rightTopImage;
    public View redDotView;
    public ImageView leftBottomIcon;
    /**
     * 1 for the fixed-fraction width, 2 when two or three tiles share the screen width.
     */
    public int shownType;
    /**
     * Item bound by setData; setLink writes into this same object, so anyone else holding it sees
     * the change.
     */
    public CouponItem data;

    public CouponItemView(Context context) {
        this(context, null);
        Object[] params = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "9500b9198b4f06e28e4616ffb8f7077e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "9500b9198b4f06e28e4616ffb8f7077e");
        }
    }

    public CouponItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] params = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "1f2d2c76c6dd46a691a1dcfd50b9ad5e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "1f2d2c76c6dd46a691a1dcfd50b9ad5e");
        }
    }

    public CouponItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] params = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "70c3e1159c875d3c2f56b83ae18ed663", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "70c3e1159c875d3c2f56b83ae18ed663");
            return;
        }
        // Default until setDimension picks one, so setData sizes the icon at 40x23 dp if
        // setDimension is never called.
        this.shownType = 1;
        initViews(context);
    }

    private void initViews(Context context) {
        Object[] params = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "84ba406fef0473832e4900c3769f58e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "84ba406fef0473832e4900c3769f58e4");
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.view_coupon_item, this);
        // Loader obtained through the service loader; setData uses it for the corner image and the
        // bottom-left icon.
        this.imageLoader = ServiceLoaderFacade.load(context, ImageLoader.class);
        this.rootView = findViewById(R.id.root);
        this.backgroundView = findViewById(R.id.view_bg);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.subTitleView = (TextView) findViewById(R.id.tv_sub_title);
        this.leftBottomIcon = (ImageView) findViewById(R.id.iv_left_bottom_icon);
        this.rightTopLabel = (TextView) findViewById(R.id.tv_right_top_text_label);
        this.rightTopImage = (ImageView) findViewById(R.id.iv_right_top_image_label);
        this.redDotView = findViewById(R.id.view_right_top_red_dot);
    }

    private void setShownType(int shownType) {
        this.shownType = shownType;
    }

    /**
     * The dimension is the number of tiles per row. Example with a 1080 px screen and 14 dp equal
     * to 42 px: dimension 3 gives (1080 - 84) / 3 = 332 px and shown type 2. Dimension 4 or 1
     * gives 1080 * 0.29 = 313.2, truncated to 313 px, and shown type 1.
     */
    public void setDimension(int dimension) {
        Object[] params = {Integer.valueOf(dimension)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "b2cae2289dc7fd9fe33c800dd1933e25", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "b2cae2289dc7fd9fe33c800dd1933e25");
            return;
        }
        // two or three items share the screen width; otherwise a fixed fraction of it
        float width = (dimension < 2 || dimension > 3) ? DimensionUtils.getScreenWidth() * 0.29f : ((DimensionUtils.getScreenWidth() - (DimensionUtils.dpToPx(14.0f) * 2)) * 1.0f) / dimension;
        setShownType((dimension < 2 || dimension > 3) ? 1 : 2);
        rootView.getLayoutParams().width = (int) width;
    }

    public void setData(CouponItem couponInfo) {
        Object[] params = {couponInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "fa7bf484dcf9bcb0f17893ff5563cbb2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "fa7bf484dcf9bcb0f17893ff5563cbb2");
            return;
        }
        this.data = couponInfo;
        // The background of view_bg must be a GradientDrawable or this cast throws; its fill and
        // its 0.5 dp border are recolored for each item.
        GradientDrawable gradientDrawable = (GradientDrawable) this.backgroundView.getBackground();
        gradientDrawable.setColor(couponInfo.backgroundColor);
        gradientDrawable.setStroke(DimensionUtils.dpToPx(0.5f), couponInfo.borderColor);
        this.backgroundView.setBackground(gradientDrawable);
        this.titleView.setText(couponInfo.title);
        this.titleView.setTextColor(couponInfo.titleColor);
        // An empty subtitle leaves whatever text the view already had, so setSubTitle can supply
        // one later for types 1 to 3.
        if (!TextUtils.isEmpty(couponInfo.subTitle)) {
            this.subTitleView.setText(couponInfo.subTitle);
        }
        this.subTitleView.setTextColor(couponInfo.subTitleColor);
        // The corner text and the corner image are shown or hidden independently, so both can be
        // visible at once.
        if (TextUtils.isEmpty(couponInfo.rightTopText)) {
            this.rightTopLabel.setVisibility(View.GONE);
        } else {
            this.rightTopLabel.setVisibility(View.VISIBLE);
            this.rightTopLabel.setText(couponInfo.rightTopText);
        }
        if (TextUtils.isEmpty(couponInfo.rightTopImageUrl)) {
            this.rightTopImage.setVisibility(View.GONE);
        } else {
            this.rightTopImage.setVisibility(View.VISIBLE);
            this.imageLoader.load(this.rightTopImage, couponInfo.rightTopImageUrl);
        }
        // Without an icon URL the method ends here, so the icon size below is applied only when an
        // icon is shown.
        if (TextUtils.isEmpty(couponInfo.leftBottomIconUrl)) {
            this.leftBottomIcon.setVisibility(View.GONE);
            return;
        }
        this.leftBottomIcon.setVisibility(View.VISIBLE);
        // The icon is 60x33 dp in the two-or-three-per-row layout and 40x23 dp otherwise,
        // following the shownType left by the last setDimension.
        if (this.shownType == 2) {
            this.leftBottomIcon.getLayoutParams().width = DimensionUtils.dpToPx(60.0f);
            this.leftBottomIcon.getLayoutParams().height = DimensionUtils.dpToPx(33.0f);
        } else {
            this.leftBottomIcon.getLayoutParams().width = DimensionUtils.dpToPx(40.0f);
            this.leftBottomIcon.getLayoutParams().height = DimensionUtils.dpToPx(23.0f);
        }
        this.imageLoader.load(this.leftBottomIcon, couponInfo.leftBottomIconUrl);
    }

    public void setRedDot(boolean shown) {
        Object[] params = {shown ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "f48c026daf0760a0f84f14c029941146", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "f48c026daf0760a0f84f14c029941146");
            return;
        }
        // Hidden first so every call starts from the same state. The dot is then shown only for
        // type 1 items that have no corner text and no corner image, so this method never shows it
        // alongside either label.
        this.redDotView.setVisibility(View.GONE);
        if (shown && this.data.type.equals("1") && TextUtils.isEmpty(this.data.rightTopText) && TextUtils.isEmpty(this.data.rightTopImageUrl)) {
            this.redDotView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the view's visibility, so it reflects the last setRedDot call rather than any stored
     * flag.
     */
    public final boolean isRedDotShown() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        return PatchProxy.isSupport(params, this, redirect, false, "9c091be4391fd109e0da7061188635d7", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(params, this, redirect, false, "9c091be4391fd109e0da7061188635d7")).booleanValue() : this.redDotView.getVisibility() == View.VISIBLE;
    }

    /**
     * Only types 1, 2 and 3 without their own subtitle take this text. It goes to the view only,
     * so getSubTitle still returns the item's empty value.
     */
    public void setSubTitle(String subTitle) {
        Object[] params = {subTitle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "609721b87a60f6927b7c355a2ca74502", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "609721b87a60f6927b7c355a2ca74502");
        } else if ((this.data.type.equals("1") || this.data.type.equals("2") || this.data.type.equals("3")) && TextUtils.isEmpty(this.data.subTitle)) {
            this.subTitleView.setText(subTitle);
        }
    }

    /**
     * For types 2 and 3 without their own link, stores the given link in the bound item, where
     * getLink then returns it; an existing link is kept.
     */
    public void setLink(String link) {
        Object[] params = {link};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "f3ef0792de353651e4797be6d7206933", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "f3ef0792de353651e4797be6d7206933");
        } else if ((this.data.type.equals("2") || this.data.type.equals("3")) && TextUtils.isEmpty(this.data.link)) {
            this.data.link = link;
        }
    }

    public String getLink() {
        return this.data.link;
    }

    public String getSubTitle() {
        return this.data.subTitle;
    }
}
