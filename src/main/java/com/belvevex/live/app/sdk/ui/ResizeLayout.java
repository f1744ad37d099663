/*
 * Reports size changes of a RelativeLayout to the listener set through setOnResizeListener. Each
 * onSizeChanged posts a ResizeNotifier carrying the new and old width and height, so the
 * notification runs later on the handler rather than during layout.
 */
package com.belvevex.live.app.sdk.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ResizeLayout extends RelativeLayout {
    ResizeListener resizeListener;
    private Handler handler = new Handler();

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.handler.post(new ResizeNotifier(this, w, h, oldw, oldh));
    }

    public void setOnResizeListener(ResizeListener listener) {
        resizeListener = listener;
    }
}
