/*
 * Forwards a tap on the tip's close icon into PopupTip, which first notifies its dismiss listener
 * and then dismisses the popup.
 */
package com.meituan.android.movie.tradebase.cinemalist.bymovie2;

import android.view.View;

import com.meituan.android.movie.tradebase.cinemalist.bymovie2.PopupTipManager.PopupTip;

public final class CloseClickListener implements View.OnClickListener {
    public final PopupTip tip;

    public CloseClickListener(PopupTip popupTip) {
        this.tip = popupTip;
    }

    @Override
    public final void onClick(View view) {
        PopupTip.dispatchCloseClick(this.tip, view);
    }
}
