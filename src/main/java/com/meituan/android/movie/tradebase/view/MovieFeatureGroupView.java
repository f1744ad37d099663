/*
 * Lays out its children as wrapped lines, with an optional line limit that places a "..." view
 * after the last item that fits. onMeasure measures each visible child at its natural size and
 * walks the children left to right, wrapping when the running right edge passes the usable width.
 * It stores each child's right and bottom edge in an ItemTag set as the child's tag. onLayout then
 * places the children from those tags alone and attaches the "..." view after the child flagged
 * hasMore, so onMeasure must run before onLayout for the same children.
 */
package com.meituan.android.movie.tradebase.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MovieFeatureGroupView extends ViewGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Rebuilt on each measure pass when a line limit is set, and added as a child only during
     * layout.
     */
    public TextView moreTextView;
    /**
     * itemSpaceVertical is the gap between items on a line and before the "..." view;
     * itemSpaceHorizontal is the gap between lines.
     */
    public int itemSpaceVertical;
    public int itemSpaceHorizontal;
    public int maxLineNum;
    public int moreTextColor;
    public int moreTextSize;
    public int paddingTop;
    public int paddingBottom;
    public int paddingLeft;
    public int paddingRight;

    /**
     * This constructor reads no attributes, so every int field stays 0. That includes maxLineNum,
     * which onMeasure then treats as a limit and stops at the first wrap. It also includes
     * moreTextColor and moreTextSize, which are 0 rather than the -1 that means unset.
     */
    public MovieFeatureGroupView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 561203)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 561203);
        }
    }

    public MovieFeatureGroupView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14709516)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14709516);
            return;
        }
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.MovieFeatureGroupView);
        this.itemSpaceVertical = (int) obtainStyledAttributes.getDimension(R.styleable.MovieFeatureGroupView_movieItemSpaceVertical, 0.0f);
        this.itemSpaceHorizontal = (int) obtainStyledAttributes.getDimension(R.styleable.MovieFeatureGroupView_movieItemSpaceHorizontal, 0.0f);
        // Integer.MAX_VALUE means no limit: no "..." view is built and no width is reserved for
        // it.
        this.maxLineNum = obtainStyledAttributes.getInt(R.styleable.MovieFeatureGroupView_movieMaxLineNum, Integer.MAX_VALUE);
        this.moreTextColor = obtainStyledAttributes.getColor(R.styleable.MovieFeatureGroupView_movieMoreTextColor, -1);
        // Read as a plain integer and later passed to TextView.setTextSize(float), which takes sp.
        // A value of -1 keeps the TextView default.
        this.moreTextSize = obtainStyledAttributes.getInt(R.styleable.MovieFeatureGroupView_movieMoreTextSize, -1);
        // Padding is copied once here, and measuring and layout use these copies, so later
        // setPadding calls are not reflected.
        this.paddingTop = getPaddingTop();
        this.paddingBottom = getPaddingBottom();
        this.paddingLeft = getPaddingLeft();
        this.paddingRight = getPaddingRight();
        obtainStyledAttributes.recycle();
    }

    @Override
    public void onMeasure(int i, int i2) {
        Object[] objArr = {new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15791422)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15791422);
            return;
        }
        // The "..." view of the last pass goes, so each pass leaves at most one attached.
        removeView(this.moreTextView);
        // Counted after the removal, so the previous "..." view is not measured as an item.
        int childCount = getChildCount();
        // The usable right edge is the spec size minus the right padding. When a limit is set, the
        // "..." width and one item gap are also taken off, so the "..." view still fits after the
        // last item on the last line.
        int size = View.MeasureSpec.getSize(i) - this.paddingRight;
        if (this.maxLineNum != Integer.MAX_VALUE) {
            this.moreTextView = createMoreView();
            // A spec of 0 is UNSPECIFIED with size 0, so the view reports its natural size
            // regardless of this parent; children are measured the same way below.
            this.moreTextView.measure(0, 0);
            size -= this.itemSpaceVertical + this.moreTextView.getMeasuredWidth();
        }
        int i3 = this.paddingTop;
        int i4 = this.paddingLeft;
        int i5 = 0;
        for (int i6 = 0; i6 < childCount; i6++) {
            View childAt = getChildAt(i6);
            if (childAt.getVisibility() != View.GONE) {
                childAt.measure(0, 0);
                int measuredWidth = childAt.getMeasuredWidth();
                int measuredHeight = childAt.getMeasuredHeight();
                // Only the first placed child raises the bottom for the first line. Each later
                // line adds its wrapping child's height plus the line gap, so a line's height is
                // that of the child that starts it.
                if (i3 <= this.paddingTop) {
                    i3 += measuredHeight;
                }
                // Only index 0 skips the gap, so when child 0 is GONE the first visible child
                // still gets one.
                if (i6 == 0) {
                    i4 += measuredWidth;
                } else {
                    i4 += this.itemSpaceVertical + measuredWidth;
                }
                // Take width 100, no padding, gap 10, line gap 5 and three children 40 wide and 20
                // high. The tags are (40,20) and (90,20); then 140 passes 100, so the third child
                // wraps to (40,45) and the measured height is 45.
                if (i4 > size) {
                    i5++;
                    // The break comes before the bottom grows, so the measured height covers
                    // maxLineNum lines and the child that would open the next line gets no new
                    // tag.
                    if (i5 >= this.maxLineNum) {
                        // Line limit reached: mark the previous child so the "more" view is placed after it.
                        int i8 = i6 - 1;
                        if (i8 >= 0) {
                            ItemTag itemTag = (ItemTag) getChildAt(i8).getTag();
                            if (itemTag != null) {
                                itemTag.hasMore = true;
                            }
                        }
                        break;
                    }
                    i4 = this.paddingLeft + measuredWidth;
                    i3 = i3 + measuredHeight + this.itemSpaceHorizontal;
                }
                childAt.setTag(new ItemTag(i4, i3));
            }
        }
        // The height is the last line's bottom plus the bottom padding. UNSPECIFIED has mode bits
        // of 0, so the value passed equals that sum.
        setMeasuredDimension(i, View.MeasureSpec.makeMeasureSpec(i3 + this.paddingBottom, View.MeasureSpec.UNSPECIFIED));
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        Object[] objArr = {new Byte(z ? (byte) 1 : 0), new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9718850)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9718850);
            return;
        }
        for (int i5 = 0; i5 < getChildCount(); i5++) {
            View childAt = getChildAt(i5);
            if (childAt.getVisibility() != View.GONE) {
                // A visible child with no tag ends layout for itself and every child after it. The
                // "..." view added below has no tag, so reaching it also ends the loop.
                if (childAt.getTag() == null) {
                    return;
                }
                ItemTag itemTag = (ItemTag) childAt.getTag();
                if (itemTag != null) {
                    // Tags hold only the right and bottom edges, so left and top come from
                    // subtracting the measured size.
                    childAt.layout(itemTag.right - childAt.getMeasuredWidth(), itemTag.bottom - childAt.getMeasuredHeight(), itemTag.right, itemTag.bottom);
                    if (itemTag.hasMore && this.moreTextView != null) {
                        // Removed first, because addView throws for a view that still has a
                        // parent.
                        removeView(this.moreTextView);
                        addView(this.moreTextView);
                        // Placed one item gap to the right of the flagged child, with bottoms
                        // aligned.
                        this.moreTextView.layout(childAt.getRight() + this.itemSpaceVertical, childAt.getBottom() - this.moreTextView.getMeasuredHeight(), childAt.getRight() + this.itemSpaceVertical + this.moreTextView.getMeasuredWidth(), childAt.getBottom());
                    }
                }
            }
        }
    }

    private TextView createMoreView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15416736)) {
            return (TextView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15416736);
        }
        TextView textView = new TextView(getContext());
        textView.setText("...");
        textView.setGravity(Gravity.CENTER);
        // A value of -1 for color or size means the attribute was absent, so the TextView default
        // stays.
        int i = this.moreTextColor;
        if (i != -1) {
            textView.setTextColor(i);
        }
        int i2 = this.moreTextSize;
        if (i2 != -1) {
            textView.setTextSize((float) i2);
        }
        return textView;
    }

    /**
     * Per-child result of onMeasure: the right and bottom edges in this view's coordinates,
     * padding included, and whether the "..." view follows this child.
     */
    final class ItemTag {
        public static ChangeQuickRedirect changeQuickRedirect;
        public boolean hasMore;
        public int right;
        public int bottom;

        public ItemTag(int i, int i2) {
            // As an inner class, its outer instance is passed to PatchProxy along with the two
            // edges.
            Object[] objArr = {MovieFeatureGroupView.this, new Integer(i), new Integer(i2)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4703530)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4703530);
                return;
            }
            this.right = i;
            this.bottom = i2;
        }
    }
}
