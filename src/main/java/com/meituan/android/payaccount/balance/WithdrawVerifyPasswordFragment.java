/*
 * Password-entry page for a withdrawal, built on a shared password-verify base page. It shows the
 * withdrawal amount in place of the bank details and passes a fully entered password to the host
 * activity through PasswordListener. The WithdrawRequest travels in the fragment arguments under
 * the same key the host activity reads from its intent. Leaving the page by back press or cancel
 * finishes the host with RESULT_CANCELED.
 */
package com.meituan.android.payaccount.balance;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.pay.utils.TypefaceUtils;
import com.meituan.android.payaccount.balance.bean.WithdrawRequest;
import com.meituan.android.paybase.password.retrievepassword.RetrievePasswordActivity;
import com.meituan.android.paycommon.lib.business.PasswordVerifyFragment;
import com.meiutan.android.payaccount.R;

public class WithdrawVerifyPasswordFragment extends PasswordVerifyFragment {
    private PasswordListener passwordListener;
    private WithdrawRequest withdrawInfo;

    public WithdrawVerifyPasswordFragment() {
    }

    /**
     * The request is stored under extra_psw_dialog_config, the key onViewCreated reads it back
     * from.
     */
    public static WithdrawVerifyPasswordFragment newInstance(WithdrawRequest withdrawInfo) {
        WithdrawVerifyPasswordFragment fragment = new WithdrawVerifyPasswordFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_psw_dialog_config", withdrawInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only if the host implements PasswordListener, as the identity-check
        // activity does.
        if(this.getActivity() != null && this.getActivity() instanceof PasswordListener) {
            this.passwordListener = (PasswordListener)this.getActivity();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.showPriceBankContainer();
        // The request is read from this fragment's arguments, or from the host activity's intent
        // when there are none.
        // Without it, the amount views keep their layout defaults and password input is not
        // forwarded.
        Bundle extras = this.getArguments() != null ? this.getArguments() : this.getActivity().getIntent().getExtras();
        if(extras != null) {
            this.withdrawInfo = (WithdrawRequest)extras.getSerializable("extra_psw_dialog_config");
            if(this.withdrawInfo != null) {
                // With a request present, the bank details are hidden and a tip line plus the
                // formatted amount are shown instead.
                view.findViewById(R.id.bank_container).setVisibility(View.GONE);
                TextView pageTip = (TextView)view.findViewById(R.id.page_tip);
                pageTip.setVisibility(View.VISIBLE);
                pageTip.setText(this.getString(R.string.payaccount_withdraw_amount));
                TextView realPrice = (TextView)view.findViewById(R.id.real_price);
                Typeface moneyTypeface = TypefaceUtils.getTypeface(this.getContext());
                if(moneyTypeface != null) {
                    realPrice.setTypeface(moneyTypeface);
                }

                // The amount is placed into the unit format string; the custom money typeface is
                // applied only when one loads.
                String price = String.format(this.getString(R.string.payaccount_withdraw_amount_unit), this.withdrawInfo.getAmount());
                realPrice.setText(price);
                return;
            }
        }

    }

    @Override
    public final String getTitle() {
        return this.getString(R.string.payaccount_withdraw_input_psw);
    }

    @Override
    public final void cancelVerify() {
        super.cancelVerify();
    }

    @Override
    public final void onForgetPassword() {
        // 303 is the same code the host activity uses for password retrieval.
        RetrievePasswordActivity.start(this.getActivity(), 303);
    }

    @Override
    public final void onHideAnimationEnd() {
    }

    @Override
    public final boolean onBackPressed() {
        this.hidePriceBankContainer();
        // Returning true consumes the back press, since the page finishes the host itself.
        return true;
    }

    public final void hidePriceBankContainer() {
        // isAdded guards getActivity, which returns null once the fragment is detached.
        if(this.isAdded()) {
            this.getActivity().setResult(Activity.RESULT_CANCELED);
            this.getActivity().finish();
        }

    }

    @Override
    public final void onPasswordInput(String password, boolean isSilentPay) {
        super.onPasswordInput(password, isSilentPay);
        // Only a silent-pay input with a request present is forwarded; the verify animation is
        // hidden while the host sends the confirm request.
        if(isSilentPay && this.withdrawInfo != null) {
            this.passwordListener.onPasswordEntered(password);
            this.hideVerifyAnimation();
        }

    }

    interface PasswordListener {
        void onPasswordEntered(String password);
    }
}
