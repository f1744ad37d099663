/*
 * Measures each non-GONE child at its unconstrained size and adds the sizes along the orientation,
 * with itemSpacing between them, until one child passes the available width or height. The index
 * of that child is saved in visibleChildCount. onLayout reads that count, so it depends on
 * onMeasure having run first, and places those children from the top-left corner. A horizontal
 * layout takes the full width and the height of its tallest fitting child; a vertical one takes
 * exactly the size its specs give.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

/**
 * Lays out children in order, in one row or column, with itemSpacing between them. The first child
 * that overflows and every child after it are laid out with zero size.
 */
public class TagLinearLayout extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Edges of the last child placed while measuring; of these, only childBottom feeds the
     * measured size.
     */
    public int childLeft;
    public int childRight;
    public int childTop;
    public int childBottom;
    /**每个item之间的间隔*/
    public int itemSpacing = 0;
    /**测量时的可见子控件数量*/
    public int visibleChildCount = 0;

    public TagLinearLayout(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "1daf44354733f131dd1b7dd850006bec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "1daf44354733f131dd1b7dd850006bec");
        }
    }

    public TagLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "c225ec3e58028057a01c897dcd2a5f31", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "c225ec3e58028057a01c897dcd2a5f31");
            return;
        }
        // Index 0 of the styleable is the spacing in pixels, defaulting to 0; the one-argument
        // constructor leaves it at 0. finally recycles the array even if reading fails.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagLinearLayout, 0, 0);
        try {
            itemSpacing = typedArray.getDimensionPixelSize(0, 0);
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, "6ceb5d65e2790031987c3dd754c67df7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, "6ceb5d65e2790031987c3dd754c67df7");
            return;
        }
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);

        final int childCount = getChildCount();

        /**得到所有布局的宽高 添加内部子控件*/
        int width = 0;
        int height = 0;

        childLeft = 0;
        childRight = 0;
        childTop = 0;
        childBottom = 0;

        // Assumes every child fits until the loop breaks at the first overflow.
        visibleChildCount = childCount;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Both specs are 0, meaning size 0 with mode UNSPECIFIED, so each child reports the
            // size it wants regardless of this view's bounds; its LayoutParams are not consulted
            // here.
            child.measure(0, 0);

            int childMeasureWidth = child.getMeasuredWidth();
            int childMeasureHeight = child.getMeasuredHeight();
            if (getOrientation() == HORIZONTAL) {
                // A child wider than the row is clamped only for the running sum, so a lone
                // too-wide child still counts as fitting; childRight below uses its unclamped
                // width.
                if (childMeasureWidth > selfWidth) {
                    childMeasureWidth = selfWidth;
                }
                width += childMeasureWidth;
                /**添加item间隔*/
                if (i > 0) {
                    width += itemSpacing;
                }
                // For example, with width 300, children of 100, 120 and 90, and spacing 10, the
                // sums 100 and 230 fit but 330 doesn't. visibleChildCount becomes 2, and onLayout
                // places the children at 0..100 and 110..230.
                if (width > selfWidth) {
                    visibleChildCount = i;
                    break;
                }
                /**测量控件 显示区域位置 不测量 不准确*/
                childLeft = (width - childMeasureWidth);
                childRight = childLeft + child.getMeasuredWidth();
                childBottom = Math.max(childBottom, childTop + child.getMeasuredHeight());
                height = childTop;
            } else {
                height += childMeasureHeight;
                // Example: height 100, children of 40, 40 and 30, spacing 10. The sums 40 and 80
                // fit, the gap added afterwards makes 90, and 120 overflows, so visibleChildCount
                // is 2 and onLayout stacks the children at 0..40 and 50..90. The check runs before
                // this child's leading gap is added.
                if (height > selfHeight) {
                    visibleChildCount = i;
                    break;
                }
                /**添加item间隔*/
                if (i > 0) {
                    height += itemSpacing;
                }

                /**测量控件 显示区域位置 不测量 不准确*/
                childTop = (height - childMeasureHeight);
                childBottom = childTop + child.getMeasuredHeight();
                childRight = childLeft + child.getMeasuredWidth();
                width = childLeft;
            }
        }

        /**流式布局时 测量出可见行 然后*/
        if (getOrientation() == HORIZONTAL) {
            /**这里测量出高度 然后按照父布局宽度进行显示*/
            setMeasuredDimension(selfWidth, childBottom);
        } else {
            // Both spec sizes are used whatever their mode, so an UNSPECIFIED spec of size 0
            // yields 0, and then any child overflows.
            setMeasuredDimension(selfWidth, selfHeight);
        }
    }

    /**
     * Children added without params get 0 by 0; the measure pass above does not read them.
     */
    @Override
    public LayoutParams generateDefaultLayoutParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "cd2dfc52eb94a72798d09523ca939e2e", 4611686018427387904L)) {
            return (LayoutParams) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "cd2dfc52eb94a72798d09523ca939e2e");
        }
        return new LayoutParams(0, 0);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.isSupport(new Object[]{changed ? (byte) 1 : (byte) 0, l, t, r, b}, this, changeQuickRedirect, false, "619334dcf6cc376f2337c6e87594f1cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{changed ? (byte) 1 : (byte) 0, l, t, r, b}, this, changeQuickRedirect, false, "619334dcf6cc376f2337c6e87594f1cc");
            return;
        }
        // Placement starts at 0,0 and ignores padding; each child keeps its measured size and is
        // aligned to the top in a row or to the left in a column.
        int currentLeft = 0;
        int currentTop = 0;
        int currentRight;
        int currentBottom;

        // Uses the count from the last measure; GONE children before the cut are skipped and take
        // no space.
        final int childCount = visibleChildCount;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();

            if (getOrientation() == VERTICAL) {
                currentRight = childWidth;
                currentBottom = currentTop + childHeight;

                child.layout(currentLeft, currentTop, currentRight, currentBottom);
                currentTop += (childHeight + itemSpacing);
            } else {

                currentRight = currentLeft + childWidth;
                currentBottom = childHeight;

                child.layout(currentLeft, currentTop, currentRight, currentBottom);
                currentLeft += (childWidth + itemSpacing);
            }
        }
        for (int i = visibleChildCount; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, 0, 0);
        }
    }
}
