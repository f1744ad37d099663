/*
 * A FrameLayout that, as soon as it is constructed, adds a spinning progress indicator drawn with
 * the app's loading animation and centred in the frame.
 */
package com.belvevex.live.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.belvevex.live.R;
import com.belvevex.live.common.util.ScreenUtils;

public class LoadingFramelayout extends FrameLayout {
    private ProgressBar progressBar;

    public LoadingFramelayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        // The same converted value is used for width and height, so the indicator is square.
        // Gravity.CENTER then keeps it in the middle of the frame whatever the frame's size.
        LayoutParams lp = new LayoutParams(ScreenUtils.dip2px(context, 43F), ScreenUtils.dip2px(context, 43F));
        lp.gravity = Gravity.CENTER;
        progressBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.qiju_li_loading_anim));
        addView(progressBar, lp);
    }
}
