/*
 * Shows the real-name guide as a dialog and reports its one button to the caller. The texts come
 * from the RealNameGuide given at construction and are set in onCreate. The click reads that same
 * guide's submit url and passes it on with the caller's params map, leaving whatever follows to
 * the listener.
 */
package com.meituan.android.pay.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.pay.R;
import com.meituan.android.pay.model.bean.RealNameGuide;
import com.meituan.android.paybase.dialog.BaseDialog;

import java.util.HashMap;

/**
 * The real-name guide: the page's title, tip and agreement, and its button, which hands the host
 * the guide's submit link with the pay flow's parameters.
 */
public class RealNameDialog extends BaseDialog implements View.OnClickListener {

    public interface OnClickSubmitButtonListener {
        void onClickSubmitButton(String submitUrl, HashMap<String, String> params);
    }

    private final OnClickSubmitButtonListener listener;
    private final RealNameGuide realNameGuide;
    /**
     * Handed to the listener on each click exactly as it was given; the dialog itself never reads
     * it.
     */
    private final HashMap<String, String> params;

    public RealNameDialog(Activity activity, OnClickSubmitButtonListener listener, RealNameGuide realNameGuide,
            HashMap<String, String> params) {
        super(activity, R.style.mpay__transparent_dialog);
        this.listener = listener;
        this.realNameGuide = realNameGuide;
        this.params = params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mpay__real_name_dialog);
        // With no guide, the four views keep whatever text the layout gives them, yet the button
        // is still wired below.
        if (realNameGuide != null) {
            ((TextView) findViewById(R.id.real_name_title)).setText(realNameGuide.getPageTitle());
            ((TextView) findViewById(R.id.real_name_tip)).setText(realNameGuide.getPageTip());
            ((TextView) findViewById(R.id.real_name_agreement)).setText(realNameGuide.getAgreementName());
            ((TextView) findViewById(R.id.real_name_submit)).setText(realNameGuide.getButtonText());
        }
        findViewById(R.id.real_name_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // A missing guide sends a null url rather than skipping the call; a null listener
            // makes the button do nothing.
            listener.onClickSubmitButton(realNameGuide == null ? null : realNameGuide.getSubmitUrl(), params);
        }
    }
}
