/*
 * Touch interceptor for the popup that relays every event into PopupTip's private handling; it
 * returns true only for an outside touch, after dismissing the tip, which marks the event
 * consumed.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.PopupTipManager.PopupTip;

public final class TouchListener implements View.OnTouchListener {
    public final PopupTip tip;

    public TouchListener(PopupTip popupTip) {
        this.tip = popupTip;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return PopupTip.dispatchTouch(this.tip, view, motionEvent);
    }
}
