/*
 * Runs a screen that asks for a code sent by SMS to a masked phone number, then hands that code on
 * to a password-setting screen. onCreate builds the views, limits the code field and gives it a
 * secure keyboard, and sends the first SMS, which also starts a 60-second countdown on the resend
 * button. The send and verify requests both report back to this activity through RequestCallback,
 * which tells them apart by request code 1 (send) and 2 (verify). A successful verify opens
 * SetPasswordActivity for a result, and onActivityResult passes result 1 back and finishes. The
 * error tip under the field is driven by showErrorTip, showErrorTipWithRetry and hideErrorTip
 * through the shared errorTipShown flag.
 */
package com.meituan.android.wallet.verifysms;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.library.R;
import com.meituan.android.pay.widget.EditTextWithClearAndHelpButton;
import com.meituan.android.paycommon.lib.analytics.MgeTracker;
import com.meituan.android.paycommon.lib.activity.BasePayActivity;
import com.meituan.android.paybase.common.animation.fade.FadeAnimator;
import com.meituan.android.paybase.widgets.keyboard.SecureKeyboard;
import com.meituan.android.paycommon.lib.paypassword.PasswordExceptionHandler;
import com.meituan.android.paycommon.lib.paypassword.PasswordInputController;
import com.meituan.android.paycommon.lib.paypassword.setpassword.PresetPasswordResponse;
import com.meituan.android.paycommon.lib.paypassword.setpassword.SetPasswordActivity;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.paypassword.verifysms.request.SendSmsRequest;
import com.meituan.android.paycommon.lib.paypassword.verifysms.request.VerifySmsRequest;
import com.meituan.android.paycommon.lib.task.PasswordKeyboardCallbackHost;
import com.meituan.android.paycommon.lib.task.RequestTask;
import com.meituan.android.paycommon.lib.utils.ButtonStyler;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.android.paycommon.lib.widgets.ProgressButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * One instance is the field's text watcher, the listener for both buttons and the callback for
 * both requests, so every handler below reads and writes the same fields.
 */
public class VerifySMSActivity extends BasePayActivity implements TextWatcher, View.OnClickListener, RequestCallback {
    /**
     * Null until the first countdown starts; startCountDown replaces it and onDestroy cancels and
     * clears it.
     */
    private ResendCountDownTimer countDownTimer;
    EditTextWithClearAndHelpButton smsCodeInput;
    /**
     * Overwritten in onCreate from the "scene" extra, which also falls back to 101. It is sent
     * with both requests and forwarded to SetPasswordActivity.
     */
    private int scene = 101;
    /**
     * Stays null until the RequestTask success callback creates it, so every use outside that
     * callback checks for null first.
     */
    PasswordInputController passwordController;
    /**
     * Set true when a tip is shown or updated and false when it is hidden; it decides whether a
     * new error slides the tip in or only swaps its text.
     */
    private boolean errorTipShown = false;
    private TranslateAnimation errorShowAnimation;
    private TranslateAnimation errorHideAnimation;
    private ProgressButton verifyButton;
    SecureKeyboard keyboard;
    /**
     * The field's text as read at the last verify click; after a successful verify it is forwarded
     * as the "verifycode" extra, even if the field was edited since.
     */
    private String smsCode;
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each method opens this way: when PatchProxy.isSupport returns true,
        // PatchProxy.accessDispatch runs with the same arguments and the whole body below,
        // including the super call, is skipped.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3449, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3449, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wallet__password_verify_sms);
        getSupportActionBar().setTitle(R.string.paycommon__password_verify_sms_title);

        // maskPhone returns an empty string for a missing or too-short number, so the top message
        // is then built with an empty phone.
        String phone = maskPhone(getIntent().getStringExtra("phone"));
        scene = getIntent().getIntExtra("scene", 101);
        String topMessage = getString(R.string.paycommon__verify_sms_code_top_message, phone);
        TextView topMessageView = (TextView) findViewById(R.id.top_message);
        topMessageView.setText(topMessage);

        Button resendButton = (Button) findViewById(R.id.resend_sms);
        verifyButton = (ProgressButton) findViewById(R.id.verify_sms);
        ButtonStyler.applyStyle(this, resendButton);
        ButtonStyler.applyStyle(this, verifyButton);
        resendButton.setOnClickListener(this);
        verifyButton.setOnClickListener(this);

        initAnimations();

        smsCodeInput = (EditTextWithClearAndHelpButton) findViewById(R.id.sms_code);
        // The secure keyboard is attached to root_view. Type 1 set on the field matches the type 1
        // that the failure callback passes to keyboard.show.
        keyboard = new SecureKeyboard(this, (LinearLayout) findViewById(R.id.root_view));
        smsCodeInput.setKeyboardBuilder(keyboard);
        smsCodeInput.setSecurityKeyBoardType(1);
        // Caps the field at 6 characters; onClick rejects fewer than 4, so only codes of 4 to 6
        // characters reach the verify request.
        smsCodeInput.setFilters(createCodeFilters());
        smsCodeInput.addTextChangedListener(this);
        // When the field gains focus, any visible error tip is hidden.
        smsCodeInput.setBankItemFocusChangeListener((v, hasFocus) -> hideErrorTipIfNeeded(v, hasFocus));
        smsCodeInput.setHideKeyboardWhenPageOpen(true);

        // RequestTask runs against this activity. On success a PasswordInputController is built
        // around the code field and started; on failure only the secure keyboard is opened for
        // manual entry.
        new RequestTask(new PasswordKeyboardCallbackHost.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onSuccess() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3477, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3477, new Class[0], Void.TYPE);
                    return;
                }
                VerifySMSActivity.this.passwordController = PasswordInputController.create(VerifySMSActivity.this.getApplicationContext(), VerifySMSActivity.this.smsCodeInput);
                VerifySMSActivity.this.passwordController.start();
                // Touching the field from now on stops the controller through closeSmsObserver.
                VerifySMSActivity.this.smsCodeInput.setTouchEditTextToCloseSmsObserverListener(() -> closeSmsObserver());
            }

            @Override
            public final void onFailure() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3478, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3478, new Class[0], Void.TYPE);
                } else if (VerifySMSActivity.this.keyboard != null && !VerifySMSActivity.this.keyboard.isShowing) {
                    VerifySMSActivity.this.keyboard.show(VerifySMSActivity.this.smsCodeInput, 1);
                }
            }

            final void closeSmsObserver() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3479, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3479, new Class[0], Void.TYPE);
                } else {
                    // This listener is registered only in onSuccess, right after
                    // passwordController is assigned, so it is not null here.
                    VerifySMSActivity.this.passwordController.stop();
                }
            }
        }).run(this);

        // An SMS is sent only on first creation. On recreation, the resend and verify buttons get
        // back the enabled states saved in onSaveInstanceState under the same two keys, and a
        // disabled resend button gets a new countdown.
        if (savedInstanceState == null) {
            sendSms(scene);
        } else {
            // getBoolean returns false when the key is absent, which leaves the button disabled
            // and starts a countdown.
            resendButton.setEnabled(savedInstanceState.getBoolean("stateResendBtn"));
            if (!resendButton.isEnabled()) {
                // The new countdown runs the full 60 seconds, not the time that was left before
                // recreation.
                startCountDown();
            }
            verifyButton.setEnabled(savedInstanceState.getBoolean("stateVerifyBtn"));
        }

        // Paired with PasswordInputController.detach in onStop.
        PasswordInputController.attach(this);
    }

    /**
     * The flag is true when the view gains focus; losing focus does nothing.
     */
    private void hideErrorTipIfNeeded(View view, boolean z) {
        if (PatchProxy.isSupport(new Object[]{view, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3473, new Class[]{View.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3473, new Class[]{View.class, Boolean.TYPE}, Void.TYPE);
        } else if (z) {
            hideErrorTip();
        }
    }

    private InputFilter[] createCodeFilters() {
        // One LengthFilter of 6; the same 6 is the argument handed to the patch dispatch.
        return PatchProxy.isSupport(new Object[]{6}, this, changeQuickRedirect, false, 3450, new Class[]{Integer.TYPE}, InputFilter[].class) ? (InputFilter[]) PatchProxy.accessDispatch(new Object[]{6}, this, changeQuickRedirect, false, 3450, new Class[]{Integer.TYPE}, InputFilter[].class) : new InputFilter[]{new InputFilter.LengthFilter(6)};
    }

    private void initAnimations() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3451, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3451, new Class[0], Void.TYPE);
            return;
        }
        // Type 1 is Animation.RELATIVE_TO_SELF. The show animation moves the tip from half its own
        // height above its place (-0.5) down to it, and the hide animation reverses that; each
        // lasts 100 ms.
        this.errorShowAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, -0.5f, 1, 0.0f);
        this.errorShowAnimation.setDuration(100L);
        this.errorHideAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, -0.5f);
        this.errorHideAnimation.setDuration(100L);
    }

    // Replaces the 4th to 7th characters with '*'; numbers shorter than 11 characters give an empty string.
    private String maskPhone(String phone) {
        if (PatchProxy.isSupport(new Object[]{phone}, this, changeQuickRedirect, false, 3452, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{phone}, this, changeQuickRedirect, false, 3452, new Class[]{String.class}, String.class);
        } else if (TextUtils.isEmpty(phone)) {
            return "";
        } else {
            // Any string of at least 11 characters is masked. For example, "12345678901" becomes
            // "123****8901", and a 12-character string still masks only indexes 3 to 6.
            if (phone.length() < 11) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < phone.length(); i++) {
                sb.append((i < 3 || i > 6) ? phone.charAt(i) : '*');
            }
            return sb.toString();
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3453, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3453, new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        // The controller may still be null if the RequestTask success callback has not run yet.
        if (this.passwordController != null) {
            this.passwordController.start();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3454, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3454, new Class[0], Void.TYPE);
            return;
        }
        // Whether the controller was active is captured before stop() and unregister() run, so
        // detach gets the state from before they ran.
        boolean controllerActive = this.passwordController != null && this.passwordController.isActive();
        if (this.passwordController != null) {
            this.passwordController.stop();
            this.passwordController.unregister();
        }
        // Runs even when there is no controller; detach then receives false.
        PasswordInputController.detach(this, controllerActive);
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 3455, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 3455, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The activity finishes for any result and any request code, but only result 1 is passed
        // to its own caller.
        if (resultCode == 1) {
            setResult(1);
        }
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, 3456, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, 3456, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(outState);
        // These two keys are read back in onCreate when the activity is recreated.
        outState.putBoolean("stateResendBtn", findViewById(R.id.resend_sms).isEnabled());
        outState.putBoolean("stateVerifyBtn", this.verifyButton.isEnabled());
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 3457, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 3457, new Class[]{View.class}, Void.TYPE);
        } else if (view.getId() == R.id.resend_sms) {
            // Resending restarts the controller, which updateResendCountdown stops when a
            // countdown ends. sendSms then restarts the countdown.
            if (this.passwordController != null) {
                this.passwordController.start();
            }
            sendSms(this.scene);
        } else if (view.getId() == R.id.verify_sms) {
            MgeTracker.track(getString(R.string.paycommon__mge_cid_sms_verify), getString(R.string.paycommon__mge_act_click_verify));
            ButtonStyler.handleClick(view);
            if (this.keyboard != null && this.keyboard.isShowing) {
                this.keyboard.hide();
            }
            // R.id.sms_code is the same view as smsCodeInput, so this reads the code field's
            // current text.
            this.smsCode = ((EditText) findViewById(R.id.sms_code)).getText().toString();
            // For example, "123" shows the format tip and sends nothing, while "1234" goes to the
            // verify request.
            if (this.smsCode.length() < 4) {
                // The first error slides the tip in; while a tip is already shown, only its text
                // and click listener are replaced.
                if (!this.errorTipShown) {
                    showErrorTip(getResources().getString(R.string.mpay__bank_item_error_tip_sms_format));
                } else {
                    showErrorTipWithRetry(getResources().getString(R.string.mpay__bank_item_error_tip_sms_format));
                }
                return;
            }
            // Request code 2 routes the callbacks to the verify-button progress and to the
            // SetPasswordActivity branch.
            new VerifySmsRequest(this.smsCode, this.scene).execute(this, 2);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 3458, new Class[]{Editable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 3458, new Class[]{Editable.class}, Void.TYPE);
        } else {
            // Verify is enabled for any non-empty text, so a 1 to 3 character code can still be
            // clicked and is then caught by the length check in onClick.
            findViewById(R.id.verify_sms).setEnabled(s.toString().length() > 0);
        }
    }

    /**
     * Ticks every 1000 ms over 60000 ms and reports whole seconds left to the activity.
     */
    private final class ResendCountDownTimer extends CountDownTimer {
        public static ChangeQuickRedirect changeQuickRedirect;

        ResendCountDownTimer() {
            super(60000L, 1000L);
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            if (PatchProxy.isSupport(new Object[]{Long.valueOf(millisUntilFinished)}, this, changeQuickRedirect, false, 3492, new Class[]{Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{Long.valueOf(millisUntilFinished)}, this, changeQuickRedirect, false, 3492, new Class[]{Long.TYPE}, Void.TYPE);
            } else {
                // Integer division truncates; for example, 59400 ms shows as 59 seconds.
                VerifySMSActivity.this.updateResendCountdown(millisUntilFinished / 1000);
            }
        }

        @Override
        public final void onFinish() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3493, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3493, new Class[0], Void.TYPE);
            } else {
                // -1 is the value that updateResendCountdown treats as the end of the countdown.
                VerifySMSActivity.this.updateResendCountdown(-1L);
            }
        }
    }

    /**
     * Any value from 0 up shows the remaining seconds and keeps resend disabled. Only -1 or lower
     * restores the label, re-enables the button and stops the controller.
     */
    public final void updateResendCountdown(long seconds) {
        if (PatchProxy.isSupport(new Object[]{Long.valueOf(seconds)}, this, changeQuickRedirect, false, 3459, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Long.valueOf(seconds)}, this, changeQuickRedirect, false, 3459, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        Button resendButton = (Button) findViewById(R.id.resend_sms);
        if (seconds > -1) {
            resendButton.setText(getString(R.string.paycommon__verify_sms_resend_sms_code_time_remaining, new Object[]{Long.valueOf(seconds)}));
            resendButton.setEnabled(false);
            return;
        }
        resendButton.setText(R.string.paycommon__verify_sms_resend_sms_code);
        resendButton.setEnabled(true);
        if (this.passwordController != null) {
            this.passwordController.stop();
        }
    }

    @Override
    public final void onRequestStart(int requestCode) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode)}, this, changeQuickRedirect, false, 3460, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode)}, this, changeQuickRedirect, false, 3460, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (2 == requestCode) {
            this.verifyButton.showProgress();
        } else {
            showProgress();
        }
    }

    @Override
    public final void onRequestSuccess(int requestCode, Object data) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), data}, this, changeQuickRedirect, false, 3461, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), data}, this, changeQuickRedirect, false, 3461, new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
        } else if (2 == requestCode) {
            // The verify result is cast to PresetPasswordResponse and forwarded whole as
            // "page_text". The send request's success needs no handling here.
            PresetPasswordResponse presetPasswordResponse = (PresetPasswordResponse) data;
            Intent intent = new Intent(this, SetPasswordActivity.class);
            intent.putExtra("verifycode", this.smsCode);
            intent.putExtra("type", 1);
            intent.putExtra("scene", this.scene);
            intent.putExtra("page_text", presetPasswordResponse);
            // Request code 0; any result comes back through onActivityResult, which finishes this
            // screen.
            startActivityForResult(intent, 0);
        }
    }

    @Override
    public final void onRequestException(int requestCode, Exception error) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), error}, this, changeQuickRedirect, false, 3462, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), error}, this, changeQuickRedirect, false, 3462, new Class[]{Integer.TYPE, Exception.class}, Void.TYPE);
        } else if (ExceptionUtils.isPayException(error)) {
            if (!this.errorTipShown) {
                showErrorTip(error.getMessage());
            } else {
                showErrorTipWithRetry(error.getMessage());
            }
        } else {
            PasswordExceptionHandler.handleException(this, error);
        }
    }

    @Override
    public final void onRequestFinal(int requestCode) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode)}, this, changeQuickRedirect, false, 3463, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode)}, this, changeQuickRedirect, false, 3463, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (2 == requestCode) {
            this.verifyButton.hideProgress();
        }
        // The page's progress is hidden for every request code, including 2, which never showed it.
        hideProgress();
    }

    private void sendSms(int scene) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(scene), 1}, this, changeQuickRedirect, false, 3464, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(scene), 1}, this, changeQuickRedirect, false, 3464, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The countdown starts before the request, so resend stays disabled for 60 seconds even if
        // sending fails.
        startCountDown();
        // Request code 1 routes start and finish to the page-wide progress.
        new SendSmsRequest(scene).execute(this, 1);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3465, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3465, new Class[0], Void.TYPE);
            return;
        }
        // Cancelling stops further ticks from updating the resend button after the activity is
        // destroyed.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        if (this.keyboard != null) {
            this.keyboard.release();
        }
        super.onDestroy();
    }

    private void startCountDown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3466, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3466, new Class[0], Void.TYPE);
            return;
        }
        // The old timer is cancelled first, so only one countdown updates the button at a time.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        this.countDownTimer = new ResendCountDownTimer();
        this.countDownTimer.start();
    }

    private void showErrorTip(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 3467, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 3467, new Class[]{String.class}, Void.TYPE);
            return;
        }
        TextView errorTip = (TextView) findViewById(R.id.error_tip);
        // The tip is set up and animated in only when it is
        // currently hidden, so repeated calls do not restart the animation.
        if (errorTip != null && errorTip.getVisibility() != View.VISIBLE) {
            errorTip.setText(message);
            errorTip.startAnimation(this.errorShowAnimation);
            errorTip.setVisibility(View.VISIBLE);
            this.errorTipShown = true;
            FadeAnimator.animateAlpha(errorTip, 100, null, 0.0f, 1.0f);
        }
    }

    private void hideErrorTip() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3468, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3468, new Class[0], Void.TYPE);
            return;
        }
        TextView errorTip = (TextView) findViewById(R.id.error_tip);
        // The hide runs only when the tip is not already gone.
        if (errorTip != null && errorTip.getVisibility() != View.GONE) {
            errorTip.startAnimation(this.errorHideAnimation);
            // While the tip is sliding out, a tap on it moves focus back to the code field.
            errorTip.setOnClickListener(v -> focusSmsInput(v));
            // Hide the view once the slide-out animation has finished.
            new Handler().postDelayed(() -> hideTextView(errorTip), 100L);
            // The flag is cleared at once, while the view only becomes GONE 100 ms later.
            this.errorTipShown = false;
            FadeAnimator.animateAlpha(errorTip, 100, null, 1.0f, 0.0f);
        }
    }

    private void focusSmsInput(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3472, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3472, new Class[]{View.class}, Void.TYPE);
        } else {
            this.smsCodeInput.requestFocusFromTouch();
        }
    }

    private static void hideTextView(TextView textView) {
        // Static and given the view directly, so the delayed runnable in hideErrorTip needs
        // nothing else from the activity.
        if (PatchProxy.isSupport(new Object[]{textView}, null, changeQuickRedirect, true, 3471, new Class[]{TextView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{textView}, null, changeQuickRedirect, true, 3471, new Class[]{TextView.class}, Void.TYPE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    private void showErrorTipWithRetry(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 3469, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 3469, new Class[]{String.class}, Void.TYPE);
            return;
        }
        TextView errorTip = (TextView) findViewById(R.id.error_tip);
        // Does nothing unless the tip is currently visible; in that case neither the text nor the
        // flag changes.
        if (errorTip != null && errorTip.getVisibility() == View.VISIBLE) {
            this.errorTipShown = true;
            errorTip.setText(message);
            // A tap on the tip requests focus for the code field as if it were touched.
            errorTip.setOnClickListener(v -> focusSmsInputOnTouch(v));
        }
    }

    private void focusSmsInputOnTouch(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3470, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3470, new Class[]{View.class}, Void.TYPE);
        } else {
            this.smsCodeInput.requestFocusFromTouch();
        }
    }
}
