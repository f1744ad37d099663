/*
 * Shows one dot per ticket page in a horizontal row and marks the current page by making its dot
 * the only enabled one. resetDots clears the row and either hides the indicator for a single page
 * or adds fresh dots through addDots. addDots creates the dot views and records them in dots.
 * selectDot later toggles those recorded views as the page changes, so it needs a prior reset with
 * at least as many dots. Each method first lets PatchProxy take the call when a patch supports it,
 * and then skips its own body.
 */
package com.sankuai.movie.order.ticket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.List;

public class MovieTicketPagerIndicator extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Dot side and horizontal margin in pixels, converted from 8dp in both constructors. Each dot
     * is an 8dp square with 8dp on each side, so at density 2 that is 16px.
     */
    public int dotSize;
    /**
     * Dot views in page order; index n is the dot for page n, and selectDot reads them by that
     * index.
     */
    public List<View> dots;

    public MovieTicketPagerIndicator(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11803671)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11803671);
            return;
        }
        // Both constructors set up the same state and must stay in step, since XML inflation goes
        // through the AttributeSet constructor.
        this.dots = new ArrayList();
        setGravity(Gravity.CENTER_HORIZONTAL);
        this.dotSize = TradeViewUtils.dpToPx(context, 8.0f);
    }

    public MovieTicketPagerIndicator(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12233993)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12233993);
            return;
        }
        this.dots = new ArrayList();
        setGravity(Gravity.CENTER_HORIZONTAL);
        this.dotSize = TradeViewUtils.dpToPx(context, 8.0f);
    }

    /**
     * Appends i2 dots without clearing old ones, so rebuilding goes through resetDots. Dot i is
     * enabled; an i outside 0 to i2-1 leaves every dot disabled, and an i2 of zero or less adds
     * nothing.
     */
    public final void addDots(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5808788)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5808788);
        } else if (i2 == 1) {
            // 8 is View.GONE. resetDots makes the view visible again for more than one page.
            setVisibility(View.GONE);
        } else {
            for (int i3 = 0; i3 < i2; i3++) {
                TextView textView = new TextView(getContext());
                // LinearLayout params are needed for the margins; the wrap-content size is
                // overwritten below with a fixed dotSize square.
                LayoutParams layoutParams = new LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setBackgroundResource(R.drawable.view_order_ticket_remind_dot);
                layoutParams.leftMargin = this.dotSize;
                layoutParams.rightMargin = this.dotSize;
                layoutParams.height = this.dotSize;
                layoutParams.width = this.dotSize;
                // Only the dot at the selected index is enabled, e.g. i = 2 and i2 = 4 gives
                // disabled, disabled, enabled, disabled.
                textView.setEnabled(i3 == i);
                addView(textView, layoutParams);
                this.dots.add(textView);
            }
        }
    }

    /**
     * Clears the child views and dots together so the list and the row never drift apart, then
     * hides the row for one page or shows it with i2 new dots.
     */
    public final void resetDots(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12523886)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12523886);
            return;
        }
        removeAllViews();
        this.dots.clear();
        // If the indicator is already hidden, addDots still adds no dots for a
        // single page.
        if (i2 == 1 && getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            addDots(i, i2);
        }
    }

    /**
     * Enables dot i and disables the rest of the first i2 dots. i2 must not exceed the number of
     * recorded dots, which is zero after a single-page reset, or get throws
     * IndexOutOfBoundsException.
     */
    public final void selectDot(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5128391)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5128391);
            return;
        }
        for (int i3 = 0; i3 < i2; i3++) {
            this.dots.get(i3).setEnabled(i == i3);
        }
    }
}
