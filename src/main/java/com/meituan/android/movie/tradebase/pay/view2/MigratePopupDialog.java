/*
 * Confirmation dialog that shows the before and after title, date and time of a showing, plus an
 * optional fee line, taken from the MigratePopupBean given to the constructor. onCreate inflates
 * the layout, wires the continue and stop buttons through MigrateContinueListener and
 * MigrateStopListener, binds the bean and logs a view event. Those listeners reach the private
 * handlers through the static dispatch methods. Continue runs the caller's listener set with
 * setContinueListener, logs and dismisses, while stop logs and dismisses. The fee text gets its
 * highlight span from MigrateFeeSpanFunc, which calls back into buildFeeSpan.
 */
package com.meituan.android.movie.tradebase.pay.view2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.model.model2.PayOrderMigrateBean;
import com.meituan.android.movie.tradebase.pay.view.SpannedTextBuilder;
import com.meituan.android.movie.tradebase.statistics.MovieStatistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MigratePopupDialog extends Dialog {
    /**
     * Each method first asks PatchProxy.isSupport; a true answer runs accessDispatch instead of
     * the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView afterDateView;
    public TextView afterTimeView;
    public TextView afterTitleView;
    public TextView beforeDateView;
    public TextView beforeTimeView;
    public TextView beforeTitleView;
    /**
     * Set through setContinueListener; while it is null, tapping continue neither logs nor
     * dismisses.
     */
    public View.OnClickListener continueListener;
    public TextView feeView;
    public LinearLayout feeLayout;
    public PayOrderMigrateBean.MigratePopupBean popupBean;
    public TextView titleView;

    public MigratePopupDialog(Context context, PayOrderMigrateBean.MigratePopupBean migratePopupBean) {
        super(context);
        Object[] args = {context, migratePopupBean};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4114459)) {
            PatchProxy.accessDispatch(args, this, redirect, 4114459);
        } else {
            // Only stores the bean; the views do not exist until onCreate, so binding waits until
            // then.
            this.popupBean = migratePopupBean;
        }
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11894954)) {
            PatchProxy.accessDispatch(args, this, redirect, 11894954);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.movie_dialog_migrate_show);
        this.titleView = (TextView) findViewById(R.id.dialog_title);
        this.beforeTitleView = (TextView) findViewById(R.id.before_title);
        this.beforeDateView = (TextView) findViewById(R.id.before_showdate);
        this.beforeTimeView = (TextView) findViewById(R.id.before_showtime);
        this.afterTitleView = (TextView) findViewById(R.id.after_title);
        this.afterDateView = (TextView) findViewById(R.id.after_showdate);
        this.afterTimeView = (TextView) findViewById(R.id.after_showtime);
        this.feeView = (TextView) findViewById(R.id.fee_migrate_tv);
        this.feeLayout = (LinearLayout) findViewById(R.id.ll_migrate_fee);
        // The view lookups come before bindData, which writes into these fields.
        findViewById(R.id.btn_continue).setOnClickListener(new MigrateContinueListener(this));
        findViewById(R.id.btn_stop).setOnClickListener(new MigrateStopListener(this));
        // Touches outside the dialog do not cancel it; back-key cancelling is left at the Dialog
        // default.
        setCanceledOnTouchOutside(false);
        bindData();
        MovieStatistics.logView(getContext(), "b_movie_gwnh8xel_mv", getContext().getString(R.string.confirmOrder));
    }

    private void handleContinue(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3018289)) {
            PatchProxy.accessDispatch(args, this, redirect, 3018289);
            return;
        }
        // The caller's listener runs first, with the same button view passed through, and only
        // then is the click logged and the dialog dismissed.
        View.OnClickListener onClickListener = this.continueListener;
        if (onClickListener != null) {
            onClickListener.onClick(view);
            MovieStatistics.logClick(getContext(), "b_movie_lhh9fo8t_mc", getContext().getString(R.string.confirmOrder));
            dismiss();
        }
    }

    private void handleStop(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(args, this, redirect, 15444913)) {
            // Stop has no caller hook: it only logs the click and dismisses.
            MovieStatistics.logClick(getContext(), "b_movie_mm3lx3wj_mc", getContext().getString(R.string.confirmOrder));
            dismiss();
        } else {
            PatchProxy.accessDispatch(args, this, redirect, 15444913);
        }
    }

    private void bindData() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4494106)) {
            PatchProxy.accessDispatch(args, this, redirect, 4494106);
        } else if (this.popupBean != null && this.popupBean.beforePopupDetail != null && this.popupBean.afterPopupDetail != null) {
            this.titleView.setText(this.popupBean.title);
            this.beforeTitleView.setText(this.popupBean.beforePopupDetail.title);
            this.beforeDateView.setText(this.popupBean.beforePopupDetail.showDateDesc);
            this.beforeTimeView.setText(this.popupBean.beforePopupDetail.showTimeDesc);
            this.afterTitleView.setText(this.popupBean.afterPopupDetail.title);
            this.afterDateView.setText(this.popupBean.afterPopupDetail.showDateDesc);
            this.afterTimeView.setText(this.popupBean.afterPopupDetail.showTimeDesc);
            // A non-empty desc shows the fee row and hands the text to SpannedTextBuilder, with
            // MigrateFeeSpanFunc as the span supplier; a null or empty desc hides the row.
            if (!TextUtils.isEmpty(this.popupBean.desc)) {
                this.feeLayout.setVisibility(View.VISIBLE);
                new SpannedTextBuilder(this.popupBean.desc).setSpannedText(this.feeView, new MigrateFeeSpanFunc(this));
            } else {
                this.feeLayout.setVisibility(View.GONE);
            }
        }
    }

    private Object buildFeeSpan() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Builds a new foreground colour span from the movie_color_f03d37 resource on each call.
        return (PatchProxy.isSupport(args, this, redirect, 5153120) ? PatchProxy.accessDispatch(args, this, redirect, 5153120) : new ForegroundColorSpan(getContext().getResources().getColor(R.color.movie_color_f03d37)));
    }

    public final void setContinueListener(View.OnClickListener onClickListener) {
        // Can be set before or after the dialog is shown, because the listener is read only when
        // continue is tapped.
        this.continueListener = onClickListener;
    }

    // Entry points used by the listener and span supplier classes.
    public static Object getFeeSpan(MigratePopupDialog dialog) {
        return dialog.buildFeeSpan();
    }

    public static void dispatchContinue(MigratePopupDialog dialog, View view) {
        dialog.handleContinue(view);
    }

    public static void dispatchStop(MigratePopupDialog dialog, View view) {
        dialog.handleStop(view);
    }
}
