/*
 * Lays children out in rows from left to right, wrapping to a new row when the next child would
 * pass the available width, and can cut off after a set number of rows with a trailing "..." view.
 * onMeasure measures every visible child at its wanted size and stores its right and bottom edges
 * in a LayoutInfo held in the child's tag. onLayout then places each child from that tag, so
 * layout depends on a measure pass having set the tags first. The attributes read in the
 * two-argument constructor set spacing, the row limit and the look of the ellipsis.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class FixedWidthViewGroup extends ViewGroup {

    public static ChangeQuickRedirect changeQuickRedirect;

    public int verticalSpacing;//竖直方向的间距

    public int horizontalSpacing;//横向方向的间距

    /**
     * The four padding values are copied once in the two-argument constructor, and onMeasure uses
     * these copies, so padding changed later through setPadding does not reach the layout.
     */
    public int paddingTop;

    public int paddingBottom;

    public int paddingLeft;

    public int paddingRight;

    /**
     * Rebuilt on each measure pass when a row limit and the ellipsis are both on; onLayout adds it
     * after the child flagged hasEllipsis.
     */
    public TextView ellipsisView;

    /**
     * Reassigned for each placed child in onMeasure; layout reads each child's own instance from
     * its view tag, not this field.
     */
    public LayoutInfo layoutInfo;

    public int ellipsisColor;

    public int ellipsisTextSize;

    public boolean showEllipsis;

    /**
     * Integer.MAX_VALUE, the default, means no row limit, and in that case no ellipsis view is
     * made.
     */
    public int maxLines;


    public FixedWidthViewGroup(Context context) {
        super(context);
        // When PatchProxy.isSupport reports a redirect for this call, it is routed through
        // accessDispatch; the same guard heads the other constructor, onMeasure, onLayout,
        // createEllipsisView and the LayoutInfo constructor.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "b23ad6cdc95be9ed8fbd4441f70345bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "b23ad6cdc95be9ed8fbd4441f70345bb");
        }
    }

    public FixedWidthViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "77862410aac00c6edb3890d3df19bc68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "77862410aac00c6edb3890d3df19bc68");
            return;
        }
        layoutInfo = new LayoutInfo();
        // Styleable indices: 0 vertical spacing, 1 horizontal spacing, 2 maxLines, 3 ellipsis
        // color, 4 ellipsis text size, 5 showEllipsis; a color or size of -1 leaves the TextView
        // default in createEllipsisView.
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FixedWidthViewGroup);
        horizontalSpacing = (int) array.getDimension(1, 0);
        verticalSpacing = (int) array.getDimension(0, 0);
        maxLines = array.getInt(2, Integer.MAX_VALUE);
        ellipsisColor = array.getColor(3, -1);
        ellipsisTextSize = array.getInt(4, -1);
        showEllipsis = array.getBoolean(5, true);
        paddingTop = this.getPaddingTop();
        paddingBottom = this.getPaddingBottom();
        paddingLeft = this.getPaddingLeft();
        paddingRight = this.getPaddingRight();
        array.recycle();
    }


    /**
     * 当视图可用的宽度小于所有子视图测量的宽度
     *
     * @param widthMeasureSpec 父节点告诉子节点的宽度
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, "928a32c99c9d8a8a1f5fb2db72ce1c43", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, "928a32c99c9d8a8a1f5fb2db72ce1c43");
            return;
        }
        int childCount = getChildCount();
        // Only right padding is taken off, because childRealLeft starts at paddingLeft, so both
        // values are absolute x positions.
        int parentAvailableWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingRight;
        // With a row limit and the ellipsis on, room for horizontalSpacing plus the "..." width is
        // kept back on every row, not only the last.
        if (maxLines != Integer.MAX_VALUE && showEllipsis) {
            ellipsisView = createEllipsisView();
            // A spec of 0 is UNSPECIFIED mode, so the view reports the size its text wants.
            ellipsisView.measure(0,0);
            parentAvailableWidth -= horizontalSpacing + ellipsisView.getMeasuredWidth();
        }
        int childRealTop = paddingTop;//必须有一个用于迭代的top
        int childRealLeft = paddingLeft;//必须有一个用于迭代的left
        int flowNum = 0;//统计流动到第几行
        // Example: width 300, paddingLeft 0, paddingRight 10, maxLines 2, spacing 8, ellipsis 20
        // gives 262; children 100 wide end at 100, 208, then 316 wraps to 100, then 208, then 316
        // again reaches the limit and flags the fourth child.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE)
                continue;
            child.measure(0, 0);//不考虑子视图过大的情况
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            //如果top就在上面一行不应该重复加
            if (childRealTop <= paddingTop) {
                childRealTop = childRealTop + childHeight;
            }
            //第一个子视图不需要水平间隔
            if (i == 0) {
                childRealLeft = childRealLeft + childWidth;
            } else {
                childRealLeft = childRealLeft + childWidth + horizontalSpacing;
            }
            // On overflow the child starts a new row: its right edge restarts from paddingLeft and
            // the row bottom moves down by this child's height plus verticalSpacing.
            if (childRealLeft > parentAvailableWidth) {
                flowNum++;
                // At the limit the loop stops, so the overflowing child and all later ones get no
                // new tag.
                if (flowNum >= maxLines) {
                    /**
                     * 当前的child也放不下去，给他前一个打上标记。并加上省略号
                     */
                    if (i - 1 >= 0) {
                        // The flag goes on the previous child's tag, and onLayout draws the
                        // ellipsis to that child's right.
                        LayoutInfo layoutInfo = (LayoutInfo) getChildAt(i - 1).getTag();
                        if (layoutInfo != null) {
                            layoutInfo.hasEllipsis = true;
                        }
                    }
                    break;
                }
                childRealLeft = paddingLeft + childWidth;
                childRealTop = childRealTop + childHeight + verticalSpacing;
            }
            layoutInfo = new LayoutInfo();
            layoutInfo.setLeft(childRealLeft);
            layoutInfo.setTop(childRealTop);
            child.setTag(layoutInfo);
        }
        // Height is the last row's bottom plus bottom padding, and the width spec is passed
        // through as the measured width.
        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(childRealTop + paddingBottom, MeasureSpec.UNSPECIFIED));
    }


    /**
     * 只做精确布局
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.isSupport(new Object[]{changed ? (byte) 1 : (byte) 0, l, t, r, b}, this, changeQuickRedirect, false, "b6502c8319fa6e43513d3d74c3f48d04", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{changed ? (byte) 1 : (byte) 0, l, t, r, b}, this, changeQuickRedirect, false, "b6502c8319fa6e43513d3d74c3f48d04");
            return;
        }
        // Each tag holds the child's right and bottom edges, so its left and top come from
        // subtracting the measured size.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE)
                continue;
            // A visible child with no tag ends the loop, leaving it and any later children
            // unplaced.
            if (child.getTag() == null)
                return;
            LayoutInfo layoutInfo = (LayoutInfo) child.getTag();
            if (layoutInfo != null) {
                child.layout(layoutInfo.left - child.getMeasuredWidth(), layoutInfo.top - child.getMeasuredHeight(), layoutInfo.left, layoutInfo.top);
                // The ellipsis is bottom-aligned with the flagged child and sits horizontalSpacing
                // to its right, in the width kept back during onMeasure.
                if (layoutInfo.hasEllipsis && ellipsisView != null) {
                    addView(ellipsisView);
                    ellipsisView.layout(child.getRight() + horizontalSpacing, child.getBottom() - ellipsisView.getMeasuredHeight(), child.getRight() + horizontalSpacing + ellipsisView.getMeasuredWidth(), child.getBottom());
                }
            }
        }
    }

    /**
     * Builds a centered "..." TextView; color and size are applied only when they differ from -1,
     * and setTextSize reads the size as scaled pixels.
     */
    private TextView createEllipsisView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "38a12427f2cb82a35bde050832103cab", 4611686018427387904L)) {
            return (TextView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "38a12427f2cb82a35bde050832103cab");
        }
        TextView view = new TextView(getContext());
        view.setText("...");
        view.setGravity(Gravity.CENTER);
        if (ellipsisColor != -1)
            view.setTextColor(ellipsisColor);
        if (ellipsisTextSize != -1)
            view.setTextSize(ellipsisTextSize);
        return view;
    }

    /**
     * 记录子视图的右下角坐标，以及其后是否显示省略号
     */
    final class LayoutInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int left;
        public int top;
        public boolean hasEllipsis;

        /**
         * Private, so only FixedWidthViewGroup makes instances, and as an inner class each one
         * keeps a reference to its enclosing view group.
         */
        private LayoutInfo() {
            if (PatchProxy.isSupport(new Object[]{FixedWidthViewGroup.this}, this, changeQuickRedirect, false, "d9aae4538939ea265466aad791d709af", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{FixedWidthViewGroup.this}, this, changeQuickRedirect, false, "d9aae4538939ea265466aad791d709af");
                return;
            }
        }

        public final void setLeft(int left) {
            this.left = left;
        }

        public final void setTop(int top) {
            this.top = top;
        }
    }

}
