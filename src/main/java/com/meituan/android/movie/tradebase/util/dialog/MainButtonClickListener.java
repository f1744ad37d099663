/*
 * Listens for clicks on the notice dialog's single button, which shows only when the main button
 * exists. It keeps the activity, bean and dialog from CinemaNotifyDialogs.show and passes them to
 * onMainClick.
 */
package com.meituan.android.movie.tradebase.util.dialog;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.meituan.android.movie.tradebase.cinema.model.CinemaPointBean;

public final class MainButtonClickListener implements View.OnClickListener {

    public final Activity activity;

    public final CinemaPointBean bean;

    public final AlertDialog dialog;

    public MainButtonClickListener(Activity activity, CinemaPointBean bean, AlertDialog dialog) {
        this.activity = activity;
        this.bean = bean;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        CinemaNotifyDialogs.onMainClick(activity, bean, dialog, v);
    }
}
