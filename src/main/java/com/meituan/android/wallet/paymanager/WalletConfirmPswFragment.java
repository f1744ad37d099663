/*
 * Shows the password keyboard page for the no-password pay setting and verifies the entered
 * password. onPasswordEntered sends PswVerifyRequest as request 1. On success the response either
 * opens SetNoPassPayActivity or, when it asks for a bound card and carries alert texts, shows a
 * dialog whose left button requests a bank-binding URL as request 45 and whose right button closes
 * the page. The URL from request 45 goes to the quickbank payer after the verify response has been
 * stored in the host intent, where WalletConfirmPswActivity reads it back when the bank flow
 * returns. Page show, hide, submit and back events are logged through MgeTracker.
 */
package com.meituan.android.wallet.paymanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.meituan.android.cashier.payer.Payer;
import com.meituan.android.cashier.payer.PayerFactory;
import com.meituan.android.library.R;
import com.meituan.android.pay.widget.PayAlertDialog;
import com.meituan.android.paycommon.lib.activity.BasePayActivity;
import com.meituan.android.paycommon.lib.analytics.MgeTracker;
import com.meituan.android.paycommon.lib.business.AbstractPasswordKeyboardFragment;
import com.meituan.android.paycommon.lib.exception.PayException;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.paypassword.PasswordExceptionHandler;
import com.meituan.android.paybase.password.retrievepassword.RetrievePasswordActivity;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.android.paycommon.lib.utils.PayContextUtils;
import com.meituan.android.wallet.bankcard.append.request.GenUrlRequest;
import com.meituan.android.payaccount.bankcardmanager.bankcardlist.GenUrlResponse;
import com.meituan.android.wallet.paymanager.request.PswVerifyRequest;
import com.meituan.android.paycommon.lib.paypassword.verifypassword.PasswordPageText;
import com.meituan.android.wallet.password.bean.WalletNoPswPayIdentifyResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WalletConfirmPswFragment extends AbstractPasswordKeyboardFragment implements RequestCallback {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Page texts passed in through newInstance; onViewCreated dereferences them, so the fragment
     * must be created through newInstance.
     */
    private PasswordPageText confirmResponse;
    /**
     * Kept from request 1 so that the success handler for request 45 can put it into the host
     * intent.
     */
    private WalletNoPswPayIdentifyResponse verifyResponse;

    public static WalletConfirmPswFragment newInstance(PasswordPageText confirmResponse) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{confirmResponse}, null, patchRedirect, true, 22836))
            return (WalletConfirmPswFragment) PatchProxy.accessDispatch(new Object[]{confirmResponse}, null, patchRedirect, true, 22836);

        Bundle args = new Bundle();
        // Stored in the arguments Bundle, which the framework keeps, so the texts are still there
        // when the fragment is re-created.
        args.putSerializable("response", confirmResponse);
        WalletConfirmPswFragment walletConfirmPswFragment = new WalletConfirmPswFragment();
        walletConfirmPswFragment.setArguments(args);
        return walletConfirmPswFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 22837)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, patchRedirect, false, 22837);
            return;
        }

        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu to be called, which adds the retrieve-password item.
        setHasOptionsMenu(true);
        confirmResponse = (PasswordPageText) getArguments().getSerializable("response");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 22838)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, patchRedirect, false, 22838);
            return;
        }

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, 22839)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, patchRedirect, false, 22839);
            return;
        }

        super.onViewCreated(view, savedInstanceState);
        // When a tip is empty, the view keeps whatever text it already has; the sub tip is made
        // visible only when it has text.
        if (!TextUtils.isEmpty(confirmResponse.getPageTip())) {
            tipView.setText(confirmResponse.getPageTip());
        }
        if (!TextUtils.isEmpty(confirmResponse.getSubPageTip())) {
            subTipView.setText(confirmResponse.getSubPageTip());
            subTipView.setVisibility(View.VISIBLE);
        }
        // Clears any typed digits so the keyboard starts empty.
        resetPassword();
    }

    @Override
    protected final void onPasswordEntered(String password) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{password}, this, patchRedirect, false, 22840)) {
            PatchProxy.accessDispatchVoid(new Object[]{password}, this, patchRedirect, false, 22840);
            return;
        }

        PswVerifyRequest pswVerifyRequest = new PswVerifyRequest(password, PayContextUtils.getContextInfo(getActivity()));
        // Request code 1 sends the outcome to the case 1 branches of the callbacks below.
        pswVerifyRequest.execute(WalletConfirmPswFragment.this, 1);
        MgeTracker.log(getString(R.string.paycommon_mge_cid_password_verify_page),
                getString(R.string.paycommon_mge_act_submit_password),
                "SCENE:payment_setting");
    }

    /**
     * 回调对象
     */
    @Override
    public final void onRequestSuccess(int requestCode, Object result) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{requestCode, result}, this, patchRedirect, false, 22841)) {
            PatchProxy.accessDispatchVoid(new Object[]{requestCode, result}, this, patchRedirect, false, 22841);
            return;
        }
        switch (requestCode) {
            case 1:
                verifyResponse = (WalletNoPswPayIdentifyResponse) result;
                // Both checks are needed: a bind-card response without alert texts skips the
                // dialog and goes straight to SetNoPassPayActivity.
                if (verifyResponse.isNeedBindCard() && verifyResponse.getBindCardAlert() != null) {
                    PayAlertDialog guideDialog = new PayAlertDialog(getActivity(), getActivity().getWindow().getDecorView());
                    guideDialog
                        .setIcon(R.drawable.wallet__bind_card_guide_image)
                        .setContent(verifyResponse.getBindCardAlert().getContent())
                        .setLeftText(verifyResponse.getBindCardAlert().getLeftContent())
                        .setRightText(verifyResponse.getBindCardAlert().getRightContent())
                        .setLeftListener(view -> requestGenUrl(guideDialog, view))
                        .setRightListener(view -> dismissAndFinish(guideDialog, view))
                        .show();
                } else {
                    Intent i = new Intent(getActivity(), SetNoPassPayActivity.class);
                    i.putExtra("data", verifyResponse);
                    startActivity(i);
                    // Finishing the host removes the password page, so back does not return to it.
                    getActivity().finish();
                }
                break;
            case 45:
                // Stores the verify response in the host intent so that the host's
                // goToSetNoPassPay can forward it when the bank flow's result comes back.
                getActivity().getIntent().putExtra("data", verifyResponse);
                openQuickBank(((GenUrlResponse) result).getUrl());
                break;
            default:
                break;
        }
    }

    final void dismissAndFinish(PayAlertDialog guideDialog, View view) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{guideDialog, view}, this, patchRedirect, false, 22852)) {
            PatchProxy.accessDispatchVoid(new Object[]{guideDialog, view}, this, patchRedirect, false, 22852);
            return;
        }
        // The right button closes the dialog and the whole host activity, which abandons the
        // setting.
        guideDialog.getDialog().dismiss();
        getActivity().finish();
    }

    private void requestGenUrl(PayAlertDialog guideDialog, View view) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{guideDialog, view}, this, patchRedirect, false, 22851)) {
            PatchProxy.accessDispatchVoid(new Object[]{guideDialog, view}, this, patchRedirect, false, 22851);
            return;
        }

        // Request code 45 sends the URL to the case 45 branch of onRequestSuccess; the dialog
        // closes at once while the request runs.
        new GenUrlRequest(106).execute(WalletConfirmPswFragment.this, 45);
        guideDialog.getDialog().dismiss();
    }

    @Override
    public final void onRequestException(int requestCode, Exception exception) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{requestCode, exception}, this, patchRedirect, false, 22842)) {
            PatchProxy.accessDispatchVoid(new Object[]{requestCode, exception}, this, patchRedirect, false, 22842);
            return;
        }

        switch (requestCode) {
            case 1:
                // A wrong password stays on the page. The listener is set before the animation
                // starts, so the input is reset when the shake ends, and the return skips the
                // immediate reset below.
                if (ExceptionUtils.isPasswordError(exception)) {
                    PayException payException = (PayException) exception;
                    setErrorAnimationListener(this::resetPassword);
                    startErrorAnimation();
                    showErrorTip(payException.getMessage());
                    return;
                }
                // Other verify failures go to the shared handler, and then resetPassword below
                // clears the input.
                PasswordExceptionHandler.handleException(getActivity(), exception);
                break;
            case 45:
                // Returns without resetPassword, because request 45 is only sent after the
                // password has already been verified.
                PasswordExceptionHandler.handleException(getActivity(), exception);
                return;
            default:
                break;
        }
        resetPassword();
    }

    @Override
    public final void onRequestFinal(int requestCode) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{requestCode}, this, patchRedirect, false, 22843)) {
            PatchProxy.accessDispatchVoid(new Object[]{requestCode}, this, patchRedirect, false, 22843);
            return;
        }
        hideProgress();
    }

    @Override
    public final void onRequestStart(int requestCode) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{requestCode}, this, patchRedirect, false, 22844)) {
            PatchProxy.accessDispatchVoid(new Object[]{requestCode}, this, patchRedirect, false, 22844);
            return;
        }
        showProgress();
    }

    private void openQuickBank(String url) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{url}, this, patchRedirect, false, 22845)) {
            PatchProxy.accessDispatchVoid(new Object[]{url}, this, patchRedirect, false, 22845);
            return;
        }

        Payer payer = PayerFactory.create("quickbank");
        // An empty or null URL does nothing, although the payer has still been created.
        if (!TextUtils.isEmpty(url)) {
            // The cast holds for the host WalletConfirmPswActivity, which extends BasePayActivity.
            payer.pay((BasePayActivity) getActivity(), null, url);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{item}, this, patchRedirect, false, 22846)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, patchRedirect, false, 22846);
        }

        // isAdded keeps getActivity from being used while detached; the typed digits are cleared
        // before the retrieve-password page opens.
        if(item.getItemId() == R.id.retrieve_password && isAdded()) {
            Intent intent = new Intent(getActivity(), RetrievePasswordActivity.class);
            intent.putExtra("scene", 107);
            resetPassword();
            startActivity(intent);
        }
        // The returned value comes from the base class even when the retrieve item was handled
        // here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[]{menu, inflater}, this, patchRedirect, false, 22847)) {
            PatchProxy.accessDispatchVoid(new Object[]{menu, inflater}, this, patchRedirect, false, 22847);
            return;
        }
        inflater.inflate(R.menu.wallet__menu_confirm_psw, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onStart() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22848)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 22848);
            return;
        }
        super.onStart();
        //mge
        MgeTracker.log(getString(R.string.paycommon_mge_cid_password_verify_page),
                getString(R.string.paycommon_mge_act_page_show),
                "SCENE:payment_setting");
    }

    @Override
    public void onStop() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22849)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, patchRedirect, false, 22849);
            return;
        }
        super.onStop();
        //mge
        MgeTracker.log(getString(R.string.paycommon_mge_cid_password_verify_page),
                getString(R.string.paycommon_mge_act_page_hide),
                "SCENE:payment_setting");
    }

    @Override
    public final boolean onBackPressed() {
        if (patchRedirect != null && PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22850)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22850);
        }

        // Logs the cancel before the base class decides whether the back press is consumed.
        MgeTracker.log(getString(R.string.paycommon_mge_cid_password_verify_page),
                getString(R.string.paycommon_mge_act_page_cancel),
                "SCENE:payment_setting");
        return super.onBackPressed();
    }
}
