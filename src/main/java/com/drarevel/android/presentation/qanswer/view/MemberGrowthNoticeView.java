/*
 * Shows a clickable notice panel. The layout is inflated into this RelativeLayout with fixed
 * padding and a background, and a tap logs an analytics event and opens a fixed web page. The
 * constructor chain ends in the three-argument constructor, which stores the context, loads a
 * MediumRouter once and calls initViews. This means the router is ready before any click arrives.
 */
package com.drarevel.android.presentation.qanswer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.drarevel.android.presentation.qanswer.R;
import com.drarevel.android.router.medium.ActivityLauncher;
import com.drarevel.android.router.medium.MediumRouter;
import com.drarevel.android.serviceloader.ServiceLoaderFacade;
import com.drarevel.android.service.mge.IAnalyseClient;
import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MemberGrowthNoticeView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public MediumRouter router;

    /**
     * This is the only public constructor. It chains to the other two, so all setup has finished
     * before the PatchProxy check here runs.
     */
    public MemberGrowthNoticeView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3407508)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3407508);
        }
    }

    private MemberGrowthNoticeView(Context context, AttributeSet attributeSet) {
        this(context, null, 0);
        Object[] objArr = {context, null};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8083904)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8083904);
        }
    }

    private MemberGrowthNoticeView(Context context, AttributeSet attributeSet, int i) {
        // The attribute set and style are dropped: super always receives a style of 0, and the
        // two-argument constructor passes a null attribute set.
        super(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet, Integer.valueOf(0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2403172)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2403172);
            return;
        }
        this.context = context;
        this.router = ServiceLoaderFacade.load(context, MediumRouter.class);
        initViews();
    }

    private void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4546627)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4546627);
            return;
        }
        // attachToRoot true places the inflated children directly inside this view instead of
        // returning a separate root.
        LayoutInflater.from(this.context).inflate(R.layout.drarevel_qanswer_member_growth_notice_view, this, true);
        // Padding is dpToPx(10) on the left and right and dpToPx(7) on the top and bottom.
        setPadding(DimensionUtils.dpToPx(10.0f), DimensionUtils.dpToPx(7.0f), DimensionUtils.dpToPx(10.0f), DimensionUtils.dpToPx(7.0f));
        setBackgroundResource(R.drawable.drarevel_qanswer_bg_fff9f0_rad6);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The event is logged with no parameters before the page opens. The web Intent
                // comes from the router held since construction, and it is launched with the
                // stored context.
                ServiceLoaderFacade.load(MemberGrowthNoticeView.this.getContext(), IAnalyseClient.class).logMge("b_movie_jsqsag9a_mc", null);
                MediumRouter.WebParams webParams = new MediumRouter.WebParams();
                webParams.url = "https://m.movie.example/apollo/vip";
                ActivityLauncher.startActivitySafely(MemberGrowthNoticeView.this.context, MemberGrowthNoticeView.this.router.web(webParams));
            }
        });
    }
}
