package com.sankuai.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Layout params of a LinearDividerLayout child: the layout shares out the width, so only the
 * height is given; the width fills the share.
 */
public class DividerLayoutParams extends ViewGroup.MarginLayoutParams {

    public DividerLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DividerLayoutParams(int height) {
        super(MATCH_PARENT, height);
    }

    public DividerLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
