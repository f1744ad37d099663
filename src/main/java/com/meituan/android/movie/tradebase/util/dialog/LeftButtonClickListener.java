/*
 * Listens for clicks on the left button of the notice dialog's two-button row. It keeps the
 * activity, bean and dialog given by CinemaNotifyDialogs.show and passes them, with the clicked
 * view, to onLeftClick, which runs the sub-button action.
 */
package com.meituan.android.movie.tradebase.util.dialog;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.meituan.android.movie.tradebase.cinema.model.CinemaPointBean;

public final class LeftButtonClickListener implements View.OnClickListener {
    public final Activity activity;
    public final CinemaPointBean bean;
    public final AlertDialog dialog;

    public LeftButtonClickListener(Activity activity, CinemaPointBean bean, AlertDialog dialog) {
        this.activity = activity;
        this.bean = bean;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        CinemaNotifyDialogs.onLeftClick(activity, bean, dialog, v);
    }
}
