package com.sankuai.movie.movie.basic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LabelWrapView extends ViewGroup {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LabelWrapView(Context context) {
        super(context);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13568053)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13568053);
        }
    }

    public LabelWrapView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] args = {context, attributeSet};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11778552)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11778552);
        }
    }

    public LabelWrapView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Object[] args = {context, attributeSet, defStyleAttr};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11665527)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11665527);
        }
    }

    public LabelWrapView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        Object[] args = {context, attributeSet, defStyleAttr, defStyleRes};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4110257)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4110257);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] args = {widthMeasureSpec, heightMeasureSpec};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15606725)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15606725);
            return;
        }
        int childCount = getChildCount();
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int lineWidth = 0;
        int maxWidth = 0;
        int totalHeight = 0;
        int lineHeight = 0;
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            if (childAt.getVisibility() != View.GONE) {
                measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
                lineWidth += childAt.getMeasuredWidth();
                if (lineWidth > size) {
                    // the child does not fit, so it starts a new line
                    totalHeight += lineHeight;
                    int measuredHeight = childAt.getMeasuredHeight();
                    maxWidth = Math.max(lineWidth - childAt.getMeasuredWidth(), maxWidth);
                    lineWidth = childAt.getMeasuredWidth();
                    lineHeight = measuredHeight;
                } else {
                    lineHeight = Math.max(childAt.getMeasuredHeight(), lineHeight);
                    maxWidth = Math.max(maxWidth, lineWidth);
                }
            }
        }
        int max = Math.max(totalHeight + lineHeight, getSuggestedMinimumHeight());
        setMeasuredDimension(resolveSizeAndState(Math.max(maxWidth, getSuggestedMinimumWidth()), widthMeasureSpec, 0), resolveSizeAndState(max, heightMeasureSpec, 0));
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Object[] args = {changed ? (byte) 1 : (byte) 0, left, top, right, bottom};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5242818)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5242818);
            return;
        }
        int childCount = getChildCount();
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int width = right - left;
        int childTop = paddingTop;
        int childLeft = paddingLeft;
        int lineHeight = 0;
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            if (childAt.getVisibility() != View.GONE) {
                int measuredWidth = childAt.getMeasuredWidth();
                int measuredHeight = childAt.getMeasuredHeight();
                if (width - childLeft < measuredWidth + paddingRight) {
                    childLeft = getPaddingLeft();
                    childTop += lineHeight;
                    lineHeight = measuredHeight;
                }
                childAt.layout(childLeft, childTop, childLeft + measuredWidth, childTop + measuredHeight);
                childLeft += measuredWidth;
                lineHeight = Math.max(lineHeight, measuredHeight);
            }
        }
    }
}
