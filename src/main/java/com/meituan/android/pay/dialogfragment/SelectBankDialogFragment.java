/*
 * Lists the pay ways of the MtPaymentListPage passed to newInstance and reports the outcome to the
 * target fragment. The page travels in the arguments and is read back in onCreate. createDialog
 * builds a name list that lines up index by index with the payment list, so a tapped row maps
 * straight back to its Payment. The target must implement PaymentSelectionListener, or the casts
 * in both clicks throw.
 */
package com.meituan.android.pay.dialogfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.meituan.android.pay.R;
import com.meituan.android.pay.common.selectbank.PaymentSelectionListener;
import com.meituan.android.pay.common.selectbank.SelectBankCloseType;
import com.meituan.android.pay.model.bean.MtPaymentListPage;
import com.meituan.android.pay.model.bean.Payment;
import com.meituan.android.paybase.common.fragment.MTPayBaseDialogFragment;
import com.meituan.android.paybase.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The bank picker: the page's pay ways by name. A tap on one tells the target fragment (a
 * PaymentSelectionListener) and closes the picker; its close button (the one way out it has)
 * tells the target that nothing was chosen.
 */
public class SelectBankDialogFragment extends MTPayBaseDialogFragment {
    private MtPaymentListPage page;

    public static SelectBankDialogFragment newInstance(MtPaymentListPage page, Payment selected, SelectBankCloseType closeType, boolean showAddCard) {
        SelectBankDialogFragment fragment = new SelectBankDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("page", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            page = (MtPaymentListPage) getArguments().getSerializable("page");
        }
    }

    @Override
    public String getTagName() {
        return "SelectBankDialogFragment";
    }

    @Override
    protected BaseDialog createDialog(Bundle savedInstanceState) {
        BaseDialog dialog = new BaseDialog(getActivity(), R.style.mpay__transparent_dialog);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.mpay__dialog_select_bank, null);
        // A page with no bank list shows an empty list rather than failing, but the page itself
        // must be present.
        List<Payment> payments = page.getBankList() == null ? new ArrayList<>() : page.getBankList();
        // One name per payment, in the same order, so a row's position doubles as an index into
        // payments.
        List<String> names = new ArrayList<>();
        for (Payment payment : payments) {
            names.add(payment.getName());
        }
        ListView list = (ListView) contentView.findViewById(R.id.bank_list);
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The picker is dismissed before the listener is called, both here and in the close
            // path.
            dismissDialog();
            ((PaymentSelectionListener) getTargetFragment()).onPaymentSelected(payments.get(position));
        });
        contentView.findViewById(R.id.close).setOnClickListener(v -> {
            // Closing reports that nothing was chosen: showCancelMessage is called instead of
            // onPaymentSelected.
            dismissDialog();
            ((PaymentSelectionListener) getTargetFragment()).showCancelMessage();
        });
        setDialogCancelable(false);
        dialog.setContentView(contentView);
        return dialog;
    }
}
