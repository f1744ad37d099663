/*
 * Bridges the option picker built by ReviewCommentUtils.showMenu back into that utility: when an
 * option is chosen, it forwards the picker, the three menu actions and the selection to
 * handleMenuItemSelected. That method dismisses the picker, checks login where needed and runs the
 * matching action. Holding the picker is what lets the handler close it.
 */
package com.sankuai.common.utils;

import android.content.Context;
import android.view.View;

import com.drarevel.android.common.view.OptionPicker;

import rx.functions.Action0;

public final class CommentMenuClickListener implements OptionPicker.OnOptionClickListener {
    public final Context context;
    public final OptionPicker picker;
    public final Action0 reportAction;
    public final Action0 deleteAction;
    public final Action0 shareAction;

    public CommentMenuClickListener(Context context, OptionPicker optionPicker, Action0 reportAction, Action0 deleteAction, Action0 shareAction) {
        this.context = context;
        this.picker = optionPicker;
        this.reportAction = reportAction;
        this.deleteAction = deleteAction;
        this.shareAction = shareAction;
    }

    @Override
    public final void onOptionSelected(View view, String str, int i) {
        ReviewCommentUtils.handleMenuItemSelected(this.context, this.picker, this.reportAction, this.deleteAction, this.shareAction, view, str, i);
    }
}
