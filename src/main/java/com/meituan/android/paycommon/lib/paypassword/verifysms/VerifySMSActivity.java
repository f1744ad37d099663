/*
 * Sends an SMS code for the scene given in the intent, shows the masked phone number, and lets the
 * user type the code on a secure keyboard. It then checks the code with the server and opens
 * SetPasswordActivity with the accepted code. onCreate sends the first code unless the activity is
 * being recreated. Each send starts a 60-second ResendCountdownTimer that keeps the resend button
 * disabled and updates its label through updateResendCountdown. Both requests report to this
 * activity's RequestCallback methods, which show and hide progress, and only a verify success
 * moves on. The PasswordInputController is created in a RequestTask callback; it is started on
 * start and on resend, and stopped on stop and when the countdown ends.
 */
package com.meituan.android.paycommon.lib.paypassword.verifysms;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.paycommon.lib.R;
import com.meituan.android.paycommon.lib.activity.BasePayActivity;
import com.meituan.android.paycommon.lib.analytics.MgeTracker;
import com.meituan.android.paycommon.lib.task.PasswordKeyboardCallbackHost;
import com.meituan.android.paycommon.lib.task.RequestTask;
import com.meituan.android.paycommon.lib.request.RequestCallback;
import com.meituan.android.paycommon.lib.keyboard.KeyboardBinder;
import com.meituan.android.paybase.widgets.keyboard.SecureKeyboard;
import com.meituan.android.paycommon.lib.paypassword.PasswordExceptionHandler;
import com.meituan.android.paycommon.lib.paypassword.PasswordInputController;
import com.meituan.android.paycommon.lib.paypassword.setpassword.PresetPasswordResponse;
import com.meituan.android.paycommon.lib.paypassword.setpassword.SetPasswordActivity;
import com.meituan.android.paycommon.lib.paypassword.verifysms.request.SendSmsRequest;
import com.meituan.android.paycommon.lib.paypassword.verifysms.request.VerifySmsRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Screen that sends an SMS code to the user's phone and lets them type it in. Once the server
 * accepts the code, it opens SetPasswordActivity with that code. It is the TextWatcher for the
 * code field and the RequestCallback for both requests.
 */
public class VerifySMSActivity extends BasePayActivity implements TextWatcher, View.OnClickListener, RequestCallback {

    /**
     * When set and PatchProxy.isSupport accepts a call, each guarded method hands its arguments to
     * PatchProxy and returns without running its own body; the inner classes repeat the same guard
     * with their own field.
     */
    public static ChangeQuickRedirect redirect;

    /**
     * The single running countdown: startResendCountdown replaces it, and onDestroy cancels it so
     * no tick reaches the views after the activity is gone.
     */
    private VerifySMSActivity.ResendCountdownTimer resendTimer;
    /**
     * Request codes are passed to execute and come back in the callbacks. onRequestSuccess acts
     * only on REQUEST_CODE_VERIFY_SMS_CODE, so a successful send does nothing beyond hiding
     * progress.
     */
    private static final int REQUEST_CODE_SEND_SMS_CODE = 1;

    private static final int REQUEST_CODE_VERIFY_SMS_CODE = 2;

    private EditText smsCodeView;
    /**
     * Captured when verify is clicked and read again in onRequestSuccess to hand the code on to
     * SetPasswordActivity.
     */
    private String verifyCode;
    /**
     * Null until the RequestTask callback succeeds; the lifecycle, click and countdown handlers
     * check it for null before using it.
     */
    private PasswordInputController passwordController;
    private SecureKeyboard keyboard;

    /**
     * Sent with both requests and forwarded to SetPasswordActivity; 101 is used when the intent
     * carries no scene.
     */
    private int scene = 101;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, redirect, false, 22111)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, redirect, false, 22111);
            return;
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.paycommon__password_verify_sms);
        getSupportActionBar().setTitle(R.string.paycommon__password_verify_sms_title);

        // maskPhone turns a missing or short number into an empty string, so the top message then
        // shows no number.
        String phone = maskPhone(getIntent().getStringExtra("phone"));
        scene = getIntent().getIntExtra("scene", 101);

        TextView topMessage = (TextView) findViewById(R.id.top_message);
        topMessage.setText(getString(R.string.paycommon__verify_sms_code_top_message, phone));
        Button resendButton = (Button) findViewById(R.id.resend_sms);
        Button verifyButton = (Button) findViewById(R.id.verify_sms);
        resendButton.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
        smsCodeView = (EditText) findViewById(R.id.sms_code);
        smsCodeView.addTextChangedListener(this);
        // Binds the keyboard to the code field at once. The RequestTask callback below binds it
        // again, either with a newly created controller on success or with no controller on
        // failure.
        keyboard = new SecureKeyboard(this, (LinearLayout) findViewById(R.id.root_view));
        KeyboardBinder.bindWithController(keyboard, smsCodeView, passwordController);
        new RequestTask(new PasswordKeyboardCallbackHost.Callback() {
            public static ChangeQuickRedirect redirect;

            @Override
            public final void onSuccess() {
                if (redirect != null && PatchProxy.isSupport(new Object[0], this, redirect, false, 22127)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, redirect, false, 22127);
                    return;
                }

                // The controller is created and started here. The onStart, onStop and resend paths
                // only reach it after this has run.
                passwordController = PasswordInputController.create(VerifySMSActivity.this.getApplicationContext(), smsCodeView);
                passwordController.start();
                KeyboardBinder.bindWithController(keyboard, smsCodeView, passwordController);
            }

            @Override
            public final void onFailure() {
                if (redirect != null && PatchProxy.isSupport(new Object[0], this, redirect, false, 22128)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, redirect, false, 22128);
                } else {
                    KeyboardBinder.bind(keyboard, smsCodeView);
                }
            }
        }).run(this);

        // A fresh start sends the first code automatically. On recreation no new SMS is sent; the
        // button states saved in onSaveInstanceState are put back instead.
        if (savedInstanceState == null) {
            // 自动发送验证码
            requestSmsCode(scene);
        } else { // 旋转时恢复按钮状态
            resendButton.setEnabled(savedInstanceState.getBoolean("stateResendBtn"));
            // The old timer's remaining time is not saved, so a restored disabled resend button
            // starts a full new 60-second countdown.
            if (!resendButton.isEnabled()) {
                startResendCountdown();
            }
            verifyButton.setEnabled(savedInstanceState.getBoolean("stateVerifyBtn"));
        }

        // Paired with the detach call in onStop.
        PasswordInputController.attach(this);
    }

    /**
     * Masks the fourth to seventh characters of a value at least 11 characters long; for example,
     * 12345678901 becomes 123****8901. A null, empty or shorter value yields an empty string, and
     * characters past the eleventh are kept unmasked.
     */
    private String maskPhone(final String phone) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{phone}, this, redirect, false, 22112)) {
            return (String) PatchProxy.accessDispatch(new Object[]{phone}, this, redirect, false, 22112);
        }

        if (TextUtils.isEmpty(phone))
            return "";
        // 第4到第7位替换为星号
        if (phone.length() < 11)
            return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < phone.length(); i++) {
            if (i >= 3 && i <= 6)
                sb.append('*');
            else
                sb.append(phone.charAt(i));
        }
        return sb.toString();
    }

    @Override
    protected void onStart() {
        if (redirect != null && PatchProxy.isSupport(new Object[0], this, redirect, false, 22113)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, redirect, false, 22113);
            return;
        }

        super.onStart();
        if (passwordController != null) {
            passwordController.start();
        }
    }

    @Override
    protected void onStop() {
        if (redirect != null && PatchProxy.isSupport(new Object[0], this, redirect, false, 22114)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, redirect, false, 22114);
            return;
        }

        boolean controllerActive = passwordController != null && passwordController.isActive();
        if (passwordController != null) {
            passwordController.stop();
            passwordController.unregister();
        }
        // The active flag is read before stop() and unregister() run.
        PasswordInputController.detach(this, controllerActive);
        super.onStop();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, redirect, false, 22115)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, redirect, false, 22115);
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, because the only startActivityForResult here is the one
        // in onRequestSuccess. Any returned result finishes this screen, but only result code 1 is
        // passed on to the caller; other codes leave the result unset.
        if (resultCode == 1) {
            setResult(1);
        }
        finish();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{outState}, this, redirect, false, 22116)) {
            PatchProxy.accessDispatchVoid(new Object[]{outState}, this, redirect, false, 22116);
            return;
        }

        super.onSaveInstanceState(outState);
        // Read back by onCreate when the activity is recreated with this bundle.
        outState.putBoolean("stateResendBtn", findViewById(R.id.resend_sms).isEnabled());
        outState.putBoolean("stateVerifyBtn", findViewById(R.id.verify_sms).isEnabled());
    }

    @Override
    public void onClick(final View v) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{v}, this, redirect, false, 22117)) {
            PatchProxy.accessDispatchVoid(new Object[]{v}, this, redirect, false, 22117);
            return;
        }

        // Resend restarts the controller, which updateResendCountdown stopped when the previous
        // countdown ended. It then sends a new code, which also restarts the countdown.
        if (v.getId() == R.id.resend_sms) {
            if (passwordController != null) {
                passwordController.start();
            }
            requestSmsCode(scene);
        } else if (v.getId() == R.id.verify_sms) {
            //短信验证点击打点。
            MgeTracker.track(getString(R.string.paycommon__mge_cid_sms_verify), getString(R.string.paycommon__mge_act_click_verify));
            // The code is read only at click time. The verify button can be clicked only after
            // afterTextChanged has enabled it for four or more characters.
            verifyCode = ((EditText) findViewById(R.id.sms_code)).getText().toString();
            VerifySmsRequest request = new VerifySmsRequest(verifyCode, scene);
            request.execute(this, REQUEST_CODE_VERIFY_SMS_CODE);
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        // NOOP
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // NOOP
    }

    @Override
    public void afterTextChanged(final Editable s) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{s}, this, redirect, false, 22118)) {
            PatchProxy.accessDispatchVoid(new Object[]{s}, this, redirect, false, 22118);
            return;
        }

        // For example, "123" leaves verify disabled and "1234" enables it. No upper length limit
        // is checked here.
        findViewById(R.id.verify_sms).setEnabled(s.toString().length() < 4 ? false : true);
    }

    /**
     * The timer passes whole seconds left, or -1 when it finishes. Any value from 0 upward shows
     * the remaining-time label and keeps resend disabled. The value -1 restores the plain label,
     * enables resend and stops the controller.
     */
    public final void updateResendCountdown(final long millis) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{new Long(millis)}, this, redirect, false, 22119)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Long(millis)}, this, redirect, false, 22119);
            return;
        }

        Button button = (Button) findViewById(R.id.resend_sms);
        if (millis > -1) {
            button.setText(getString(R.string.paycommon__verify_sms_resend_sms_code_time_remaining, millis));
            button.setEnabled(false);
        } else {
            button.setText(R.string.paycommon__verify_sms_resend_sms_code);
            button.setEnabled(true);
            if (passwordController != null) {
                passwordController.stop();
            }
        }
    }

    @Override
    public final void onRequestStart(final int requestCode) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode)}, this, redirect, false, 22120)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode)}, this, redirect, false, 22120);
            return;
        }

        showProgress();
    }

    @Override
    public final void onRequestSuccess(final int requestCode, final Object response) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode), response}, this, redirect, false, 22121)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), response}, this, redirect, false, 22121);
            return;
        }

        // Only the verify request leads on. The response is cast to PresetPasswordResponse and
        // sent whole as the page_text extra, together with the code, type 2 and the scene.
        if (REQUEST_CODE_VERIFY_SMS_CODE == requestCode) {
            PresetPasswordResponse result = ((PresetPasswordResponse) response);
            Intent intent = new Intent(this, SetPasswordActivity.class);
            intent.putExtra("verifycode", verifyCode);
            intent.putExtra("type", 2);
            intent.putExtra("scene", scene);
            intent.putExtra("page_text", result);
            // The result comes back to onActivityResult, which finishes this screen.
            this.startActivityForResult(intent, 0);
        }
    }

    @Override
    public final void onRequestException(final int requestCode, final Exception exception) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode), exception}, this, redirect, false, 22122)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode), exception}, this, redirect, false, 22122);
            return;
        }

        // Both request codes share this handler, so send and verify failures are reported the same
        // way.
        PasswordExceptionHandler.handleException(this, exception);
    }

    @Override
    public final void onRequestFinal(final int requestCode) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{new Integer(requestCode)}, this, redirect, false, 22123)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(requestCode)}, this, redirect, false, 22123);
            return;
        }

        hideProgress();
    }

    private void requestSmsCode(final int scene) {
        if (redirect != null && PatchProxy.isSupport(new Object[]{new Integer(scene), new Integer(1)}, this, redirect, false, 22124)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(scene), new Integer(1)}, this, redirect, false, 22124);
            return;
        }

        // The countdown starts before the request is sent, so the resend button is disabled even
        // when the send then fails.
        startResendCountdown();
        SendSmsRequest request = new SendSmsRequest(scene);
        request.execute(this, REQUEST_CODE_SEND_SMS_CODE);
    }

    @Override
    public void onDestroy() {
        if (redirect != null && PatchProxy.isSupport(new Object[0], this, redirect, false, 22125)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, redirect, false, 22125);
            return;
        }

        // Cancelling stops further ticks that would otherwise call findViewById on a destroyed
        // activity.
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
        if (keyboard != null) {
            keyboard.release();
        }
        super.onDestroy();
    }

    private void startResendCountdown() {
        if (redirect != null && PatchProxy.isSupport(new Object[0], this, redirect, false, 22126)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, redirect, false, 22126);
            return;
        }

        // Cancelling the previous timer keeps two countdowns from updating the same button.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        resendTimer = new VerifySMSActivity.ResendCountdownTimer();
        resendTimer.start();
    }

    private final class ResendCountdownTimer extends CountDownTimer {
        public static ChangeQuickRedirect redirect;

        ResendCountdownTimer() {
            // Sixty seconds in total, with one tick per second.
            super(60000, 1000);
        }

        @Override
        public final void onTick(final long millisUntilFinished) {
            if (redirect != null && PatchProxy.isSupport(new Object[]{new Long(millisUntilFinished)}, this, redirect, false, 22129)) {
                PatchProxy.accessDispatchVoid(new Object[]{new Long(millisUntilFinished)}, this, redirect, false, 22129);
                return;
            }

            // Milliseconds are cut down to whole seconds; for example, 59400 becomes 59.
            updateResendCountdown(millisUntilFinished / 1000);
        }

        @Override
        public final void onFinish() {
            if (redirect != null && PatchProxy.isSupport(new Object[0], this, redirect, false, 22130)) {
                PatchProxy.accessDispatchVoid(new Object[0], this, redirect, false, 22130);
                return;
            }

            // -1 is the value that updateResendCountdown treats as finished.
            updateResendCountdown(-1);
        }
    }
}
