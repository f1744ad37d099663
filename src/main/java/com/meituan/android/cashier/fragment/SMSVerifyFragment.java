package com.meituan.android.cashier.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.android.cashier.R;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;

/**
 * A page that checks a payment by an SMS code: the page's title, its text, a container for the
 * code row, the submit button (off until a code is typed) and a cancel button, which cancels the
 * check. A subclass gives the code row, the texts when the server sent its own, and what
 * submitting and cancelling do.
 */
public abstract class SMSVerifyFragment extends PayBaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cashier__fragment_sms_verify, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle(getPageTitle());
        ((TextView) view.findViewById(R.id.page_text)).setText(getPageText());
        Button submit = (Button) view.findViewById(R.id.submit_button);
        submit.setText(getButtonText());
        submit.setEnabled(false);
        view.findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            onCancelClick();
        }
    }

    public void onCancelClick() {
        cancelVerify();
    }

    public abstract void cancelVerify();

    public String getPageTitle() {
        return getString(R.string.cashier__sms_verify_title);
    }

    public String getPageText() {
        return getString(R.string.cashier__sms_hint);
    }

    public String getButtonText() {
        return getString(R.string.cashier__sms_verify_submit);
    }
}
