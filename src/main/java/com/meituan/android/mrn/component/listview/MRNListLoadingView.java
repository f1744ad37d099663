package com.meituan.android.mrn.component.listview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

/**
 * The header of an MRN list's pull-to-refresh container: the container reports the pull's
 * progress (1 at the header's full height) and the refresh's start and end to it.
 */
public abstract class MRNListLoadingView extends FrameLayout {

    public MRNListLoadingView(Context context) {
        super(context);
    }

    public abstract void reset();

    public abstract void startRefreshing();

    public abstract void stopRefreshing();

    public abstract void setPullProgress(float progress);

    public abstract void setFrameImageBackground(Drawable d);

    public abstract void setFrameImageVisibility(int visibility);

    public abstract void setPullImageDrawable(Drawable d);

    public abstract void setPullImageVisibility(int visibility);
}
