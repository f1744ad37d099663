/*
 * Touch interceptor for one SeatViewingPopup: every event is passed to the popup's static
 * dismissOnTouch, which closes the popup if it is showing and returns true, consuming the event.
 */
package com.meituan.android.movie.tradebase.seat.view;

import android.view.MotionEvent;
import android.view.View;

public final class SeatViewingTouchListener implements View.OnTouchListener {
    public final SeatViewingPopup popup;

    public SeatViewingTouchListener(SeatViewingPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return SeatViewingPopup.dismissOnTouch(this.popup, view, event);
    }
}
