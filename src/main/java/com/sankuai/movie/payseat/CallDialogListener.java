package com.sankuai.movie.payseat;

import com.drarevel.utils.MovieIntents;

/**
 * The call button of PayUnknownFragment's dialog: opens the dialer on the service line.
 */
final class CallDialogListener implements Runnable {
    private final PaySeatResultActivity$PayUnknownFragment fragment;

    CallDialogListener(PaySeatResultActivity$PayUnknownFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.startActivity(MovieIntents.dialServiceLine());
    }
}
