package com.meituan.android.mrn.component.list.touch;

import android.view.MotionEvent;

/**
 * A touch on an item of an MRN list: the motion event, where the touched view lies, when the
 * touch happened and which section and item it hit (-1 when it hit none). DetailWidthTask turns
 * it into the touches that RCTEventEmitter sends to JS.
 */
public class EmptyHonorOnErrorFunc {
    private final MotionEvent motionEvent;
    private final float viewX;
    private final float viewY;
    private final long timestampMs;
    private final int sectionIndex;
    private final int itemIndex;

    public EmptyHonorOnErrorFunc(MotionEvent motionEvent, float viewX, float viewY, long timestampMs,
                                 int sectionIndex, int itemIndex) {
        this.motionEvent = motionEvent;
        this.viewX = viewX;
        this.viewY = viewY;
        this.timestampMs = timestampMs;
        this.sectionIndex = sectionIndex;
        this.itemIndex = itemIndex;
    }

    public MotionEvent getMotionEvent() {
        return motionEvent;
    }

    public float getViewX() {
        return viewX;
    }

    public float getViewY() {
        return viewY;
    }

    public long getTimestampMs() {
        return timestampMs;
    }

    public int getSectionIndex() {
        return sectionIndex;
    }

    public int getItemIndex() {
        return itemIndex;
    }
}
