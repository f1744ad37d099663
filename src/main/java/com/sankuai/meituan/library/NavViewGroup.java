/*
 * FrameLayout subclass that adds no behavior; the one- and two-argument constructors pass null
 * attributes and default style 0 to the three-argument one.
 */
package com.sankuai.meituan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NavViewGroup extends FrameLayout {

    public NavViewGroup(Context context) {
        this(context, null);
    }

    public NavViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
