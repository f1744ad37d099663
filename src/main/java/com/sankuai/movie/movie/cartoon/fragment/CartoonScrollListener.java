package com.sankuai.movie.movie.cartoon.fragment;

/**
 * Turns a header scroll into a fraction from 0 (header fully shown) to 1 (scrolled past), and
 * hands each new fraction to onSlide.
 */
public abstract class CartoonScrollListener {
    private float lastOffset = -1.0f;

    public abstract void onSlide(float offset);

    /**
     * A maxOffset of 0 or less has no range to measure and counts as fully scrolled.
     */
    public void onScrolled(int offset, int maxOffset, boolean force) {
        float fraction = maxOffset <= 0 ? 1.0f : Math.max(0.0f, Math.min(1.0f, offset / (float) maxOffset));
        if (force || fraction != this.lastOffset) {
            onScrollOffset(fraction);
        }
    }

    public void onScrollOffset(float offset) {
        this.lastOffset = offset;
        onSlide(offset);
    }
}
