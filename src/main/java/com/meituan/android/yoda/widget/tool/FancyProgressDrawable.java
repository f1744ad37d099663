package com.meituan.android.yoda.widget.tool;

import android.content.Context;
import android.view.View;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

/**
 * The spinning arc of {@link CircleProgressbar}: the platform's material progress arc, in the
 * default size, in the colours set on it, over the background colour set on it. The host view is
 * the one it spins over.
 */
public class FancyProgressDrawable extends CircularProgressDrawable {

    public FancyProgressDrawable(Context context, View host) {
        super(context);
        setStyle(DEFAULT);
    }
}
