/*
 * Lets the user enter a 4-to-6 character SMS code and submits it with the PayParams taken from the
 * intent, then hands the payment result back to the caller. onCreate builds the animations and
 * views, then starts a RequestTask whose SmsVerifyObserverCallback either installs a
 * PasswordInputController on the code field or opens the secure keyboard. Network work arrives
 * through the RequestCallback methods under two request ids: SMS_ID asks for a new code and starts
 * a 60-second ResendCountdownTimer on an OK reply, and 13 is the PaySubmitTask. Format and inline
 * errors appear in an animated error_tip view, whose state errorTipVisible mirrors. Nearly every
 * method first asks PatchProxy whether to hand the call to accessDispatch and skip its own body.
 */
package com.meituan.android.cashier.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.cashier.R;
import com.meituan.android.cashier.model.request.PaySubmitTask;
import com.meituan.android.cashier.model.request.SmsCodeRequestTask;
import com.meituan.android.cashier.model.bean.PayResult;
import com.meituan.android.cashier.model.bean.SMSCodeResult;
import com.meituan.android.cashier.model.params.PayParams;
import com.meituan.android.pay.widget.EditTextWithClearAndHelpButton;
import com.meituan.android.paycommon.lib.activity.BasePayActivity;
import com.meituan.android.paycommon.lib.analytics.AnalyticsTracker;
import com.meituan.android.paycommon.lib.exception.PayException;
import com.meituan.android.paycommon.lib.task.RequestTask;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paybase.widgets.keyboard.SecureKeyboard;
import com.meituan.android.paycommon.lib.paypassword.PasswordInputController;
import com.meituan.android.paycommon.lib.utils.ButtonStyler;
import com.meituan.android.paycommon.lib.utils.DialogUtils;
import com.meituan.android.paycommon.lib.utils.ErrorUtils;
import com.meituan.android.paycommon.lib.utils.PayContextUtils;
import com.meituan.android.paybase.common.animation.fade.FadeAnimator;
import com.meituan.android.paycommon.lib.widgets.ProgressButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Screen where the user enters an SMS code to finish a payment. It returns RESULT_OK with
 * "pay_params" and "sms_pay_result" on success, RESULT_CANCELED on back, or result code 342 after
 * the 117003 alert. payPasswordHelper stays null until the SMS observer reports onSuccess, which
 * is why every use of it is null-checked.
 */
public class MTCSMSVerifyActivity extends BasePayActivity implements TextWatcher, View.OnClickListener,
        RequestCallback {

    /**
     * Passed to every PatchProxy check in the activity's methods; nothing in this class assigns
     * it.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Request id for SmsCodeRequestTask; the RequestCallback methods branch on it, while payment
     * submission uses the literal 13.
     */
    private static final int SMS_ID = 0;
    private ProgressButton submitButton;
    /**
     * Package-private so SmsVerifyObserverCallback can assign it; onStart, onStop, requestSmsCode
     * and showResendCountdown start or stop it once it exists.
     */
    PasswordInputController payPasswordHelper;
    /**
     * Upper bound enforced by the LengthFilter; the lower bound of 4 is checked only at submit
     * time, so a code that passes has 4 to 6 characters.
     */
    private static final int CODE_MAX_LENGTH = 6;

    /**
     * Milliseconds shared by both slide animations, both fades and the delay before hideErrorTip
     * sets GONE, so the view vanishes just as its animation ends.
     */
    private static final long ANIMATION_DUR = 100;
    private TranslateAnimation errorSlideInAnimation;
    private TranslateAnimation errorSlideOutAnimation;
    private ResendCountdownTimer resendTimer;
    /**
     * Package-private because SmsVerifyObserverCallback binds the controller and the touch
     * listener to this field.
     */
    EditTextWithClearAndHelpButton editVerifyCode;
    private PayParams payParams;
    /**
     * Package-private because SmsVerifyObserverCallback.onFailure opens this keyboard.
     */
    SecureKeyboard securityKeyboard;
    /**
     * True while error_tip is shown; hideErrorTip clears it at once although the view stays
     * VISIBLE for ANIMATION_DUR more milliseconds.
     */
    private boolean errorTipVisible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 28430, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 28430, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cashier__activity_sms_verify);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Runs before the observer starts, because SmsVerifyObserverCallback calls
        // PasswordInputController.create.
        PasswordInputController.attach(this);
        // The caller must supply "pay_params": submitVerifyCode writes into this object and
        // onRequestSuccess returns it.
        payParams = (PayParams) getIntent().getSerializableExtra("pay_params");
        // Built before any path can call showErrorTip or hideErrorTip, which start these
        // animations.
        initAnimations();
        initViews();
        // Must come after initViews: the callback's onSuccess and onFailure read editVerifyCode and
        // securityKeyboard.
        new RequestTask(new SmsVerifyObserverCallback(this)).run(this);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28431, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28431, new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        // Restarts the controller that onStop stopped and unregistered, but only once the observer
        // callback has created it.
        if (payPasswordHelper != null) {
            payPasswordHelper.start();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28432, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28432, new Class[0], Void.TYPE);
            return;
        }
        // Read before stop() so that detach gets the state the controller had while the activity
        // was visible.
        boolean helperActive = payPasswordHelper != null && payPasswordHelper.isActive();
        if (payPasswordHelper != null) {
            payPasswordHelper.stop();
            payPasswordHelper.unregister();
        }
        PasswordInputController.detach(this, helperActive);
        super.onStop();
    }

    private void initAnimations() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28433, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28433, new Class[0], Void.TYPE);
            return;
        }
        // Type 1 is Animation.RELATIVE_TO_SELF, so the tip slides down from half its own height
        // above its place to its place over ANIMATION_DUR.
        errorSlideInAnimation = new TranslateAnimation(1, 0f, 1, 0f, 1, -0.5f, 1, 0f);
        errorSlideInAnimation.setDuration(ANIMATION_DUR);

        // The reverse of the slide-in: from its place up by half its own height.
        errorSlideOutAnimation = new TranslateAnimation(1, 0f, 1, 0f, 1, 0f, 1, -0.5f);
        errorSlideOutAnimation.setDuration(ANIMATION_DUR);
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28434, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28434, new Class[0], Void.TYPE);
            return;
        }
        // With a "phone" extra the hint shows that number; with none or an empty string it shows
        // the generic SMS hint.
        String num = getIntent().getStringExtra("phone");
        if (!TextUtils.isEmpty(num)) {
            ((TextView) findViewById(R.id.txt_cashier_phone_num)).setText(getString(R.string.cashier__sms_phone_num_hint, num));
        } else {
            ((TextView) findViewById(R.id.txt_cashier_phone_num)).setText(getString(R.string.cashier__sms_hint));
        }
        editVerifyCode = (EditTextWithClearAndHelpButton) findViewById(R.id.edit_cashier_verify_code);
        editVerifyCode.addTextChangedListener(this);
        // Gaining focus on the field hides any error tip.
        editVerifyCode.setBankItemFocusChangeListener((v, hasFocus) -> onFocusChanged(v, hasFocus));

        //为editVerifyCode设置安全键盘
        securityKeyboard = new SecureKeyboard(this, (LinearLayout) findViewById(R.id.root_view));
        editVerifyCode.setKeyboardBuilder(securityKeyboard);
        // Type 1 matches the keyboard type that SmsVerifyObserverCallback.onFailure passes to
        // show.
        editVerifyCode.setSecurityKeyBoardType(1);
        // setFilters replaces the field's filter list, leaving only the 6-character LengthFilter.
        editVerifyCode.setFilters(createCodeLengthFilters());
        editVerifyCode.setHideKeyboardWhenPageOpen(true);
        submitButton = (ProgressButton) findViewById(R.id.btn_cashier_submit);
        submitButton.setOnClickListener(this);
        ButtonStyler.applyStyle(this, submitButton);
        Button getCodeButton = (Button) findViewById(R.id.btn_cashier_get_code);
        getCodeButton.setOnClickListener(this);
        // When the caller has already sent the code, the countdown starts without a new request;
        // posting it defers the start until after onCreate returns.
        if (getIntent().getBooleanExtra("sendCodeImmediately", false)) {
            new Handler().post(() -> startResendCountdown());
        } else {
            // 尚未发送过验证短信
            getCodeButton.setText(R.string.cashier__sms_resend_code);
            getCodeButton.setEnabled(true);
        }

    }

    private void onFocusChanged(View v, boolean hasFocus) {
                // Only gaining focus matters; losing focus leaves the tip as it is.
                if (PatchProxy.isSupport(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 28456, new Class[]{View.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 28456, new Class[]{View.class, Boolean.TYPE}, Void.TYPE);
        } else if (hasFocus) {
            hideErrorTip();
        }
    }

    private InputFilter[] createCodeLengthFilters() {
        // Returns a one-element array holding a LengthFilter of CODE_MAX_LENGTH.
        return PatchProxy.isSupport(new Object[]{new Integer(CODE_MAX_LENGTH)}, this, patchRedirect, false, 28435, new Class[]{Integer.TYPE}, InputFilter[].class) ? (InputFilter[]) PatchProxy.accessDispatch(new Object[]{new Integer(CODE_MAX_LENGTH)}, this, patchRedirect, false, 28435, new Class[]{Integer.TYPE}, InputFilter[].class) : new InputFilter[]{new InputFilter.LengthFilter(CODE_MAX_LENGTH)};
    }

    final void startResendCountdown() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28436, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28436, new Class[0], Void.TYPE);
            return;
        }
        // Cancelling the old timer first keeps a single timer writing to the resend button.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        resendTimer = new ResendCountdownTimer();
        resendTimer.start();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, patchRedirect, false, 28437, new Class[]{Editable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, patchRedirect, false, 28437, new Class[]{Editable.class}, Void.TYPE);
        } else {
            // 输入框中有值时提交按钮可用，没值时不可用
            submitButton.setEnabled(s.length() > 0);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 28438, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 28438, new Class[]{View.class}, Void.TYPE);
        } else if (v.getId() == R.id.btn_cashier_get_code) {
            requestSmsCode();
        } else if (v.getId() == R.id.btn_cashier_submit) {
            AnalyticsTracker.logAction(getString(R.string.cashier__mge_cid_sms_verify), getString(R.string.cashier__mge_act_click_verify));
            ButtonStyler.handleClick(v);
            // The secure keyboard is hidden before submitting so it does not cover the progress
            // button or an error tip.
            if (securityKeyboard != null && securityKeyboard.isShowing) {
                securityKeyboard.hide();
            }
            submitVerifyCode();
        }
    }

    private void requestSmsCode() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28439, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28439, new Class[0], Void.TYPE);
            return;
        }
        // The countdown does not start here; onRequestSuccess starts it only when the reply isOK.
        new SmsCodeRequestTask().execute(this, SMS_ID);
        if (payPasswordHelper != null) {
            payPasswordHelper.start();
        }//重新获取验证码时也重新监听短信内容
    }

    private void submitVerifyCode() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28440, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28440, new Class[0], Void.TYPE);
            return;
        }
        // Reads the same view as editVerifyCode and trims it, so "12 " becomes "12", length 2,
        // which fails the check below.
        String verifyCode = ((EditText) findViewById(R.id.edit_cashier_verify_code)).getText().toString().trim();
        if (verifyCode.length() < 4) {
            // showErrorTip does nothing to a tip that is already VISIBLE, so a tip that is showing
            // only has its text replaced.
            if (!errorTipVisible) {
                showErrorTip(getResources().getString(R.string.mpay__bank_item_error_tip_sms_format));
            } else {
                updateErrorTipText(getResources().getString(R.string.mpay__bank_item_error_tip_sms_format));
            }
            return;
        }
        payParams.smsCode = verifyCode;
        // The payment is submitted with the SMS code alone, never with a password.
        payParams.payPassword = null;
        // Id 13 routes start, final, success and failure to the callbacks below.
        new PaySubmitTask(payParams, PayContextUtils.getContextInfo(this)).execute(this, 13);
    }

    /**
     * Takes whole seconds left; -1 means the countdown is over.
     */
    public final void showResendCountdown(long seconds) {
        if (PatchProxy.isSupport(new Object[]{new Long(seconds)}, this, patchRedirect, false, 28441, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(seconds)}, this, patchRedirect, false, 28441, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        Button button = (Button) findViewById(R.id.btn_cashier_get_code);
        // 0 still shows the countdown and keeps the button disabled; only the -1 from onFinish
        // enables it again.
        if (seconds > -1) {
            button.setText(getString(R.string.cashier__sms_resend_code_remaining, seconds));
            button.setEnabled(false);
        } else {
            button.setText(R.string.cashier__sms_resend_code);
            button.setEnabled(true);
            // Message watching ends with the resend window; requestSmsCode starts it again.
            if (payPasswordHelper != null) {
                payPasswordHelper.stop();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, patchRedirect, false, 28442, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, patchRedirect, false, 28442, new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        if (item.getItemId() == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestSuccess(final int id, final Object data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id), data}, this, patchRedirect, false, 28443, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(id), data}, this, patchRedirect, false, 28443, new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
            return;
        }
        switch (id) {
            case SMS_ID:
                // A null reply is ignored with no toast and no countdown.
                if (data != null) {
                    if (((SMSCodeResult) data).isOK()) {
                        startResendCountdown();
                    } else {
                        DialogUtils.showToast((Context) this, R.string.cashier__error_msg_load_later);
                    }
                }
                break;
            case 13:
                Intent data4Pay = new Intent();
                data4Pay.putExtra("pay_params", payParams);
                // On id 13 the data is taken to be a PayResult and returned together with the
                // updated payParams.
                data4Pay.putExtra("sms_pay_result", (PayResult) data);
                setResult(Activity.RESULT_OK, data4Pay);
                finish();
                break;
        }
    }

    @Override
    public final void onRequestException(final int id, final Exception error) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id), error}, this, patchRedirect, false, 28444, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(id), error}, this, patchRedirect, false, 28444, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
            return;
        }
        switch (id) {
            case SMS_ID:
                // SMS request failures always go to ErrorUtils with MTCashierActivity as the
                // target class.
                ErrorUtils.handleException(this, error, MTCashierActivity.class);
                break;
            case 13:
                // Order matters: errors meant for the inline tip are checked first, then the two
                // specific codes, and everything else falls through to ErrorUtils.
                if (ErrorUtils.shouldShowErrorTip(error)) {
                    if (!errorTipVisible) {
                        showErrorTip(error.getMessage());
                    } else {
                        updateErrorTipText(error.getMessage());
                    }
                    break;
                }
                // For code 118016, dismissing the dialog finishes without setResult, so the caller
                // gets Android's default RESULT_CANCELED.
                if (error instanceof PayException&&((PayException)error).getCode()==118016){
                    DialogUtils.showDialog(this,"",error.getMessage(),dialog -> finishOnDismiss(dialog));
                    break;
                }
                if (error instanceof PayException&&((PayException)error).getCode()== 117003){
                    // Code 117003 uses a null title, where 118016 uses an empty string.
                    DialogUtils.showDialog(this,null,error.getMessage(),dialog -> dismissAndExit(dialog));
                    break;
                }
                // Any other error, PayException or not, goes to ErrorUtils.
                ErrorUtils.handleException(this, error, MTCashierActivity.class);
                break;

        }

    }

    private void finishOnDismiss(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, 28455, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, 28455, new Class[]{Dialog.class}, Void.TYPE);
            return;
        }
        finish();
    }

    private void dismissAndExit(Dialog dialog) {
        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, 28454, new Class[]{Dialog.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, 28454, new Class[]{Dialog.class}, Void.TYPE);
            return;
        }
        // The dialog is dismissed first, then the result is set with an empty Intent before
        // finish.
        dialog.dismiss();
        setResult(342, new Intent());
        finish();
    }


    @Override
    public final void onRequestStart(final int id) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id)}, this, patchRedirect, false, 28445, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(id)}, this, patchRedirect, false, 28445, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (13 == id) {
            submitButton.showProgress();
        }
    }

    @Override
    public final void onRequestFinal(final int id) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id)}, this, patchRedirect, false, 28446, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(id)}, this, patchRedirect, false, 28446, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (13 == id) {
            // Runs after both success and failure of the submission, so the button never stays in
            // progress.
            submitButton.hideProgress();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28447, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28447, new Class[0], Void.TYPE);
            return;
        }
        // Stops further onTick calls that would otherwise keep updating the button after the
        // activity is destroyed.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        if (securityKeyboard != null) {
            securityKeyboard.release();
        }
        super.onDestroy();
    }

    private void showErrorTip(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect, false, 28448, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect, false, 28448, new Class[]{String.class}, Void.TYPE);
            return;
        }
        TextView error_tip = (TextView) findViewById(R.id.error_tip);
        // Does nothing when the tip is already VISIBLE, so it never changes the text of a tip that
        // is showing.
        if (error_tip != null && error_tip.getVisibility() != View.VISIBLE) {
            error_tip.setText(msg);
            error_tip.startAnimation(errorSlideInAnimation);
            error_tip.setVisibility(View.VISIBLE);
            errorTipVisible = true;
            // The alpha fade from 0 to 1 runs with the slide-in over the same ANIMATION_DUR.
            FadeAnimator.animateAlpha(error_tip, (int) ANIMATION_DUR, null, 0, 1);

        }
    }

    private void hideErrorTip() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28449, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28449, new Class[0], Void.TYPE);
            return;
        }
        final TextView error_tip = (TextView) findViewById(R.id.error_tip);
        // A tip that is already GONE is left alone, so calling this again on focus is harmless.
        if (error_tip != null && error_tip.getVisibility() != View.GONE) {
            error_tip.startAnimation(errorSlideOutAnimation);
            // While the tip fades out, a tap on it sends focus back to the code field.
            error_tip.setOnClickListener(v -> focusVerifyCodeFromTouch(v));
            // GONE is set only after ANIMATION_DUR so the slide-out and fade can play to the end.
            new Handler().postDelayed(() -> hideView(error_tip), ANIMATION_DUR);
            errorTipVisible = false;
            FadeAnimator.animateAlpha(error_tip, (int) ANIMATION_DUR, null, 1, 0);

        }
    }

    private void updateErrorTipText(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect, false, 28450, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect, false, 28450, new Class[]{String.class}, Void.TYPE);
            return;
        }
        TextView error_tip = (TextView) findViewById(R.id.error_tip);
        // Changes only a tip that is VISIBLE, without replaying the animation, and sets the flag
        // and click-to-focus listener again.
        if (error_tip != null && error_tip.getVisibility() == View.VISIBLE) {
            errorTipVisible = true;
            error_tip.setText(msg);
            error_tip.setOnClickListener(v -> focusVerifyCode(v));
        }
    }

    private void focusVerifyCode(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 28451, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 28451, new Class[]{View.class}, Void.TYPE);
        } else {

                       // Focus from touch lets the field react as if tapped, for example by
                       // showing its keyboard.
                       editVerifyCode.requestFocusFromTouch();
              }
    }

    /**
     * Static, so the PatchProxy check below passes null for the receiver and true for the static
     * flag.
     */
    private static void hideView(TextView view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, patchRedirect, true, 28452, new Class[]{TextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, null, patchRedirect, true, 28452, new Class[]{TextView.class}, Void.TYPE);
            return;
        }
        view.setVisibility(View.GONE);
    }

    private void focusVerifyCodeFromTouch(View verifyCode) {
        if (PatchProxy.isSupport(new Object[]{verifyCode}, this, patchRedirect, false, 28453, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{verifyCode}, this, patchRedirect, false, 28453, new Class[]{View.class}, Void.TYPE);
            return;
        }
        editVerifyCode.requestFocusFromTouch();
    }

    /**
     * Non-static, so each tick calls the enclosing activity's showResendCountdown.
     */
    private final class ResendCountdownTimer extends CountDownTimer {

        /**
         * The timer has its own redirect field, separate from the activity's.
         */
        public static ChangeQuickRedirect timerPatchRedirect;

        // 倒计时60秒，每秒回调一次
        ResendCountdownTimer() {
            super(60000L, 1000L);
        }

       @Override
        public final void onTick(long millisUntilFinished) {
                        if (PatchProxy.isSupport(new Object[]{new Long(millisUntilFinished)}, this, timerPatchRedirect, false, 28465, new Class[]{Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Long(millisUntilFinished)}, this, timerPatchRedirect, false, 28465, new Class[]{Long.TYPE}, Void.TYPE);
            } else {
                // Integer division drops the remainder: 59400 ms left shows 59, and 900 ms left
                // shows 0.
                showResendCountdown(millisUntilFinished / 1000);
            }
        }

        @Override
        public final void onFinish() {
                        if (PatchProxy.isSupport(new Object[0], this, timerPatchRedirect, false, 28466, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, timerPatchRedirect, false, 28466, new Class[0], Void.TYPE);
            } else {
                // -1 is the value that showResendCountdown treats as finished.
                showResendCountdown(-1);
            }
        }

    }
}
