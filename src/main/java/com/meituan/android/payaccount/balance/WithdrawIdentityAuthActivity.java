/*
 * Runs the identity check for a balance withdrawal. The intent's verify_type picks either the
 * payment-password step or the SMS-code step, and each step is shown as a fragment in one content
 * container. The WithdrawRequest passed in the intent stays in extraConfig for the life of the
 * screen, and every network call (password confirm, SMS verify, SMS resend) reads its withdrawal
 * number from it. Answers come back through the RequestCallback methods, keyed by tag. A confirm
 * without a result URL moves the screen to the SMS step, and a result URL opens the result page,
 * whose answer may send the user back to the balance page.
 */
package com.meituan.android.payaccount.balance;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;

import com.meituan.android.pay.sms.SmsVerifyCallback;
import com.meituan.android.pay.sms.VerifySMSFragment;
import com.meituan.android.payaccount.balance.bean.WithdrawConfirmResult;
import com.meituan.android.payaccount.balance.bean.WithdrawRequest;
import com.meituan.android.payaccount.balance.bean.WithdrawVerifySmsPageConfig;
import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paycommon.lib.activity.BasePayActivity;
import com.meituan.android.paybase.common.analytics.Analytics;
import com.meituan.android.paybase.common.dialog.DialogHelper;
import com.meituan.android.paybase.dialog.PayDialogs;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.exception.PayException;
import com.meituan.android.paybase.password.retrievepassword.RetrievePasswordActivity;
import com.meituan.android.paybase.utils.PayUrlUtils;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofitFactory;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;
import com.meiutan.android.payaccount.R;

import java.io.Serializable;

public class WithdrawIdentityAuthActivity extends BasePayActivity implements VerifySMSFragment.SmsVerifyListener, WithdrawVerifyPasswordFragment.PasswordListener, RequestCallback {
    /**
     * Request code for the password-retrieval screen; the password fragment starts the same screen
     * with the literal 303.
     */
    private static final int REQ_FORGET_PASSWORD = 303;
    /**
     * Raw intent extra read under extra_psw_dialog_config; the network calls act only when it is a
     * WithdrawRequest and otherwise do nothing.
     */
    private Serializable extraConfig;
    /**
     * Held only between submitSmsCode and the answer to tag 22, then cleared so a later answer
     * cannot reach an old SMS page.
     */
    private SmsVerifyCallback smsCallback;

    public WithdrawIdentityAuthActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.payaccount_balance_identity_authentication);
        this.extraConfig = this.getIntent().getSerializableExtra("extra_psw_dialog_config");
        // A missing verify_type defaults to -1, which matches no case, so the screen stays empty.
        this.showVerifyStep(this.getIntent().getIntExtra("verify_type", -1), this.extraConfig);
    }

    private void showVerifyStep(int stepType, Object extraConfig) {
        switch(stepType) {
            // Password step: the action bar hides and the window turns transparent even when the
            // config is not a WithdrawRequest and no fragment is added.
            case 25:
                if(extraConfig instanceof WithdrawRequest) {
                    this.showPasswordFragment((WithdrawRequest)extraConfig);
                }

                if(this.getSupportActionBar() != null) {
                    this.getSupportActionBar().hide();
                }

                this.getWindow().setBackgroundDrawableResource(R.color.payaccount_transparent);
                break;
            // SMS step: nothing happens unless the config is a WithdrawVerifySmsPageConfig; this
            // step is reached from the intent or after a password confirm without a result URL.
            case 26:
                if(extraConfig instanceof WithdrawVerifySmsPageConfig) {
                    WithdrawVerifySmsPageConfig config = (WithdrawVerifySmsPageConfig)extraConfig;
                    if(this.getSupportActionBar() != null) {
                        this.getSupportActionBar().show();
                        this.setTitle(config.getPageTitle());
                    }

                    this.showSmsFragment(config);
                }
        }

    }

    private void showPasswordFragment(WithdrawRequest withdrawRequest) {
        WithdrawVerifyPasswordFragment fragment = WithdrawVerifyPasswordFragment.newInstance(withdrawRequest);
        // replace drops whatever fragment holds the container, so moving from password to SMS
        // leaves only the SMS page; commitAllowingStateLoss lets this run from a network callback
        // after state is saved.
        this.getSupportFragmentManager().beginTransaction().replace(((R.id.wallet__identity_authentication_content)), fragment).commitAllowingStateLoss();
    }

    private void showSmsFragment(WithdrawVerifySmsPageConfig config) {
        VerifySMSFragment fragment = VerifySMSFragment.newInstance(config.getPageTip(), null, 4);
        this.getSupportFragmentManager().beginTransaction().replace(((R.id.wallet__identity_authentication_content)), fragment).commitAllowingStateLoss();
    }

    @Override
    public final void requestResend(boolean getVoiceSMSCode) {
        // Voice-code requests are ignored; only a text resend is sent, tagged 21, using the
        // withdrawal number from the original request.
        if(!getVoiceSMSCode && this.extraConfig != null && this.extraConfig instanceof WithdrawRequest) {
            WithdrawRequest request = (WithdrawRequest)this.extraConfig;
            PayRetrofitFactory.getInstance().create(PayAccountRetrofitService.class, this, 21).resendSmsWithdraw(request.getWithdrawNo());
        }

    }

    @Override
    public final void submitSmsCode(String smsCode, SmsVerifyCallback callback) {
        if(this.extraConfig != null && this.extraConfig instanceof WithdrawRequest) {
            // Saved so the answer to tag 22 can reset the verify button or hand the error back to
            // the SMS page.
            this.smsCallback = callback;
            WithdrawRequest request = (WithdrawRequest)this.extraConfig;
            PayRetrofitFactory.getInstance().create(PayAccountRetrofitService.class, this, 22).verifySmsWithdraw(request.getWithdrawNo(), smsCode);
        }

    }

    private void openBalancePage() {
        Intent intent = new Intent(this, BalanceActivity.class);
        // CLEAR_TOP closes the activities above an existing balance page, this one included,
        // instead of stacking a new page on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
    }

    private void openResultPage(String resultUrl) {
        // 24 matches the request code that onActivityResult checks.
        PayUrlUtils.openUrl(this, resultUrl, 24);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case 24:
                // Only result codes 10 and 77 lead back to the balance page and log the
                // withdraw_result event; any other result keeps this screen.
                if(resultCode == 10 || resultCode == 77) {
                    this.openBalancePage();
                    Analytics.logCustom((new Analytics.Builder()).add("withdraw_result", this.getString(R.string.payaccount_balance_withdraw_result)).build());
                    return;
                }

                return;
            default:
        }
    }

    // Request tags: 21 resends the SMS, 22 verifies the SMS code, 23 confirms with the password.
    @Override
    public final void onRequestSuccess(int apiAction, Object data) {
        switch(apiAction) {
            case 22:
                if(data instanceof WithdrawConfirmResult) {
                    // The button is reset before the result page opens, so the SMS page is usable
                    // again if the user returns to it.
                    if(this.smsCallback != null) {
                        this.smsCallback.resetVerifyButton();
                        this.smsCallback = null;
                    }

                    WithdrawConfirmResult result = (WithdrawConfirmResult)data;
                    this.openResultPage(result.getResultUrl());
                }
                break;
            case 23:
                if(data instanceof WithdrawConfirmResult) {
                    Analytics.logCustom((new Analytics.Builder()).add("withdraw_verify_password", "success").build());
                    WithdrawConfirmResult result = (WithdrawConfirmResult) data;
                    // A result URL means the withdrawal completed with the password alone; an
                    // empty one means an SMS code is needed next, and the page config for that
                    // step is built from the same result.
                    if(!TextUtils.isEmpty(result.getResultUrl())) {
                        this.openResultPage(result.getResultUrl());
                    } else {
                        this.showVerifyStep(26, result.getVerifySmsPageConfig(this));
                    }
                }
        }

    }

    @Override
    public final void onRequestException(int apiAction, Exception e) {
        switch(apiAction) {
            case 21:
                ErrorUtils.handleException(this, e, BalanceActivity.class);
                break;
            case 22:
                // The SMS page gets the first chance to show the error, and the generic handler
                // runs only if the page declines it. Without a saved callback the error is
                // dropped.
                if(this.smsCallback != null) {
                    if(!this.smsCallback.handleVerifyError(e)) {
                        ErrorUtils.handleException(this, e, BalanceActivity.class);
                    }

                    this.smsCallback = null;
                }
                break;
            case 23:
                // Password failures are shown on the password page before the fail event is
                // logged.
                handleVerifyError(e);
                Analytics.logCustom((new Analytics.Builder()).add("withdraw_verify_password", "fail").build());
        }

    }

    @Override
    public final void onRequestStart(int votingType) {
        // Every tag shows the same progress indicator, which onRequestFinal hides again.
        this.showProgress();
    }

    @Override
    public final void onRequestFinal(int votingType) {
        this.hideProgress();
    }

    @Override
    public final void onPasswordEntered(String password) {
        if (this.extraConfig != null && this.extraConfig instanceof WithdrawRequest) {
            WithdrawRequest withdrawInfo = (WithdrawRequest) this.extraConfig;
            // Card, amount, rate and withdrawal number come from the intent's request, and only
            // the password is new; the answer arrives under tag 23.
            PayRetrofitFactory.getInstance().create(PayAccountRetrofitService.class, this, 23).confirmWithdraw(withdrawInfo.getCardId(), withdrawInfo.getAmount(), withdrawInfo.getRate(), password, withdrawInfo.getWithdrawNo());
        }
    }

    private void handleVerifyError(Exception ex) {
        // Errors are applied only while the password page holds the container; otherwise nothing
        // is shown.
        Fragment currentFragment = this.getSupportFragmentManager().findFragmentById(((R.id.wallet__identity_authentication_content)));
        if(currentFragment instanceof WithdrawVerifyPasswordFragment) {
            WithdrawVerifyPasswordFragment fragment = (WithdrawVerifyPasswordFragment)currentFragment;
            if(ex instanceof PayException) {
                PayException paymentServiceException = (PayException)ex;
                // The animation plays for every PayException before the branch picks how the error
                // is shown.
                fragment.showVerifyAnimation();
                // Level 5 with code 118012 stays inline: the message shows under the input and the
                // entry is cleared for another try.
                if(paymentServiceException.getLevel() == 5 && paymentServiceException.getCode() == 118012) {
                    fragment.showError(paymentServiceException.getMessage());
                    fragment.clearPassword();
                } else if(paymentServiceException.getCode() == 118013) {
                    (new DialogHelper.DialogBuilder(this)).setMessage(ex.getMessage()).setErrorCode(((PayException)ex).getErrorCodeStr()).setLeftButton(this.getString(R.string.mpay__btn_cancel), dialog -> fragment.hidePriceBankContainer()).setRightButton(this.getString(R.string.mpay__password_retrieve), dialog -> {
                        // Retrieval starts under REQ_FORGET_PASSWORD and the fragment's animation
                        // state is reset; cancelling the dialog instead closes the whole screen as
                        // cancelled.
                        RetrievePasswordActivity.start(this, REQ_FORGET_PASSWORD);
                        fragment.resetAnimationState(0);
                    }).build().show();
                } else {
                    // Any other PayException goes to the shared handler, given the balance page
                    // class, and the entry is cleared.
                    ErrorUtils.handleException(this, ex, BalanceActivity.class);
                    fragment.clearPassword();
                }
            } else {
                // A failure that is not a PayException shows a generic try-later alert and closes
                // the screen as cancelled.
                String dialog = this.getString(R.string.paycommon__error_msg_load_later);
                PayDialogs.showAlert(this, dialog, false);
                fragment.hidePriceBankContainer();
            }
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Zero animations make the screen close with no exit transition.
        this.overridePendingTransition(0, 0);
    }
}
