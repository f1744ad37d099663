package com.meituan.android.pay.widget.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.pay.R;

/**
 * An SMS code row: the code field, the button that asks for a new code (its tag, the address the
 * code is asked at) and counts down the seconds until it may be pressed again, and an error line.
 * A code of four to six characters is valid.
 */
public class SmsVerifyWidget extends LinearLayout implements TextWatcher {
    private final EditText contentEditText;
    private final Button resendButton;
    private final TextView errorView;
    private SMSCodeListener smsCodeListener;

    /**
     * Told when the resend button is pressed (then asked to send a code at the button's tag), when
     * the code typed becomes valid or not, and of a message for the row.
     */
    public interface SMSCodeListener {
        void onResendClick();

        void requestSmsCode(String smsCodeUrl);

        void updateSubmitState(boolean hasInput);

        void showMessage(String message);
    }

    public SmsVerifyWidget(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        contentEditText = new EditText(context);
        contentEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        contentEditText.addTextChangedListener(this);
        row.addView(contentEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        resendButton = new Button(context);
        resendButton.setText(R.string.cashier__sms_resend_code);
        resendButton.setOnClickListener(v -> onResend());
        row.addView(resendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        errorView = new TextView(context);
        errorView.setVisibility(GONE);
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void onResend() {
        if (smsCodeListener != null) {
            smsCodeListener.onResendClick();
            smsCodeListener.requestSmsCode((String) resendButton.getTag());
        }
    }

    public void setSMSCodeListener(SMSCodeListener listener) {
        this.smsCodeListener = listener;
    }

    public void setResendButtonTag(String smsCodeUrl) {
        resendButton.setTag(smsCodeUrl);
    }

    public void setContentEditTextHint(String hint) {
        contentEditText.setHint(hint);
    }

    public String getContentEditTextContent() {
        return contentEditText.getText().toString();
    }

    public boolean isContentValid() {
        int length = getContentEditTextContent().trim().length();
        return length >= 4 && length <= 6;
    }

    public void clearContent() {
        contentEditText.setText("");
    }

    /** Seconds left before a new code may be asked for; -1: it may be now. */
    public void setCountDown(long countSeconds) {
        if (countSeconds < 0) {
            resendButton.setEnabled(true);
            resendButton.setText(R.string.cashier__sms_resend_code);
        } else {
            resendButton.setEnabled(false);
            resendButton.setText(getContext().getString(R.string.cashier__sms_resend_code_remaining, String.valueOf(countSeconds)));
        }
    }

    public void showErrorMessage(String message) {
        errorView.setText(message);
        errorView.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
    }

    /** Hides the error line. */
    public void reset() {
        showErrorMessage(null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        onContentChanged();
        if (smsCodeListener != null) {
            smsCodeListener.updateSubmitState(isContentValid());
        }
    }

    protected void onContentChanged() {
    }
}
