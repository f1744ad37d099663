/*
 * Shows a short text tip in a PopupWindow just below an anchor view, with a small arrow pointing
 * up at the anchor's centre. The tip's layout is inflated and filled with the text, and its close
 * button is hidden. The width comes either from a width read out of the anchor's tag or from the
 * measured text. The popup is then centred on the anchor and kept inside the left window edge and
 * the parent view's right edge. It is shown at window coordinates that match getLocationInWindow.
 */
package com.drarevel.android.pay.cashier.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarevel.android.pay.cashier.view.UiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Helper class for showing a popup tip below an anchor view.
 */
public final class PopupTipHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * @param anchorView view below which the tip will appear
     * @param parentView view whose right edge bounds the tip
     **/
    public static void showTipPopup(final Context context, final View anchorView, final View parentView, final String tipText, final int textSize, final int maxWidth, final int bottomOffset, final boolean useArrow, final boolean isDark, final int paddingLeft, final int paddingRight, final boolean turnaround) {
        if (PatchProxy.isSupport(new Object[]{context, anchorView, parentView, tipText, 48, 0, 12, (byte) 0, (byte) 0, 0, 3, (byte) 0}, null, changeQuickRedirect, 5623959)){
            PatchProxy.accessDispatch(new Object[]{context, anchorView, parentView, tipText, 48, 0, 12, (byte) 0, (byte) 0, 0, 3, (byte) 0}, null, changeQuickRedirect, 5623959);
            return;
        }
        // Nothing is shown without a context or anchor, for empty text, or while the anchor is not
        // visible on screen.
        if (context == null || anchorView == null || TextUtils.isEmpty(tipText) || !anchorView.isShown()) {
            return;
        }
        final View popupView = LayoutInflater.from(context).inflate(com.drarevel.android.pay.cashier.R.layout.view_cashier_popup_tip, null);
        popupView.setVisibility(View.VISIBLE);
        View closeView = popupView.findViewById(com.drarevel.android.pay.cashier.R.id.iv_close);
        if (closeView != null) {
            closeView.setVisibility(View.GONE);
        }
        TextView textView = (TextView) popupView.findViewById(com.drarevel.android.pay.cashier.R.id.tv_desc);
        if (textView != null) {
            textView.setText(tipText);
        }

        int actualImgWidthPx = 0;
        int offsetX = 0;
        if (anchorView.getTag() != null) {
            try {
                // The tag is read as colon-separated parts: the second is a width in dp and the
                // third a horizontal offset in dp. For "x:120:8" the width is 120dp and the offset
                // 8dp. A part that is not a number throws. The catch keeps any value parsed before
                // that and leaves the rest at 0.
                final String[] tagInfo = String.valueOf(anchorView.getTag()).split(":");
                if (tagInfo.length > 1) {
                    actualImgWidthPx = UiUtils.dpToPx(context, Integer.parseInt(tagInfo[1]));
                }
                if (tagInfo.length > 2) {
                    offsetX = UiUtils.dpToPx(context, Integer.parseInt(tagInfo[2]));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        int tipWidth;
        // With a tag width, the tip is that width plus 1dp. Otherwise it is 48dp plus the text
        // width plus 1dp, capped at the screen width minus 48dp. At density 3 on a 1080px screen,
        // 600px of text gives 144+603=747px. Text of 1000px would exceed 936px, so the width
        // becomes 936px.
        if (actualImgWidthPx > 0) {
            tipWidth = actualImgWidthPx + UiUtils.dpToPx(context, 1);
        } else {
            tipWidth = UiUtils.dpToPx(context, 48);
            final int textWidth = textView != null ? UiUtils.measureTextSize(textView, tipText)[0] + UiUtils.dpToPx(context, 1) : 0;
            if (textWidth > UiUtils.getScreenWidth(context) - tipWidth) {
                tipWidth = UiUtils.getScreenWidth(context) - tipWidth;
            } else {
                tipWidth += textWidth;
            }
        }

        final int[] location = new int[2];
        final int[] parentViewLocation = new int[2];
        anchorView.getLocationInWindow(location);
        parentView.getLocationInWindow(parentViewLocation);
        location[0] += UiUtils.dpToPx(context, 0);
        // The tip starts 3dp below the anchor's bottom edge.
        location[1] += UiUtils.dpToPx(context, 3);

        final PopupWindow popupWindow = new PopupWindow();
        // A non-touchable popup lets touches pass through to the views beneath it.
        popupWindow.setTouchable(false);
        popupWindow.setOutsideTouchable(true);
        // set transparent background
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        popupWindow.setWidth(tipWidth);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // The close view was hidden above, so this listener matters only if that view is made
        // visible again.
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            });
        }

        // Set popup background
        View rlPopupBg = popupView.findViewById(com.drarevel.android.pay.cashier.R.id.rl_popup_bg);
        if (rlPopupBg != null) {
            rlPopupBg.setBackground(ContextCompat.getDrawable(context, com.drarevel.android.pay.cashier.R.drawable.shape_solid_rectangle_alpha_black));
        }
        popupWindow.setContentView(popupView);

        popupView.measure(View.MeasureSpec.makeMeasureSpec(tipWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        final int marginLeft = UiUtils.dpToPx(context, 0);
        // The right limit is the parent's right edge in window coordinates, minus 12dp.
        final int marginRight = parentView.getWidth() + parentViewLocation[0] - UiUtils.dpToPx(context, 12);
        // Example: anchor at x=900 and 60px wide, with a tip 300px wide. targetLeft is
        // 900-(300-60)/2=780, so the right edge lands at 1080. With the limit at 1044, popupX
        // becomes 744.
        final int targetLeft = location[0] - (tipWidth - anchorView.getWidth()) / 2;
        int popupX = Math.max(targetLeft, marginLeft);
        int topX = popupX + tipWidth;
        // This right-edge clamp runs after the left clamp, so a tip wider than the space can still
        // start left of 0.
        if (topX > marginRight) {
            topX = marginRight - tipWidth;
            popupX = topX;
        }
        final int topY = location[1] + anchorView.getHeight();

        final int arrowSize = 4;
        // The tag offset moves the whole popup left. The arrow is measured from this shifted x, so
        // it stays under the anchor.
        popupX -= offsetX;
        // arrowLeft is the anchor centre relative to the popup, minus 4dp. In the example the
        // centre is 930, giving 930-744-12=174px.
        int arrowLeft = location[0] + (int) (anchorView.getWidth() / 2F) - popupX - UiUtils.dpToPx(context, arrowSize);

        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(UiUtils.dpToPx(context, 14), UiUtils.dpToPx(context, arrowSize));
        // The further 3dp makes the left margin centre minus 7dp. That centres the 14dp-wide arrow
        // under the anchor: 174-9=165px.
        params.setMargins(arrowLeft - UiUtils.dpToPx(context, 3), 0, 0, 0);

        View arrowView = popupView.findViewById(com.drarevel.android.pay.cashier.R.id.iv_arrow);
        if (arrowView != null) {
            arrowView.setLayoutParams(params);
        }
        // NO_GRAVITY makes popupX and topY plain window coordinates, the same space as
        // getLocationInWindow.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, popupX, topY);
    }


}
