/*
 * Lays out string tags as a single row of TextViews that share a text size, a color, inner padding
 * and a background, with a fixed gap between tags. Callers set the paddings and spacing, then pass
 * the strings through setTexts, which requests a layout. onMeasure then rebuilds the child views
 * from the stored strings on every pass and keeps only those that fit, and onLayout places the
 * kept children from left to right. Each method first asks PatchProxy whether a patch covers it
 * and, if so, dispatches to the patch instead of running its own body.
 */
package com.sankuai.movie.movie.search.adapter.movie;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

import java.util.ArrayList;
import java.util.List;

public class MovieAutoFitTextViewContainer extends ViewGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The spacing and the four padding fields apply inside each tag, not to the container, whose
     * own padding comes from getPaddingLeft and the related getters; they are read when tag views
     * are created during measuring.
     */
    public int itemSpacing;
    public int paddingBottom;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    /**
     * tags keeps the strings last passed to setTexts; textViews keeps only the views that fit on
     * the last measure pass, and onLayout places exactly those.
     */
    public List<String> tags;
    public int textColor;
    public List<TextView> textViews;
    public float textSize;

    public MovieAutoFitTextViewContainer(Context context) {
        super(context);
        Object[] objArr = new Object[]{context};
        ChangeQuickRedirect changeQuickRedirect = MovieAutoFitTextViewContainer.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6947791)) {
            this.tags = new ArrayList<>();
            this.textViews = new ArrayList<>();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6947791);
    }

    public MovieAutoFitTextViewContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = new Object[]{context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = MovieAutoFitTextViewContainer.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12734287)) {
            this.tags = new ArrayList<>();
            this.textViews = new ArrayList<>();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12734287);
    }

    public MovieAutoFitTextViewContainer(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = new Object[]{context, attributeSet, i};
        ChangeQuickRedirect changeQuickRedirect = MovieAutoFitTextViewContainer.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1866731)) {
            this.tags = new ArrayList<>();
            this.textViews = new ArrayList<>();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1866731);
    }

    /**
     * Only stores the values and requests no layout, so call it before setTexts, whose
     * requestLayout makes the next measure pass build tags with these values.
     */
    public final void setItemPaddingAndSpacing(int i, int i2, int i3, int i4, int i5) {
        Object[] objArr = new Object[]{i, i2, i3, i4, i5};
        ChangeQuickRedirect changeQuickRedirect = MovieAutoFitTextViewContainer.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12745889)) {
            this.paddingLeft = i;
            this.paddingTop = i2;
            this.paddingRight = i3;
            this.paddingBottom = i4;
            this.itemSpacing = i5;
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12745889);
    }

    public final void setTexts(List<String> list, float f, int i) {
        Object[] objArr = new Object[]{list, f, i};
        ChangeQuickRedirect changeQuickRedirect = MovieAutoFitTextViewContainer.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10340696)) {
            // The strings are copied into tags rather than the list being kept, and a null list
            // simply leaves no tags.
            this.tags.clear();
            if (list != null) {
                this.tags.addAll(list);
            }
            this.textSize = f;
            this.textColor = i;
            requestLayout();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10340696);
    }

    public final void clearItems() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MovieAutoFitTextViewContainer.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8516604)) {
            this.tags.clear();
            this.textViews.clear();
            removeAllViews();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8516604);
    }

    // Places the tags on a single line; tags that no longer fit the width are dropped.
    @Override
    public void onMeasure(int i, int i2) {
        Object[] objArr = {i, i2};
        ChangeQuickRedirect changeQuickRedirect = MovieAutoFitTextViewContainer.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8220940)) {
            // Views from the previous pass are discarded and rebuilt from tags on every measure,
            // so changing tags is enough to change what is shown.
            removeAllViews();
            this.textViews.clear();
            int size = View.MeasureSpec.getSize(i);
            // The space for tags is the spec width minus the container's own left and right
            // padding; the spec mode is not checked, so this size is used even when the mode is
            // unspecified.
            int paddingLeft2 = (size - getPaddingLeft()) - getPaddingRight();
            int i3 = 0;
            int i4 = 0;
            for (String createTagView : this.tags) {
                TextView createTagView2 = createTagView(createTagView);
                createTagView2.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int measuredWidth = createTagView2.getMeasuredWidth();
                int measuredHeight = createTagView2.getMeasuredHeight();
                // The running width adds the gap only before the second and later tags. Example:
                // with 100 px available, a 4 px gap and tags 40, 40 and 30 wide, the totals are
                // 40, 84, then 118, which exceeds 100, so two tags are kept; the loop stops at the
                // first overflow, so a shorter tag after it is never tried.
                i3 += (this.textViews.isEmpty() ? 0 : this.itemSpacing) + measuredWidth;
                if (i3 > paddingLeft2) {
                    break;
                }
                this.textViews.add(createTagView2);
                i4 = Math.max(i4, measuredHeight);
            }
            for (TextView next : this.textViews) {
                next.setBackgroundResource(R.drawable.movie_search_type_text_bg);
                addView(next);
            }
            // Height is the tallest kept tag plus the top and bottom padding, or just the padding
            // when no tag fits; resolveSize then adjusts both sizes to the parent's specs.
            setMeasuredDimension(resolveSize(size, i), resolveSize((i4 + getPaddingTop()) + getPaddingBottom(), i2));
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8220940);
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        Object[] objArr = {z ? (byte) 1 : (byte) 0, i, i2, i3, i4};
        ChangeQuickRedirect changeQuickRedirect = MovieAutoFitTextViewContainer.changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6746758)) {
            int paddingLeft2 = getPaddingLeft();
            int paddingTop2 = getPaddingTop();
            // Children are placed in the same order and with the same gap used for the width sum
            // in onMeasure, and all are aligned to the top padding.
            for (TextView next : this.textViews) {
                int measuredWidth = next.getMeasuredWidth();
                next.layout(paddingLeft2, paddingTop2, paddingLeft2 + measuredWidth, next.getMeasuredHeight() + paddingTop2);
                paddingLeft2 += measuredWidth + this.itemSpacing;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6746758);
    }

    private TextView createTagView(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = MovieAutoFitTextViewContainer.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1981985)) {
            return (TextView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1981985);
        }
        // Text size is given in sp, so it follows the user's font scale; color and inner padding
        // come from the fields set by setTexts and setItemPaddingAndSpacing.
        TextView textView2 = new TextView(getContext());
        textView2.setText(str);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.textSize);
        textView2.setTextColor(this.textColor);
        textView2.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
        return textView2;
    }
}
