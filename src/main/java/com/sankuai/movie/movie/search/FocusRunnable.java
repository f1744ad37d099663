package com.sankuai.movie.movie.search;

public final class FocusRunnable implements Runnable {

    public final MovieSearchFragment fragment;

    public FocusRunnable(final MovieSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        MovieSearchFragment.focusSearchFor(this.fragment);
    }
}
