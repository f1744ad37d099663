package com.belvevex.live.app.sdk.ui.im;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the message list counts as a click on the list view, whose owner closes its panels;
 * the list still scrolls.
 */
class ListTouchListener implements View.OnTouchListener {

    private final IMMessageListView listView;

    ListTouchListener(IMMessageListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            listView.performClick();
        }
        return false;
    }
}
