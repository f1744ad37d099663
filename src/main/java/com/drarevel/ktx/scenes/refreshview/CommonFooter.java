/*
 * Shows one centered line of text as a pull-up load-more footer for SmartRefreshLayout. The
 * constructor fills tipView with the loading message. onReleased puts that message back each time
 * the user lets go, and setNoMoreData switches between the loading text and the no-more-data text.
 * enableNoMoreTips and noMoreDataMsg are read only when setNoMoreData runs, so changing them
 * leaves the text already on screen as it is.
 */
package com.drarevel.ktx.scenes.refreshview;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.drarevel.ktx.scenes.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CommonFooter extends SimpleComponent implements RefreshFooter {
    private String noMoreDataMsg;
    private final String loadingMsg;
    private TextView tipView;
    /**
     * Starts false, so unless a caller enables it, the no-more-data state shows an empty string
     * rather than noMoreDataMsg.
     */
    private boolean enableNoMoreTips;
    public static final CommonFooter.Companion companion = new CommonFooter.Companion((DefaultConstructorMarker)null);

    public final boolean getEnableNoMoreTips() {
        return this.enableNoMoreTips;
    }

    public final void setEnableNoMoreTips(boolean enableNoMoreTips) {
        this.enableNoMoreTips = enableNoMoreTips;
    }

    public final String getNoMoreDataMsg() {
        return this.noMoreDataMsg;
    }

    public final void setNoMoreDataMsg(String noMoreDataMsg) {
        Intrinsics.checkParameterIsNotNull(noMoreDataMsg, "<set-?>");
        this.noMoreDataMsg = noMoreDataMsg;
    }

    /**
     * Sets the loading text after the library's own release handling, so a footer that showed the
     * no-more-data tip reads as loading again once a new drag is released.
     */
    @Override
    public final void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        Intrinsics.checkParameterIsNotNull(refreshLayout, "refreshLayout");
        super.onReleased(refreshLayout, height, maxDragHeight);
        TextView tip = this.tipView;
        if (tip != null) {
            tip.setText((CharSequence)this.loadingMsg);
        }

    }

    /**
     * Example: with noMoreData true and enableNoMoreTips false, the text becomes "", so the footer
     * keeps its height but shows nothing.
     */
    @Override
    public final boolean setNoMoreData(boolean noMoreData) {
        TextView tip = this.tipView;
        if (tip != null) {
            // With no more data, show the tip only when enabled; otherwise show the loading text.
            tip.setText((CharSequence)(noMoreData ? (this.enableNoMoreTips ? this.noMoreDataMsg : "") : this.loadingMsg));
        }

        return true;
    }

    public CommonFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both messages are read once, here, from string resources; loadingMsg is final, so only
        // the no-more-data text can be changed later.
        String noMoreData = context.getString(R.string.kt_refresh_layout_footer_common_no_more_data);
        Intrinsics.checkExpressionValueIsNotNull(noMoreData, "context.getString(R.stri…oter_common_no_more_data)");
        this.noMoreDataMsg = noMoreData;
        String loading = context.getString(R.string.kt_refresh_layout_footer_common_loading_msg);
        Intrinsics.checkExpressionValueIsNotNull(loading, "context.getString(R.stri…ooter_common_loading_msg)");
        this.loadingMsg = loading;
        TextView textView = new TextView(context);
        textView.setText((CharSequence)this.loadingMsg);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(-6710887);
        textView.setTextSize(14.0F);
        this.tipView = textView;
        View tip = (View)this.tipView;
        // The density comes from the system resources, not from the context; at density 2.75, 40dp
        // is exactly 110 pixels. The -1 width is MATCH_PARENT.
        Resources system = Resources.getSystem();
        Intrinsics.checkExpressionValueIsNotNull(system, "Resources.getSystem()");
        // Footer height: 40dp, rounded up to whole pixels.
        this.addView(tip, -1, (int)(float)Math.ceil((double)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0F, system.getDisplayMetrics())));
    }

    // Default-argument bridge: bit 2 of the mask means the attribute set was omitted.
    public CommonFooter(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, 0);
    }

    public CommonFooter(Context context) {
        // Mask 6 sets bit 2, so the bridge passes null attributes, and the style is 0.
        this(context, null, 0, 6, null);
    }

    public CommonFooter(Context context, AttributeSet attrs) {
        // Mask 4 leaves bit 2 clear, so attrs reach the main constructor unchanged.
        this(context, attrs, 0, 4, null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
