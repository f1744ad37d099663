// Stand-in for the maker's wheel-picker widget (com.sankuai.common.wheelview, not in the first commit): a plain view that layouts can hold; pickers add their members here.
package com.sankuai.common.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WheelView extends View {
    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
