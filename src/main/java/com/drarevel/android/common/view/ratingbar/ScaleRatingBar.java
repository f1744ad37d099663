/*
 * Adds nothing to BaseRatingBar. Its three constructors forward to the matching super
 * constructors, so the two-argument form still gets the small rating bar style.
 */
package com.drarevel.android.common.view.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Rating bar of the search and detail headers.
 */
public class ScaleRatingBar extends BaseRatingBar {
    public ScaleRatingBar(Context context) {
        super(context);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
