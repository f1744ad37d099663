/*
 * Shows the no-password pay offer from the BankInfo's NoPasswordGuide. The dialog is built by
 * createDialog from the values that newInstance stored in the arguments and onCreate read back.
 * Confirm sends the guide's submit url with the extra params plus an opening flag, and the answer
 * goes to the target fragment, which must implement RequestCallback for the cast in that click.
 * Cancel closes the dialog and then finishes the step with success.
 */
package com.meituan.android.pay.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.pay.R;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.pay.model.bean.NoPasswordGuide;
import com.meituan.android.paybase.common.fragment.MTPayBaseDialogFragment;
import com.meituan.android.paybase.dialog.BaseDialog;
import com.meituan.android.paybase.utils.PayUrlUtils;
import com.meituan.android.paycommon.lib.request.RequestCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Offers no-password payment once a step is done (the answer's NoPasswordGuide): accepting it is
 * submitted to the guide's url, its answer told to the target fragment under request code 0;
 * declining it ends the pay step as done. The agreement's name opens its link.
 */
public class NoPswGuideDialogFragment extends MTPayBaseDialogFragment {
    private BankInfo bankInfo;
    private HashMap<Object, Object> extraParams;
    private String from;

    public static NoPswGuideDialogFragment newInstance(BankInfo bankInfo, Map<Object, Object> extraParams, String from) {
        NoPswGuideDialogFragment fragment = new NoPswGuideDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("bankInfo", bankInfo);
        // Copied into a HashMap so the bundle gets a Serializable value whatever Map type came in;
        // null stays null.
        args.putSerializable("extraParams", extraParams == null ? null : new HashMap<>(extraParams));
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bankInfo = (BankInfo) getArguments().getSerializable("bankInfo");
            extraParams = (HashMap<Object, Object>) getArguments().getSerializable("extraParams");
            from = getArguments().getString("from");
        }
    }

    @Override
    public String getTagName() {
        return "NoPswGuideDialogFragment";
    }

    @Override
    protected BaseDialog createDialog(Bundle savedInstanceState) {
        BaseDialog dialog = new BaseDialog(getActivity(), R.style.mpay__transparent_dialog);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.mpay__dialog_no_password_guide, null);
        // Needs a bank info with this guide present; a null guide throws on the first text set
        // below.
        NoPasswordGuide guide = bankInfo.getNoPasswordGuice();
        ((TextView) contentView.findViewById(R.id.title)).setText(guide.getTitle());
        ((TextView) contentView.findViewById(R.id.description)).setText(guide.getDescription());
        ((TextView) contentView.findViewById(R.id.agreement_tip)).setText(guide.getProtocolTip());
        TextView agreement = (TextView) contentView.findViewById(R.id.agreement_name);
        agreement.setText(guide.getProcotolText());
        // Opening the agreement does not dismiss the dialog, so it is still showing afterward.
        agreement.setOnClickListener(v -> PayUrlUtils.openUrl(getActivity(), guide.getProcotolUrl()));
        TextView confirm = (TextView) contentView.findViewById(R.id.confirm);
        confirm.setText(guide.getConfirmText());
        confirm.setOnClickListener(v -> {
            // A fresh map on each tap leaves the stored extraParams untouched, so a second tap
            // sends the same values as the first.
            Map<Object, Object> params = new HashMap<>();
            if (extraParams != null) {
                params.putAll(extraParams);
            }
            // Put after the copy, so it wins over any same key in extraParams: {a=1,
            // nopasswordpay_open=0} is sent as {a=1, nopasswordpay_open=1}.
            params.put("nopasswordpay_open", "1");
            PayActivity.sendRequest(guide.getSubmitUrl(), params, null, 0, (RequestCallback) getTargetFragment(), getActivity());
            dismissDialog();
        });
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
        cancel.setText(guide.getCancelText());
        cancel.setOnClickListener(v -> {
            // The dialog closes before PayActivity ends the step; declining still ends it as a
            // success.
            dismissDialog();
            PayActivity.finishWithSuccess(getActivity());
        });
        setDialogCancelable(false);
        dialog.setContentView(contentView);
        return dialog;
    }
}
