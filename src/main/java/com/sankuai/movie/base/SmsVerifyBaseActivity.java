/*
 * Screen where the user enters an SMS code. onCreate() shows the target number and sets up the
 * listeners. The confirm button or the keyboard action returns the typed text as the "code" extra
 * with RESULT_OK and closes the screen. Tapping resend disables it and calls requestSmsCode(). A
 * subclass then calls onSmsSent(), which keeps resend disabled through a 60-second countdown, or
 * onSmsSendFailed(), which shows a toast and enables it again. countDownTimer is replaced on each
 * send and cancelled in onDestroy().
 */
package com.sankuai.movie.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.drarevel.utils.TimeFormatUtils;
import com.sankuai.common.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.movie.R;

public abstract class SmsVerifyBaseActivity extends DrareVelBaseActivity implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Button confirmButton;
    public CountDownTimer countDownTimer;
    public EditText codeInput;
    public String checkMessage;
    public String phone;
    public TextView phoneText;
    public TextView resendView;
    public String sendFailedMessage;
    public boolean sendCodeImmediately;

    public SmsVerifyBaseActivity() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8917037)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8917037);
            return;
        }
        this.sendCodeImmediately = false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 12804383)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 12804383);
            return;
        }
        // The layout must be set before initViews() looks up its views. checkMessage must be
        // loaded before showPhone(), which may fall back to it.
        super.onCreate(bundle);
        setContentView(R.layout.pay_check_layout);
        initViews();
        this.checkMessage = getResources().getString(R.string.pay_check_msg);
        this.sendFailedMessage = getResources().getString(R.string.pay_check_send_sms_failed);
        Bundle extras = getIntent().getExtras();
        // Listeners are attached only when the intent carries extras. Without extras, no click,
        // editor-action or text listener is set, and the number text stays as the layout has it.
        if (extras != null) {
            this.phone = extras.getString("phone");
            this.sendCodeImmediately = extras.getBoolean("sendCodeImmediately");
            showPhone(this.phone);
            this.confirmButton.setOnClickListener(this);
            this.resendView.setOnClickListener(this);
            this.codeInput.setOnEditorActionListener(this);
            this.codeInput.addTextChangedListener(this);
            // When true, resend starts disabled. This class enables it again only from the
            // countdown's onFinish() or from onSmsSendFailed().
            if (this.sendCodeImmediately) {
                this.resendView.setEnabled(false);
            } else {
                this.resendView.setEnabled(true);
            }
        }
    }

    private void initViews() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7306032)) {
            this.phoneText = (TextView) findViewById(R.id.phone);
            this.codeInput = (EditText) findViewById(R.id.code);
            this.confirmButton = (Button) findViewById(R.id.confirm);
            this.resendView = (TextView) findViewById(R.id.resend);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7306032);
    }

    /**
     * An empty or null number shows checkMessage instead. A number that already contains '*' is
     * treated as masked and shown as given. Any other number is masked with
     * TimeFormatUtils.maskPhone() before it goes into the fixed message.
     */
    private void showPhone(String phoneNumber) {
        String text;
        if (PatchProxy.isSupport(new Object[]{phoneNumber}, this, changeQuickRedirect, 8013640)) {
            PatchProxy.accessDispatch(new Object[]{phoneNumber}, this, changeQuickRedirect, 8013640);
            return;
        }
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (!phoneNumber.contains("*")) {
                text = String.format("验证码已发送至 %s", TimeFormatUtils.maskPhone(phoneNumber));
            } else {
                text = String.format("验证码已发送至 %s", phoneNumber);
            }
        } else {
            text = this.checkMessage;
        }
        this.phoneText.setText(text);
    }

    /**
     * Returns whatever the input holds at this moment, which can be empty when the call comes from
     * onEditorAction(), and then finishes the activity.
     */
    private void onActionButtonClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4856400)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4856400);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("code", this.codeInput.getText().toString());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 469405)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 469405);
            return;
        }
        // Cancelling the countdown stops its onFinish() from enabling resendView after the screen
        // is gone.
        super.onDestroy();
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 5789696)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 5789696);
            return;
        }
        // Resend is disabled before requestSmsCode() runs, so repeated taps cannot start a second
        // request while one is pending.
        if (view.getId() == R.id.confirm) {
            onActionButtonClick();
        } else if (view.getId() == R.id.resend) {
            this.resendView.setEnabled(false);
            requestSmsCode();
        }
    }

    /**
     * Shows the number the code goes to, for screens that take it from the account rather than
     * from the "phone" extra.
     */
    public void setMobile(String mobile) {
        this.phone = mobile;
        showPhone(mobile);
    }

    /**
     * Asks the server to send a code; the resend view calls it. Subclasses that send codes answer
     * through onSmsSent or onSmsSendFailed.
     */
    public void requestSmsCode() {
    }

    /**
     * The resend view stays disabled for 60 seconds after a code went out.
     */
    public void onSmsSent() {
        // Any running countdown is cancelled first. Otherwise its onFinish() would enable resend
        // before the new 60 seconds are up.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        this.resendView.setEnabled(false);
        // Runs 60000 ms in total with a tick every 1000 ms. onTick() is empty, so no remaining
        // time is shown.
        this.countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                SmsVerifyBaseActivity.this.resendView.setEnabled(true);
            }
        }.start();
    }

    /**
     * Enables resend at once, with no countdown, so the user can try again.
     */
    public void onSmsSendFailed() {
        ToastUtils.show(this, this.sendFailedMessage);
        this.resendView.setEnabled(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Keeps confirm disabled exactly while the field is empty. The watcher is attached only
        // when onCreate() found extras.
        this.confirmButton.setEnabled(s.length() > 0);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        onActionButtonClick();
        return true;
    }
}
