/*
 * Clips the layout's content to a rounded rectangle over its whole bounds through the view outline
 * rather than a drawn mask.
 */
package com.meituan.android.common.ui.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose content is clipped to rounded corners.
 */
public class RoundFrameLayout extends FrameLayout {
    private static final float RADIUS_DP = 8f;

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts the 8 dp radius to pixels once, e.g. 16 px at density 2.0.
        final float radius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Uses the view's width and height at the moment the outline is asked for, so it
                // follows the current size.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without this the outline would only shape the shadow; clipping keeps children inside the
        // corners.
        setClipToOutline(true);
    }
}
