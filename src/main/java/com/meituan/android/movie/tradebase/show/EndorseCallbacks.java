package com.meituan.android.movie.tradebase.show;

/**
 * Callbacks of the ticket endorsement (change of show) flow.
 */
public interface EndorseCallbacks {

    /** The action that runs once the user confirms. */
    interface ConfirmAction {
        void confirm();
    }
}
