/*
 * Runnable that, each time it runs, asks the wrapped MainMediaPageFragment to refresh its video
 * state through updateVideoState.
 */
package com.sankuai.movie.main;

public final class MainMediaPageRunnable implements Runnable {
    public final MainMediaPageFragment fragment;

    public MainMediaPageRunnable(MainMediaPageFragment mainMediaPageFragment) {
        this.fragment = mainMediaPageFragment;
    }

    @Override
    public final void run() {
        this.fragment.updateVideoState();
    }
}
