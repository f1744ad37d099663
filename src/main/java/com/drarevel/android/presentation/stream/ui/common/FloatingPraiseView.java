package com.drarevel.android.presentation.stream.ui.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * One praise icon on its way up the praise layout.
 */
public class FloatingPraiseView extends ImageView {

    public FloatingPraiseView(Context context) {
        super(context);
    }

    public final void setDrawable(Drawable drawable) {
        setImageDrawable(drawable);
    }
}
