/*
 * A vertical LinearLayout that inflates a TextView and an arrow ImageView and limits the text to
 * defaultMaxLineNum lines, with the arrow showing whether the text is cut or whole. setDesc and
 * onClick clear laidOut and request a layout. The next onLayout compares the TextView's line count
 * with the limit and either hides the arrow or posts ExpandRunnable, which switches between the
 * collapsed and expanded line limits and reports the result to OnStateChangedListener. Clicks
 * reach the optional OnEllipsisClickListener before that relayout.
 */
package com.drarevel.android.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EllipsisTextView extends LinearLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Optional, and called from onClick before the relayout, so it sees the state as it was before
     * any toggle.
     */
    public OnEllipsisClickListener clickListener;
    public TextView content;
    public ImageView arrow;
    /**
     * True once onLayout has checked the current text against the limit; while it stays true,
     * layout passes skip the check.
     */
    public boolean laidOut;
    /**
     * One instance made in the constructor and reused; posting it from onLayout moves the
     * max-lines change out of the layout pass that is running.
     */
    public ExpandRunnable expandRunnable;
    /**
     * Read from the max_line attribute with a default of 3.
     */
    public int defaultMaxLineNum;

    public OnStateChangedListener stateListener;

    /**
     * 0 means the text fits and there is no arrow, 1 means collapsed to defaultMaxLineNum lines,
     * and 2 means expanded with no line limit.
     */
    public int state;

    /**
     * Toggles the text between its collapsed and expanded line limits.
     */
    final class ExpandRunnable implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ExpandRunnable() {
            Object[] objArr = {EllipsisTextView.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10116514)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10116514);
            }
        }

        @Override
        public final void run() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16599205)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16599205);
                return;
            }
            // In state 0 neither branch matches, so only the listener runs and it receives false.
            if (state == 2) {
                content.setMaxLines(defaultMaxLineNum);
                state = 1;
                // The arrow must have a drawable; level 0 marks collapsed and level 1 marks
                // expanded.
                arrow.getDrawable().setLevel(0);
                arrow.setVisibility(View.VISIBLE);
            } else if (state == 1) {
                content.setMaxLines(Integer.MAX_VALUE);
                state = 2;
                arrow.getDrawable().setLevel(1);
                arrow.setVisibility(View.VISIBLE);
            }
            if (stateListener != null) {
                // The listener receives true when the text is now collapsed (state 1).
                EllipsisTextView.getStateListener(EllipsisTextView.this).onStateChanged(state == 1);
            }
        }
    }

    public interface OnEllipsisClickListener {
        void onClick(View view);
    }

    public interface OnStateChangedListener {
        /**
         * The default no-op body lets callers implement the interface without overriding anything.
         */
        default void onStateChanged(boolean isEllipsize) {
        }
    }

    public EllipsisTextView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8162415)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8162415);
        }
    }

    /**
     * set default defStyleAttr.
     */
    public EllipsisTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16463142)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16463142);
        }
    }

    public EllipsisTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] objArr = {context, attributeSet, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2747221)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2747221);
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        expandRunnable = new ExpandRunnable();
        // inflate attaches the layout to this view and returns it, so the lookups below search its
        // children.
        View inflate = inflate(context, R.layout.drarevel_common_view_ellipsistextview, this);
        content = (TextView) inflate.findViewById(R.id.content);
        arrow = (ImageView) inflate.findViewById(R.id.arrow);
        // Starting in state 0 lets the first setDesc switch to state 2 and clear laidOut.
        state = 0;
        laidOut = false;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.drarevel_common_EllipsisTextView);
        defaultMaxLineNum = obtainStyledAttributes.getInt(R.styleable.drarevel_common_EllipsisTextView_drarevel_common_view_max_line, 3);
        content.setTextColor(obtainStyledAttributes.getColor(R.styleable.drarevel_common_EllipsisTextView_android_textColor, -16777216));
        // The size is read in whole pixels and applied as px, so the fallback 13 is 13 pixels, not
        // 13 sp.
        content.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) obtainStyledAttributes.getDimensionPixelOffset(R.styleable.drarevel_common_EllipsisTextView_android_textSize, 13));
        // Extra spacing defaults to 0 with a multiplier of 1.0, which leaves the TextView's normal
        // spacing.
        content.setLineSpacing((float) obtainStyledAttributes.getDimensionPixelOffset(R.styleable.drarevel_common_EllipsisTextView_android_lineSpacingExtra, 0), 1.0f);
        // The default 1 aligns the children to the right, 0 aligns left, 2 centres them, and any
        // other value leaves the layout's gravity as it was.
        int arrowAlign = obtainStyledAttributes.getInt(R.styleable.drarevel_common_EllipsisTextView_drarevel_common_view_arrow_align, 1);
        // Every attribute is read before recycle, because the TypedArray must not be used
        // afterwards.
        obtainStyledAttributes.recycle();
        if (arrowAlign == 0) {
            setGravity(Gravity.LEFT);
        } else if (arrowAlign != 1) {
            if (arrowAlign == 2) {
                setGravity(Gravity.CENTER);
            }
        } else {
            setGravity(Gravity.RIGHT);
        }
        // The whole layout takes the click, not just the arrow.
        setOnClickListener(this);
    }

    public final void setDesc(CharSequence charSequence) {
        Object[] objArr = {charSequence};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10724981)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10724981);
            return;
        }
        content.setText(charSequence);
        // Text set while the view is in state 1 or 2 keeps the current state and laidOut, so no
        // new line check runs and the arrow stays as it is.
        if (state == 0) {
            state = 2;
            laidOut = false;
        }
        requestLayout();
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15769470)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15769470);
            return;
        }
        // Clearing laidOut before requestLayout makes the next onLayout run the line check again
        // and possibly post the toggle.
        laidOut = false;
        if (clickListener != null) {
            clickListener.onClick(view);
        }
        requestLayout();
    }

    public void setOnClick(OnEllipsisClickListener onEllipsisClickListener) {
        clickListener = onEllipsisClickListener;
    }

    /**
     * layout children.
     */
    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0), Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2441464)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2441464);
            return;
        }
        // laidOut is cleared in onClick and by setDesc on a view in state 0, so other layouts
        // after the first pass skip this check.
        if (!laidOut) {
            laidOut = true;
            // Example: with a limit of 3, two lines give state 0, a hidden arrow and maxLines 4,
            // while five lines post expandRunnable.
            if (content.getLineCount() <= defaultMaxLineNum) {
                state = 0;
                arrow.setVisibility(View.GONE);
                content.setMaxLines(defaultMaxLineNum + 1);
            } else {
                // The runnable's setMaxLines starts another layout, but laidOut is already true,
                // so that pass does not post the toggle a second time.
                post(expandRunnable);
            }
        }
        // Children are positioned on every pass, even when a toggle is still pending.
        super.onLayout(z, i, i2, i3, i4);
    }

    public void setOnStateChanged(OnStateChangedListener onStateChangedListener) {
        stateListener = onStateChangedListener;
    }

    /**
     * This neither resets laidOut nor requests a layout; the new limit is used at the next check
     * or toggle.
     */
    public void setDefaultMaxLineNum(int i) {
        defaultMaxLineNum = i;
    }

    public int getDefaultMaxLineNum() {
        return defaultMaxLineNum;
    }

    /**
     * The static accessors below read or write fields directly; ExpandRunnable uses
     * getStateListener.
     */
    public static int getState(EllipsisTextView ellipsisTextView) {
        return ellipsisTextView.state;
    }

    /**
     * Stores the value and returns it, without changing maxLines or the arrow.
     */
    public static int setState(EllipsisTextView ellipsisTextView, int i) {
        ellipsisTextView.state = i;
        return i;
    }

    public static int getMaxLineNum(EllipsisTextView ellipsisTextView) {
        return ellipsisTextView.defaultMaxLineNum;
    }

    public static TextView getContent(EllipsisTextView ellipsisTextView) {
        return ellipsisTextView.content;
    }

    public static ImageView getArrow(EllipsisTextView ellipsisTextView) {
        return ellipsisTextView.arrow;
    }

    public static OnStateChangedListener getStateListener(EllipsisTextView ellipsisTextView) {
        return ellipsisTextView.stateListener;
    }
}
