/*
 * Passes each tab group emitted by the entrance load to the view's setData, casting the untyped
 * Action1 argument to MovieShowListBlock.TabGroup.
 */
package com.sankuai.movie.main.view;

import com.meituan.android.movie.tradebase.home.view.MovieShowListBlock;

import rx.functions.Action1;

public final class SecretEntranceDataAction implements Action1 {
    public final SecretEntranceView view;

    public SecretEntranceDataAction(SecretEntranceView view) {
        this.view = view;
    }

    @Override // rx.functions.Action1
    public final void call(Object obj) {
        view.setData((MovieShowListBlock.TabGroup) obj);
    }
}
