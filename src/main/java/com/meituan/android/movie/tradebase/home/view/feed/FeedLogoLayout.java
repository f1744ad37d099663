/*
 * Wraps one FeedLogoImageView in a LinearLayout that fills its parent's width and wraps its
 * height, with all four corners of the image rounded to 6 dp. setData hands the feed's image list
 * straight to the image view, which does the sizing and loading.
 */
package com.meituan.android.movie.tradebase.home.view.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.home.bean.FallFeed;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FeedLogoLayout extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    public FeedLogoImageView logoView;

    public FeedLogoLayout(Context context) {
        // The only public constructor; the others are private, so this layout is built in code
        // with no XML attributes and a default style of 0.
        this(context, (AttributeSet) null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 9202716)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 9202716);
        }
    }

    private FeedLogoLayout(Context context, AttributeSet attrs) {
        this(context, (AttributeSet) null, 0);
        if (PatchProxy.isSupport(new Object[]{context, null}, this, changeQuickRedirect, 9496662)) {
            PatchProxy.accessDispatch(new Object[]{context, null}, this, changeQuickRedirect, 9496662);
        }
    }

    private FeedLogoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // Passes 0 rather than defStyleAttr; its only caller also passes 0.
        super(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs, 0}, this, changeQuickRedirect, 9059847)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, 0}, this, changeQuickRedirect, 9059847);
            return;
        }
        initLogoView(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void initLogoView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5331363)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5331363);
            return;
        }
        this.logoView = new FeedLogoImageView(context);
        // Radii are set before the view is added and measured, so its first onSizeChanged builds a
        // clip path with all four corners rounded instead of the top-only default.
        this.logoView.setLeftBottomCorner(DimensionUtils.dpToPx(6.0f));
        this.logoView.setRightBottomCorner(DimensionUtils.dpToPx(6.0f));
        this.logoView.setLeftTopCorner(DimensionUtils.dpToPx(6.0f));
        this.logoView.setRightTopCorner(DimensionUtils.dpToPx(6.0f));
        addView(this.logoView);
    }


    public final void setData(FallFeed data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, 11169130)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, 11169130);
            return;
        }
        // Null data or an empty image list is passed on as well, so setLogo's
        // default-drawable path replaces the previous logo.
        this.logoView.setLogo(data != null ? data.images : null);
    }
}
