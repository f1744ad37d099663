package com.dianping.picasso;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view a Picasso script is rendered into. The script renderer is not part of the app: this
 * view only holds the sizing flags that its host sets and the children added to it.
 */
public class PicassoView extends FrameLayout {
    private boolean allowResize;
    private boolean autoAdjust;

    public PicassoView(Context context) {
        super(context);
    }

    public PicassoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowResize(boolean allowResize) {
        this.allowResize = allowResize;
    }

    public void setAutoAdjust(boolean autoAdjust) {
        this.autoAdjust = autoAdjust;
    }
}
