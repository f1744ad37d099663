/*
 * A GridView that, when shouldExpand is set from XML attribute index 0 or by setShouldExpand,
 * measures its height against a very large AT_MOST limit so it sizes to all rows instead of
 * scrolling inside its own bounds.
 */
package com.sankuai.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.GridView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public class ExpandableGridView extends GridView {
    public static ChangeQuickRedirect patchRedirect;

    private boolean shouldExpand;

    public ExpandableGridView(Context context) {
        this(context, null);
    }

    public ExpandableGridView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.gridViewStyle);
    }

    public ExpandableGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandableGridView);
        shouldExpand = a.getBoolean(0, false);
        a.recycle();
    }

    /**
     * Does not request a new layout; the change applies at the next measure.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, patchRedirect, false, 16323, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, patchRedirect, false, 16323, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (shouldExpand) {
            // AT_MOST with a very large bound lets GridView measure every row and report their
            // total height, which suits a grid inside a scrolling parent; the width spec passes
            // through unchanged.
            int expandSpec = MeasureSpec.makeMeasureSpec(0xffffff, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
