package com.belvevex.live.app.sdk.room.game;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends the dice prepare panel's show animation: the panel's caller is told once it has run.
 */
class DicePrepareShowListener extends AnimatorListenerAdapter {

    private final PanelAnimationListener finishListener;

    DicePrepareShowListener(DicePrepare panel, PanelAnimationListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (finishListener != null) {
            finishListener.onAnimationFinished();
        }
    }
}
