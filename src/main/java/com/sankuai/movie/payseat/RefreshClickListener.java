package com.sankuai.movie.payseat;

import android.view.View;

/**
 * A tap on PaySeatResultActivity's loading view fetches the order at once, as a fetch the user
 * asked for.
 */
final class RefreshClickListener implements View.OnClickListener {
    private final PaySeatResultActivity activity;

    RefreshClickListener(PaySeatResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.scheduleFetch(1, 0);
    }
}
