/*
 * Forwards every click to StatefulFragment.dispatchClick with the held fragment, which shows the
 * progress state and calls refresh.
 */
package com.sankuai.movie.base;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final StatefulFragment fragment;

    @Override
    public final void onClick(View view) {
        StatefulFragment.dispatchClick(this.fragment, view);
    }

    public RetryClickListener(StatefulFragment statefulFragment) {
        this.fragment = statefulFragment;
    }
}
