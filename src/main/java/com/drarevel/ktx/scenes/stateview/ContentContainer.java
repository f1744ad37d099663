/*
 * A plain LinearLayout with the usual three constructors; StateLayout creates one to hold every
 * ordinary child routed to it, apart from its state views.
 */
package com.drarevel.ktx.scenes.stateview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public final class ContentContainer extends LinearLayout {
    public ContentContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ContentContainer(Context context) {
        this(context, (AttributeSet)null);
    }
}
