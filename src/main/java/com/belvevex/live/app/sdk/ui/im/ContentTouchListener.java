package com.belvevex.live.app.sdk.ui.im;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the chat's input closes any open panel, back to typing; the input handles the touch.
 */
class ContentTouchListener implements View.OnTouchListener {

    private final ConversationActivity activity;

    ContentTouchListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.onScrollToTop();
        }
        return false;
    }
}
