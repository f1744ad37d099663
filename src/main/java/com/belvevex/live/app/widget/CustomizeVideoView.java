/*
 * Measures this VideoView to fill whatever space the parent's measure specs allow, without regard
 * to the video's own proportions.
 */
package com.belvevex.live.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class CustomizeVideoView extends VideoView {

    public CustomizeVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizeVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with a preferred size of 0 returns the spec size for EXACTLY and AT_MOST
        // specs and 0 for UNSPECIFIED. So within a bounded parent the view always stretches to the
        // full available area.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
