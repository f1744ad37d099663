/*
 * Runs the screen where a user confirms a new mobile number by SMS code, then stores the rebound
 * number and new token on the current user. onViewCreated reads the phone request and any existing
 * request code from the arguments, then either asks the server for a request code or starts the
 * Yoda verifier directly; a request code from the send service reaches setRequestCode, which also
 * starts the verifier. The verifier's success and failure callbacks drive a per-second countdown
 * on timeView through timerHandler, gated by the paused flag. When the code field is complete,
 * onVerify checks it with SmsUtils.checkSmsCode, and a result passed to onResult goes through
 * SmsUtils.rebindMobile to saveRebindUser.
 */
package com.meituan.passport.addifun.security.rebindphone;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.passport.BaseFragment;
import com.meituan.passport.PassportServices;
import com.meituan.passport.UserCenter;
import com.meituan.passport.addifun.R;
import com.meituan.passport.clickaction.BindClickAction;
import com.meituan.passport.converter.Callback;
import com.meituan.passport.converter.ResponseListener;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.pojo.BaseResult;
import com.meituan.passport.pojo.Result;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.YodaCodeInfo;
import com.meituan.passport.pojo.request.PhoneRequest;
import com.meituan.passport.pojo.request.VerifyRequest;
import com.meituan.passport.pojo.response.SendCodeResponse;
import com.meituan.passport.service.RequestService;
import com.meituan.passport.service.ServiceType;
import com.meituan.passport.utils.PageUtils;
import com.meituan.passport.utils.SmsUtils;
import com.meituan.passport.view.VerificationFrameView;
import com.meituan.passport.yoda.YodaManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CheckNewMobileFragment extends BaseFragment
        implements Callback, VerificationFrameView.VerifyListener, YodaManager.YodaListener {
    /**
     * Checked by PatchProxy.isSupport at the top of the constructor and of every method except
     * onResult; when it reports support, PatchProxy.accessDispatch runs instead of the body, and
     * for non-void methods its value is returned.
     */
    public static ChangeQuickRedirect changeQuickRedirect3;
    private TextView phoneNumberView;
    private TextView timeView;
    private VerificationFrameView verifyLayout;
    /**
     * Holds the request code. It comes from the "requestCode2" argument or from the send service
     * via setRequestCode, and is read by the verifier, the SMS check and the rebind call; empty
     * means prepareVerification must first ask the server for one.
     */
    private String requestCode;
    /**
     * Built lazily on the first startSendCode and then reused, so every resend executes the same
     * service object with the same callbacks and request.
     */
    private RequestService<PhoneRequest, String> sendCodeTask;
    /**
     * Holds the phone number and country code, and is shared by the send task, the verifier
     * request, the SMS check and the rebind; onViewCreated closes the activity when the number is
     * missing.
     */
    private PhoneRequest mobileRequest;
    private ResponseListener responseConverter;
    private Callback<String> stringCallback;
    private Callback<Result> resultCallback;
    private Handler timerHandler;
    /**
     * Set true in onPause and false in onResume; while true, countdown ticks still decrement but
     * leave timeView untouched, so the count keeps pace with real time in the background.
     */
    private boolean paused;
    /**
     * Ranges from 59 down to -1; -1 is the tick that ends the countdown and resets the value to
     * 59.
     */
    private int countdownSeconds;
    private YodaManager.YodaVerifier yodaVerifier;
    private VerifyRequest yodaRequest;
    /**
     * Defaults to "86" and is replaced by the request's own country code when one is given. It
     * must be a decimal string, because getDisplayPhone and saveRebindUser pass it to
     * Integer.parseInt, which throws NumberFormatException otherwise.
     */
    private String countryCode;

    public CheckNewMobileFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect3, false, "b3f931ccd3e6a20b0ff46c548a964f2a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect3, false, "b3f931ccd3e6a20b0ff46c548a964f2a", new Class[0], Void.TYPE);
            return;
        }
        this.paused = false;
        this.countdownSeconds = 59;
        this.countryCode = "86";
        // These callbacks are method references bound to this instance, so every later service
        // call reports back into the same fragment's fields.
        this.resultCallback = this::saveRebindUser;
        // message 8 drives the resend countdown, message 6 resets the resend button
        this.timerHandler = new Handler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void handleMessage(Message msg) {
                if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "e601b02097645e22ac4840a409692edd", 4611686018427387904L, new Class[]{Message.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "e601b02097645e22ac4840a409692edd", new Class[]{Message.class}, Void.TYPE);
                    return;
                }
                super.handleMessage(msg);
                // Runs for every message, so mobileRequest must already be set by onViewCreated
                // before either message is handled.
                String phoneNumber = CheckNewMobileFragment.this.mobileRequest.mobileParam.getValue().number;
                switch (msg.what) {
                    case 6:
                        // The reset happens only while visible and while the stored number passes
                        // PageUtils.isValidPhone; it also drops any pending tick so the countdown
                        // cannot overwrite the restored text.
                        if (!CheckNewMobileFragment.this.paused && PageUtils.isValidPhone(phoneNumber)) {
                            removeMessages(8);
                            CheckNewMobileFragment.this.timeView.setText(CheckNewMobileFragment.this.getString(R.string.passport_retrieve_verify_code));
                            CheckNewMobileFragment.this.timeView.setTextColor(PageUtils.getAttrColor(CheckNewMobileFragment.this.getContext(), android.R.attr.textColorLink));
                            CheckNewMobileFragment.this.timeView.setClickable(true);
                            return;
                        }
                        return;
                    case 8:
                        // Trace: onSendCodeSuccess posts the first tick after 1 s with the value
                        // 59. Ticks at 1 s to 60 s show 59 down to 0 and decrement each time. The
                        // tick at 61 s sees -1, makes the button clickable again and returns
                        // without reposting, which stops the loop.
                        if (CheckNewMobileFragment.this.countdownSeconds < 0) {
                            CheckNewMobileFragment.this.countdownSeconds = 59;
                            CheckNewMobileFragment.this.timeView.setClickable(true);
                            CheckNewMobileFragment.this.timeView.setText(CheckNewMobileFragment.this.getString(R.string.passport_retrieve_again));
                            CheckNewMobileFragment.this.timeView.setTextColor(PageUtils.getAttrColor(CheckNewMobileFragment.this.getContext(), android.R.attr.textColorLink));
                            return;
                        }
                        if (!CheckNewMobileFragment.this.paused && CheckNewMobileFragment.this.isAdded()) {
                            CheckNewMobileFragment.this.timeView.setText(CheckNewMobileFragment.this.getString(R.string.passport_retry_delay_certain_seconds, new Object[]{Integer.valueOf(CheckNewMobileFragment.this.countdownSeconds)}));
                            CheckNewMobileFragment.this.timeView.setTextColor(ContextCompat.getColor(CheckNewMobileFragment.this.getContext(), R.color.passport_black3));
                            CheckNewMobileFragment.this.timeView.setClickable(false);
                        }
                        CheckNewMobileFragment checkNewMobileFragment = CheckNewMobileFragment.this;
                        checkNewMobileFragment.countdownSeconds--;
                        // Each tick schedules the next one, so the loop runs until the -1 branch
                        // or until onDestroy removes message 8.
                        sendEmptyMessageDelayed(8, 1000);
                        return;
                    default:
                        return;
                }
            }
        };
        this.stringCallback = this::setRequestCode;
        this.responseConverter = this::showSendFailure;
    }

    @Override
    public final void onResult(Object str) {
        sendWithYodaCode((BaseResult) str);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect3, false, "0f8dfa9fb7eb9bbbf1595a7561ed9c2d", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect3, false, "0f8dfa9fb7eb9bbbf1595a7561ed9c2d", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Hides the keyboard when the fragment is created; onStop hides it again and the success
        // path in saveRebindUser does the same.
        PageUtils.hideSoftInput(getActivity(), null);
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect3, false, "50874fc1fca9617ef680bbd01f1f68fe", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect3, false, "50874fc1fca9617ef680bbd01f1f68fe", new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        this.paused = true;
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect3, false, "0dd2900551dae1aff04c2f56c972c793", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect3, false, "0dd2900551dae1aff04c2f56c972c793", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        this.paused = false;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect3, false, "b6b7385ef370ed2d5b9a06b82b411f93", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect3, false, "b6b7385ef370ed2d5b9a06b82b411f93", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Clears both message types because the countdown reposts itself each second and would
        // otherwise keep touching this fragment's views after destruction.
        if (this.timerHandler != null) {
            this.timerHandler.removeMessages(6);
            this.timerHandler.removeMessages(8);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect3, false, "5dbe81031cb1093177a6cf7b7b420a2c", 4611686018427387904L, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect3, false, "5dbe81031cb1093177a6cf7b7b420a2c", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        return inflater.inflate(R.layout.passport_fragment_check_new_mobile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect3, false, "fce5c6ccc47422678cd99ba7db22f4fa", 4611686018427387904L, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect3, false, "fce5c6ccc47422678cd99ba7db22f4fa", new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The host must be an AppCompatActivity or this cast throws; the title depends on
        // "hasMobile", which defaults to true and then selects the change-mobile title.
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        boolean hasMobile = getArgumentOrDefault("hasMobile", Boolean.valueOf(true)).booleanValue();
        if (supportActionBar != null) {
            supportActionBar.setTitle(hasMobile ? R.string.passport_change_mobile : R.string.passport_bind_mobile);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.passport_actionbar_back);
        }
        this.phoneNumberView = (TextView) view.findViewById(R.id.phone_number);
        this.timeView = (TextView) view.findViewById(R.id.time);
        this.verifyLayout = (VerificationFrameView) view.findViewById(R.id.verify_layout);
        this.verifyLayout.setVerifyListener(this);
        getArguments();
        this.requestCode = (String) getArgument("requestCode2");
        this.mobileRequest = (PhoneRequest) getArgument("phone_number");
        // Each link of the number chain is checked so that an empty or missing number closes the
        // activity before any view or service uses it.
        if (this.mobileRequest == null || this.mobileRequest.mobileParam == null || this.mobileRequest.mobileParam.getValue() == null || TextUtils.isEmpty(this.mobileRequest.mobileParam.getValue().number)) {
            getActivity().finish();
            return;
        }
        if (!TextUtils.isEmpty(this.mobileRequest.mobileParam.getValue().countryCode)) {
            this.countryCode = this.mobileRequest.mobileParam.getValue().countryCode;
        }
        this.mobileRequest.addParam("confirm", null);
        // Tapping timeView always goes to startSendCode; the countdown and the failure handlers
        // decide when it is clickable.
        this.timeView.setOnClickListener(this::onClick);
        this.verifyLayout.startInput();
        this.yodaRequest = new VerifyRequest();
        this.yodaRequest.mobileParam = BindClickAction.ofValue(this.mobileRequest.mobileParam.getValue());
        // The request code is handed to the verifier as the getRequestCode method reference rather
        // than as a value, because requestCode may still be empty here and is filled in later by
        // setRequestCode.
        this.yodaRequest.requestCodeParam = BindClickAction.ofAction(this::getRequestCode);
        this.yodaRequest.flagParam = BindClickAction.ofValue(Boolean.valueOf(false));
        this.yodaRequest.requestType = 1;
        this.yodaVerifier = YodaManager.createVerifier(getActivity(), this.yodaRequest, 1);
        this.yodaVerifier.setListener(this);
        // Must run last, because it can start the send task or the verifier, and both need the
        // views, mobileRequest and yodaVerifier set up above.
        showSentHint();
    }

    public final String getRequestCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect3, false, "8ffa072ca45fcf8bc01b5672891cad94", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect3, false, "8ffa072ca45fcf8bc01b5672891cad94", new Class[0], String.class);
        }
        return this.requestCode;
    }

    @Override
    public final void onVerify() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect3, false, "1f8ec335a7b00ef6272b695a2bd14bd4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect3, false, "1f8ec335a7b00ef6272b695a2bd14bd4", new Class[0], Void.TYPE);
        } else {
            // Called by VerificationFrameView through VerifyListener once input is ready for
            // checking.
            sendVerifyCode();
        }
    }

    private void sendVerifyCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect3, false, "8c3cfe891bb985fc9fca6b24cf104c3a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect3, false, "8c3cfe891bb985fc9fca6b24cf104c3a", new Class[0], Void.TYPE);
        } else {
            // This fragment is passed both as the host and as the Callback implementation. The
            // country code comes from the request itself, not from the countryCode field with its
            // "86" default.
            SmsUtils.checkSmsCode(this, this, this.mobileRequest.mobileParam.getValue().number, this.mobileRequest.mobileParam.getValue().countryCode, this.requestCode, this.verifyLayout.getParam());
        }
    }

    private void sendWithYodaCode(BaseResult<YodaCodeInfo> result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect3, false, "b0196dc17f4f373d4b488784b9710d68", 4611686018427387904L, new Class[]{BaseResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect3, false, "b0196dc17f4f373d4b488784b9710d68", new Class[]{BaseResult.class}, Void.TYPE);
            return;
        }
        // Needs the verifier payload's data.code plus the "ticket" parameter already on
        // mobileRequest; a request without that parameter fails at getValue before the call.
        SmsUtils.rebindMobile(this.resultCallback, this, this.mobileRequest.mobileParam.getValue(), this.requestCode, result.data.code, (String) this.mobileRequest.getParam("ticket").getValue());
    }

    private void startSendCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect3, false, "05e8dc5cd7d6c65aa6ff1225ac61a1e8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect3, false, "05e8dc5cd7d6c65aa6ff1225ac61a1e8", new Class[0], Void.TYPE);
            return;
        }
        // The service is configured only once; later calls reuse it, so changes to callbacks or
        // request here affect only the first build.
        if (this.sendCodeTask == null) {
            this.sendCodeTask = PassportServices.getInstance().getService(ServiceType.TYPE_RP_CHECK_NEW_MOBILE);
            this.sendCodeTask.setFragment((Fragment) this);
            this.sendCodeTask.setCallback(this.stringCallback);
            this.sendCodeTask.setErrorListener(this.responseConverter);
            this.sendCodeTask.setRequest(this.mobileRequest);
        }
        this.sendCodeTask.execute();
    }

    private void prepareVerification() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect3, false, "08e67061cc390fb6e066ffd951445c18", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect3, false, "08e67061cc390fb6e066ffd951445c18", new Class[0], Void.TYPE);
            return;
        }
        // With no code yet, the server is asked for one and the verifier starts from
        // setRequestCode; with a code from the arguments, the verifier starts at once.
        if (TextUtils.isEmpty(this.requestCode)) {
            startSendCode();
        } else {
            this.yodaVerifier.start();
        }
        // The text is set right after the request or verifier is started; a later countdown tick,
        // a message 6 reset or a failure handler replaces it.
        this.timeView.setText(getString(R.string.passport_retrieve_verify_code));
    }

    private void showSentHint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect3, false, "f209f1bd127a2782977058393f6e8416", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect3, false, "f209f1bd127a2782977058393f6e8416", new Class[0], Void.TYPE);
            return;
        }
        boolean hasMobile = getArgumentOrDefault("hasMobile", Boolean.valueOf(true)).booleanValue();
        // Shows the masked number from getDisplayPhone inside the rebind or bind "code sent" text,
        // chosen by "hasMobile" as in the action bar title.
        this.phoneNumberView.setText(getString(hasMobile ? R.string.passport_rebind_code_has_send : R.string.passport_bind_code_has_send, new Object[]{getDisplayPhone()}));
        prepareVerification();
    }

    private void saveRebindUser(Result result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect3, false, "c0e1c0322a9b904a00325edca150cd76", 4611686018427387904L, new Class[]{Result.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect3, false, "c0e1c0322a9b904a00325edca150cd76", new Class[]{Result.class}, Void.TYPE);
        } else if (isAdded() && result != null) {
            PageUtils.hideSoftInput(getActivity(), null);
            // Clears the entered code after a successful rebind.
            this.verifyLayout.setCode((String) null);
            User user = UserCenter.getInstance((Context) getActivity()).getUser();
            String number = this.mobileRequest.mobileParam.getValue().number;
            int code = Integer.parseInt(this.countryCode);
            // The country's formatter is applied first; only non-86 codes get a prefix. For
            // example "852" gives "+852 " followed by the formatted number, while "86" stores the
            // formatted number alone.
            number = PassportServices.getInstance().getCountry(code).format(number);
            if (code != 86) {
                number = "+" + this.countryCode + " " + number;
            }
            user.mobile = number;
            // The token from the rebind result replaces the stored one, together with the new
            // mobile, in a single updateUser call.
            user.token = result.getToken();
            UserCenter.getInstance((Context) getActivity()).updateUser(user);
            // The success screen is shown only when the host is a RebindPhoneActivity; in other
            // hosts the user is updated silently.
            if (getActivity() instanceof RebindPhoneActivity) {
                ((RebindPhoneActivity) getActivity()).showCheckSuccess(this.mobileRequest.mobileParam.getValue());
            }
        }
    }

    public final void setRequestCode(String requestCode) {
        if (PatchProxy.isSupport(new Object[]{requestCode}, this, changeQuickRedirect3, false, "6ef55ce4ed52d7f1eeae2e4adf29c68f", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode}, this, changeQuickRedirect3, false, "6ef55ce4ed52d7f1eeae2e4adf29c68f", new Class[]{String.class}, Void.TYPE);
        } else if (isAdded()) {
            this.requestCode = requestCode;
            this.yodaVerifier.start();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect3, false, "56103026fbd5add31fed91fe289ed135", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect3, false, "56103026fbd5add31fed91fe289ed135", new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        PageUtils.hideSoftInput(getActivity(), null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), permissions, grantResults}, this, changeQuickRedirect3, false, "18cf2a222cfaddf45d717db1db0eb258", 4611686018427387904L, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), permissions, grantResults}, this, changeQuickRedirect3, false, "18cf2a222cfaddf45d717db1db0eb258", new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Input resumes whatever the permission outcome, since the grant results are not
        // inspected.
        this.verifyLayout.resumeInput();
    }

    private String getDisplayPhone() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect3, false, "6db8977e66e0e0fbb8d787f1d0989030", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect3, false, "6db8977e66e0e0fbb8d787f1d0989030", new Class[0], String.class);
        }
        int code = Integer.parseInt(this.countryCode);
        // Always prefixes "+" and the country code, including "86", unlike the stored form in
        // saveRebindUser; the digits shown are the country's mask of the number, not the number
        // itself.
        return "+" + this.countryCode + " " + PassportServices.getInstance().getCountry(code).mask(this.mobileRequest.mobileParam.getValue().number);
    }

    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect3, false, "9f78a39eee6de774e2305db4709a0638", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect3, false, "9f78a39eee6de774e2305db4709a0638", new Class[]{View.class}, Void.TYPE);
        } else {
            // Every tap resends through the same cached task, and a successful send starts the
            // verifier again through setRequestCode.
            startSendCode();
        }
    }

    /**
     * Error listener of the send task: it puts the failure text and a clickable "retrieve again"
     * link on screen when attached, and returns true in every case, detached included.
     */
    public final boolean showSendFailure(ApiException exception, boolean dismissYoda) {
        if (PatchProxy.isSupport(new Object[]{exception, new Byte(dismissYoda ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect3, false, "a36094a088aa86d47a1df18018a8cd7a", 4611686018427387904L, new Class[]{ApiException.class, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{exception, new Byte(dismissYoda ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect3, false, "a36094a088aa86d47a1df18018a8cd7a", new Class[]{ApiException.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        }
        if (isAdded()) {
            this.phoneNumberView.setText(getString(R.string.passport_sms_send_failue));
            this.timeView.setText(getString(R.string.passport_retrieve_again));
            this.timeView.setTextColor(PageUtils.getAttrColor(getContext(), android.R.attr.textColorLink));
            this.timeView.setClickable(true);
        }
        return true;
    }

    @Override
    public final boolean onSendCodeFailed(ApiException exception) {
        if (PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect3, false, "6b01641c98d8e416993f400fec44e614", 4611686018427387904L, new Class[]{ApiException.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{exception}, this, changeQuickRedirect3, false, "6b01641c98d8e416993f400fec44e614", new Class[]{ApiException.class}, Boolean.TYPE)).booleanValue();
        }
        if (isAdded()) {
            this.phoneNumberView.setText(getString(R.string.passport_sms_send_failue));
            this.timeView.setText(getString(R.string.passport_retrieve_again));
            this.timeView.setTextColor(PageUtils.getAttrColor(getContext(), android.R.attr.textColorLink));
            this.timeView.setClickable(true);
        }
        return true;
    }

    @Override
    public final void onSendCodeSuccess(SendCodeResponse data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect3, false, "b32183f7dd6566e60a0c9f49d0083f04", 4611686018427387904L, new Class[]{SendCodeResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect3, false, "b32183f7dd6566e60a0c9f49d0083f04", new Class[]{SendCodeResponse.class}, Void.TYPE);
        } else if (isAdded()) {
            this.phoneNumberView.setText(getString(getArgumentOrDefault("hasMobile", Boolean.valueOf(true)).booleanValue() ? R.string.passport_rebind_code_has_send : R.string.passport_bind_code_has_send, new Object[]{getDisplayPhone()}));
            // Any running countdown is dropped and the count is reset before the first tick is
            // posted, so repeated successes never run two countdowns at once.
            this.timerHandler.removeMessages(8);
            this.countdownSeconds = 59;
            this.timerHandler.sendEmptyMessageDelayed(8, 1000);
        }
    }
}
