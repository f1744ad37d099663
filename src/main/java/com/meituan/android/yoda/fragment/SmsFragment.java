/*
 * Runs an SMS verification page where the phone number is either supplied by the server or typed
 * by the user, then a code is requested and submitted. parseArguments runs after the views are
 * bound and decides which mode applies. Text watchers on both fields keep the send and verify
 * buttons in step with what has been entered. info sends the code request, and SmsSendCodeListener
 * handles its result by starting the 60-second countdown or calling startExtraConfirm. Verify
 * outcomes arrive through the onVerify callbacks, and country picks come back through the
 * setCountryCode methods.
 */
package com.meituan.android.yoda.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.callbacks.CompatPageDataCaller;
import com.meituan.android.yoda.callbacks.CompatYodaPageDataCallback;
import com.meituan.android.yoda.callbacks.IActivityLifecycleController;
import com.meituan.android.yoda.config.ui.UIConfigEntrance;
import com.meituan.android.yoda.data.Global;
import com.meituan.android.yoda.interfaces.IActivityMessenger;
import com.meituan.android.yoda.model.behavior.Recorder;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.util.ViewUtil;
import com.meituan.android.yoda.util.YodaCountDownTimer;
import com.meituan.android.yoda.widget.drawable.ArrowDrawable;
import com.meituan.android.yoda.widget.tool.AdapterDialogBuilder;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.BaseEditText;
import com.meituan.android.yoda.widget.view.BaseImageView;
import com.meituan.android.yoda.widget.view.BaseTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SmsFragment extends BaseFragment implements IActivityMessenger {

    public TextView mCountryCodeTextView;

    public BaseTextView mChooseCountryCodeTextView;

    public BaseButton mSendConfirmBtn;

    public BaseEditText mConfirmCodeEditText;

    public BaseImageView mClearPhoneView;

    public BaseImageView mClearConfirmCodeView;

    public BaseTextView mCannotGetCodeView;

    public BaseButton mVerifyBtn;

    /**
     * Set on the first send attempt and never cleared here. showCannotGetCodeView checks it, so
     * the tip can only appear after a send.
     */
    public boolean hasSmsSent;

    /**
     * Phone number taken from the "mobile" entry of the result data. When it is non-empty, the
     * phone watcher skips its send-button logic, and info sends an empty mobile instead of the
     * field text.
     */
    public String mServerPhoneStr;

    /**
     * Tip text read from "switchText". It is set back to null when a server phone comes with a
     * code other than 86, which keeps the tip hidden.
     */
    public String mCannotGetCodeStr;

    public androidx.appcompat.app.AlertDialog mAlertDialog;

    public BaseEditText mPhoneEditText;

    /**
     * Null whenever no countdown is pending. startCountDown creates it and resetCountDown clears
     * it; the phone watcher treats null as "not counting".
     */
    public YodaCountDownTimer mCountDownTimer;


    public SmsFragment() {
        hasSmsSent = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android rejects setRetainInstance on a nested fragment, so retention is requested only
        // when this fragment has no parent.
        if (getParentFragment() == null) {
            setRetainInstance(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yoda_fragment_sms_voice, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before parseArguments writes the server phone and country into them.
        // The callback passed next clears focus from both input fields.
        initOnViewCreated(view);
        parseArguments();
        processChooseOtherTypeView(view, R.id.yoda_sms_voice_choose_other_type, "b_eidl1in8", () -> {
            if (null != mPhoneEditText) {
                mPhoneEditText.clearFocus();
            }
            if (null != mConfirmCodeEditText) {
                mConfirmCodeEditText.clearFocus();
            }
        });
    }

    private void initOnViewCreated(View view) {
        view.findViewById(R.id.yoda_sms_voice_choose_country_code_parent).setVisibility(View.VISIBLE);
        view.findViewById(R.id.yoda_sms_voice_cuttingLine).setVisibility(View.VISIBLE);
        // The arrow next to the country picker is drawn reversed, with a 1.5 stroke, in the
        // configured primary color.
        view.findViewById(R.id.yoda_sms_voice_right_arrow_view).setBackground(new ArrowDrawable().reverse().strokeWidth(1.5f)
                .color(UIConfigEntrance.get().getPrimaryColor()));

        mChooseCountryCodeTextView = view.findViewById(R.id.yoda_sms_voice_choose_country_code);
        mChooseCountryCodeTextView.setOnClickListener(mOnClickListener);

        mCountryCodeTextView = view.findViewById(R.id.yoda_sms_voice_country_code);
        mClearPhoneView = view.findViewById(R.id.yoda_sms_voice_clear_phone);

        mPhoneEditText = view.findViewById(R.id.yoda_sms_voice_editText_phone);
        viewBindData(mPhoneEditText, "b_41qfrkzg");
        mPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //如果服务端传回的phone是空的,本地监听是否可以发送验证码
                if (TextUtils.isEmpty(mServerPhoneStr)) {
                    //如果mPhoneEditText为空.Clear按钮没出现
                    if (mPhoneEditText.getText().length() > 0) {
                        // Clear
                        if (mClearPhoneView.getVisibility() == View.GONE) {
                            mClearPhoneView.setVisibility(View.VISIBLE);
                        }
                        //手机号正确,并且不在倒计时中
                        if (Utils.isPhoneNumValid(mCountryCodeTextView.getText().subSequence(1, mCountryCodeTextView.getText().length()).toString(), mPhoneEditText.getText().toString())) {
                            // 激活发送验证码按钮
                            if (mCountDownTimer == null || !mCountDownTimer.isRunning()) {
                                invalidateSendConfirmCodeBtn(true);
                            }
                        } else {
                            // 手机号输入不合法，如果激活状态的话，将其设置为非激活状态
                            if (mSendConfirmBtn.isEnabled()) {
                                invalidateSendConfirmCodeBtn(false);
                            }
                        }
                    } else {
                        mClearPhoneView.setVisibility(View.GONE);

                        // 手机号输入不合法，如果激活状态的话，将其设置为非激活状态
                        if (mSendConfirmBtn.isEnabled()) {
                            invalidateSendConfirmCodeBtn(false);
                        }
                    }
                }
                invalidateVerifyBtn();
            }
        });

        mSendConfirmBtn = view.findViewById(R.id.yoda_sms_voice_btn_send_code);
        mSendConfirmBtn.setText(R.string.yoda_sms_get_confirm_code);
        viewBindData(mSendConfirmBtn, "b_6c42l7x0");

        mConfirmCodeEditText = view.findViewById(R.id.yoda_sms_voice_editText_code);
        viewBindData(mConfirmCodeEditText, "b_hxmpuuck");

        mConfirmCodeEditText.setCursorVisible(true);
        mConfirmCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    mClearConfirmCodeView.setVisibility(View.VISIBLE);
                } else {
                    mClearConfirmCodeView.setVisibility(View.GONE);
                }
                invalidateVerifyBtn();
            }
        });
        mClearConfirmCodeView = view.findViewById(R.id.yoda_sms_voice_clear_confirm_code);
        mVerifyBtn = view.findViewById(R.id.yoda_sms_voice_btn_verify);
        viewBindData(mVerifyBtn, "b_2zo66yoa");
        mCannotGetCodeView = view.findViewById(R.id.yoda_sms_voice_cannot_get_code_tip_textView);

        mClearPhoneView.setOnClickListener(mOnClickListener);
        mSendConfirmBtn.setOnClickListener(mOnClickListener);
        mVerifyBtn.setOnClickListener(mOnClickListener);
        mClearConfirmCodeView.setOnClickListener(mOnClickListener);
        mCannotGetCodeView.setOnClickListener(mOnClickListener);
    }

    @SuppressWarnings("unchecked")
    private void parseArguments() {
        // Only the request code is read when there is no call package. All other setup depends on
        // that package's result data.
        mRequestCode = getArguments().getString("request_code");
        if (null == mCallPackage) {
            return;
        }
        // The data map may carry "mobile", "autoSend", "mobileInterCode", "country" and
        // "switchText". Any missing entry leaves its field or view unchanged.
        Map<String, Object> context = mCallPackage.yodaResult.data;
        Object serverPhoneObject = context.get("mobile");
        boolean autoSend = false;
        if (null != serverPhoneObject) {
            mServerPhoneStr = serverPhoneObject.toString();
        }

        if (context.get("autoSend") != null) {
            // Parsed from text, so " true " becomes true and any other value becomes false.
            autoSend = Boolean.parseBoolean(context.get("autoSend").toString().trim());
        }

        Object countryCodeObj = context.get("mobileInterCode");
        if (null != countryCodeObj) {
            // The code is stored with a "+" prefix, so 86 shows as "+86". getCountryCode and the
            // phone watcher strip the prefix again.
            mCountryCodeTextView.setText("+" + countryCodeObj.toString());
        }
        Object countryNameObj = context.get("country");
        if (null != countryNameObj) {
            mChooseCountryCodeTextView.setText(countryNameObj.toString());
        }

        Object cannotGetCodeStr = context.get("switchText");
        if (null != cannotGetCodeStr) {
            mCannotGetCodeStr = cannotGetCodeStr.toString();
        }

        // With a server phone, the field is filled, sending is enabled and the country picker is
        // locked. Otherwise the length rule is applied, both buttons start disabled, and the phone
        // field gets focus and the keyboard after 300 ms.
        if (!TextUtils.isEmpty(mServerPhoneStr)) {
            mPhoneEditText.setText(mServerPhoneStr);
            invalidateSendConfirmCodeBtn(true);
            // 如果传递了手机号过来，则不能再选择国际区号了
            mChooseCountryCodeTextView.setEnabled(false);
            if (countryCodeObj != null && !"86".equals(countryCodeObj.toString())) {
                mCannotGetCodeStr = null;
            }
        } else {
            if (countryCodeObj != null) {
                setPhoneEditTextRule(countryCodeObj.toString());
            }
            invalidateVerifyBtn();
            invalidateSendConfirmCodeBtn(false);
            mPhoneEditText.setEnabled(true);
            mPhoneEditText.postDelayed(() -> {
                mPhoneEditText.requestFocus();
                ViewUtil.showKeyboard(mPhoneEditText);
            }, 300);
        }
        // autoSend sends at once. showCannotGetCodeView runs after info, because info sets
        // hasSmsSent, which the tip needs in order to show.
        if (autoSend) {
            info();
            showCannotGetCodeView();
        } else if (!TextUtils.isEmpty(mServerPhoneStr)) {
            invalidateSendConfirmCodeBtn(true);
        }
    }

    /**
     * One listener serves every clickable view and dispatches on the view id.
     */
    public View.OnClickListener mOnClickListener = v -> {
        final int id = v.getId();
        if (id == R.id.yoda_sms_voice_clear_phone) {
            mPhoneEditText.setText("");
        } else if (id == R.id.yoda_sms_voice_btn_send_code) {
            info();
            showCannotGetCodeView();
        } else if (id == R.id.yoda_sms_voice_clear_confirm_code) {
            mConfirmCodeEditText.setText("");
        } else if (id == R.id.yoda_sms_voice_btn_verify) {
            ViewUtil.hideKeyboard(mVerifyBtn);
            verify();
        } else if (id == R.id.yoda_sms_voice_choose_country_code) {
            addSelfAsMessenger();
            jump2CountryCodeSelectionPage();
        } else if (id == R.id.yoda_sms_voice_cannot_get_code_tip_textView) {
            showDialogWhenCannotGetCode();
        }
    };

    /**
     * Sends the SMS request. The send button stays disabled until SmsSendCodeListener, startExtraConfirm or
     * resetCountDown re-enables it.
     */
    private void info() {
        // hasSmsSent is set before the request so that the tip can show right after. The send
        // button stays disabled until one of the paths in the comment above re-enables it.
        hasSmsSent = true;
        busy();
        // 这里需要禁用send btn
        invalidateSendConfirmCodeBtn(false);
        HashMap<String, String> params = new HashMap<>();
        // When the server supplied the phone, an empty mobile is sent. Otherwise the typed text is
        // sent; for example, "+86" with 13800000000 sends mobile 13800000000 and mobileInterCode
        // 86.
        String phoneStr = TextUtils.isEmpty(mServerPhoneStr) ? mPhoneEditText.getText().toString() : "";
        params.put("mobile", phoneStr);
        params.put("mobileInterCode", getCountryCode());
        info(params, new SmsSendCodeListener(this));
    }

    /**
     * Disables the verify button so it cannot be tapped twice, then sends the typed code with the
     * country code minus its "+". The button is enabled again by the callbacks below, except after
     * success.
     */
    private void verify() {
        busy();
        invalidVerifyButtonStatus(mVerifyBtn, false);
        HashMap<String, String> params = new HashMap<>();
        params.put("smscode", mConfirmCodeEditText.getText().toString());
        params.put("mobileInterCode", getCountryCode());
        verify(params, yodaVerifyCallback);
    }

    @Override
    public void onVerifyListSwitch(String requestCode, int switchIndex, final Bundle extra) {
        idle();
        invalidVerifyButtonStatus(mVerifyBtn, true);
    }

    @Override
    public void onNextVerify(String requestCode, int nextYoda, final Bundle extra) {
        idle();
        invalidVerifyButtonStatus(mVerifyBtn, true);
    }

    /**
     * Success only ends the busy state and leaves the verify button disabled.
     */
    @Override
    public void onVerifySuccess(String requestCode, String extra) {
        idle();
    }

    @Override
    public void onVerifyCancel(String requestCode) {
        idle();
        invalidVerifyButtonStatus(mVerifyBtn, true);
    }

    @Override
    public void onVerifyError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
        idle();
        // processError returns true when it has dealt with the error itself. Otherwise the verify
        // button is enabled again and the code field is cleared so a fresh code can be typed.
        if (!processError(requestCode, error, true)) {
            invalidVerifyButtonStatus(mVerifyBtn, true);
            mConfirmCodeEditText.setText("");
        }
    }


    /**
     * Runs an extra check for the request code carried by a send error. A response triggers a
     * resend through info, while a cancel or an unhandled error re-enables sending. Every branch
     * ends busy state and removes the request code from Global. Nothing starts once the activity
     * is finishing.
     */
    final void startExtraConfirm(String extraRequestCode) {

        if (isActivityFinishing()) {
            return;
        }

        CompatYodaPageDataCallback callback = new CompatYodaPageDataCallback(getActivity(), new YodaResponseListener() {
            @Override
            public void onYodaResponse(String requestCode, String response) {
                idle();
                if (!isActivityFinishing()) {
                    info();
                }

                Global.remove(requestCode);
            }

            @Override
            public void onCancel(String requestCode) {
                idle();

                if (!isActivityFinishing()) {
                    // 激活重新发送的按钮。
                    invalidateSendConfirmCodeBtn(true);
                }

                Global.remove(requestCode);
            }

            @Override
            public void onError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
                idle();
                if (!processError(requestCode, error, true) && !isActivityFinishing()) {
                    // 激活重新发送的按钮。
                    invalidateSendConfirmCodeBtn(true);
                }

                Global.remove(requestCode);
            }
        });

        CompatPageDataCaller caller = new CompatPageDataCaller(getActivity(), callback);
        caller.createCall(extraRequestCode);
    }

    private void showCannotGetCodeView() {
        // The tip is shown only after a send, when tip text exists, while it is not yet visible,
        // and only for the +86 country code.
        if (hasSmsSent && !TextUtils.isEmpty(mCannotGetCodeStr) && mCannotGetCodeView.getVisibility() != View.VISIBLE) {
            // 只要区号是国内的，则显示这个。
            if ("+86".equals(mCountryCodeTextView.getText())) {
                // The text is set only while the view is still empty. The configured text color is
                // applied only when the new config API is off.
                if (mCannotGetCodeView.getText().length() == 0) {
                    mCannotGetCodeView.setText(mCannotGetCodeStr);
                    // 使用业务方配置的文字颜色
                    if (!UIConfigEntrance.get().usingNewConfigAPI()) {
                        mCannotGetCodeView.setTextColor(UIConfigEntrance.get().getTextColor());
                    }
                }
                mCannotGetCodeView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideCannotGetCodeView() {
        // Hides the tip only when tip text exists and the tip is currently visible.
        if (!TextUtils.isEmpty(mCannotGetCodeStr) && mCannotGetCodeView.getVisibility() == View.VISIBLE) {
            mCannotGetCodeView.setVisibility(View.GONE);
        }
    }

    /**
     * Disables sending and cancels any earlier timer so only one countdown runs. It counts 60000
     * ms in 1000 ms steps, writing the remaining-time text onto the send button, and calls
     * resetCountDown when time runs out.
     */
    final void startCountDown() {
        invalidateSendConfirmCodeBtn(false);
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = YodaCountDownTimer.create(60000, 1000, remainTimeStr -> {
            mSendConfirmBtn.setText(remainTimeStr);
        }, () -> {
            resetCountDown();
        });
        mCountDownTimer.start();
    }

    /**
     * Restores the button label unless the activity is finishing, enables sending, and nulls the
     * timer. The null timer lets the phone watcher enable sending again.
     */
    final void resetCountDown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }

        if (!isActivityFinishing()) {
            mSendConfirmBtn.setText(Utils.getString(R.string.yoda_sms_get_confirm_code));
        }
        invalidateSendConfirmCodeBtn(true);
        mCountDownTimer = null;
    }

    private void showDialogWhenCannotGetCode() {
        // The dialog is built on first use and reused afterwards. Item 0 switches to the voice
        // method, item 1 moves on to the help page, and the negative button only dismisses.
        if (null == mAlertDialog) {
            String[] mSettingStrings = new String[]{Utils.getString(R.string.yoda_sms_phone_num_is_in_use), getResources().getString(R.string.yoda_sms_phone_num_is_deprecated)};

            mAlertDialog = AdapterDialogBuilder.newInstance(getActivity())
                    .setItems(mSettingStrings, (dialog, which) -> {
                        if (which == 0) {
                            mAlertDialog.dismiss();
                            //跳转到语音验证
                            jump2VoiceConfirm();
                        } else if (which == 1) {
                            mAlertDialog.dismiss();
                            //跳转到我的验证方式页面
                            jump2OtherChoice();
                        }
                    })
                    .setTitle(Utils.getString(R.string.yoda_sms_cant_receive_code))
                    .setNegativeButton(getResources().getString(R.string.yoda_sms_dialog_negative_button), v -> mAlertDialog.dismiss())
                    .build();
        }

        mAlertDialog.show();

        // Recorder is bound to the dialog on every show, not only when it is built.
        Recorder.bindDialog(mAlertDialog);
    }

    private void jump2CountryCodeSelectionPage() {
        // Registers as messenger so the selected country can come back through setCountryCode. It
        // then pushes a web page fragment into R.id.container on the child back stack, so back
        // returns here.
        addSelfAsMessenger();

        String url = "http://verify.example/sms/regionalChoice.html";

        Bundle bundle = new Bundle();
        bundle.putString("wenview_url", url);

        SimpleWebViewFragment simpleWebViewFragment = new SimpleWebViewFragment();
        simpleWebViewFragment.setArguments(bundle);

        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.container, simpleWebViewFragment)
                .addToBackStack((String) null)
                .commit();
    }

    private void jump2VoiceConfirm() {
        if (null != yodaVerifyHandler) {
            ArrayList<Integer> yodas = new ArrayList<>(1);
            yodas.add(40);

            // A negative index means type 40 is not in the original group list, so no switch
            // happens.
            int index = mCallPackage.typeChecker.originGroupIndexOf(yodas);
            if (index < 0) {
                return;
            }
            yodaVerifyHandler.onVerifyListSwitch(mRequestCode, index, null);
        }
    }

    private void jump2OtherChoice() {
        if (null != yodaVerifyHandler) {
            String url = "http://verify.example/sms/smsHelp.html";

            final Bundle bundle = new Bundle();
            bundle.putString("wenview_url", url);
            // The help page address travels in the bundle under the key "wenview_url".
            yodaVerifyHandler.onNextVerify(mRequestCode, 2147483644, bundle);
        }
    }


    final void invalidateSendConfirmCodeBtn(boolean valid) {
        if (valid) {
            // Enabled uses the darker grey #666666 and disabled the lighter #B6B6B6, so the color
            // alone shows the state.
            mSendConfirmBtn.setEnabled(true);
            mSendConfirmBtn.setTextColor(Color.parseColor("#666666"));
        } else {
            mSendConfirmBtn.setEnabled(false);
            mSendConfirmBtn.setTextColor(Color.parseColor("#B6B6B6"));
        }
    }

    private void invalidateVerifyBtn() {
        // Verify is enabled only when a code has been typed and either a server phone exists or
        // the typed phone is valid for the country. For example, with no server phone, "+86" and
        // an invalid number, it stays disabled even with a code.
        if ((TextUtils.isEmpty(mServerPhoneStr) && !Utils.isPhoneNumValid(mCountryCodeTextView.getText().subSequence(1, mCountryCodeTextView.getText().length()).toString(), mPhoneEditText.getText().toString())) || TextUtils.isEmpty(mConfirmCodeEditText.getText())) {
            invalidVerifyButtonStatus(mVerifyBtn, false);
        } else {
            invalidVerifyButtonStatus(mVerifyBtn, true);
        }
    }

    private void addSelfAsMessenger() {
        if (getActivity() instanceof IActivityLifecycleController) {
            ((IActivityLifecycleController) getActivity()).addMessenger(this);
        }
    }

    private void removeSelfAsMessenger() {
        if (getActivity() instanceof IActivityLifecycleController) {
            ((IActivityLifecycleController) getActivity()).removeMessenger(this);
        }
    }

    private String getCountryCode() {
        // "+86" yields "86", and text without "+" is returned as it is.
        String cc = mCountryCodeTextView.getText().toString();
        if (cc.startsWith("+"))
            return cc.substring(1);
        return cc;
    }

    @Override
    public void setCountryCode(String[] countryCodeInfo) {
        mChooseCountryCodeTextView.setText(countryCodeInfo[0]);
        mCountryCodeTextView.setText(countryCodeInfo[1]);

        if (mPhoneEditText.isEnabled()) {
            if ("+86".equals(countryCodeInfo[1])) {
                showCannotGetCodeView();
            } else {
                hideCannotGetCodeView();
            }
        }

        setPhoneEditTextRule(countryCodeInfo[1]);
    }

    @Override
    public void setCountryCode(JSONObject countryObj) {
        if (null != countryObj) {
            try {
                // Both keys are read before any view changes, so a missing key raises a
                // JSONException, is caught, and leaves the views untouched.
                String countryName = countryObj.getString("name");
                String countryCode = countryObj.getString("code");
                mChooseCountryCodeTextView.setText(countryName);
                mCountryCodeTextView.setText(countryCode);

                if (mPhoneEditText.isEnabled()) {
                    if ("+86".equals(countryCode)) {
                        showCannotGetCodeView();
                    } else {
                        hideCannotGetCodeView();
                    }
                }

                setPhoneEditTextRule(countryCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setPhoneEditTextRule(String countryCode) {
        if (null == countryCode) {
            return;
        }
        // Both "86" and "+86" limit the number to 11 characters. Any other code lifts the limit
        // with Integer.MAX_VALUE. The call replaces every existing filter on the field.
        if ("86".equals(countryCode.startsWith("+") ? countryCode.substring(1) : countryCode)) {
            mPhoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else {
            mPhoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
        }
    }


    @Override
    public void onProtectedVerify(String requestCode) {

    }

    @Override
    public void onVisibleChanged(boolean visible) {

        // On becoming visible, the phone is cleared only if editable, so a server-supplied number
        // survives. The code field is always cleared.
        if (visible) {
            if (mPhoneEditText.isEnabled()) {
                mPhoneEditText.setText("");
            }
            mConfirmCodeEditText.setText("");
        }
    }

    @Override
    public void recycle() {
        // Stops a running countdown so it cannot write to the button later. It then unregisters as
        // messenger and detaches the send and verify click handlers.
        if (null != mCountDownTimer) {
            if (mCountDownTimer.isRunning()) {
                mCountDownTimer.cancel();
                mCountDownTimer = null;
            }
        }
        removeSelfAsMessenger();
        if (mSendConfirmBtn != null) {
            mSendConfirmBtn.setOnClickListener(null);
        }

        if (mVerifyBtn != null) {
            mVerifyBtn.setOnClickListener(null);
        }
    }

    @Override
    public int getType() {
        return 4;
    }

    @Override
    public int getBackground() {
        return 1;
    }

    @Override
    public void setBackground(int background) {

    }

    @Override
    public String getCid() {
        return "c_iw8mjqjd";
    }

    @Override
    public void pageBackTrack() {

    }

    @Override
    public void setTitle(String title) {

    }
}
