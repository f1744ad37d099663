package com.dianping.titans.pulltorefresh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The header that a pull brings into sight. Of type IMAGE it shows one picture: the default
 * drawable resource while the pull is short, the pull-end drawable once the pull passes the
 * header's height. No refresh is asked of it, so the loading drawable is not shown.
 */
public class LoadingLayout extends FrameLayout {

    public enum Type {
        IMAGE
    }

    private final ImageView imageView;
    private final Drawable pullEndDrawable;
    private final int defaultResId;

    public LoadingLayout(Context context, PullToRefreshBase.LoadingMode mode) {
        this(context, mode, Type.IMAGE, null, null, 0);
    }

    public LoadingLayout(Context context, PullToRefreshBase.LoadingMode mode, Type type, Drawable loadingDrawable,
            Drawable pullEndDrawable, int defaultResId) {
        super(context);
        this.pullEndDrawable = pullEndDrawable;
        this.defaultResId = defaultResId;
        imageView = new ImageView(context);
        addView(imageView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        onPull(false);
    }

    /** Shows the pull-end picture once the pull has passed the header's height, else the default. */
    public void onPull(boolean pastEnd) {
        if (pastEnd && pullEndDrawable != null) {
            imageView.setImageDrawable(pullEndDrawable);
        } else if (defaultResId != 0) {
            imageView.setImageResource(defaultResId);
        } else {
            imageView.setImageDrawable(null);
        }
    }
}
