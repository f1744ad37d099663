/*
 * Rx action applied by FilterBarView.updateArrows to each of four title text views, casting it and
 * resetting its arrow and selected state.
 */
package com.sankuai.movie.trade.view;

import android.widget.TextView;

import rx.functions.Action1;

public final class FilterBarResetAction implements Action1 {
    public final FilterBarView owner;
    public FilterBarResetAction(FilterBarView owner) {
        this.owner = owner;
    }
    @Override
    public final void call(Object textView) {
        FilterBarView.dispatchResetArrow(owner, (TextView)textView);
    }
}
