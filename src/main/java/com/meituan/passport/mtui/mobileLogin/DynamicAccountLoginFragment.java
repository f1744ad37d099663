/*
 * Drives a phone-number login by one-time code: it sends an SMS or voice code, takes the code the
 * user types or the SMS receiver fills in, and submits a dynamic-login request. onCreate builds
 * the two ApiCall senders and their requests, and onViewCreated binds them to views, arguments and
 * shared data, then sends a first code or opens a voice prompt. The flags voiceConfirm and
 * voiceFallback, and the verifyToken string, are shared by the send, retry and login paths and
 * decide the "voice" or "sms" key given to the countdown limiter. The send result comes back
 * through onSuccess or onSendError, and the limiter drives the retry button through onTick and
 * onFinished. A successful login is finished by the nested LoginSuccessCallback.
 */
package com.meituan.passport.mtui.mobileLogin;

import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.passport.ActionFactory;
import com.meituan.passport.BaseFragment;
import com.meituan.passport.LoginLoadingHelper;
import com.meituan.passport.PassportConfig;
import com.meituan.passport.clickaction.ClickActionHelper;
import com.meituan.passport.converter.ResponseConverter;
import com.meituan.passport.converter.ResponseListener;
import com.meituan.passport.dialogs.VoiceConfirmDialogFragment;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.listener.SmsReceiver;
import com.meituan.passport.mtui.Navigator;
import com.meituan.passport.mtui.R;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.DynamicLoginRequest;
import com.meituan.passport.pojo.request.SmsCodeRequest;
import com.meituan.passport.pojo.response.SmsCodeResponse;
import com.meituan.passport.service.ApiCall;
import com.meituan.passport.service.RequestType;
import com.meituan.passport.successcallback.FragmentSuccessCallback;
import com.meituan.passport.utils.Analytics;
import com.meituan.passport.utils.KeyboardUtils;
import com.meituan.passport.utils.CommonHornUtils;
import com.meituan.passport.utils.CountdownLimiter;
import com.meituan.passport.utils.Utils;
import com.meituan.passport.view.TextButton;
import com.meituan.passport.view.VerificationFrameView;
import com.meituan.robust.ChangeQuickRedirect;
import androidx.core.content.ContextCompat;
import com.meituan.robust.PatchProxy;

public class DynamicAccountLoginFragment extends BaseFragment implements View.OnClickListener, ResponseListener, ResponseConverter, CountdownLimiter.CountdownListener, VerificationFrameView.VerifyListener {
    /**
     * Checked by every method's PatchProxy.isSupport call; when that reports a redirect,
     * accessDispatch handles the call and the method body below it is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    private TextView phoneNumberView;
    private TextButton timeButton;
    private View linearLayout;
    private VerificationFrameView verifyLayout;
    /**
     * Created in onViewCreated, so it stays null until the view exists; it paces resends per
     * mobile number and per "voice"/"sms" key.
     */
    private CountdownLimiter smsCodeTracker;
    /**
     * Created in onCreate and bound to verifyLayout in onViewCreated, so it can fill in the
     * received code.
     */
    private SmsReceiver smsReceiver;
    /**
     * Read lazily by loginRequest.requestCode; set from the "requestCode" argument, from a voice
     * dialog callback, or in onVoiceRequired, and cleared when the retry button is pressed.
     */
    private String verifyToken;

    private ApiCall<SmsCodeRequest, SmsCodeResponse> smsCodeSender;
    private ApiCall<DynamicLoginRequest, User> dynamicLoginSender;
    private SmsCodeRequest smsCodeRequest;
    private DynamicLoginRequest loginRequest;
    private LoginSuccessCallback loginCallback;

    private String mobile;
    private String countryCode;
    /**
     * True when the page starts in voice mode, or once enableVoiceMode has switched it on; it also
     * decides the countdown key in onSendSuccess.
     */
    private boolean voiceConfirm;
    /**
     * Set when the user asks for a voice code from the forget-password link; cleared by the retry
     * button's before-click action.
     */
    private boolean voiceFallback;
    private LoginLoadingHelper loadingHelper;
    /**
     * Result of smsReceiver.checkPermission; when false, manual input is started at once in
     * onViewCreated.
     */
    private boolean hasSmsPermission;


    /**
     * Defaults used until onViewCreated reads the real mobile and country code; "86" is also the
     * fallback when shared data has no country code.
     */
    public DynamicAccountLoginFragment() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "89682225c8bfeaf0e7fc7826f439f484", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "89682225c8bfeaf0e7fc7826f439f484", new Class[0], Void.TYPE);
            return;
        }
        this.mobile = "";
        this.countryCode = "86";
        this.voiceConfirm = false;
        this.voiceFallback = false;
        this.hasSmsPermission = false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, "12b28254a4151d52f3a18f2d74f9aaf2", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, "12b28254a4151d52f3a18f2d74f9aaf2", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        KeyboardUtils.hideKeyboard(getActivity(), null);
        this.smsReceiver = new SmsReceiver(getActivity(), new Handler());
        // checkPermission gets a callback that asks for READ_SMS through requestSmsPermissionFor
        // when permission is missing.
        this.hasSmsPermission = this.smsReceiver.checkPermission(code -> requestSmsPermissionFor(this, code));
        this.smsCodeRequest = new SmsCodeRequest();
        this.loginRequest = new DynamicLoginRequest();
        // Every login request carries needIdentifyConfirm set to "true".
        this.loginRequest.putParam("needIdentifyConfirm", ClickActionHelper.fromValue("true"));
        this.smsCodeSender = ActionFactory.getInstance().create(RequestType.TYPE_SEND_SMS_CODE);
        this.dynamicLoginSender = ActionFactory.getInstance().create(RequestType.TYPE_DYNAMIC_LOGIN);
        // Each sender is bound to its request object once here; later changes to those objects'
        // fields are what get sent.
        this.smsCodeSender.setRequest(this.smsCodeRequest);
        this.smsCodeSender.setFragment((Fragment) this);
        this.dynamicLoginSender.setRequest(this.loginRequest);
        this.dynamicLoginSender.setFragment((Fragment) this);
        // The login sender finishes through LoginSuccessCallback, which holds this fragment so it
        // can release the loading helper and reset the limiter.
        this.loginCallback = new LoginSuccessCallback(this);
        this.dynamicLoginSender.setSuccessCallback(this.loginCallback);
    }

    /**
     * The argument is ignored: the system permission request always uses request code 1, and the
     * PatchProxy check also passes a constant 1.
     */
    private void requestSmsPermission(int i) {
        if (PatchProxy.isSupport(new Object[]{1}, this, quickRedirect, false, "5271345cb17f9e77670db73a76a16ec7", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{1}, this, quickRedirect, false, "5271345cb17f9e77670db73a76a16ec7", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        requestPermissions(new String[]{"android.permission.READ_SMS"}, 1);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "3530ddca76e7cd2fed41fd29d68b0dce", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "3530ddca76e7cd2fed41fd29d68b0dce", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // smsCodeTracker is only created in onViewCreated, so it can still be null if the view was
        // never made.
        if (this.smsCodeTracker != null) {
            this.smsCodeTracker.cancelTick();
        }
        if (this.smsReceiver != null) {
            this.smsReceiver.release();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, quickRedirect, false, "387b49b25f0d13ab6fc9290fdaa530a9", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) ? (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, quickRedirect, false, "387b49b25f0d13ab6fc9290fdaa530a9", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class) : layoutInflater.inflate(R.layout.passport_fragment_dynamiclogin, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, quickRedirect, false, "5dd0e43f89fac1c64d39cfa732796704", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, quickRedirect, false, "5dd0e43f89fac1c64d39cfa732796704", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, bundle);
        Analytics.trackPageView(this, "b_wr7n4p84", "c_sxzxv1xd");
        this.phoneNumberView = (TextView) view.findViewById(R.id.phone_number);
        this.timeButton = (TextButton) view.findViewById(R.id.time);
        TextView textView = (TextView) view.findViewById(R.id.user_password_login);
        TextView textView2 = (TextView) view.findViewById(R.id.forget_password);
        this.linearLayout = view.findViewById(R.id.passport_dynamiclogin_linearlayout);
        this.verifyLayout = (VerificationFrameView) view.findViewById(R.id.verify_layout);
        Bundle arguments = getArguments();
        // With no arguments the token starts as an empty string, so the first login sends an empty
        // requestCode unless a voice dialog or onVoiceRequired sets one.
        this.verifyToken = arguments != null ? arguments.getString("requestCode") : "";
        boolean z = true;
        // voiceConfirm is true only when arguments exist and carry voice_confirm = true; a missing
        // key counts as false.
        if (arguments == null || !arguments.getBoolean("voice_confirm", false)) {
            z = false;
        }
        this.voiceConfirm = z;
        if (!(PassportConfig.isOtherLoginEnabled())) {
            textView.setVisibility(View.GONE);
        }
        this.mobile = getSharedData().getString("mobile");
        this.countryCode = getSharedData().getString("countryCode");
        // An empty or missing country code falls back to "86", which getPhoneHint and the
        // forget-password visibility check both depend on.
        if (TextUtils.isEmpty(this.countryCode)) {
            this.countryCode = "86";
        }
        // The action argument is copied unchanged into the login request.
        int i = getArguments().getInt("action");
        this.loginRequest.mobile = ClickActionHelper.fromValue(this.mobile);
        this.loginRequest.countryCode = ClickActionHelper.fromValue(this.countryCode);
        // Token and voice flag are given as lambdas, not fixed values, so the request can pick up
        // later changes to verifyToken, voiceConfirm and voiceFallback.
        this.loginRequest.requestCode = ClickActionHelper.fromAction(() -> getVerifyTokenFor(this));
        this.loginRequest.voice = ClickActionHelper.fromAction(() -> isVoiceModeFor(this));
        this.loginRequest.action = i;
        // Links the login request to the SMS-code request, so both share the mobile and country
        // code set on the login request.
        this.loginRequest.bindSmsCodeRequest(this.smsCodeRequest);
        // This runs before the limiter and the sender's converter and error listener are set, and
        // in SMS mode it already sends the first code through resetSendButton.
        updateHintText();
        this.smsCodeTracker = new CountdownLimiter(this.mobile, this);
        this.loadingHelper = new LoginLoadingHelper(getContext(), this.mobile);
        // Before each press of the retry button, the stored token and any typed code are cleared
        // and the voice fallback is dropped, so a plain retry starts again in whatever mode
        // voiceConfirm holds.
        this.timeButton.setBeforeClickActionListener(v -> {
            clearVerifyCodeFor(this, v);
            resetVoiceFallbackFor(this, v);
        });
        // Pressing the button runs smsCodeSender itself; this fragment handles the reply as
        // converter and error listener.
        this.timeButton.setClickAction(this.smsCodeSender);
        this.verifyLayout.setVerifyListener(this);
        // The code typed into the verification view becomes the request's smsCode when the login
        // runs.
        this.loginRequest.smsCode = ClickActionHelper.fromAction(this.verifyLayout.getParamAction());
        textView.setOnClickListener(v -> onPasswordLoginClickFor(this, v));
        textView2.setOnClickListener(this);
        // The forget-password link opens the voice-code dialog, and it is shown only for country
        // code "86".
        if (!TextUtils.equals(this.countryCode, "86")) {
            textView2.setVisibility(View.GONE);
        }
        if (!this.hasSmsPermission) {
            this.verifyLayout.startInput();
        }
        // Binding lets the SMS receiver write a received code into verifyLayout.
        this.smsReceiver.bind(this.verifyLayout);
        this.smsCodeSender.setConverter((ResponseConverter) this);
        this.smsCodeSender.setErrorListener((ResponseListener) this);
    }

    private String getVerifyToken() {
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "08e6ff5fb075f1a00b7fab289a56cd28", 4611686018427387904L, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "08e6ff5fb075f1a00b7fab289a56cd28", new Class[0], String.class) : this.verifyToken;
    }

    private Boolean isVoiceMode() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "f92cab025664084a60426ee19bf5ac15", 4611686018427387904L, new Class[0], Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "f92cab025664084a60426ee19bf5ac15", new Class[0], Boolean.class);
        }
        // True if the page started in voice mode or the user moved to voice through the
        // forget-password link; for example voiceConfirm=false and voiceFallback=true gives TRUE.
        return Boolean.valueOf(this.voiceConfirm || this.voiceFallback);
    }

    private void clearVerifyCode(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "b18d4d9515fa6215e45d58cc00c64bab", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "b18d4d9515fa6215e45d58cc00c64bab", new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Both the token and the visible code are reset, so a new send starts with no stale token
        // and an empty input.
        this.verifyToken = "";
        this.verifyLayout.setCode("");
    }

    private void resetVoiceFallback(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "d82c615f25eea7cacea538b46f5e43d0", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "d82c615f25eea7cacea538b46f5e43d0", new Class[]{View.class}, Void.TYPE);
        } else {
            this.voiceFallback = false;
        }
    }

    private void onPasswordLoginClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "a7184283539a9dcbb7a045813ff0d2d8", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "a7184283539a9dcbb7a045813ff0d2d8", new Class[]{View.class}, Void.TYPE);
            return;
        }
        Navigator.navigate(getContext(), "AccountLoginFragment");
        Analytics.trackClick(this, "b_zsigliur", "c_sxzxv1xd");
    }

    /**
     * Callback of the voice dialog opened by updateHintText: the returned token is stored, then a
     * code is sent at once.
     */
    private void setVerifyToken(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, quickRedirect, false, "fc694c2c86a525927ccd584c780d203d", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, quickRedirect, false, "fc694c2c86a525927ccd584c780d203d", new Class[]{String.class}, Void.TYPE);
            return;
        }
        this.verifyToken = str;
        resetSendButton();
    }

    /**
     * Sends a code and sets the button text, but only while the fragment is attached; when
     * detached nothing is sent.
     */
    private void resetSendButton() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "bea246a86531878f1a7f3d31374fa515", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "bea246a86531878f1a7f3d31374fa515", new Class[0], Void.TYPE);
        } else if (isAdded()) {
            this.smsCodeSender.execute();
            this.timeButton.setText(getString(R.string.passport_retrieve_verify_code));
        }
    }

    private void updateHintText() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "ba50785b3dc7aff57279f76fb7ad5eb3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ba50785b3dc7aff57279f76fb7ad5eb3", new Class[0], Void.TYPE);
        } else if (this.voiceConfirm) {
            this.phoneNumberView.setText(R.string.passport_voice_get_confirm_code);
            this.timeButton.setText(R.string.passport_retrieve_code);
            this.verifyLayout.setLength(CommonHornUtils.isFourDigitVoiceCode() ? 4 : 6);
            this.linearLayout.setVisibility(View.GONE);
            VoiceConfirmDialogFragment voiceConfirmDialogFragment = new VoiceConfirmDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("mobile", this.mobile);
            bundle.putString("content", getString(R.string.passport_voice_tips));
            voiceConfirmDialogFragment.setArguments(bundle);
            voiceConfirmDialogFragment.setCallback(token -> setVerifyTokenFor(this, token));
            voiceConfirmDialogFragment.showDialog(getFragmentManager(), "tips");
        } else {
            // SMS mode shows the target number, e.g. "+86 " plus the formatted mobile, and sends
            // the first code right away.
            this.phoneNumberView.setText(getString(R.string.passport_sms_will_send_to_mobile) + getPhoneHint());
            resetSendButton();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "f2a2ef8cc02377f7bdce5fa43c4fdfa3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "f2a2ef8cc02377f7bdce5fa43c4fdfa3", new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        // The keyboard is hidden whenever the page stops, as it was when the fragment was created.
        KeyboardUtils.hideKeyboard(getActivity(), null);
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), strArr, iArr}, this, quickRedirect, false, "2909099f3b6d22973279dc5d466cf9d8", 4611686018427387904L, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), strArr, iArr}, this, quickRedirect, false, "2909099f3b6d22973279dc5d466cf9d8", new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE);
            return;
        }
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (this.smsReceiver != null) {
            // The receiver handles the permission result itself; code input is then resumed
            // whether or not permission was granted.
            this.smsReceiver.onRequestPermissionsResult(i, strArr, iArr);
        }
        this.verifyLayout.resumeInput();
    }

    private String getPhoneHint() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "4c7f5c74110668cc8b5de5126f4aac3b", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "4c7f5c74110668cc8b5de5126f4aac3b", new Class[0], String.class);
        }
        // countryCode must be numeric; "86" parses to 86, which picks the number format for the
        // mobile, while a non-numeric code throws NumberFormatException here.
        int parseInt = Integer.parseInt(this.countryCode);
        return "+" + this.countryCode + " " + ActionFactory.getInstance().getNumberFormat(parseInt).format(this.mobile);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "01c98b490bb64af15a268b897f8c13bd", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "01c98b490bb64af15a268b897f8c13bd", new Class[]{View.class}, Void.TYPE);
            return;
        }
        Analytics.trackClick(this, "b_1zyiv3pb", "c_sxzxv1xd");
        VoiceConfirmDialogFragment voiceConfirmDialogFragment = new VoiceConfirmDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mobile", this.mobile);
        bundle.putString("content", getString(R.string.passport_voice_code_has_send1));
        bundle.putBoolean("forget_password", true);
        voiceConfirmDialogFragment.setArguments(bundle);
        voiceConfirmDialogFragment.setCallback(token -> onVoiceRequiredFor(this, token));
        voiceConfirmDialogFragment.showDialog(getFragmentManager(), "tips");
    }

    private void onVoiceRequired(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, quickRedirect, false, "8a571c1ccd081e1348ff398861dc8239", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, quickRedirect, false, "8a571c1ccd081e1348ff398861dc8239", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Setting voiceFallback first makes isVoiceMode true for this send, and the isSent check
        // below always gets the "voice" key.
        this.voiceFallback = true;
        this.verifyToken = str;
        this.smsCodeSender.execute();
        // The send is recorded with the limiter at once, before any reply arrives.
        this.smsCodeTracker.isSent((this.voiceConfirm || this.voiceFallback) ? "voice" : "sms");
        this.timeButton.setText(getString(R.string.passport_retrieve_verify_code));
    }

    @Override
    public final void onTick(int i) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i)}, this, quickRedirect, false, "dde08e8fd78e1269631d24b44510518d", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i)}, this, quickRedirect, false, "dde08e8fd78e1269631d24b44510518d", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (isAdded()) {
            this.timeButton.setText(getString(R.string.passport_retry_delay_certain_seconds, Integer.valueOf(i)));
            this.timeButton.setTextColor(ContextCompat.getColor(getContext(), R.color.passport_black3));
            this.timeButton.setClickable(false);
        }
    }

    @Override
    public final void onFinished() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "5ab3b6771e0da73368351336d9b5c57b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "5ab3b6771e0da73368351336d9b5c57b", new Class[0], Void.TYPE);
        } else if (isAdded()) {
            this.timeButton.setClickable(true);
            this.timeButton.setText(getString(R.string.passport_retrieve_again));
            this.timeButton.setTextColor(Utils.getAttrColor(getContext(), android.R.attr.textColorLink));
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        onSendSuccess((SmsCodeResponse) obj);
    }

    private void onSendSuccess(SmsCodeResponse smsCodeResponse) {
        if (PatchProxy.isSupport(new Object[]{smsCodeResponse}, this, quickRedirect, false, "40a170df659711d9aace44cc977846b4", 4611686018427387904L, new Class[]{SmsCodeResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{smsCodeResponse}, this, quickRedirect, false, "40a170df659711d9aace44cc977846b4", new Class[]{SmsCodeResponse.class}, Void.TYPE);
        } else if (isAdded()) {
            // A voice send, by start-up flag or fallback, switches the page into voice mode and
            // names the number the call goes to.
            if (this.voiceConfirm || this.voiceFallback) {
                enableVoiceMode();
                this.phoneNumberView.setText(getString(R.string.passport_voice_code_has_send, getPhoneHint()));
            } else {
                this.phoneNumberView.setText(getString(R.string.passport_sms_will_send_to_mobile) + getPhoneHint());
            }
            // The login request keeps this response, so the later login can refer to this send.
            this.loginRequest.setSmsCodeResponse(smsCodeResponse);
            // Because enableVoiceMode has set voiceConfirm just before in a fallback, both voice
            // paths reset and start the countdown under "voice"; a plain SMS send uses "sms".
            this.smsCodeTracker.reset(this.voiceConfirm ? "voice" : "sms");
            this.smsCodeTracker.startCountdown(this.voiceConfirm ? "voice" : "sms");
        }
    }

    /**
     * Makes voice mode permanent for this page by setting voiceConfirm, so later retries and
     * countdowns stay on "voice" even after voiceFallback is cleared.
     */
    private void enableVoiceMode() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "f0a2364688b1acc0bc9df50ee71d6993", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "f0a2364688b1acc0bc9df50ee71d6993", new Class[0], Void.TYPE);
            return;
        }
        this.voiceConfirm = true;
        // The code length depends on CommonHornUtils: 4 when it reports four-digit voice codes,
        // otherwise 6.
        this.verifyLayout.setLength(CommonHornUtils.isFourDigitVoiceCode() ? 4 : 6);
        this.linearLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onVerify() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "b2854c3dde6ab2d6a4443546d7def221", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "b2854c3dde6ab2d6a4443546d7def221", new Class[0], Void.TYPE);
            return;
        }
        // verifyToken is set to the value the login request gives for requestCode, then the login
        // is sent.
        this.verifyToken = this.loginRequest.requestCode.getValue();
        this.dynamicLoginSender.execute();
    }

    @Override
    public final boolean onSendError(ApiException apiException, boolean z) {
        if (PatchProxy.isSupport(new Object[]{apiException, new Byte(z ? (byte) 1 : 0)}, this, quickRedirect, false, "59a6b40b0082dec9514524e56c1187e9", 4611686018427387904L, new Class[]{ApiException.class, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{apiException, new Byte(z ? (byte) 1 : 0)}, this, quickRedirect, false, "59a6b40b0082dec9514524e56c1187e9", new Class[]{ApiException.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        } else if (z) {
            return true;
        } else {
            if (isAdded()) {
                // For error code 121038 the countdown starts under the current mode's key, and the
                // limiter's isSent answer decides the path.
                if (apiException.code == 121038) {
                    this.smsCodeTracker.startCountdown((this.voiceConfirm || this.voiceFallback) ? "voice" : "sms");
                    // If isSent reports false, the method returns false here; in voice mode it
                    // first switches to voice and shows the failure text, and in SMS mode it
                    // changes nothing on screen.
                    if (!this.smsCodeTracker.isSent((this.voiceConfirm || this.voiceFallback) ? "voice" : "sms")) {
                        if (this.voiceConfirm || this.voiceFallback) {
                            enableVoiceMode();
                            this.phoneNumberView.setText(getString(R.string.passport_sms_send_failue));
                        }
                        return false;
                    }
                }
                // Every other error, and 121038 when isSent is true, shows the failure text and
                // makes the button clickable again so the user can retry.
                if (this.voiceConfirm || this.voiceFallback) {
                    enableVoiceMode();
                }
                this.phoneNumberView.setText(getString(R.string.passport_sms_send_failue));
                this.timeButton.setText(getString(R.string.passport_retrieve_again));
                this.timeButton.setClickable(true);
                this.timeButton.setTextColor(Utils.getAttrColor(getContext(), android.R.attr.textColorLink));
            }
            return true;
        }
    }

    /**
     * The code argument is ignored; these static helpers give the lambdas in this class and
     * LoginSuccessCallback access to private members.
     */
    public static void requestSmsPermissionFor(DynamicAccountLoginFragment dynamicAccountLoginFragment, int i) {
        dynamicAccountLoginFragment.requestSmsPermission(1);
    }

    public static void clearVerifyCodeFor(DynamicAccountLoginFragment dynamicAccountLoginFragment, View view) {
        dynamicAccountLoginFragment.clearVerifyCode(view);
    }

    public static void setVerifyTokenFor(DynamicAccountLoginFragment dynamicAccountLoginFragment, String str) {
        dynamicAccountLoginFragment.setVerifyToken(str);
    }

    public static void resetVoiceFallbackFor(DynamicAccountLoginFragment dynamicAccountLoginFragment, View view) {
        dynamicAccountLoginFragment.resetVoiceFallback(view);
    }

    public static void onVoiceRequiredFor(DynamicAccountLoginFragment dynamicAccountLoginFragment, String str) {
        dynamicAccountLoginFragment.onVoiceRequired(str);
    }

    public static void onPasswordLoginClickFor(DynamicAccountLoginFragment dynamicAccountLoginFragment, View view) {
        dynamicAccountLoginFragment.onPasswordLoginClick(view);
    }

    /**
     * Read by LoginSuccessCallback; the helper is null until onViewCreated has run.
     */
    public static LoginLoadingHelper getLoadingHelper(DynamicAccountLoginFragment dynamicAccountLoginFragment) {
        return dynamicAccountLoginFragment.loadingHelper;
    }

    public static String getVerifyTokenFor(DynamicAccountLoginFragment dynamicAccountLoginFragment) {
        return dynamicAccountLoginFragment.getVerifyToken();
    }

    public static boolean isVoiceConfirm(DynamicAccountLoginFragment dynamicAccountLoginFragment) {
        return dynamicAccountLoginFragment.voiceConfirm;
    }

    public static CountdownLimiter getSmsCodeTracker(DynamicAccountLoginFragment dynamicAccountLoginFragment) {
        return dynamicAccountLoginFragment.smsCodeTracker;
    }

    public static Boolean isVoiceModeFor(DynamicAccountLoginFragment dynamicAccountLoginFragment) {
        return dynamicAccountLoginFragment.isVoiceMode();
    }

    /**
     * Tidies this fragment after a login and then hands the user to the shared success handling.
     */
    private static final class LoginSuccessCallback extends FragmentSuccessCallback {
        public static ChangeQuickRedirect quickRedirect;

        public LoginSuccessCallback(DynamicAccountLoginFragment dynamicAccountLoginFragment) {
            super(dynamicAccountLoginFragment);
            if (PatchProxy.isSupport(new Object[]{dynamicAccountLoginFragment}, this, quickRedirect, false, "28782b159b5372612b68a14bf6112f99", 4611686018427387904L, new Class[]{DynamicAccountLoginFragment.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{dynamicAccountLoginFragment}, this, quickRedirect, false, "28782b159b5372612b68a14bf6112f99", new Class[]{DynamicAccountLoginFragment.class}, Void.TYPE);
                return;
            }
        }

        @Override
        public final void onLoginSuccess(User user, Fragment fragment) {
            if (PatchProxy.isSupport(new Object[]{user, fragment}, this, quickRedirect, false, "9a84579749487d51c947aad17a4dc24b", 4611686018427387904L, new Class[]{User.class, Fragment.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{user, fragment}, this, quickRedirect, false, "9a84579749487d51c947aad17a4dc24b", new Class[]{User.class, Fragment.class}, Void.TYPE);
                return;
            }
            // Clean-up runs only if the fragment is this type and still attached, while
            // super.onLoginSuccess below runs in every case.
            if ((fragment instanceof DynamicAccountLoginFragment) && fragment.isAdded()) {
                DynamicAccountLoginFragment dynamicAccountLoginFragment = (DynamicAccountLoginFragment) fragment;
                LoginLoadingHelper loadingHelper = DynamicAccountLoginFragment.getLoadingHelper(dynamicAccountLoginFragment);
                if (loadingHelper != null) {
                    loadingHelper.release();
                }
                // The limiter is reset under "voice" or "sms" according to voiceConfirm, which
                // also covers a voice fallback because enableVoiceMode sets that flag.
                DynamicAccountLoginFragment.getSmsCodeTracker(dynamicAccountLoginFragment).reset(DynamicAccountLoginFragment.isVoiceConfirm(dynamicAccountLoginFragment) ? "voice" : "sms");
            }
            super.onLoginSuccess(user, fragment);
        }
    }
}
