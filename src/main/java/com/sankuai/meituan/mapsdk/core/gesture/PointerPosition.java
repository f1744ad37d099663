/*
 * Follows one pointer from a starting point. Each update stores the new position and derives two
 * values: the step since the last update and the total distance from the start. Both are old minus
 * new, so moving right or down gives negative values.
 */
package com.sankuai.meituan.mapsdk.core.gesture;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PointerPosition {
    public static ChangeQuickRedirect changeQuickRedirect;
    public float x;
    public float y;
    public float startX;
    public float startY;

    public float prevX;
    public float prevY;

    public float deltaX;
    public float deltaY;

    public float offsetX;
    public float offsetY;

    /**
     * Until the first update, prev, delta and offset stay 0.
     */
    public PointerPosition(float startX, float startY) {
        if (PatchProxy.isSupport(new Object[]{startX, startY}, this, changeQuickRedirect, 16259241)) {
            PatchProxy.accessDispatch(new Object[]{startX, startY}, this, changeQuickRedirect, 16259241);
            return;
        }
        this.startX = startX;
        this.startY = startY;
        this.x = startX;
        this.y = startY;
    }

    public final void update(float x, float y) {
        if (PatchProxy.isSupport(new Object[]{x, y}, this, changeQuickRedirect, 6247893)) {
            PatchProxy.accessDispatch(new Object[]{x, y}, this, changeQuickRedirect, 6247893);
            return;
        }
        // prev must be saved before x and y are overwritten. On the first update prev is the
        // start position.
        prevX = this.x;
        prevY = this.y;
        this.x = x;
        this.y = y;

        // Start (10, 10), then update(15, 12): delta (-5, -2), offset (-5, -2). Then update(20,
        // 12): delta (-5, 0), offset (-10, -2).
        deltaX = this.prevX - this.x;
        deltaY = this.prevY - this.y;

        offsetX = this.startX - this.x;
        offsetY = this.startY - this.y;
    }

    public final float getOffsetX() {
        return offsetX;
    }

    public final float getOffsetY() {
        return offsetY;
    }
}
