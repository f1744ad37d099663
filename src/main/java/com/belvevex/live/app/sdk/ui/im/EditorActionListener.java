package com.belvevex.live.app.sdk.ui.im;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's send key sends the chat's input.
 */
class EditorActionListener implements TextView.OnEditorActionListener {

    private final ConversationActivity activity;

    EditorActionListener(ConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            activity.onSendClick();
            return true;
        }
        return false;
    }
}
