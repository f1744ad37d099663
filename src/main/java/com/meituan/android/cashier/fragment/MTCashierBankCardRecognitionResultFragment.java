/*
 * newInstance packs the photo, the number read and the pay params into the arguments. onAttach
 * finds the worker, and onViewCreated shows the photo above an editable field holding the number.
 * Each tap on next reads the params from the arguments, sets the cleaned number, and hands them to
 * payOrder. The fragment keeps no other state.
 */
package com.meituan.android.cashier.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.android.cashier.R;
import com.meituan.android.cashier.model.params.PayParams;
import com.meituan.android.cashier.worker.IPayOrderWorker;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;

/**
 * The card camera's result in the cashier: the card's photo and the number read, which the user
 * may correct; next pays the trade with the number, digits alone, through the host activity or
 * the fragment that opened the page (IPayOrderWorker).
 */
public class MTCashierBankCardRecognitionResultFragment extends PayBaseFragment implements View.OnClickListener {
    private IPayOrderWorker payWorker;
    private EditText cardNumView;

    public static MTCashierBankCardRecognitionResultFragment newInstance(Bitmap photo, String cardNum, PayParams payParams) {
        MTCashierBankCardRecognitionResultFragment fragment = new MTCashierBankCardRecognitionResultFragment();
        Bundle args = new Bundle();
        args.putParcelable("photo", photo);
        args.putString("cardNum", cardNum);
        args.putSerializable("payParams", payParams);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The activity is checked first, so an activity worker wins over a target fragment that
        // also implements it.
        if (activity instanceof IPayOrderWorker) {
            payWorker = (IPayOrderWorker) activity;
        } else if (getTargetFragment() instanceof IPayOrderWorker) {
            payWorker = (IPayOrderWorker) getTargetFragment();
        } else {
            // Thrown at attach, so a host without a worker fails at once rather than on the first
            // tap.
            throw new IllegalStateException("need a implementation of IPayOrderWorker");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cashier__fragment_confirm_card_num, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ImageView) view.findViewById(R.id.img_card)).setImageBitmap((Bitmap) getArguments().getParcelable("photo"));
        // The field is made in code and added to card_num_layout; it is not part of the inflated
        // layout.
        cardNumView = new EditText(getActivity());
        cardNumView.setText(getArguments().getString("cardNum"));
        ((LinearLayout) view.findViewById(R.id.card_num_layout)).addView(cardNumView,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.findViewById(R.id.next_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read from the arguments on each tap; a second tap sets the field's current number again.
        PayParams payParams = (PayParams) getArguments().getSerializable("payParams");
        // Keeps digits only: "6222 0211-0001" becomes "622202110001", and an empty field gives "".
        payParams.cardNumber = cardNumView.getText().toString().replaceAll("[^0-9]", "");
        payWorker.payOrder(payParams);
    }
}
