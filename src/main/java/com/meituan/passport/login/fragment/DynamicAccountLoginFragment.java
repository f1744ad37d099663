package com.meituan.passport.login.fragment;

import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.meituan.passport.BasePassportFragment;
import com.meituan.passport.LoginFragment;
import com.meituan.passport.R;
import com.meituan.passport.clickaction.ClickActionHelper;
import com.meituan.passport.converter.ResponseConverter;
import com.meituan.passport.dialogs.ElderPrivacyAgreementDialog;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.CountryData;
import com.meituan.passport.pojo.request.DynamicLoginRequest;
import com.meituan.passport.pojo.request.SmsCodeRequest;
import com.meituan.passport.pojo.response.SmsCodeResponse;
import com.meituan.passport.service.DynamicLoginCall;
import com.meituan.passport.service.SmsCodeCall;
import com.meituan.passport.successcallback.FragmentSuccessCallback;
import com.meituan.passport.utils.ArgsUtils;
import com.meituan.passport.utils.CountdownLimiter;
import com.meituan.passport.utils.Utils;
import com.meituan.passport.view.PassportButton;
import com.meituan.passport.view.PassportEditText;
import com.meituan.passport.view.TextButton;

import java.util.HashMap;
import java.util.Map;

/**
 * The sign-in by an SMS code: the mobile (with its country code, chosen on the country code page)
 * gets a code once the terms are agreed to, and the code typed signs its account in; the account's
 * password page is a tap away. A page of this kind supplies its layout and may restyle the tips.
 */
public abstract class DynamicAccountLoginFragment extends BasePassportFragment implements CountdownLimiter.CountdownListener {
    /** The status tip: none, the code could not be sent (too often), the code was refused (121008: wrong). */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_SEND_FAILED = 1;
    public static final int STATUS_LOGIN_FAILED = 2;
    /** The hint shown once a code went out by SMS. */
    public static final int HINT_SMS_SENT = 21;
    /** The action text's state while the next code waits for the countdown. */
    public static final int HINT_COUNTDOWN = 14;
    /** The refusal of a code asked for again too soon. */
    private static final int CODE_SEND_TOO_OFTEN = 121038;

    /** What the page was opened for: its sign-in type (3: a mobile without an account is signed up) and where from. */
    public static class LoginConfig {
        public int type;
        public int entranceType;
    }

    public LoginConfig loginConfig = new LoginConfig();
    public TextView tipText;
    public TextView mobileHintText;
    public TextView actionText;
    public TextView countryCodeText;
    public PassportEditText mobileInput;
    public PassportEditText codeInput;
    public PassportButton loginButton;
    public AppCompatCheckBox agreementCheck;
    public String countryCode = "86";

    private final SmsCodeRequest smsCodeRequest = new SmsCodeRequest();
    private final DynamicLoginRequest loginRequest = new DynamicLoginRequest();
    private final SmsCodeCall smsCodeCall = new SmsCodeCall();
    private final DynamicLoginCall loginCall = new DynamicLoginCall();
    private CountdownLimiter countdown;
    private CountryInfoBroadcastReceiver countryReceiver;

    @Override
    public void initArguments(Bundle arguments) {
        if (arguments == null) {
            return;
        }
        loginConfig.type = arguments.getInt("type");
        loginConfig.entranceType = arguments.getInt("entrance");
        ArgsUtils.ArgsParser parser = new ArgsUtils.ArgsParser(arguments);
        if (!TextUtils.isEmpty(parser.getAreaCode())) {
            countryCode = parser.getAreaCode();
        }
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        tipText = view.findViewById(R.id.passport_dynamic_account_tip);
        mobileHintText = view.findViewById(R.id.passport_dynamic_account_mobile_hint);
        countryCodeText = view.findViewById(R.id.passport_dynamic_account_country_code);
        mobileInput = view.findViewById(R.id.passport_dynamic_account_mobile);
        codeInput = view.findViewById(R.id.passport_dynamic_account_code);
        loginButton = view.findViewById(R.id.passport_dynamic_account_login);
        agreementCheck = view.findViewById(R.id.passport_dynamic_account_agreement_check);
        TextButton sendButton = view.findViewById(R.id.passport_dynamic_account_send_code);
        actionText = sendButton;
        String phoneNumber = new ArgsUtils.ArgsParser(getArguments()).getPhoneNumber();
        if (!TextUtils.isEmpty(phoneNumber)) {
            mobileInput.setText(phoneNumber);
        }
        countryCodeText.setText("+" + countryCode);

        // The requests read the mobile and its country code as they are when sent.
        smsCodeRequest.mobile = ClickActionHelper.createParam(new DynamicAccountFirstParamProvider(this));
        smsCodeRequest.countryCode = ClickActionHelper.createParam(new DynamicAccountSecondParamProvider(this));
        loginRequest.mobile = smsCodeRequest.mobile;
        loginRequest.countryCode = smsCodeRequest.countryCode;
        loginRequest.requestCode = ClickActionHelper.fromAction(() -> loginRequest.smsCodeResponse == null ? "" : loginRequest.smsCodeResponse.requestCode);
        loginRequest.smsCode = ClickActionHelper.fromAction(codeInput.getParamAction());
        smsCodeCall.setRequest(smsCodeRequest);
        smsCodeCall.setFragment(this);
        smsCodeCall.setConverter((ResponseConverter<SmsCodeResponse>) this::onCodeSent);
        smsCodeCall.setErrorListener(this::onSendError);
        loginCall.setRequest(loginRequest);
        loginCall.setFragment(this);
        loginCall.setSuccessCallback(new FragmentSuccessCallback(this));
        loginCall.setErrorListener(this::onLoginError);

        sendButton.setClickAction(new DynamicAccountFirstClickListener(this));
        loginButton.addWatchedView(codeInput);
        loginButton.setClickAction(new DynamicAccountSecondClickListener(this));
        codeInput.addEditableChangeListener(new DynamicAccountTextWatcher(this));
        view.findViewById(R.id.passport_dynamic_account_agreement).setOnClickListener(new DynamicAccountThirdClickListener(this));
        countryCodeText.setOnClickListener(new DynamicAccountFourthClickListener(this));
        view.findViewById(R.id.passport_dynamic_account_password_login).setOnClickListener(new DynamicAccountFifthClickListener(this));
        showStatusTip(STATUS_NONE, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countdown != null) {
            countdown.cancelTick();
        }
        if (countryReceiver != null && getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(countryReceiver);
        }
    }

    public int getEntranceType() {
        return loginConfig.entranceType;
    }

    public String getPhoneNumber() {
        return mobileInput == null ? "" : mobileInput.getParam();
    }

    /** The tip under the code: for a status and the refusal's code, or the sign-up note of type 3. */
    public void showStatusTip(int status, int code) {
        if (tipText == null) {
            return;
        }
        String tip = "";
        if (status == STATUS_SEND_FAILED) {
            tip = getString(R.string.passport_sms_send_failue);
        } else if (status == STATUS_LOGIN_FAILED) {
            tip = getString(code == 121008 ? R.string.passport_sms_code_error : R.string.passport_sms_code_timeout);
        } else if (loginConfig.type == 3) {
            tip = getString(R.string.passport_auto_sign_up_tips);
        }
        tipText.setText(tip);
        tipText.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
    }

    /** Says where the code went. */
    public void showSendToMobileHint(int type) {
        mobileHintText.setVisibility(View.VISIBLE);
        mobileHintText.setText(getString(R.string.passport_sms_will_send_to_mobile) + " +" + countryCode + " " + getPhoneNumber());
    }

    /** The action text while the countdown runs (state 14), with the seconds left. */
    public void updateHintColor(int state, int seconds) {
        if (isAdded() && actionText != null) {
            actionText.setTextColor(Utils.getColor(getContext(), R.color.passport_black3));
        }
    }

    /** The action text once another code may be asked for: a link again. */
    public void updateLinkColor(int state) {
        if (isAdded() && actionText != null) {
            actionText.setTextColor(Utils.getAttrColor(getContext(), android.R.attr.textColorLink));
        }
    }

    private boolean isAgreed() {
        return agreementCheck == null || agreementCheck.isChecked();
    }

    private void sendCode() {
        smsCodeCall.execute();
    }

    private void onCodeSent(SmsCodeResponse response) {
        if (!isAdded()) {
            return;
        }
        loginRequest.setSmsCodeResponse(response);
        showStatusTip(STATUS_NONE, 0);
        showSendToMobileHint(HINT_SMS_SENT);
        if (countdown != null) {
            countdown.cancelTick();
        }
        countdown = new CountdownLimiter(getPhoneNumber(), this);
        countdown.reset("sms");
        countdown.startCountdown("sms");
        codeInput.requestFocus();
    }

    private boolean onSendError(ApiException error, boolean handled) {
        if (handled || !isAdded() || error == null) {
            return handled;
        }
        if (error.code == CODE_SEND_TOO_OFTEN) {
            showStatusTip(STATUS_SEND_FAILED, error.code);
        } else {
            new AlertDialog.Builder(getContext()).setMessage(error.getMessage())
                    .setPositiveButton(R.string.passport_confirm, new DynamicAccountDialogClickListener(this)).show();
        }
        return true;
    }

    private boolean onLoginError(ApiException error, boolean handled) {
        if (handled || !isAdded() || error == null) {
            return handled;
        }
        showStatusTip(STATUS_LOGIN_FAILED, error.code);
        return true;
    }

    @Override
    public void onTick(int secondsLeft) {
        if (isAdded()) {
            actionText.setText(getString(R.string.passport_retry_delay_certain_seconds, secondsLeft));
            actionText.setClickable(false);
            updateHintColor(HINT_COUNTDOWN, secondsLeft);
        }
    }

    @Override
    public void onFinished() {
        if (isAdded()) {
            actionText.setText(getString(R.string.passport_retrieve_again));
            actionText.setClickable(true);
            updateLinkColor(HINT_COUNTDOWN);
        }
    }

    @Override
    public void onCountrySelected(CountryData data) {
        if (data != null && TextUtils.equals(data.getFrom(), getClass().getName()) && !TextUtils.isEmpty(data.getCode())) {
            countryCode = data.getCode();
            countryCodeText.setText("+" + countryCode);
        }
    }

    /** The button's message dialog: closed, the mobile is to be typed again. */
    public static void handleDialogClick(DynamicAccountLoginFragment fragment, DialogInterface dialog, int which) {
        dialog.dismiss();
        fragment.mobileInput.requestFocus();
    }

    /** Get code: sent once the terms are agreed to, else the terms are asked for first. */
    public static void handleFirstClick(DynamicAccountLoginFragment fragment, View view) {
        if (fragment.isAgreed()) {
            fragment.sendCode();
        } else {
            new AgreementPrompt(fragment).show();
        }
    }

    /** Sign in with the code typed. */
    public static void handleSecondClick(DynamicAccountLoginFragment fragment, View view) {
        fragment.loginCall.execute();
    }

    /** A tap on the terms' text checks or unchecks them. */
    public static void handleThirdClick(DynamicAccountLoginFragment fragment, View view) {
        fragment.agreementCheck.setChecked(!fragment.agreementCheck.isChecked());
    }

    /** The country code page; its choice comes back as the "country_info" broadcast. */
    public static void handleFourthClick(DynamicAccountLoginFragment fragment, View view) {
        if (fragment.countryReceiver == null) {
            fragment.countryReceiver = new CountryInfoBroadcastReceiver(fragment);
            LocalBroadcastManager.getInstance(fragment.getContext()).registerReceiver(fragment.countryReceiver, new IntentFilter("country_info"));
        }
        Map<String, String> params = new HashMap<>();
        params.put("from", fragment.getClass().getName());
        params.put("noTitleBar", "true");
        Utils.openUrl(fragment.getContext(), fragment.getString(R.string.passport_choose_country_code_url), params);
    }

    /** The password page, in the place of this one; back comes here again. */
    public static void handleFifthClick(DynamicAccountLoginFragment fragment, View view) {
        fragment.getFragmentManager().beginTransaction()
                .replace(fragment.getId(), new LoginFragment())
                .addToBackStack("passwordLogin")
                .commit();
    }

    /** An edit of the code clears the refusal's tip. */
    public static void handleTextChanged(DynamicAccountLoginFragment fragment, Editable editable) {
        fragment.showStatusTip(STATUS_NONE, 0);
    }

    /** The mobile typed. */
    public static Object getFirstParam(DynamicAccountLoginFragment fragment) {
        return fragment.getPhoneNumber();
    }

    /** The country code of the mobile. */
    public static Object getSecondParam(DynamicAccountLoginFragment fragment) {
        return fragment.countryCode;
    }

    /** Asks for the terms before a code is sent: agreed, they are checked and the code goes out. */
    public static final class AgreementPrompt {
        private final DynamicAccountLoginFragment fragment;

        AgreementPrompt(DynamicAccountLoginFragment fragment) {
            this.fragment = fragment;
        }

        void show() {
            ElderPrivacyAgreementDialog.Builder.create()
                    .setMessageResourceId(R.string.passport_signup_select_term_before)
                    .setAgreeButtonText(fragment.getString(R.string.passport_elder_agree))
                    .setRejectButtonText(fragment.getString(R.string.passport_elder_reject))
                    .setAgreeButtonClickListener(new DynamicAccountInnerFirstClickListener(this))
                    .setRejectButtonClickListener2(new DynamicAccountInnerSecondClickListener(this))
                    .build().show(fragment.getFragmentManager(), "privacyAgreementDialog");
        }

        public static void handleFirstClick(AgreementPrompt prompt, View view) {
            prompt.fragment.agreementCheck.setChecked(true);
            prompt.fragment.sendCode();
        }

        public static void handleSecondClick(AgreementPrompt prompt, View view) {
            prompt.fragment.agreementCheck.setChecked(false);
        }
    }
}
