/*
 * Holds feed settings shared through one lazily created instance: the column count used to divide
 * the screen into item widths, and the styling of a trade item's sell-tag title block. getInstance
 * returns Holder.INSTANCE, which is created when Holder is first used. columnCount starts at 2,
 * and setColumnCount changes it for every caller, so getItemWidth always reflects the last value
 * set. applySellTagStyle keeps no state of its own and only restyles the block it is given.
 */
package com.meituan.android.movie.tradebase.home.view.feed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.drarevel.android.common.view.screen.TabletUtils;
import com.drarevel.utils.DimensionUtils;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.home.bean.FallFeed;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TradeFeedHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Mutable state on the single shared instance, read by getItemWidth.
     */
    public int columnCount;

    private TradeFeedHelper() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13190702)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13190702);
            return;
        }
        this.columnCount = 2;
    }

    public static TradeFeedHelper getInstance() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 7388652)) {
            return (TradeFeedHelper) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 7388652);
        }
        // Holder's static field is initialized once, on its first use, under the JVM's
        // class-initialization rules, so every call returns the same object.
        return Holder.getInstance();
    }

    /**
     * No range check: 0 makes getItemWidth divide by zero and throw ArithmeticException.
     */
    public final void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    /**
     * Width of one item: screen width minus 12dp side margins and 12dp gaps, split across the columns.
     */
    public final int getItemWidth(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16557017)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16557017);
        }
        // At density 3 (12dp = 36px) on a 1080px screen, 2 columns give (1080 − 72 − 36) / 2 =
        // 486px and 3 columns give (1080 − 72 − 72) / 3 = 312px; integer division drops any
        // leftover pixels.
        return (TabletUtils.getScreenWidth(context) - (DimensionUtils.dpToPx(12.0f) * 2) - ((this.columnCount - 1) * DimensionUtils.dpToPx(12.0f))) / this.columnCount;
    }

    public final void applySellTagStyle(FallFeed.TradeCommonVO tradeCommonVO, FeedItemTitleBlock feedItemTitleBlock, Context context) {
        Object[] args = {tradeCommonVO, feedItemTitleBlock, context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9876906)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9876906);
            return;
        }
        // A null trade object leaves the title block untouched.
        if (tradeCommonVO != null) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(DimensionUtils.dpToPx(3.0f));
            // Margins are changed on this existing params object, and only when it is a
            // MarginLayoutParams.
            ViewGroup.LayoutParams layoutParams = feedItemTitleBlock.getLayoutParams();
            // Two specific tag values get the same filled-badge look and differ only in fill
            // color: rounded background, white 10sp text, small padding and a 3dp bottom margin.
            if ("惠".equals(tradeCommonVO.sellPreTag)) {
                gradientDrawable.setColor(ContextCompat.getColor(context, R.color.movie_color_ff7f22));
                feedItemTitleBlock.setBackground(gradientDrawable);
                feedItemTitleBlock.titleView.setTextColor(ContextCompat.getColor(context, R.color.movie_color_ffffff));
                feedItemTitleBlock.titleView.setTextSize(10.0f);
                feedItemTitleBlock.titleView.setPadding(DimensionUtils.dpToPx(2.5f), DimensionUtils.dpToPx(0.5f), DimensionUtils.dpToPx(2.5f), DimensionUtils.dpToPx(1.5f));
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = DimensionUtils.dpToPx(3.0f);
                }
            } else if ("促".equals(tradeCommonVO.sellPreTag)) {
                gradientDrawable.setColor(ContextCompat.getColor(context, R.color.movie_color_ff6633));
                feedItemTitleBlock.setBackground(gradientDrawable);
                feedItemTitleBlock.titleView.setTextColor(ContextCompat.getColor(context, R.color.movie_color_ffffff));
                feedItemTitleBlock.titleView.setTextSize(10.0f);
                feedItemTitleBlock.titleView.setPadding(DimensionUtils.dpToPx(2.5f), DimensionUtils.dpToPx(0.5f), DimensionUtils.dpToPx(2.5f), DimensionUtils.dpToPx(1.5f));
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = DimensionUtils.dpToPx(3.0f);
                }
            } else {
                // Any other tag, including null, undoes the badge styling: no background, zero
                // padding, one line, 12sp colored text and a 1dp margin, so a block reused after a
                // badge item shows none of it.
                feedItemTitleBlock.titleView.setTextColor(ContextCompat.getColor(context, R.color.movie_color_ff6633));
                feedItemTitleBlock.titleView.setTextSize(12.0f);
                feedItemTitleBlock.titleView.setMaxLines(1);
                feedItemTitleBlock.titleView.setPadding(0, 0, 0, 0);
                feedItemTitleBlock.setBackground(null);
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = DimensionUtils.dpToPx(1.0f);
                }
            }
        }
    }

    /**
     * Not initialized until getInstance first uses it, so the instance is created lazily and only
     * once.
     */
    static final class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public static final TradeFeedHelper INSTANCE = new TradeFeedHelper();

        public static TradeFeedHelper getInstance() {
            return INSTANCE;
        }
    }
}
