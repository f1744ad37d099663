package com.meituan.android.cashier.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.android.cashier.R;
import com.meituan.android.cashier.model.bean.TransGuidePage;

/**
 * The guide that a flash payment's last step may carry, shown once the trade is paid; its button
 * closes it.
 */
public class TransGuideDialog extends Dialog {

    public TransGuideDialog(Activity activity, TransGuidePage guidePage, String tradeNumber, String payToken) {
        super(activity);
        setContentView(R.layout.cashier__trans_guide_dialog);
        ((TextView) findViewById(R.id.title)).setText(guidePage.getTitle());
        ((TextView) findViewById(R.id.tip)).setText(guidePage.getTip());
        Button submit = (Button) findViewById(R.id.submit);
        submit.setText(guidePage.getButtonText());
        submit.setOnClickListener(view -> dismiss());
    }
}
