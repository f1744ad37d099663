/*
 * Builds an ad banner area: it inflates movie_home_ad_view, adds a rounded container to the ad
 * layout and precomputes a banner size. The container has 6dp corners and 15dp left, right and top
 * margins. The subscriptions and load subject come from MovieHomeBaseView, whose two-argument
 * constructor starts the view hidden.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieHomeAdBannerView extends MovieHomeBaseView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ViewGroup.LayoutParams bannerParams;
    public LinearLayout adContainer;
    public RounderLinearLayout roundedContainer;

    public MovieHomeAdBannerView(Context context) {
        this(context, null);
        // The delegating constructor has already done the setup; this patch dispatch runs after it
        // and does not return.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "6a829fe54bb056079e39e7ce0ff557e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "6a829fe54bb056079e39e7ce0ff557e9");
        }
    }

    public MovieHomeAdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "207a16618138552e18e7d4098fc67c3a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "207a16618138552e18e7d4098fc67c3a");
            return;
        }
        inflate(getContext(), R.layout.movie_home_ad_view, this);

        adContainer = (LinearLayout) findViewById(R.id.ll_ad_layout);
        roundedContainer = new RounderLinearLayout(context);
        roundedContainer.setCornerRadius(DimensionUtils.dpToPx(6.0f));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = DimensionUtils.dpToPx(15.0f);
        layoutParams.rightMargin = DimensionUtils.dpToPx(15.0f);
        layoutParams.topMargin = DimensionUtils.dpToPx(15.0f);
        roundedContainer.setLayoutParams(layoutParams);

        adContainer.addView(roundedContainer);

        // Banner width is the screen width minus the two 15dp margins, and the height keeps an
        // 80:345 ratio with integer division. Example: a 1080px screen where 30dp is 90px gives
        // width 990 and height 990*80/345 = 229. These params are computed here but not attached
        // to any view.
        bannerParams = new ViewGroup.LayoutParams(DimensionUtils.getScreenWidth() - DimensionUtils.dpToPx(30.0f), (DimensionUtils.getScreenWidth()
                - DimensionUtils.dpToPx(30.0f)) * 80 / 345);
    }
}
