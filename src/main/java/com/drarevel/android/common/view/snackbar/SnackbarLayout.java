/*
 * Lays out a snackbar's message, action button and icon in a LinearLayout and adjusts that layout
 * after each measure pass. onFinishInflate looks up the three children by id. onMeasure then
 * measures once, checks whether the message wraps to more than one line, and picks the orientation
 * and vertical text padding through applyPadding. If that changed anything, the layout is measured
 * a second time so the new values take effect.
 */
package com.drarevel.android.common.view.snackbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarevel.android.common.view.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Snackbar 布局：包含文字、操作按钮和图标。
 */
public class SnackbarLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView textView;
    public Button actionView;
    public ImageView iconView;

    /**
     * -1 means no width limit; onMeasure chooses the vertical arrangement only when this holds a
     * positive value smaller than the action button's measured width.
     */
    public int maxActionWidth;
    public Snackbar snackbar;

    public void setSnackbar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public SnackbarLayout(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 6263621)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 6263621);
        }
    }

    public SnackbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 5441943)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 5441943);
            return;
        }
        maxActionWidth = -1;
        // Being clickable makes the layout consume touches, so taps on the bar do not fall through
        // to views beneath it.
        setClickable(true);
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14947351)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14947351);
            return;
        }
        super.onFinishInflate();
        // The children exist only after inflation, so the three getters return null until this has
        // run.
        textView = (TextView) findViewById(R.id.snackbar_text);
        actionView = (Button) findViewById(R.id.snackbar_action);
        iconView = (ImageView) findViewById(R.id.snackbar_icon);
    }

    public TextView getTextView() {
        return textView;
    }

    public Button getActionView() {
        return actionView;
    }

    public ImageView getIconView() {
        return iconView;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 1884320)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, 1884320);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int multiLineVPadding = getResources()
                .getDimensionPixelSize(R.dimen.drarevel_common_snackbar_design_padding_vertical_2lines);
        final int singleLineVPadding = getResources()
                .getDimensionPixelSize(R.dimen.drarevel_common_snackbar_design_padding_vertical);
        boolean isMultiLine;
        try {
            // getLayout can be null before the text has been laid out; the resulting exception is
            // caught and the message is treated as single-line.
            isMultiLine = textView.getLayout().getLineCount() > 1;
        } catch (Exception e) {
            isMultiLine = false;
        }

        boolean remeasure = false;
        // A wrapped message with an action wider than maxActionWidth stacks the button under the
        // text. Top padding stays at the two-line value and bottom padding shrinks by the
        // single-line value, so with, say, 24px and 14px the text gets 24 top and 10 bottom.
        if (isMultiLine && maxActionWidth > 0 && actionView.getMeasuredWidth() > maxActionWidth) {
            if (applyPadding(VERTICAL, multiLineVPadding, multiLineVPadding - singleLineVPadding)) {
                remeasure = true;
            }
        } else {
            // Otherwise text and button sit side by side, with equal top and bottom padding chosen
            // by line count.
            final int messagePadding = isMultiLine ? multiLineVPadding : singleLineVPadding;
            if (applyPadding(HORIZONTAL, messagePadding, messagePadding)) {
                remeasure = true;
            }
        }
        if (remeasure) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    // 把方向和文字上下内边距设为期望值，有改动时返回 true
    private boolean applyPadding(int orientation, int topPadding, int bottomPadding) {
        if (PatchProxy.isSupport(new Object[]{orientation, topPadding, bottomPadding}, this, changeQuickRedirect, 13780022)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{orientation, topPadding, bottomPadding}, this, changeQuickRedirect, 13780022);
        }

        boolean changed = orientation != getOrientation();
        if (changed) {
            setOrientation(orientation);
        }
        if (textView.getPaddingTop() != topPadding || textView.getPaddingBottom() != bottomPadding) {
            textView.setPadding(textView.getPaddingLeft(), topPadding, textView.getPaddingRight(), bottomPadding);
            changed = true;
        }
        return changed;
    }
}
