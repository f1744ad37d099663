package com.sankuai.movie.main.view;

public final class FragmentPositionTask implements Runnable {
    public final MainPageFragment fragment;
    public final CardWrapperView feedViewModel;
    public final int[] positions;

    public FragmentPositionTask(MainPageFragment mainPageFragment, CardWrapperView feedViewModel, int[] positions) {
        this.fragment = mainPageFragment;
        this.feedViewModel = feedViewModel;
        this.positions = positions;
    }

    @Override
    public void run() {
        MainPageFragment.applyPositions(this.fragment, this.feedViewModel, this.positions);
    }
}
