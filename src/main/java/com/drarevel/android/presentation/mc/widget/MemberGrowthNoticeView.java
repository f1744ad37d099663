/*
 * A ConstraintLayout banner that inflates its own content, sets fixed padding and a rounded
 * background, and on tap logs a click event and opens a fixed web page through MediumRouter. The
 * three-argument constructor, which the other two chain to, loads the router from
 * ServiceLoaderFacade before initView installs the click listener that uses it.
 */
package com.drarevel.android.presentation.mc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drarevel.android.presentation.comment.R;
import com.drarevel.android.presentation.mc.analytics.MovieEventLogger;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MemberGrowthNoticeView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    /**
     * Loaded once in the constructor; the click listener reads it on every tap.
     */
    public MediumRouter router;

    public MemberGrowthNoticeView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10881311)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10881311);
        }
    }

    public MemberGrowthNoticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 1028452)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 1028452);
        }
    }

    public MemberGrowthNoticeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, 8597820)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyle}, this, changeQuickRedirect, 8597820);
            return;
        }
        this.context = context;
        // Must be set before a tap can happen, since the listener calls router.web without a null
        // check.
        router = ServiceLoaderFacade.load(context, MediumRouter.class);
        initView();
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10190265)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10190265);
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.drarevel_mc_member_growth_notice_view, this, true);
        // 10dp left and right, 7dp top and bottom; set after the super constructor, so it
        // overrides any padding given in XML.
        setPadding(DimensionUtils.dpToPx(10.0f), DimensionUtils.dpToPx(7.0f), DimensionUtils.dpToPx(10.0f), DimensionUtils.dpToPx(7.0f));
        setBackgroundResource(R.drawable.drarevel_mc_bg_fff9f0_rad6);
        setOnClickListener(new OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Logs the click with fixed identifiers and no extra parameters, then builds
                // WebParams for a fixed address and hands the result of router.web to
                // ActivityLauncher.startActivitySafely.
                MovieEventLogger.logEvent(context, "c_kxoijeaa", "b_movie_6pky9dnb_mc", "click", null);
                MediumRouter.WebParams webParams = new MediumRouter.WebParams();
                webParams.url = "https://m.cinema.example/apollo/vip";
                ActivityLauncher.startActivitySafely(context, router.web(webParams));
            }
        });
    }
}
