/*
 * Click listener for one filter-bar title container: a tap passes its owner, the container/text
 * pair, the title text and the tapped view to FilterBarView.toggleFilter through
 * dispatchToggleFilter.
 */
package com.sankuai.movie.trade.view;

import android.util.Pair;
import android.view.View;
import android.widget.TextView;

public final class FilterBarClickListener implements View.OnClickListener {
    public final FilterBarView owner;
    public final Pair pair;
    public final TextView textView;
    public FilterBarClickListener(FilterBarView owner, Pair pair, TextView textView) {
        this.owner = owner;
        this.pair = pair;
        this.textView = textView;
    }
    @Override
    public final void onClick(View view) {
        FilterBarView.dispatchToggleFilter(owner, pair, textView, view);
    }
}
