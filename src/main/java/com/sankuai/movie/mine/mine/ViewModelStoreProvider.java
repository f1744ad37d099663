package com.sankuai.movie.mine.mine;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the host activity's ViewModelStore to the fragment's view model lazy.
 */
public final class ViewModelStoreProvider implements Function0 {
    public final FansFollowFragment fragment;

    public ViewModelStoreProvider(FansFollowFragment fansFollowFragment) {
        this.fragment = fansFollowFragment;
    }

    @Override
    public final Object invoke() {
        return FansFollowFragment.getActivityViewModelStore(this.fragment);
    }
}
