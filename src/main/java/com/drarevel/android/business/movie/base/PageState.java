package com.drarevel.android.business.movie.base;

/**
 * Tells a page's first start from the later ones: the first call of isFirstStart or isLoaded
 * marks the page started.
 */
public class PageState {
    private boolean started;

    public boolean isFirstStart() {
        if (!started) {
            started = true;
            return true;
        }
        return false;
    }

    public boolean isLoaded() {
        return !isFirstStart();
    }
}
