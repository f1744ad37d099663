/*
 * Action1 subscribed to each item view's result stream; each Boolean it receives is re-emitted on
 * the dialog's dismiss subject through dispatchDismiss.
 */
package com.meituan.android.movie.tradebase.show.view;

import rx.functions.Action1;

public final class PreferentialDismissAction implements Action1<Boolean> {

    public final PreferentialListDialog dialog;

    public PreferentialDismissAction(PreferentialListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void call(Boolean success) {
        PreferentialListDialog.dispatchDismiss(dialog, success);
    }
}
