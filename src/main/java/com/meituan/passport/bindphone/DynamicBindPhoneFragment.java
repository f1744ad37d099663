/*
 * Drives the SMS step of phone binding: it requests a verification code for the area code and
 * number held by the base fragment, shows where the code went, runs a resend countdown through
 * CountdownLimiter, and submits the six-digit code the user types. ensureSmsRequest builds the SMS
 * presenter while arguments are read, and showSubtitle wires the views and then either resumes a
 * pending code or sends a fresh one. On success the returned action and request code go into
 * loginRequest and into the static lastAction and lastRequestCode, which outlive this instance so
 * a recreated fragment can reuse them. Every method except getLayoutId first asks PatchProxy
 * whether a replacement exists and, if so, dispatches to it and skips its own body.
 */
package com.meituan.passport.bindphone;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.context.AppContextHolder;
import com.meituan.passport.ApiServiceProvider;
import com.meituan.passport.R;
import com.meituan.passport.UserCenter;
import com.meituan.passport.callback.ErrorListener;
import com.meituan.passport.callback.Callback2;
import com.meituan.passport.clickaction.ClickAction;
import com.meituan.passport.param.ParamEncoder;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.codes.ErrorCodes;
import com.meituan.passport.presenter.Presenter;
import com.meituan.passport.presenter.SceneType;
import com.meituan.passport.pojo.Mobile;
import com.meituan.passport.pojo.request.MobileParams;
import com.meituan.passport.pojo.response.SmsRequestCode;
import com.meituan.passport.pojo.response.SmsResult;
import com.meituan.passport.utils.CountdownLimiter;
import com.meituan.passport.utils.Utils;
import com.meituan.passport.utils.YodaThemeUtils;
import com.meituan.passport.utils.LoginTracker;
import com.meituan.passport.view.PassportEditText;
import com.meituan.passport.view.TextButton;
import com.meituan.passport.view.VerificationFrameView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ColorUtils;
import com.sankuai.common.utils.SafeParser;

public class DynamicBindPhoneFragment extends BindPhoneBaseFragment
        implements CountdownLimiter.CountdownListener {
    /**
     * Passed to each PatchProxy.isSupport and accessDispatch call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so the request code from the last successful send is shared across instances and
     * survives the fragment being recreated in the same process; showSubtitle reuses it only while
     * it is non-empty, so "" means nothing is pending.
     */
    public static String lastRequestCode;
    /**
     * Action paired with lastRequestCode; it is 0 whenever the code is cleared.
     */
    public static int lastAction = 0;

    static {
        lastRequestCode = "";
    }

    /**
     * Built once by ensureSmsRequest and started both from showSubtitle and from the send button.
     */
    public Presenter<MobileParams, SmsResult> smsRequest;
    public TextButton sendButton;
    public TextView phoneNumberView;
    public VerificationFrameView.VerifyListener verifyListener;
    public Callback2<SmsResult> smsCallback;

    public DynamicBindPhoneFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7704577)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7704577);
            return;
        }
        // Runs when the verification view reports complete input: the keyboard is hidden, then the
        // code from getParam is submitted through submitCode.
        verifyListener = new VerificationFrameView.VerifyListener() {
            @Override
            public final void onVerify() {
                Utils.hideKeyboard(DynamicBindPhoneFragment.this);
                DynamicBindPhoneFragment.this.submitCode(DynamicBindPhoneFragment.this.verificationView.getParam()).start();
            }
        };
        // Success path of the SMS request, set on smsRequest by ensureSmsRequest.
        smsCallback = new Callback2<SmsResult>() {
            @Override
            public final void onResult(SmsResult smsResult) {
                DynamicBindPhoneFragment.this.phoneNumberView
                        .setText(Utils.formatString(DynamicBindPhoneFragment.this.getContext(), R.string.passport_sms_will_send_to_mobile,
                                new Object[]{DynamicBindPhoneFragment.this.getFormattedMobile()}));
                DynamicBindPhoneFragment.this.verificationView.requestFocus();
                // Order matters: loginRequest gets the action and encoded request code needed by
                // the later submit, the raw code is mirrored into the statics for reuse, and only
                // then does persistSmsState start the countdown and input begin.
                DynamicBindPhoneFragment.this.loginRequest.action = smsResult.action;
                lastAction = smsResult.action;
                DynamicBindPhoneFragment.this.loginRequest.requestCode = ParamEncoder.encode(smsResult.requestCode);
                lastRequestCode = smsResult.requestCode;
                DynamicBindPhoneFragment.this.persistSmsState();
                DynamicBindPhoneFragment.this.verificationView.startInput();
            }
        };
    }

    /**
     * Clears the shared pending SMS state so the next showSubtitle sends a new code instead of
     * reusing the old one.
     */
    public static void resetPendingState() {
        if (!(PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 13323466))) {
            lastAction = 0;
            lastRequestCode = "";
            return;
        }
        PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 13323466);
    }

    @Override
    public final void readArguments(Bundle bundle) {
        if (!(PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 9694255))) {
            super.readArguments(bundle);
            // showSubtitle and the send button call smsRequest.start() without a null check, so
            // they rely on this having built the presenter first.
            ensureSmsRequest();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 9694255);
    }

    @Override
    public final void showSubtitle(View view, Bundle bundle) {
        if (!(PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect, 13494268))) {
            this.sendButton = (TextButton) view.findViewById(R.id.send_code_and_time_btn);
            // Reports the click, clears any earlier error and starts another request; the button
            // is not disabled here, only by onTick once the countdown runs.
            this.sendButton.setClickAction(new ClickAction() {
                @Override
                public final void onClick(View view) {
                    LoginTracker.getInstance().reportSendCodeClick(DynamicBindPhoneFragment.this.getContext(),
                            BindPhoneBaseFragment.getLoginTypeName(DynamicBindPhoneFragment.this.loginType));
                    DynamicBindPhoneFragment.this.errorText.setText("");
                    DynamicBindPhoneFragment.this.sendButton.setText(R.string.passport_bindmobile_message_send);
                    DynamicBindPhoneFragment.this.smsRequest.start();
                }
            });
            this.verificationView = (VerificationFrameView) view.findViewById(R.id.input_dynamic_code);
            this.verificationView.setReportInfo(this.loginType, "验证码", "短信绑定输入验证码");
            this.verificationView.setVerifyListener(this.verifyListener);
            // Any non-empty input inside BindPhoneActivity calls disableRetainDynamic(false);
            // empty text and other hosts are ignored.
            this.verificationView.addTextChangeListener(new PassportEditText.EditableChangeListener() {
                @Override
                public final void onEditableChanged(Editable editable) {
                    FragmentActivity activity = DynamicBindPhoneFragment.this.getActivity();
                    if ((activity instanceof BindPhoneActivity) && !TextUtils.isEmpty(editable)) {
                        ((BindPhoneActivity) activity).disableRetainDynamic(false);
                    }
                }
            });
            // The view expects a six-character code.
            this.verificationView.setLength(6);
            this.errorText = (TextView) view.findViewById(R.id.passport_error_tips);
            this.phoneNumberView = (TextView) view.findViewById(R.id.phone_number);
            // Keys limiter state per area code, e.g. area code 86 gives "BIND_PHONE_86".
            this.loginToken = "BIND_PHONE_" + this.areaCode;
            this.loginStateHelper = new CountdownLimiter(this.areaCode, this);
            // Resumes a pending code only when the limiter reports the token neither sent nor
            // sendable and a request code is still stored; loginRequest is refilled from the
            // statics and the countdown restarted, so no new SMS goes out.
            if (!this.loginStateHelper.isSent(this.loginToken) && !this.loginStateHelper.canSend(this.loginToken) && !TextUtils.isEmpty(lastRequestCode)) {
                // Reuse the request code of an SMS that was already sent
                this.loginRequest.action = lastAction;
                this.loginRequest.requestCode = ParamEncoder.encode(lastRequestCode);
                persistSmsState();
                this.phoneNumberView.setText(Utils.formatString(getContext(), R.string.passport_sms_will_send_to_mobile, new Object[]{getFormattedMobile()}));
                this.verificationView.resumeInput();
            } else {
                // Otherwise limiter state and the statics are cleared before sending, so a stale
                // code cannot be picked up by a later instance if this request fails.
                this.loginStateHelper.reset(this.loginToken);
                lastRequestCode = "";
                lastAction = 0;
                this.errorText.setText("");
                this.smsRequest.start();
            }
            if (!TextUtils.isEmpty(getFormattedMobile())) {
                registerPhoneView(this.phoneNumberView, this.loginType, "短信绑定输入验证码");
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect, 13494268);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.passport_fragment_dynamic_code_input_bindphone;
    }

    /**
     * The limiter was created with this fragment as its listener, so the countdown started here
     * feeds onTick and onFinished.
     */
    private void persistSmsState() {
        if (!(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7513718))) {
            this.loginStateHelper.startCountdown(this.loginToken);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7513718);
        }
    }

    /**
     * Returns the existing presenter on repeat calls; the first call creates it and fixes its
     * params, so later changes to areaCode, phoneNumber, ticket or loginType are not seen by it.
     */
    private Presenter ensureSmsRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14371248)) {
            return (Presenter) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14371248);
        } else if (this.smsRequest != null) {
            return this.smsRequest;
        } else {
            this.smsRequest = ApiServiceProvider.getInstance().createPresenter(SceneType.TYPE_BP_SEND_SMS_CODE);
            this.smsRequest.setFragment(this);
            MobileParams mobileParams = new MobileParams();
            mobileParams.type = SceneType.TYPE_BP_SEND_SMS_CODE;
            // Mobile, ticket and loginType are each run through ParamEncoder before being
            // attached.
            mobileParams.mobile = ParamEncoder.encode(new Mobile(this.areaCode, this.phoneNumber));
            mobileParams.putExtra("ticket", ParamEncoder.encode(this.ticket));
            mobileParams.putExtra("loginType", ParamEncoder.encode(this.loginType));
            this.smsRequest.setParams(mobileParams);
            this.smsRequest.setSuccessCallback(this.smsCallback);
            // On failure the phone line is still shown, the exception message goes into errorText
            // when one is given, and a failure message is recorded; false is always returned.
            this.smsRequest.setErrorListener(new ErrorListener() {
                @Override
                public final boolean onError(ApiException apiException, boolean handled) {
                    DynamicBindPhoneFragment.this.phoneNumberView
                            .setText(Utils.formatString(DynamicBindPhoneFragment.this.getContext(), R.string.passport_sms_will_send_to_mobile,
                                    new Object[]{DynamicBindPhoneFragment.this.getFormattedMobile()}));
                    if (apiException != null) {
                        DynamicBindPhoneFragment.this.errorText.setText(apiException.getMessage());
                    }
                    ErrorCodes.recordMessage("三方绑定获取短信失败");
                    return false;
                }
            });
            return this.smsRequest;
        }
    }

    /**
     * Sets loginRequest from an externally supplied request code; nothing happens if either
     * loginRequest or the argument is null, and unlike smsCallback it updates neither the statics
     * nor the countdown.
     */
    public final void applyRequestCode(SmsRequestCode smsRequestCode) {
        if (PatchProxy.isSupport(new Object[]{smsRequestCode}, this, changeQuickRedirect, 11480715)) {
            PatchProxy.accessDispatch(new Object[]{smsRequestCode}, this, changeQuickRedirect, 11480715);
            return;
        }
        if (this.loginRequest != null && smsRequestCode != null) {
            this.loginRequest.action = smsRequestCode.action;
            this.loginRequest.requestCode = ParamEncoder.encode(smsRequestCode.value);
        }
    }

    /**
     * If phoneNumber does not parse as an int, 86 picks the country handler; the result is " +",
     * then phoneNumber, a space, and areaCode as formatted by that handler.
     */
    public final String getFormattedMobile() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6562706)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6562706);
        }
        int parseIntOrDefault = SafeParser.parseIntOrDefault(this.phoneNumber, 86);
        return " +" + this.phoneNumber + " " + YodaThemeUtils.getCountryHandler(parseIntOrDefault).format(this.areaCode);
    }

    @Override
    public final void onTick(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 5223672)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, 5223672);
            return;
        }
        // The isAdded check keeps ticks that arrive after detachment from touching views.
        if (isAdded()) {
            // Values above 59 restore the clickable send state; lower values, e.g. 30, show the
            // retry text formatted with 30 and make the button unclickable until later ticks or
            // onFinished.
            if (i > 59) {
                this.sendButton.setText(R.string.passport_bindmobile_message_send);
                this.sendButton.setClickable(true);
                // parseColorOrDefault falls back to opaque black if the string fails to parse.
                this.sendButton.setTextColor(ColorUtils.parseColorOrDefault("#ff0A77F5", 0xFF000000));
                return;
            }
            this.sendButton.setText(String.format(Utils.getString(R.string.passport_bindmobile_retry_delay_certain_seconds), new Object[]{Integer.valueOf(i)}));
            this.sendButton.setClickable(false);
            this.sendButton.setTextColor(ColorUtils.parseColorOrDefault("#ff999999", 0xFF000000));
        }
    }

    @Override
    public final void onFinished() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9520653)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9520653);
            return;
        }
        // When the countdown ends the button becomes clickable again and the token is marked sent,
        // which makes isSent true for the next showSubtitle.
        if (isAdded()) {
            this.sendButton.setText(R.string.passport_bindmobile_message_send);
            this.sendButton.setTextColor(ColorUtils.parseColorOrDefault("#ff0A77F5", 0xFF000000));
            this.sendButton.setClickable(true);
            this.loginStateHelper.markSent(this.loginToken);
        }
    }

    @Override
    public void onResume() {
        if (!(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14479807))) {
            super.onResume();
            // Reports a page view each time the fragment resumes, tagged with the login type name.
            LoginTracker.getInstance().reportPageView(getLoginTypeName(this.loginType), "c_group_y20tkrhr");
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14479807);
    }

    @Override
    public void onStop() {
        if (!(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8953985))) {
            super.onStop();
            Utils.hideKeyboard(this);
            // Once the user is logged in, the token is marked sent and then reset, so the limiter
            // keeps no pending countdown for this area code.
            if (UserCenter.getInstance(AppContextHolder.getAppContext()).isLogin()) {
                this.loginStateHelper.markSent(this.loginToken);
                this.loginStateHelper.reset(this.loginToken);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8953985);
    }

    @Override
    public void onDestroy() {
        if (!(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 982017))) {
            super.onDestroy();
            // Stops the limiter from delivering further ticks after this fragment is gone.
            this.loginStateHelper.cancelTick();
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 982017);
    }
}
