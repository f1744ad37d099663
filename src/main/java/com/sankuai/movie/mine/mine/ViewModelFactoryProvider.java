package com.sankuai.movie.mine.mine;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the host activity's default view model factory to the fragment's view model lazy.
 */
public final class ViewModelFactoryProvider implements Function0 {
    public final FansFollowFragment fragment;

    public ViewModelFactoryProvider(FansFollowFragment fansFollowFragment) {
        this.fragment = fansFollowFragment;
    }

    @Override
    public final Object invoke() {
        return FansFollowFragment.getActivityViewModelFactory(this.fragment);
    }
}
