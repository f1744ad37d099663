package com.sankuai.movie.movie.moviedetail;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose subclasses decide how touches reach its children.
 */
public class CustomTouchView extends FrameLayout {
    public CustomTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
