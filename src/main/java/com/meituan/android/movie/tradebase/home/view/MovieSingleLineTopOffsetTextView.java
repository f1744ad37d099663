/*
 * Text view that adds 4dp of extra top padding when its text fits on one line and removes it when
 * the text wraps. onMeasure makes this choice after a first measure pass, and measures again when
 * the padding changes. The base padding that the offset is added to is read once, in the
 * constructor.
 */
package com.meituan.android.movie.tradebase.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.drarevel.utils.DimensionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieSingleLineTopOffsetTextView extends AppCompatTextView {

    public static ChangeQuickRedirect changeQuickRedirect;
    public int extraTopOffset;
    public int basePaddingTop;

    public MovieSingleLineTopOffsetTextView(Context context) {
        // This chains to the three-argument constructor, so the padding setup has already run
        // before the PatchProxy check below; a dispatch here does not undo it.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 236693)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 236693);
        }
    }

    public MovieSingleLineTopOffsetTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 9819745)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 9819745);
        }
    }

    public MovieSingleLineTopOffsetTextView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // When this dispatches, the return leaves extraTopOffset and basePaddingTop at 0, so
        // onMeasure then aims for a top padding of 0.
        if (PatchProxy.isSupport(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this,
                changeQuickRedirect, 13841030)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, Integer.valueOf(defStyleAttr)}, this,
                    changeQuickRedirect, 13841030);
            return;
        }
        this.extraTopOffset = DimensionUtils.dpToPx(4f);
        // This is read only once. A later outside call to setPadding is overwritten on the next
        // measure, because the target padding is always computed from this value.
        basePaddingTop = getPaddingTop();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this,
                changeQuickRedirect, 11988272)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this,
                    changeQuickRedirect, 11988272);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The line count is read after the first measure, so it reflects the laid-out text. A
        // count of 1 or less gets the offset. Example: with a base of 6px and dpToPx(4f) giving
        // 12px, one line gets 18px and wrapped text gets 6px.
        int newTopPadding = getLineCount() > 1 ? basePaddingTop
                : (basePaddingTop + extraTopOffset);
        if (getPaddingTop() != newTopPadding) {
            setPadding(getPaddingLeft(), newTopPadding, getPaddingRight(), getPaddingBottom());
            // This measures again so the reported height includes the new padding. The inequality
            // check above stops it from repeating once the padding already matches.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
