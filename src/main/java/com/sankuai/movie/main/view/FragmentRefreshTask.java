package com.sankuai.movie.main.view;

public final class FragmentRefreshTask implements Runnable {
    public final MainPageFragment fragment;

    public FragmentRefreshTask(MainPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MainPageFragment.refreshFragment(this.fragment);
    }
}
