package com.sankuai.movie.main.view;

import com.sankuai.movie.main.viewmodel.HomeSecretEntrance;

import rx.functions.Func1;

/**
 * Maps loaded entrance data to the tab group shown by the view.
 */
public final class SecretEntranceMapper implements Func1 {
    /**
     * The view whose floor data feeds the tab-group builder.
     */
    public final SecretEntranceView view;

    public SecretEntranceMapper(SecretEntranceView view) {
        this.view = view;
    }

    @Override // rx.functions.Func1
    public final Object call(Object obj) {
        // Any value that is not a HomeSecretEntrance fails here with a ClassCastException.
        return SecretEntranceView.toTabGroup(view, (HomeSecretEntrance) obj);
    }
}
