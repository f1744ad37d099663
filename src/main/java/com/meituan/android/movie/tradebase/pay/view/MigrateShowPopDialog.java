/*
 * Shows a confirmation dialog for moving an order to another show, filled from the popup bean and
 * the commission amount given to the constructor. The views are filled in onCreate, and the
 * confirm listener is read only when continue is tapped, so setOnConfirmListener may be called
 * before or after show. Continue runs the listener and then dismisses; stop only dismisses.
 */
package com.meituan.android.movie.tradebase.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.movie.tradebase.R;
import com.meituan.android.movie.tradebase.pay.model.NodePayMigrate;

/**
 * Confirms a migrate order before paying: the show before and after the migration and the
 * commission. The confirm listener runs on continue, then the dialog closes.
 */
public final class MigrateShowPopDialog extends Dialog {
    private final NodePayMigrate.MigrateShowPopupBean popupBean;
    private final float commissionMoney;
    private View.OnClickListener confirmListener;

    public MigrateShowPopDialog(Context context, NodePayMigrate.MigrateShowPopupBean popupBean, float commissionMoney) {
        super(context);
        this.popupBean = popupBean;
        this.commissionMoney = commissionMoney;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.movie_dialog_migrate_show);
        // Only outside touches are blocked; the back key can still cancel the dialog, since
        // setCancelable is left unchanged.
        setCanceledOnTouchOutside(false);
        // With no confirm listener set, continue does nothing at all: dismiss sits inside the null
        // check, so the dialog stays open.
        findViewById(R.id.btn_continue).setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onClick(v);
                dismiss();
            }
        });
        findViewById(R.id.btn_stop).setOnClickListener(v -> dismiss());
        // The buttons are wired before this check. With a missing bean, or either show info
        // missing, the dialog still opens with the layout's own texts and working buttons, and the
        // fee row keeps its layout visibility.
        if (popupBean == null || popupBean.beforeMigrateShowInfo == null || popupBean.afterMigrateShowInfo == null) {
            return;
        }
        ((TextView) findViewById(R.id.dialog_title)).setText(popupBean.popupTitle);
        ((TextView) findViewById(R.id.before_title)).setText(popupBean.beforeMigrateShowInfo.migrateTitle);
        ((TextView) findViewById(R.id.before_showdate)).setText(popupBean.beforeMigrateShowInfo.showDate);
        ((TextView) findViewById(R.id.before_showtime)).setText(popupBean.beforeMigrateShowInfo.showTime);
        ((TextView) findViewById(R.id.after_title)).setText(popupBean.afterMigrateShowInfo.migrateTitle);
        ((TextView) findViewById(R.id.after_showdate)).setText(popupBean.afterMigrateShowInfo.showDate);
        ((TextView) findViewById(R.id.after_showtime)).setText(popupBean.afterMigrateShowInfo.showTime);
        ((TextView) findViewById(R.id.fee_migrate_tv)).setText(String.valueOf(commissionMoney));
        // The fee row shows only for a positive commission. A commission of zero hides it even
        // though the fee text was just set, for example to 0.0.
        findViewById(R.id.ll_migrate_fee).setVisibility(commissionMoney > 0 ? View.VISIBLE : View.GONE);
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }
}
