/*
 * Shows a pay-password page and, once a password is entered, sends one of four requests depending
 * on the flow picked at start: modifying the password, identifying for no-password pay, opening
 * fingerprint pay, or unbinding a bank card. onCreate picks the flow from intent extras and,
 * except in the fingerprint flow, first fetches page text. onRequestFinal then places a
 * PasswordConfirmPageFragment whose mode number matches passwordMode. The fragment reports the
 * password to onPasswordEntered, and the reply to the resulting request decides the next screen or
 * the result. errorHandler, password and payIdentifyResponse are shared between the entry step and
 * the later callbacks.
 */
package com.meituan.android.wallet.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meituan.android.cashier.payer.Payer;
import com.meituan.android.cashier.payer.PayerFactory;
import com.meituan.android.library.R;
import com.meituan.android.paycommon.lib.activity.BasePayActivity;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.paypassword.PasswordExceptionHandler;
import com.meituan.android.paycommon.lib.paypassword.setpassword.PresetPasswordResponse;
import com.meituan.android.paycommon.lib.paypassword.setpassword.SetPasswordActivity;
import com.meituan.android.paycommon.lib.paypassword.verifypassword.PasswordConfirmPageFragment;
import com.meituan.android.paycommon.lib.paypassword.verifypassword.PasswordPageText;
import com.meituan.android.paycommon.lib.paypassword.verifypassword.VerifyPasswordCallback;
import com.meituan.android.paycommon.lib.utils.DialogUtils;
import com.meituan.android.paycommon.lib.utils.PayContextUtils;
import com.meituan.android.pay.widget.PayAlertDialog;
import com.meituan.android.payaccount.bankcardmanager.bankcardlist.GenUrlResponse;
import com.meituan.android.wallet.bankcard.append.request.GenUrlRequest;
import com.meituan.android.wallet.bankcard.bankcardlist.BankCardListActivity;
import com.meituan.android.wallet.bankcard.unbind.PreUnbindRequest;
import com.meituan.android.wallet.password.request.ModifyPasswordPageRequest;
import com.meituan.android.wallet.password.request.NoPassPayIdentifyRequest;
import com.meituan.android.wallet.password.request.PresetPasswordRequest;
import com.meituan.android.wallet.password.request.SetPasswordPageRequest;
import com.meituan.android.wallet.bankcard.unbind.UnbindRequest;
import com.meituan.android.payaccount.password.bean.WalletIsFingerprintPayAllowedResponse;
import com.meituan.android.wallet.password.bean.WalletNoPswPayIdentifyResponse;
import com.meituan.android.payaccount.password.bean.WalletUnBindBankCardIdentifyResponse;
import com.meituan.android.wallet.paymanager.SetNoPassPayActivity;
import com.meituan.android.wallet.paymanager.request.FingerprintOpenTask;
import com.meituan.android.wallet.paymanager.bean.WalletOperateFingerprintPayResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Confirms the pay password for one of four flows. The flow is picked in onCreate and recorded in
 * passwordMode, and onPasswordEntered uses that mode to choose which request to send. All network
 * replies come back through the RequestCallback methods below, keyed by request code.
 */
public class WalletConfirmPswActivity extends BasePayActivity implements RequestCallback, PasswordConfirmPageFragment.OnPasswordEnteredListener {
    /**
     * Checked at the top of every method: when PatchProxy reports a patch for the method's id, the
     * call is forwarded to it and the body below does not run.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Named request codes; the other codes used in the switches (0, 10, 11, 19, 23, 32) are
     * written as literals.
     */
    private static final int REQ_CODE_GENERATE_URL = 45;
    private static final int REQ_CODE_FINGERPRINT_OPEN = 345;

    /**
     * 1 modify, 2 no-password pay, 3 fingerprint, 4 unbind; set by each onCreate branch and read
     * only by onPasswordEntered.
     */
    private int passwordMode;

    /**
     * Kept from the code-11 reply so that the code-45 reply can put it on this activity's intent
     * for navigateToNoPassPay.
     */
    private WalletNoPswPayIdentifyResponse payIdentifyResponse;
    /**
     * Set by a successful page-text reply and cleared when that request fails; onRequestFinal
     * shows no fragment while it is null.
     */
    private PasswordPageText pageText;
    /**
     * Latest callback from the fragment, asked first when a verification request fails.
     */
    private VerifyPasswordCallback errorHandler;
    /**
     * Kept only in mode 1, for the SetPasswordActivity extra in the code-19 reply.
     */
    private String password;
    /**
     * -1 when the intent has no "bankcard" extra, which keeps onCreate out of the unbind flow.
     */
    private int bankCardId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 3426, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 3426, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cashier__layout_content);
        getSupportActionBar().setTitle(getString(R.string.paycommon__password_title1));

        WalletIsFingerprintPayAllowedResponse data = (WalletIsFingerprintPayAllowedResponse) getIntent().getSerializableExtra("fingerprintdata");

        bankCardId = getIntent().getIntExtra("bankcard", -1);

        // Branches are checked in this order, so a modify_password extra wins over fingerprint
        // data, and fingerprint data wins over a bank card id; with none of them the
        // no-password-pay flow is used.
        if (getIntent().getBooleanExtra("modify_password", false)) {
            passwordMode = 1;
            // The page-text reply for code 23 becomes a mode-1 fragment in onRequestFinal.
            new ModifyPasswordPageRequest().execute(this, 23);
        } else if (data != null) {
            passwordMode = 3;
            // This local shadows the pageText field, which stays unset; no page-text request is
            // needed because the tips come from the intent data.
            PasswordPageText pageText = new PasswordPageText();
            pageText.setPageTip(data.getPageTip());
            pageText.setSubPageTip(data.getSubPageTip());
            // Fragment mode 3 matches passwordMode, so the entered password goes to
            // FingerprintOpenTask.
            PasswordConfirmPageFragment passwordFragment = PasswordConfirmPageFragment.newInstance(pageText, 3);
            getSupportFragmentManager().beginTransaction().replace(R.id.content, passwordFragment).commitAllowingStateLoss();
        } else if (bankCardId != -1) {
            passwordMode = 4;
            // Code 32 leads to a mode-4 fragment in onRequestFinal.
            new PreUnbindRequest().execute(this, 32);
        } else {
            passwordMode = 2;
            // Code 0 leads to a mode-2 fragment in onRequestFinal.
            new SetPasswordPageRequest().execute(this, 0);
        }
    }

    @Override
    public final void onRequestSuccess(int requestCode, Object result) {
        if (PatchProxy.isSupport(new Object[]{requestCode, result}, this, patchRedirect, false, 3427, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, result}, this, patchRedirect, false, 3427, new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        switch (requestCode) {
            case 19:
                // Reply to PresetPasswordRequest in mode 1: the page text and the entered password
                // go to SetPasswordActivity with type 2, and this screen closes.
                PresetPasswordResponse presetPswResponse = (PresetPasswordResponse) result;
                Intent modifyIntent = new Intent(this, SetPasswordActivity.class);
                modifyIntent.putExtra("page_text", presetPswResponse);
                modifyIntent.putExtra("modifypassword", password);
                modifyIntent.putExtra("type", 2);
                startActivity(modifyIntent);
                finish();
                break;
            case 11:
                payIdentifyResponse = (WalletNoPswPayIdentifyResponse) result;
                // The bind-card dialog appears only when the reply asks for a bound card and
                // carries alert text; otherwise the reply goes straight to SetNoPassPayActivity.
                if (payIdentifyResponse.isNeedBindCard() && payIdentifyResponse.getBindCardAlert() != null) {
                    PayAlertDialog bindCardAlertDialog = new PayAlertDialog(this, getWindow().getDecorView());
                    bindCardAlertDialog
                            .setIcon(R.drawable.wallet__bind_card_guide_image)
                            .setContent(payIdentifyResponse.getBindCardAlert().getContent())
                            .setLeftText(payIdentifyResponse.getBindCardAlert().getLeftContent())
                            .setRightText(payIdentifyResponse.getBindCardAlert().getRightContent())
                            .setLeftListener(view -> onDialogConfirm(bindCardAlertDialog, view))
                            .setRightListener(view -> onDialogCancel(bindCardAlertDialog, view))
                            .show();
                } else {
                    Intent intent = new Intent(this, SetNoPassPayActivity.class);
                    intent.putExtra("data", payIdentifyResponse);
                    startActivity(intent);
                    // Progress is hidden here before finishing, in addition to the hide in
                    // onRequestFinal.
                    hideProgress();
                    finish();
                }
                break;
            case 10:
                // Unbind reply: the server message is shown as a success toast and the card list
                // opens, through launchFrom when the caller passed a "from" extra.
                WalletUnBindBankCardIdentifyResponse resultData = (WalletUnBindBankCardIdentifyResponse) result;
                DialogUtils.showToast(this, resultData.getMessage(), DialogUtils.ToastType.TOAST_TYPE_SUCCESS);
                if (getIntent().getStringExtra("from") != null) {
                    BankCardListActivity.launchFrom(this, getIntent().getStringExtra("from"));
                } else {
                    BankCardListActivity.launch(this);
                }
                break;
            case REQ_CODE_GENERATE_URL:
                // Storing the identify reply on this activity's own intent lets
                // navigateToNoPassPay read it back under "data" once the code-13 result arrives.
                getIntent().putExtra("data", payIdentifyResponse);
                GenUrlResponse generateUrlResponse = (GenUrlResponse) result;
                // The generated URL is what openQuickBank receives in its parameter named userid.
                openQuickBank(generateUrlResponse.getUrl());
                break;
            case REQ_CODE_FINGERPRINT_OPEN:
                WalletOperateFingerprintPayResponse response = (WalletOperateFingerprintPayResponse) result;
                Intent data = new Intent();
                data.putExtra("fingerprint_pay_result", response.getMessage());
                // The caller gets result code 1 on success and 2 otherwise, with the server
                // message under "fingerprint_pay_result" either way.
                if (response.isSuccess()) {
                    setResult(1, data);
                } else {
                    setResult(2, data);
                }
                hideProgress();
                WalletConfirmPswActivity.this.finish();
                break;
            default:
                // page text requests (codes 0, 23 and 32) land here
                pageText = (PasswordPageText) result;
                break;
        }
    }

    /**
     * Right-button handler of the bind-card dialog; it closes the dialog and this screen without
     * opening SetNoPassPayActivity.
     */
    final void onDialogCancel(PayAlertDialog dialog, View view) {
        if (PatchProxy.isSupport(new Object[]{dialog, view}, this, patchRedirect, false, 3438, new Class[]{PayAlertDialog.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, view}, this, patchRedirect, false, 3438, new Class[]{PayAlertDialog.class, View.class}, Void.TYPE);
        } else {
            dialog.getDialog().dismiss();
            finish();
        }
    }

    /**
     * Left-button handler: sends a URL request under code 45, whose reply goes through
     * onRequestSuccess to openQuickBank; the dialog is dismissed after the request is sent.
     */
    private void onDialogConfirm(PayAlertDialog dialog, View view) {
        if (PatchProxy.isSupport(new Object[]{dialog, view}, this, patchRedirect, false, 3437, new Class[]{PayAlertDialog.class, View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, view}, this, patchRedirect, false, 3437, new Class[]{PayAlertDialog.class, View.class}, Void.TYPE);
        } else {
            new GenUrlRequest("106").execute(this, REQ_CODE_GENERATE_URL);
            dialog.getDialog().dismiss();
        }
    }

    @Override
    public final void onRequestException(int requestCode, Exception exception) {
        if (PatchProxy.isSupport(new Object[]{requestCode, exception}, this, patchRedirect, false, 3428, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, exception}, this, patchRedirect, false, 3428, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
            return;
        }
        switch (requestCode) {
            // Failures of the four requests sent from onPasswordEntered go first to the fragment's
            // errorHandler; PasswordExceptionHandler takes over only when there is no handler or
            // it returns false.
            case 11:
            case 19:
            case 10:
            case REQ_CODE_FINGERPRINT_OPEN:
                if (errorHandler != null && errorHandler.onVerifyError(exception)) {
                    return;
                }
                PasswordExceptionHandler.handleException(this, exception);
                break;
            // URL generation does not check the password, so errorHandler is skipped.
            case REQ_CODE_GENERATE_URL:
                PasswordExceptionHandler.handleException(this, exception);
                break;
            default:
                // Clearing the page text makes onRequestFinal show no fragment for a failed
                // page-text request.
                pageText = null;
                break;
        }
    }

    @Override
    public final void onRequestFinal(int requestCode) {
        if (PatchProxy.isSupport(new Object[]{requestCode}, this, patchRedirect, false, 3429, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode}, this, patchRedirect, false, 3429, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Progress is hidden before the pageText check, so a failed page-text request also clears
        // the indicator.
        hideProgress();
        if (pageText == null) {
            return;
        }
        // Each page-text code maps to the fragment mode of the flow that sent it: 32 to 4, 0 to 2,
        // 23 to 1. Other codes fall to default, so replies to later requests never replace the
        // fragment even when pageText is set.
        switch (requestCode) {
            case 32:
                PasswordConfirmPageFragment passwordFragment4 = PasswordConfirmPageFragment.newInstance(pageText, 4);
                getSupportFragmentManager().beginTransaction().replace(R.id.content, passwordFragment4).commitAllowingStateLoss();
                break;
            case 0:
                PasswordConfirmPageFragment passwordFragment = PasswordConfirmPageFragment.newInstance(pageText, 2);
                getSupportFragmentManager().beginTransaction().replace(R.id.content, passwordFragment).commitAllowingStateLoss();
                break;
            case 23:
                PasswordConfirmPageFragment passwordFragment2 = PasswordConfirmPageFragment.newInstance(pageText, 1);
                getSupportFragmentManager().beginTransaction().replace(R.id.content, passwordFragment2).commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onRequestStart(int requestCode) {
        if (PatchProxy.isSupport(new Object[]{requestCode}, this, patchRedirect, false, 3430, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode}, this, patchRedirect, false, 3430, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Every request shows progress here, and onRequestFinal hides it.
        showProgress();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, patchRedirect, false, 3431, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, patchRedirect, false, 3431, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 13 is handled, and this screen finishes for it whatever the result code; a
        // cancelled or data-less result just closes it.
        if (requestCode == 13) {
            if (resultCode == RESULT_OK && data != null) {
                // A pay_result of 1 continues to the no-password-pay screen; any other value,
                // including a missing one read as -1, goes to handlePayResult.
                if (data.getIntExtra("pay_result", -1) == 1) {
                    navigateToNoPassPay();
                } else {
                    handlePayResult(data);
                }
            }
            WalletConfirmPswActivity.this.finish();
        }
    }

    private void handleExceptionCode(int exceptionCode) {
        if (PatchProxy.isSupport(new Object[]{exceptionCode}, this, patchRedirect, false, 3432, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{exceptionCode}, this, patchRedirect, false, 3432, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Only 500202 has an action, opening the bank card list; any other code, including the
        // default 0 from handlePayResult, is ignored.
        switch (exceptionCode) {
            case 500202:
                BankCardListActivity.launch(this);
                break;
        }
    }

    private void navigateToNoPassPay() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 3433, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 3433, new Class[0], Void.TYPE);
            return;
        }
        // Reads the identify reply that the code-45 branch of onRequestSuccess stored on this
        // intent; it is null if that branch never ran.
        WalletNoPswPayIdentifyResponse payIdentifyResponse = (WalletNoPswPayIdentifyResponse) getIntent().getSerializableExtra("data");
        Intent intent = new Intent();
        intent.setClass(this, SetNoPassPayActivity.class);
        intent.putExtra("data", payIdentifyResponse);
        // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing SetNoPassPayActivity in
        // the task instead of stacking a second one on them.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void handlePayResult(Intent data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect, false, 3434, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect, false, 3434, new Class[]{Intent.class}, Void.TYPE);
        } else {
            // A missing exception_code reads as 0, which handleExceptionCode ignores.
            int exceptionCode = data.getIntExtra("exception_code", 0);
            handleExceptionCode(exceptionCode);
        }
    }

    private void openQuickBank(String userid) {
        if (PatchProxy.isSupport(new Object[]{userid}, this, patchRedirect, false, 3435, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{userid}, this, patchRedirect, false, 3435, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The payer is created even for an empty URL, but pay runs only with a non-empty one; with
        // an empty URL nothing further happens and this screen stays open.
        Payer payer = PayerFactory.create("quickbank");
        if (!TextUtils.isEmpty(userid)) {
            payer.pay(this, null, userid);
        }
    }

    @Override
    public final void onPasswordEntered(String password, VerifyPasswordCallback errorHandler) {
        if (PatchProxy.isSupport(new Object[]{password, errorHandler}, this, patchRedirect, false, 3436, new Class[]{String.class, VerifyPasswordCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{password, errorHandler}, this, patchRedirect, false, 3436, new Class[]{String.class, VerifyPasswordCallback.class}, Void.TYPE);
            return;
        }
        // Stored before sending so onRequestException can hand a failed verification back to the
        // fragment.
        this.errorHandler = errorHandler;
        switch (passwordMode) {
            case 1:
                new PresetPasswordRequest(password).execute(this, 19);
                // Kept for the code-19 reply, which passes it on as the "modifypassword" extra.
                this.password = password;
                break;
            case 2:
                // The channel from PayContextUtils is sent with the password; the code-11 reply
                // decides between the bind-card dialog and SetNoPassPayActivity.
                new NoPassPayIdentifyRequest(password, PayContextUtils.getChannel(this))
                        .execute(this, 11);
                break;
            case 3:
                // The reply under code 345 sets this activity's result for the caller and finishes
                // it.
                new FingerprintOpenTask(1, password).execute(this, REQ_CODE_FINGERPRINT_OPEN);
                break;
            case 4:
                // String concatenation turns the card id into text, for example 42 becomes "42".
                new UnbindRequest("" + bankCardId, password).execute(this, 10);
                break;
            default:
                break;
        }
    }
}
