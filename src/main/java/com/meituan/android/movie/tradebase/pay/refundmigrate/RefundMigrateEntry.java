/*
 * Binds refund and migrate labels on an anchor row and uses that row to open and close the migrate
 * block as a bottom sheet through a BottomSheetDimmer. The constructor wires the anchor, close
 * button and sheet callback; bindData then fills the labels and the block and may schedule a tip
 * bubble. The listener classes and ShowBubbleRunnable call back in through the static methods at
 * the end. The passed-in layout is hidden or shown around the sheet only while showLayout is true,
 * and introduceEntry's selected state decides which way the next toggle goes.
 */
package com.meituan.android.movie.tradebase.pay.refundmigrate;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.dialog.BottomSheetDimmer;
import com.meituan.android.movie.tradebase.pay.dialog.PaySeatStatistics;
import com.meituan.android.movie.tradebase.pay.model.model2.MoviePayOrderBean;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayOrderPriceDetailBlock;
import com.meituan.android.movie.tradebase.pay.view2.MoviePayOrderRefundMigrateBlock2;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.android.movie.tradebase.util.PreferenceUtils;
import com.meituan.android.movie.tradebase.util.TradeViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RefundMigrateEntry {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MoviePayOrderRefundMigrateBlock2 migrateBlock;

    /**
     * Gate for every change to the passed-in layout's visibility in the toggle, close and
     * sheet-callback paths; while false, that layout is left as it is.
     */
    public boolean showLayout;
    public View anchor;
    public TextView refundLabel;
    public TextView endorseLabel;
    public TextView introduceEntry;
    /**
     * Optional extra handler; when set, each anchor toggle also logs a click event and then calls
     * it with the clicked view.
     */
    public View.OnClickListener clickListener;
    public BottomSheetDimmer payController;

    public static TextView getIntroduceEntry(RefundMigrateEntry entry) {
        return entry.introduceEntry;
    }

    public static BottomSheetDimmer getPayController(RefundMigrateEntry entry) {
        return entry.payController;
    }

    public RefundMigrateEntry(
            View anchor,
            MoviePayOrderRefundMigrateBlock2 migrateBlock,
            MoviePayOrderPriceDetailBlock priceDetailBlock,
            BottomSheetDimmer payController,
            LinearLayout layout) {
        // Every method starts with this check: when PatchProxy.isSupport reports a replacement,
        // PatchProxy.accessDispatch runs instead and the rest of the body is skipped, which here
        // leaves all fields unset.
        if (PatchProxy.isSupport(new Object[]{anchor, migrateBlock, priceDetailBlock, payController, layout}, this, changeQuickRedirect, 12968258)) {
            PatchProxy.accessDispatch(new Object[]{anchor, migrateBlock, priceDetailBlock, payController, layout}, this, changeQuickRedirect, 12968258);
            return;
        }
        this.anchor = anchor;
        this.migrateBlock = migrateBlock;
        this.payController = payController;

        // All three labels are looked up inside the anchor, so its layout must contain these ids
        // or later setText and setSelected calls throw a NullPointerException.
        refundLabel = (TextView) anchor.findViewById(R.id.refund_label);
        endorseLabel = (TextView) anchor.findViewById(R.id.endorse_label);
        introduceEntry = (TextView) anchor.findViewById(R.id.refund_and_endorse_introduce_entry);

        MovieStatistics.logView(anchor.getContext(), "b_movie_click_b_NaxRV_mv", anchor.getContext().getString(R.string.confirmOrder));

        // The block is registered and then collapsed at once, so the sheet starts closed until the
        // anchor is clicked.
        payController.registerView(migrateBlock);
        payController.collapse(migrateBlock);

        this.anchor.setOnClickListener(new MigrateClickListener(this, migrateBlock, layout, anchor));
        migrateBlock.findViewById(R.id.close).setOnClickListener(new CloseClickListener(this, layout, migrateBlock));
        this.payController.setViewCallback(migrateBlock, new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(View view, float v) {
            }

            @Override
            public void onStateChanged(View view, int i) {
                // Hidden and collapsed both count as closed. The entry is deselected so the next
                // toggle hides the layout again, and the layout comes back only when the price
                // detail sheet is not expanded and showLayout is true.
                if (i == BottomSheetBehavior.STATE_HIDDEN || i == BottomSheetBehavior.STATE_COLLAPSED) {
                    introduceEntry.setSelected(false);
                    if ((payController.getState(priceDetailBlock) != BottomSheetBehavior.STATE_EXPANDED) && showLayout) {
                        layout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    public final void bindData(MoviePayOrderBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, 11720962)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, 11720962);
            return;
        }

        // All binding is skipped when the anchor has no context.
        if (anchor.getContext() == null) {
            return;
        }

        refundLabel.setText(bean.getRefundTitle());
        endorseLabel.setText(bean.getMigrateTitle());

        // Each label gets the enabled or disabled 13x13 icon in its left drawable slot according
        // to its tips flag.
        if (bean.isRefundTips()) {
            refundLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.movie_ic_enable_13x13, 0, 0, 0);
        } else {
            refundLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.movie_ic_disable_13x13, 0, 0, 0);
        }

        if (bean.isMigrateTips()) {
            endorseLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.movie_ic_enable_13x13, 0, 0, 0);
        } else {
            endorseLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.movie_ic_disable_13x13, 0, 0, 0);
        }

        MovieStatistics.logView(anchor.getContext(), "b_movie_click_b_Pkwuy_mv", anchor.getContext().getResources().getString(R.string.confirmOrder));
        migrateBlock.setData(bean);

        showBubble(bean);
    }

    private void showBubble(MoviePayOrderBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, 403168)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, 403168);
            return;
        }

        final Context context = anchor.getContext();
        // A missing context, bean or rule, or empty bubble text, skips the bubble without touching
        // the stored preferences.
        if (context == null || bean == null || bean.refundMigrateRule == null || TextUtils.isEmpty(bean.getRefundMigrateBubbleText())) {
            return;
        }

        // Both values default to 0 when never stored, so on a first run any positive bubble id
        // differs from lastShowId and the bubble shows.
        long lastShowTime = PreferenceUtils.getLong(context, "movie_refund_and_endorse_bubble_text_last_show_time", 0L);
        int lastShowId = PreferenceUtils.getInt(context, "movie_refund_and_endorse_bubble_text_last_show_id", 0);

        // Show for a new bubble id, or for the same id once the frequency interval has passed.
        if ((bean.refundMigrateRule.refundMigrateBubbleId > 0 && bean.refundMigrateRule.refundMigrateBubbleId != lastShowId) ||
                (bean.refundMigrateRule.refundMigrateBubbleId > 0 && bean.refundMigrateRule.refundMigrateBubbleId == lastShowId && (bean.refundMigrateRule.refundMigrateBubbleTime - lastShowTime) > bean.refundMigrateRule.refundMigrateBubbleFrequency)) {
            // Time and id are saved before the popup is built. Example: stored id 3 at time 1000,
            // rule id 3 at time 1500 with frequency 400 gives 500 > 400, so it shows; with
            // frequency 600 it is skipped. An id of 0 or below never shows.
            PreferenceUtils.putLong(context, "movie_refund_and_endorse_bubble_text_last_show_time", bean.refundMigrateRule.refundMigrateBubbleTime);
            PreferenceUtils.putInt(context, "movie_refund_and_endorse_bubble_text_last_show_id", bean.refundMigrateRule.refundMigrateBubbleId);

            View view = View.inflate(context, R.layout.movie_refund_and_endorse_tips_bubble, null);
            final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            final TextView textView = (TextView) view.findViewById(R.id.textView);
            textView.setText(bean.refundMigrateRule.refundMigrateBubbleText);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            // The interceptor dismisses the popup on any touch it receives and consumes that
            // touch.
            popupWindow.setTouchInterceptor(new DismissTouchListener(popupWindow));
            // Showing is posted to the anchor rather than done inline, so it runs on a later pass
            // of the UI thread, after bindData returns.
            anchor.post(new ShowBubbleRunnable(this, popupWindow, context));
            // The cinema statistic is sent only when the context is an Activity.
            if (context instanceof Activity) {
                PaySeatStatistics.trackCinemaClick((Activity) context, bean.getCinemaId());
            }
        }
    }

    private void onClose(LinearLayout layout, MoviePayOrderRefundMigrateBlock2 migrateBlock, View v) {
        if (PatchProxy.isSupport(new Object[]{layout, migrateBlock, v}, this, changeQuickRedirect, 16534349)) {
            PatchProxy.accessDispatch(new Object[]{layout, migrateBlock, v}, this, changeQuickRedirect, 16534349);
            return;
        }
        // Close restores the layout (if enabled) before collapsing; the selected state is reset by
        // the sheet callback on collapse, not here.
        if (showLayout) {
            layout.setVisibility(View.VISIBLE);
        }
        payController.collapse(migrateBlock);
    }

    /**
     * Static, so the patch check passes null as its target. Unless patched, it always dismisses
     * and returns true.
     */
    private static boolean handlePopupTouch(PopupWindow popupWindow, View v, MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{popupWindow, v, event}, null, changeQuickRedirect, 8931595)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{popupWindow, v, event}, null, changeQuickRedirect, 8931595);
        }
        popupWindow.dismiss();
        return true;
    }

    private void onToggleClick(MoviePayOrderRefundMigrateBlock2 migrateBlock, LinearLayout layout, View anchor, View v) {
        if (PatchProxy.isSupport(new Object[]{migrateBlock, layout, anchor, v}, this, changeQuickRedirect, 5232195)) {
            PatchProxy.accessDispatch(new Object[]{migrateBlock, layout, anchor, v}, this, changeQuickRedirect, 5232195);
            return;
        }
        payController.toggle(migrateBlock);
        if (showLayout) {
            // Selection is read before it is flipped: unselected hides the layout, selected shows
            // it. Example: the first click from unselected hides the layout and selects the entry;
            // the second click shows it and deselects.
            layout.setVisibility(introduceEntry.isSelected() ? View.VISIBLE : View.GONE);
        }
        introduceEntry.setSelected(!introduceEntry.isSelected());
        if (clickListener != null) {
            MovieStatistics.logClick(anchor.getContext(), "click_b_NaxRV", anchor.getContext().getString(R.string.confirmOrder));
            clickListener.onClick(v);
        }
    }

    private void showPopup(PopupWindow popup, Context context) {
        if (PatchProxy.isSupport(new Object[]{popup, context}, this, changeQuickRedirect, 14914826)) {
            PatchProxy.accessDispatch(new Object[]{popup, context}, this, changeQuickRedirect, 14914826);
        } else {
            // Drops the bubble below the anchor, shifted 10dp right and 2dp down, converted to
            // pixels with TradeViewUtils.dpToPx.
            popup.showAsDropDown(anchor, TradeViewUtils.dpToPx(context, 10.0F), TradeViewUtils.dpToPx(context, 2.0F));
        }
    }

    /**
     * Replaces any earlier listener; null turns off both the extra click logging and the callback.
     */
    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // Entry points used by the listener classes of this package.
    public static void onCloseClick(RefundMigrateEntry entry, LinearLayout layout, MoviePayOrderRefundMigrateBlock2 migrateBlock, View v) {
        entry.onClose(layout, migrateBlock, v);
    }

    public static void showBubblePopup(RefundMigrateEntry entry, PopupWindow popup, Context context) {
        entry.showPopup(popup, context);
    }

    public static void onMigrateClick(RefundMigrateEntry entry, MoviePayOrderRefundMigrateBlock2 migrateBlock, LinearLayout layout, View anchor, View v) {
        entry.onToggleClick(migrateBlock, layout, anchor, v);
    }

    public static boolean onPopupTouch(PopupWindow popupWindow, View v, MotionEvent event) {
        return handlePopupTouch(popupWindow, v, event);
    }
}
