/*
 * Two hooks that receive a view's measure specs and a canvas.
 */
package com.drarevel.android.common.view.recyclerview;

import android.graphics.Canvas;

public interface PinnedHeaderCallbacks
{
    void measure(int widthSpec, int heightSpec);

    void draw(Canvas canvas);
}
