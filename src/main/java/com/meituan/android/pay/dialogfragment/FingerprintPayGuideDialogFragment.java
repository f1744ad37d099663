/*
 * Shows the fingerprint pay offer built from the BankInfo passed to newInstance, in the
 * no-password guide's layout. The arguments carry the bank info and a copy of the extra params;
 * onCreate reads them back and createDialog uses them. The caller must set a target fragment that
 * implements RequestCallback, because the confirm button passes it on cast to that type.
 */
package com.meituan.android.pay.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.pay.R;
import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.pay.model.bean.OpenFingerprintPayGuideResponse;
import com.meituan.android.paybase.common.fragment.MTPayBaseDialogFragment;
import com.meituan.android.paybase.dialog.BaseDialog;
import com.meituan.android.paycommon.lib.request.RequestCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Offers fingerprint pay once a step is done (the answer's fingerprint guide): turning it on is
 * submitted to the guide's url, its answer told to the target fragment under request code 6;
 * declining it ends the pay step as done.
 */
public class FingerprintPayGuideDialogFragment extends MTPayBaseDialogFragment {
    private BankInfo bankInfo;
    private HashMap<Object, Object> extraParams;

    public static FingerprintPayGuideDialogFragment newInstance(BankInfo bankInfo, Map<Object, Object> extraParams) {
        FingerprintPayGuideDialogFragment fragment = new FingerprintPayGuideDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("bankInfo", bankInfo);
        // Copied into a HashMap because the bundle takes only Serializable values and the given
        // Map type need not be one; a null map stays null.
        args.putSerializable("extraParams", extraParams == null ? null : new HashMap<>(extraParams));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bankInfo = (BankInfo) getArguments().getSerializable("bankInfo");
            extraParams = (HashMap<Object, Object>) getArguments().getSerializable("extraParams");
        }
    }

    @Override
    public String getTagName() {
        return "FingerprintPayGuideDialogFragment";
    }

    @Override
    protected BaseDialog createDialog(Bundle savedInstanceState) {
        BaseDialog dialog = new BaseDialog(getActivity(), R.style.mpay__transparent_dialog);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.mpay__dialog_no_password_guide, null);
        // Needs a bank info whose fingerprint pay part and its guide are both present; a null
        // anywhere in that chain throws here.
        OpenFingerprintPayGuideResponse guide = bankInfo.getFingerprintPay().getOpenFingerprintPayGuideResponse();
        ((TextView) contentView.findViewById(R.id.title)).setText(guide.getTitle());
        ((TextView) contentView.findViewById(R.id.description)).setText(guide.getTip());
        TextView confirm = (TextView) contentView.findViewById(R.id.confirm);
        confirm.setText(guide.getConfirmText());
        confirm.setOnClickListener(v -> {
            // The extra params go out as they came, with no key added, and the dialog closes right
            // after the request is sent.
            PayActivity.sendRequest(guide.getSubmitUrl(), extraParams, null, 6, (RequestCallback) getTargetFragment(), getActivity());
            dismissDialog();
        });
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
        cancel.setText(guide.getCancelText());
        cancel.setOnClickListener(v -> {
            // The dialog closes first, then PayActivity ends the step as a success on this
            // activity.
            dismissDialog();
            PayActivity.finishWithSuccess(getActivity());
        });
        setDialogCancelable(false);
        dialog.setContentView(contentView);
        return dialog;
    }
}
