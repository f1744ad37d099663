/*
 * Shows a non-cancelable confirmation dialog with a confirm and a cancel button, and relays the
 * tapped button to a caller-supplied listener. onCreate inflates the layout and wires both buttons
 * to this dialog's own onClick, which calls the listener and then dismisses. show() logs a view
 * event each time the dialog appears. Each method first asks the patch redirect whether to hand
 * the call off; when it does, the normal body is skipped.
 */
package com.meituan.android.movie.tradebase.pay.view;

import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.meituan.android.movie.tradebase.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * Acts as its own click listener, so one onClick handles both buttons by comparing view ids.
 */
public class MovieEnjoyCardCheckDialog extends AlertDialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View confirmTv;
    public View cancelTv;
    /**
     * May stay null; clicks then only dismiss the dialog.
     */
    public EnjoyCardCheckListener listener;

    public interface EnjoyCardCheckListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Delegates to the themed constructor with the movie_order_success_dialog style, so callers
     * need not pick a theme.
     */
    public MovieEnjoyCardCheckDialog(Context context) {
        this(context, R.style.movie_order_success_dialog);

        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The redirect check runs after the delegated constructor has already built the dialog,
        // and there is no body left to skip.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "133106cc4e9225a2c93345255278c00d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "133106cc4e9225a2c93345255278c00d");
        }
    }

    public MovieEnjoyCardCheckDialog(Context context, int theme) {
        super(context, theme);

        Object[] objArr = {context, theme};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "98732703314e1e913d52d1e8d518a550", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "98732703314e1e913d52d1e8d518a550");
        }
    }

    public void setListener(EnjoyCardCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "a20765e5b2367b18b58954a656a248cb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "a20765e5b2367b18b58954a656a248cb");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.movie_enjoy_card_check_dialog);

        // The back key and outside taps won't close the dialog, so the two buttons are the way the
        // user leaves it.
        setCancelable(false);

        // The lookups must follow setContentView, because before that the views do not exist yet.
        confirmTv = super.findViewById(R.id.confirm_tv);
        cancelTv = super.findViewById(R.id.cancel_tv);

        confirmTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);
    }

    @Override
    public void show() {
        Object[] objArr = {};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "3953580643e203ad5fda0772e7af6d56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "3953580643e203ad5fda0772e7af6d56");
            return;
        }
        super.show();
        // The view event is logged after super.show(), so it is recorded only once the dialog is
        // actually being shown.
        MovieStatistics.logView(getContext(), "b_movie_ft9ktklz_mv", (String) null);
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "bde431ee14371d61df432af0248bf7ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "bde431ee14371d61df432af0248bf7ae");
            // The click is still reported to the auto-track helper even when the call is
            // redirected.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // With no listener set, neither callback runs, but the dialog is still dismissed below.
        if (listener != null && R.id.confirm_tv == view.getId()) {
            listener.onConfirm();
        } else if (listener != null && R.id.cancel_tv == view.getId()) {
            listener.onCancel();
        }
        // The isShowing check keeps dismiss() from running on a dialog that is not currently
        // shown.
        if (isShowing()) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
