package com.meituan.android.cashier.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.cashier.R;
import com.meituan.android.cashier.model.bean.PageInfo;

/**
 * The flash pay dialog: the text and tip of the current pay step, a spinner while the next step is
 * awaited, and the hints shown before a verification screen opens.
 */
public class FlashPayDialog extends Dialog {
    private final View progress;
    private final TextView text;
    private final TextView tip;

    public FlashPayDialog(Activity activity) {
        super(activity);
        setContentView(R.layout.cashier__flash_pay_dialog);
        setCancelable(false);
        progress = findViewById(R.id.progress);
        text = (TextView) findViewById(R.id.text);
        tip = (TextView) findViewById(R.id.tip);
    }

    public void showLoading() {
        progress.setVisibility(View.VISIBLE);
        tip.setText(R.string.cashier__loading_text);
    }

    /**
     * Shows the step's text and tip; a null step leaves the dialog as it is.
     */
    public void setPageInfo(PageInfo pageInfo) {
        if (pageInfo == null) {
            return;
        }
        text.setText(pageInfo.getText());
        tip.setText(pageInfo.getTip());
    }

    public void showSuccess() {
        progress.setVisibility(View.GONE);
        tip.setText(R.string.cashier__flash_pay_success);
    }

    public void showPasswordHint() {
        progress.setVisibility(View.GONE);
        tip.setText(R.string.cashier__flash_pay_password_hint);
    }

    public void showSmsHint() {
        progress.setVisibility(View.GONE);
        tip.setText(R.string.cashier__sms_hint);
    }

    /**
     * Takes the dialog off the screen while a verification screen is up; showing it again brings it
     * back as it was.
     */
    public void hideDialog() {
        hide();
    }
}
