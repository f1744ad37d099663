package com.sankuai.movie.movie.cartoon.fragment;

/**
 * Host of a cartoon page whose header scroll drives the action bar: offset is how far the header
 * has scrolled past the action bar, maxOffset how far it can; force pushes the value even when it
 * did not change.
 */
public interface CartoonDetailCallbacks {
    void onScrolled(int offset, int maxOffset, boolean force);

    void onScrollOffset(float offset);
}
