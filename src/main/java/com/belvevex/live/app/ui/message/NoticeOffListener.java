package com.belvevex.live.app.ui.message;

import android.view.View;

import com.belvevex.live.core.biz.im.chat.EventRegistry;

/**
 * The "no notice" choice of the new message settings page: turns the new message notice off.
 */
class NoticeOffListener implements View.OnClickListener {

    private final MessageSwitchActivity activity;

    NoticeOffListener(MessageSwitchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventRegistry.getInstance().setNotifyEnabled(false, activity);
        activity.allButton.setTag(Byte.valueOf((byte) 0));
    }
}
