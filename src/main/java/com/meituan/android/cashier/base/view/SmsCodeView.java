package com.meituan.android.cashier.base.view;

import android.content.Context;

import com.meituan.android.cashier.model.bean.VerifyPayRisksms;
import com.meituan.android.pay.widget.EditTextWithClearAndHelpButton;
import com.meituan.android.pay.widget.view.SmsVerifyWidget;

/**
 * The SMS code row of a flash payment's risk check (VerifyPayRisksms): its hint is the check's page
 * tip, and a change of the code is told to the edit listener.
 */
public class SmsCodeView extends SmsVerifyWidget {
    private EditTextWithClearAndHelpButton.EditTextListener editTextListener;

    public SmsCodeView(Context context, VerifyPayRisksms verifyPayRisksms) {
        super(context);
        setContentEditTextHint(verifyPayRisksms.getPageTip());
    }

    public void setEditTextListener(EditTextWithClearAndHelpButton.EditTextListener listener) {
        this.editTextListener = listener;
    }

    @Override
    protected void onContentChanged() {
        if (editTextListener != null) {
            editTextListener.onEditTextChanged();
        }
    }
}
