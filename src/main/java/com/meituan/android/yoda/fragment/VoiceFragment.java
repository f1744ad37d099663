/*
 * Drives a voice-code phone check: the user types a phone number or receives one from the server,
 * asks for a voice code after a confirm dialog, then submits the code. onViewCreated posts
 * onViewPosted, which binds the views in initOnViewCreated and then reads the server-supplied
 * mobile in parseArguments; text watchers and the invalidate methods keep the send and verify
 * buttons in step with the inputs. Sending runs through showConfirmDialog, sendVoiceCode and the
 * base info request; success starts a countdown whose finish callback runs resetCountDown, and an
 * error carrying a requestCode opens startExtraConfirm, which resends on a response. The typed
 * code goes out through the base verify call, and the on* callbacks return the fragment to idle
 * and restore the verify button. mServerPhoneStr is shared state: once set, the phone watcher
 * skips its send-button logic and verification no longer needs a valid typed number.
 */
package com.meituan.android.yoda.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.callbacks.CompatPageDataCaller;
import com.meituan.android.yoda.callbacks.CompatYodaPageDataCallback;
import com.meituan.android.yoda.config.ui.UIConfigEntrance;
import com.meituan.android.yoda.data.Global;
import com.meituan.android.yoda.interfaces.IEventCallback;
import com.meituan.android.yoda.interfaces.IEventParamCallback;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.util.ViewUtil;
import com.meituan.android.yoda.util.YodaCountDownTimer;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.BaseEditText;
import com.meituan.android.yoda.widget.view.BaseImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

/**
 * Holds the views, the confirm dialog and the countdown timer for the voice-code flow. Most
 * methods open with the same PatchProxy guard: when isSupport reports a redirect for that method,
 * accessDispatch takes the call and the rest of the body is skipped.
 */
public class VoiceFragment extends BaseFragment {
    /**
     * Static redirect handle read by the class's PatchProxy guards; each anonymous class below
     * declares its own handle with the same name, which shadows this one inside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public BaseImageView mClearConfirmCodeView;
    public BaseImageView mClearPhoneView;
    public BaseEditText mConfirmCodeEditText;
    /**
     * Built lazily by showConfirmDialog and released in onDestroyView, so it is null whenever no
     * view-bound dialog exists yet.
     */
    public androidx.appcompat.app.AlertDialog mConfirmSendDialog;
    /**
     * Null while no countdown exists; startCountDown sets it, resetCountDown clears it, and
     * recycle clears it only if it is still running. While it runs, the phone watcher will not
     * re-enable the send button.
     */
    public YodaCountDownTimer mCountDownTimer;
    public BaseEditText mPhoneEditText;
    public BaseButton mSendConfirmBtn;
    /**
     * Mobile taken from the server result in parseArguments. When non-empty, the info request
     * omits the typed number, the phone watcher leaves the send button alone and
     * invalidateVerifyBtn skips the phone check.
     */
    public String mServerPhoneStr;
    public View mTipAfterCodeSendView;
    public BaseButton mVerifyBtn;
    /**
     * Created in the constructor, so it already exists when initOnViewCreated attaches it to the
     * two clear icons and the send and verify buttons.
     */
    public View.OnClickListener mOnClickListener;

    /**
     * Only the shared click listener is built here; the views it touches are bound later, after
     * onViewCreated posts its runnable.
     */
    public VoiceFragment() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "9e21d3f05c9a5856224746318733bcef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "9e21d3f05c9a5856224746318733bcef");
            return;
        }
        this.mOnClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                Object[] objArr = {v};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2a62fd92a81e02080b2c32e48c8c6171", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2a62fd92a81e02080b2c32e48c8c6171");
                    return;
                }
                // A second guard follows: the fragment's static handle is checked with a null
                // receiver and the fragment passed as the first argument, so the handler body
                // itself can be redirected separately from this onClick.
                Object[] handlerArgs = {VoiceFragment.this, v};
                ChangeQuickRedirect fragmentRedirect = VoiceFragment.changeQuickRedirect;
                if (PatchProxy.isSupport(handlerArgs, null, fragmentRedirect, true, "8c8f0504c1df122c4ab6b60e95fe9f0f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(handlerArgs, null, fragmentRedirect, true, "8c8f0504c1df122c4ab6b60e95fe9f0f");
                    return;
                }
                // Dispatch by view id. The send button only opens the confirm dialog, and the
                // request goes out from the dialog's confirm option. Verify hides the keyboard
                // before submitting.
                int id = v.getId();
                if (id == R.id.yoda_sms_voice_clear_phone) {
                    // Clearing the text fires the phone watcher, which hides the clear icon,
                    // disables send when no server phone is set, and re-evaluates verify.
                    VoiceFragment.this.mPhoneEditText.setText("");
                } else if (id == R.id.yoda_sms_voice_btn_send_code) {
                    VoiceFragment.this.showConfirmDialog();
                } else if (id == R.id.yoda_sms_voice_clear_confirm_code) {
                    VoiceFragment.this.mConfirmCodeEditText.setText("");
                } else if (id == R.id.yoda_sms_voice_btn_verify) {
                    ViewUtil.hideKeyboard(VoiceFragment.this.mVerifyBtn);
                    VoiceFragment.this.verify();
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect2, false, "ba2bcb32c91a4463b3775014dce29dae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect2, false, "ba2bcb32c91a4463b3775014dce29dae");
            return;
        }
        // setRetainInstance is applied only to a top-level fragment, because the framework rejects
        // retaining a fragment nested in another fragment.
        super.onCreate(bundle);
        if (getParentFragment() == null) {
            setRetainInstance(true);
        }
    }

    @Override
    public int getType() {
        return 40;
    }

    @Override
    public String getCid() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "3430164d3a93dc9cc7b9ac3a7fcc5bbf", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "3430164d3a93dc9cc7b9ac3a7fcc5bbf") : "c_c177hug3";
    }

    /**
     * Inflated with attachToRoot false, so the container's layout params still apply, and the
     * fragment machinery does the attaching.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect2, false, "5171fc275c464691d13dd9f0a957fca7", 4611686018427387904L) ? (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect2, false, "5171fc275c464691d13dd9f0a957fca7") : layoutInflater.inflate(R.layout.yoda_fragment_sms_voice, viewGroup, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{view, bundle}, this, changeQuickRedirect2, false, "57f6d11076bcfde32b8dad535444ed5b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, bundle}, this, changeQuickRedirect2, false, "57f6d11076bcfde32b8dad535444ed5b");
            return;
        }
        // The view binding below is posted rather than run inline, so the fields stay null until
        // the runnable runs on a later message-loop turn; clearInputFocus checks for null for this
        // reason.
        super.onViewCreated(view, bundle);
        post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect3, false, "dbe858a70a882c34672c12f5e5b38e8f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect3, false, "dbe858a70a882c34672c12f5e5b38e8f");
                    return;
                }
                VoiceFragment.this.onViewPosted(view);
            }
        });
        // Registers the choose-other-type view with its event tag; when that entry fires, focus
        // leaves both inputs before the switch.
        processChooseOtherTypeView(view, R.id.yoda_sms_voice_choose_other_type, "b_eidl1in8", new IEventCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onEvent() {
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect3, false, "7e30d916a50a30113b93641388433a07", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect3, false, "7e30d916a50a30113b93641388433a07");
                    return;
                }
                VoiceFragment.this.clearInputFocus();
            }
        });
    }

    /**
     * The order matters here: initOnViewCreated must bind the edit texts and buttons before
     * parseArguments writes the server phone into them and sets the button states.
     */
    public void onViewPosted(View view) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{this, view}, null, changeQuickRedirect2, true, "ad82aa3037afddd2804befe5211aeef8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{this, view}, null, changeQuickRedirect2, true, "ad82aa3037afddd2804befe5211aeef8");
            return;
        }
        initOnViewCreated(view);
        parseArguments();
    }

    /**
     * Either field may still be null if the choose-other-type callback fires before the posted
     * binding has run, so each field is checked on its own.
     */
    public void clearInputFocus() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{this}, null, changeQuickRedirect2, true, "04d6727e9e3e6ba6cae54e142c59a908", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{this}, null, changeQuickRedirect2, true, "04d6727e9e3e6ba6cae54e142c59a908");
            return;
        }
        if (this.mPhoneEditText != null) {
            this.mPhoneEditText.clearFocus();
        }
        if (this.mConfirmCodeEditText != null) {
            this.mConfirmCodeEditText.clearFocus();
        }
    }

    /**
     * Binds each view and tags it with viewBindData, then adds the watchers, and attaches the
     * shared click listener last, once all four clickable views are found.
     */
    private void initOnViewCreated(View view) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect2, false, "7308b9092c9d468c550adc1ce473f9e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect2, false, "7308b9092c9d468c550adc1ce473f9e9");
            return;
        }
        this.mTipAfterCodeSendView = view.findViewById(R.id.yoda_sms_voice_tip_after_send);
        this.mClearPhoneView = (BaseImageView) view.findViewById(R.id.yoda_sms_voice_clear_phone);
        viewBindData(this.mClearPhoneView, "");
        this.mPhoneEditText = (BaseEditText) view.findViewById(R.id.yoda_sms_voice_editText_phone);
        // The length filter caps the field at 11 characters, pasted text included, so the validity
        // check never sees a longer string.
        this.mPhoneEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        viewBindData(this.mPhoneEditText, "b_20j2aot6");
        // The phone watcher fires on every edit, including the setText calls from parseArguments,
        // onVisibleChanged and the clear icon.
        this.mPhoneEditText.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(new Object[]{editable}, this, changeQuickRedirect3, false, "c51f6c138ad818377e8deca40683aa35", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{editable}, this, changeQuickRedirect3, false, "c51f6c138ad818377e8deca40683aa35");
                    return;
                }
                // With a server-supplied phone the clear icon and send button are left untouched,
                // and only the verify state is recalculated at the end.
                if (TextUtils.isEmpty(VoiceFragment.this.mServerPhoneStr)) {
                    if (VoiceFragment.this.mPhoneEditText.getText().length() > 0) {
                        // The clear icon is shown only
                        // while the field has text.
                        if (VoiceFragment.this.mClearPhoneView.getVisibility() == View.GONE) {
                            VoiceFragment.this.mClearPhoneView.setVisibility(View.VISIBLE);
                        }
                        // A number that Utils.isPhoneNumValid accepts with "86" turns send on,
                        // unless a countdown is still running. This keeps edits during the
                        // countdown from re-enabling resend early; once resetCountDown nulls the
                        // timer, the next valid edit enables it again.
                        if (Utils.isPhoneNumValid("86", VoiceFragment.this.mPhoneEditText.getText().toString())) {
                            if (VoiceFragment.this.mCountDownTimer == null || !VoiceFragment.this.mCountDownTimer.isRunning()) {
                                VoiceFragment.this.invalidateSendConfirmCodeBtn(true);
                            }
                        } else if (VoiceFragment.this.mSendConfirmBtn.isEnabled()) {
                            // Disabling happens only when the button is currently enabled, so
                            // repeated invalid keystrokes do not keep resetting its text colour.
                            VoiceFragment.this.invalidateSendConfirmCodeBtn(false);
                        }
                    } else {
                        // An empty field hides the clear icon and disables send, the same result
                        // the clear icon's click produces through this watcher.
                        VoiceFragment.this.mClearPhoneView.setVisibility(View.GONE);
                        if (VoiceFragment.this.mSendConfirmBtn.isEnabled()) {
                            VoiceFragment.this.invalidateSendConfirmCodeBtn(false);
                        }
                    }
                }
                // Runs on every path, including the server-phone one, so the verify button always
                // matches the current phone and code text.
                VoiceFragment.this.invalidateVerifyBtn();
            }
        });
        this.mSendConfirmBtn = (BaseButton) view.findViewById(R.id.yoda_sms_voice_btn_send_code);
        // The initial label; the countdown later overwrites it with its tick text, and
        // resetCountDown restores this string.
        this.mSendConfirmBtn.setText(Utils.getString(R.string.yoda_voice_query_code));
        viewBindData(this.mSendConfirmBtn, "b_06ucgp03");
        this.mConfirmCodeEditText = (BaseEditText) view.findViewById(R.id.yoda_sms_voice_editText_code);
        viewBindData(this.mConfirmCodeEditText, "b_7o8pvkaz");
        this.mConfirmCodeEditText.setCursorVisible(true);
        // Toggles the code clear icon by whether the text is empty, then re-evaluates verify.
        // mClearConfirmCodeView is bound a few lines below, and the watcher runs only on later
        // edits, by which time the field is set.
        this.mConfirmCodeEditText.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(new Object[]{editable}, this, changeQuickRedirect3, false, "be7a27daea46e49fe85c60990bfd7c1c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{editable}, this, changeQuickRedirect3, false, "be7a27daea46e49fe85c60990bfd7c1c");
                    return;
                }
                if (!TextUtils.isEmpty(editable.toString())) {
                    VoiceFragment.this.mClearConfirmCodeView.setVisibility(View.VISIBLE);
                } else {
                    VoiceFragment.this.mClearConfirmCodeView.setVisibility(View.GONE);
                }
                VoiceFragment.this.invalidateVerifyBtn();
            }
        });
        this.mClearConfirmCodeView = (BaseImageView) view.findViewById(R.id.yoda_sms_voice_clear_confirm_code);
        viewBindData(this.mClearConfirmCodeView, "");
        this.mVerifyBtn = (BaseButton) view.findViewById(R.id.yoda_sms_voice_btn_verify);
        viewBindData(this.mVerifyBtn, "b_2zo66yoa");
        this.mClearPhoneView.setOnClickListener(this.mOnClickListener);
        this.mSendConfirmBtn.setOnClickListener(this.mOnClickListener);
        this.mVerifyBtn.setOnClickListener(this.mOnClickListener);
        this.mClearConfirmCodeView.setOnClickListener(this.mOnClickListener);
    }

    /**
     * Takes the request code from the arguments, then the mobile from the base call package's
     * result. If either the package or its result is null, it returns early: no button state is
     * set here and the phone field is not focused.
     */
    private void parseArguments() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "a0e56971ad24aa8c29a7ec9599068315", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "a0e56971ad24aa8c29a7ec9599068315");
            return;
        }
        // This expects the fragment to have been created with an arguments bundle; the
        // "request_code" entry is stored in the base field mRequestCode.
        this.mRequestCode = getArguments().getString("request_code");
        if (this.mCallPackage == null || this.mCallPackage.yodaResult == null) {
            return;
        }
        // The value is taken with toString, so a non-string mobile entry is still turned into
        // text; a missing key leaves mServerPhoneStr as it was.
        Object obj = this.mCallPackage.yodaResult.data.get("mobile");
        if (obj != null) {
            this.mServerPhoneStr = obj.toString();
        }
        if (!TextUtils.isEmpty(this.mServerPhoneStr)) {
            // Setting the text fires the phone watcher. Because mServerPhoneStr is already set,
            // the watcher only re-evaluates verify, which stays off until a code is typed. Send is
            // then enabled directly.
            this.mPhoneEditText.setText(this.mServerPhoneStr);
            invalidateSendConfirmCodeBtn(true);
            return;
        }
        // On the typed-number path both buttons start disabled and the field is made editable.
        // Focus and the keyboard are requested 300 ms later through the field's own message queue.
        invalidateVerifyBtn();
        invalidateSendConfirmCodeBtn(false);
        this.mPhoneEditText.setEnabled(true);
        this.mPhoneEditText.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect3, false, "9ed18c96f6b375c0968eac617ed8e627", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect3, false, "9ed18c96f6b375c0968eac617ed8e627");
                    return;
                }
                VoiceFragment.this.focusPhoneInput();
            }
        }, 300L);
    }

    public void focusPhoneInput() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{this}, null, changeQuickRedirect2, true, "42028da84fcdf941fd7281435b65eb2e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{this}, null, changeQuickRedirect2, true, "42028da84fcdf941fd7281435b65eb2e");
            return;
        }
        this.mPhoneEditText.requestFocus();
        ViewUtil.showKeyboard(this.mPhoneEditText);
    }

    /**
     * Marks the fragment busy and disables send before the request, so a second tap cannot start
     * another one. The typed mobile is sent only when no server phone exists; otherwise the map is
     * sent empty.
     */
    private void sendVoiceCode() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "31b39f151bba42aa4c27e0ec7e2866d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "31b39f151bba42aa4c27e0ec7e2866d4");
        } else if (isActivityFinishing()) {
        } else {
            busy();
            invalidateSendConfirmCodeBtn(false);
            HashMap<String, String> hashMap = new HashMap<>();
            if (TextUtils.isEmpty(this.mServerPhoneStr)) {
                hashMap.put("mobile", this.mPhoneEditText.getText().toString());
            }
            // The listener's callbacks end the busy state first, then decide how the send button
            // and inputs change.
            info(hashMap, new IRequestListener<YodaResult>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(String str, YodaResult yodaResult) {
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(new Object[]{str, yodaResult}, this, changeQuickRedirect3, false, "147f6b7c90ffed28bc53956650f398b9", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{str, yodaResult}, this, changeQuickRedirect3, false, "147f6b7c90ffed28bc53956650f398b9");
                        return;
                    }
                    VoiceFragment.this.idle();
                    // If the activity is finishing by the time the reply arrives, only the context
                    // error snackbar is shown; the countdown, focus and tip steps are skipped.
                    if (VoiceFragment.this.isActivityFinishing()) {
                        Utils.showSnackbar(VoiceFragment.this.getActivity(), Utils.getContextError().message);
                        return;
                    }
                    Utils.showSnackbar(VoiceFragment.this.getActivity(), R.string.yoda_sms_send_confirm_complete_tip);
                    // Success starts the countdown, which keeps send disabled, moves focus to the
                    // code field and shows the after-send tip. The keyboard opens 200 ms later
                    // through the fragment's delayed post.
                    VoiceFragment.this.startCountDown();
                    VoiceFragment.this.mConfirmCodeEditText.requestFocus();
                    VoiceFragment.this.displayTip();
                    VoiceFragment.this.postDelayed(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void run() {
                            ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect4, false, "1dbf78d66841b103a101f326e8cd9000", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect4, false, "1dbf78d66841b103a101f326e8cd9000");
                                return;
                            }
                            showCodeKeyboard();
                        }
                    }, 200L);
                }

                // Helper local to this listener, reached only from the delayed runnable above; it
                // opens the keyboard on the code field.
                public void showCodeKeyboard() {
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(new Object[]{this}, null, changeQuickRedirect3, true, "461822e99c598ad0b909cdb9acad8bad", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{this}, null, changeQuickRedirect3, true, "461822e99c598ad0b909cdb9acad8bad");
                    } else {
                        ViewUtil.showKeyboard(VoiceFragment.this.mConfirmCodeEditText);
                    }
                }

                @Override
                public void onError(String str, com.meituan.android.yoda.retrofit.Error error) {
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(new Object[]{str, error}, this, changeQuickRedirect3, false, "306cee8608fe179ce19a2ec1715c7ec7", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{str, error}, this, changeQuickRedirect3, false, "306cee8608fe179ce19a2ec1715c7ec7");
                        return;
                    }
                    VoiceFragment.this.idle();
                    // When processError consumes the error, the method returns and send stays
                    // disabled. Otherwise a non-empty requestCode in the error starts the extra
                    // confirmation flow, and any other error simply re-enables send.
                    if (VoiceFragment.this.processError(str, error, true)) {
                        return;
                    }
                    if (!VoiceFragment.this.isActivityFinishing()) {
                        if (!TextUtils.isEmpty(error.requestCode)) {
                            VoiceFragment.this.startExtraConfirm(error.requestCode);
                        } else {
                            VoiceFragment.this.invalidateSendConfirmCodeBtn(true);
                        }
                    }
                }
            });
        }
    }

    /**
     * Ends early if the activity is finishing. Otherwise it marks the fragment busy, disables
     * verify and sends the typed code under "voicecode"; the result arrives through
     * yodaVerifyCallback in the on* callbacks below.
     */
    private void verify() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "7163d07630639e07d42aa02d8017f994", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "7163d07630639e07d42aa02d8017f994");
            return;
        }
        if (isActivityFinishing()) {
            return;
        }
        busy();
        invalidVerifyButtonStatus(this.mVerifyBtn, false);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("voicecode", this.mConfirmCodeEditText.getText().toString());
        verify(hashMap, this.yodaVerifyCallback);
    }

    @Override
    public void onProtectedVerify(String str) {
    }

    /**
     * Switching to another verification type ends the busy state and re-enables verify for when
     * the user comes back.
     */
    @Override
    public void onVerifyListSwitch(String str, int i, Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{str, new Integer(i), bundle}, this, changeQuickRedirect2, false, "a94e55891679e7e2fd4cbc4776d61254", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, new Integer(i), bundle}, this, changeQuickRedirect2, false, "a94e55891679e7e2fd4cbc4776d61254");
            return;
        }
        idle();
        invalidVerifyButtonStatus(this.mVerifyBtn, true);
    }

    @Override
    public void onNextVerify(String str, int i, Bundle bundle) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{str, new Integer(i), bundle}, this, changeQuickRedirect2, false, "d1ef53998c1863db1c2b21ed11429fdd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, new Integer(i), bundle}, this, changeQuickRedirect2, false, "d1ef53998c1863db1c2b21ed11429fdd");
            return;
        }
        idle();
        invalidVerifyButtonStatus(this.mVerifyBtn, true);
    }

    /**
     * Success only ends the busy state; the verify button stays disabled as verify() left it.
     */
    @Override
    public void onVerifySuccess(String str, String str2) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{str, str2}, this, changeQuickRedirect2, false, "cf298b5ca12898d2f3d07bcbc69ddddf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, str2}, this, changeQuickRedirect2, false, "cf298b5ca12898d2f3d07bcbc69ddddf");
        } else {
            idle();
        }
    }

    @Override
    public void onVerifyCancel(String str) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect2, false, "20085670f4b115903e5c8b0b2afc21ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect2, false, "20085670f4b115903e5c8b0b2afc21ad");
            return;
        }
        idle();
        invalidVerifyButtonStatus(this.mVerifyBtn, true);
    }

    @Override
    public void onVerifyError(String str, com.meituan.android.yoda.retrofit.Error error) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{str, error}, this, changeQuickRedirect2, false, "3c8e3df1b535e9bd914631c7def040e7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, error}, this, changeQuickRedirect2, false, "3c8e3df1b535e9bd914631c7def040e7");
            return;
        }
        // If processError does not consume the error, verify is re-enabled and the code is
        // cleared. The clear fires the code watcher, which runs invalidateVerifyBtn on the
        // now-empty code, so verify ends up disabled again until a new code is typed.
        idle();
        if (processError(str, error, true)) {
            return;
        }
        invalidVerifyButtonStatus(this.mVerifyBtn, true);
        this.mConfirmCodeEditText.setText("");
    }

    /**
     * Ends early if the activity is finishing. Otherwise it runs an extra confirmation page for
     * the error's requestCode. A response resends the voice code, a cancel re-enables send, and an
     * error goes through processError first. Each callback removes its key from Global at the end,
     * whether or not the activity is finishing.
     */
    final void startExtraConfirm(String str) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect2, false, "205326196ab00e04165928e324e663cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect2, false, "205326196ab00e04165928e324e663cc");
        } else if (isActivityFinishing()) {
        } else {
            CompatYodaPageDataCallback compatYodaPageDataCallback = new CompatYodaPageDataCallback(getActivity(), new YodaResponseListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onYodaResponse(String str2, String str3) {
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(new Object[]{str2, str3}, this, changeQuickRedirect3, false, "7bf4dd693de705e5f9dff391a4ba9abf", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{str2, str3}, this, changeQuickRedirect3, false, "7bf4dd693de705e5f9dff391a4ba9abf");
                        return;
                    }
                    VoiceFragment.this.idle();
                    if (!VoiceFragment.this.isActivityFinishing()) {
                        // The resend goes through sendVoiceCode again, so it marks the fragment
                        // busy, disables send and builds a new request map.
                        VoiceFragment.this.sendVoiceCode();
                    }
                    Global.remove(str2);
                }

                @Override
                public void onCancel(String str2) {
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(new Object[]{str2}, this, changeQuickRedirect3, false, "d12b944eb99f5dbaf743fa1ac3898841", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{str2}, this, changeQuickRedirect3, false, "d12b944eb99f5dbaf743fa1ac3898841");
                        return;
                    }
                    VoiceFragment.this.idle();
                    if (!VoiceFragment.this.isActivityFinishing()) {
                        VoiceFragment.this.invalidateSendConfirmCodeBtn(true);
                    }
                    Global.remove(str2);
                }

                @Override
                public void onError(String str2, com.meituan.android.yoda.retrofit.Error error) {
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(new Object[]{str2, error}, this, changeQuickRedirect3, false, "27e5cfad1c7687e05c98e77909e9bd04", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{str2, error}, this, changeQuickRedirect3, false, "27e5cfad1c7687e05c98e77909e9bd04");
                        return;
                    }
                    // Unlike the response and cancel paths, this path ends the busy state only
                    // while the activity is still alive.
                    if (!VoiceFragment.this.isActivityFinishing()) {
                        VoiceFragment.this.idle();
                        if (!VoiceFragment.this.processError(str2, error, true)) {
                            VoiceFragment.this.invalidateSendConfirmCodeBtn(true);
                        }
                    }
                    Global.remove(str2);
                }
            });
            // Creates the page call for the request code; the callback above receives its outcome.
            new CompatPageDataCaller(getActivity(), compatYodaPageDataCallback).createCall(str);
        }
    }

    /**
     * Disables send and cancels any earlier timer, so only one countdown can update the button.
     * The timer runs 60000 ms with 1000 ms steps, about 60 label updates; its finish callback
     * calls resetCountDown.
     */
    final void startCountDown() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "423dfd9648813fa3409918f6c0bedfb5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "423dfd9648813fa3409918f6c0bedfb5");
            return;
        }
        invalidateSendConfirmCodeBtn(false);
        YodaCountDownTimer yodaCountDownTimer = this.mCountDownTimer;
        if (yodaCountDownTimer != null) {
            yodaCountDownTimer.cancel();
        }
        this.mCountDownTimer = YodaCountDownTimer.create(60000L, 1000L, new IEventParamCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onEvent(Object obj) {
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect3, false, "56c04a6437da09d822117c88d02f8520", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect3, false, "56c04a6437da09d822117c88d02f8520");
                    return;
                }
                // The tick value is cast to String and shown as the send button's label in place
                // of the query text.
                VoiceFragment.this.updateCountDownText((String) obj);
            }
        }, new IEventCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onEvent() {
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect3, false, "4391011eb278ed77767679e27e67b04d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect3, false, "4391011eb278ed77767679e27e67b04d");
                    return;
                }
                VoiceFragment.this.resetCountDown();
            }
        });
        this.mCountDownTimer.start();
    }

    public void updateCountDownText(String str) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{this, str}, null, changeQuickRedirect2, true, "a355dab47e4dad02a90cb44d8012fead", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{this, str}, null, changeQuickRedirect2, true, "a355dab47e4dad02a90cb44d8012fead");
        } else {
            this.mSendConfirmBtn.setText(str);
        }
    }

    /**
     * Cancels the timer, restores the query label unless the activity is finishing, enables send
     * and nulls the field. Nulling it lets the phone watcher enable send again after a valid edit.
     */
    final void resetCountDown() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "b8056a3f1cc6735e591a68cc89a81fae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "b8056a3f1cc6735e591a68cc89a81fae");
            return;
        }
        YodaCountDownTimer yodaCountDownTimer = this.mCountDownTimer;
        if (yodaCountDownTimer != null) {
            yodaCountDownTimer.cancel();
        }
        if (!isActivityFinishing()) {
            this.mSendConfirmBtn.setText(Utils.getString(R.string.yoda_voice_query_code));
        }
        invalidateSendConfirmCodeBtn(true);
        this.mCountDownTimer = null;
    }

    /**
     * Sets the send button's enabled state together with its text colour: the darker grey goes
     * with enabled, the lighter grey with disabled. Every enable and disable of this button in the
     * class goes through here, apart from the label text.
     */
    final void invalidateSendConfirmCodeBtn(boolean z) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect2, false, "4a552e27557d71a03a1b51de61c5fd66", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect2, false, "4a552e27557d71a03a1b51de61c5fd66");
        } else if (z) {
            this.mSendConfirmBtn.setEnabled(true);
            this.mSendConfirmBtn.setTextColor(Color.parseColor("#666666"));
        } else {
            this.mSendConfirmBtn.setEnabled(false);
            this.mSendConfirmBtn.setTextColor(Color.parseColor("#B6B6B6"));
        }
    }

    /**
     * Verify is enabled only when the code is non-empty and either a server phone exists or the
     * typed number passes Utils.isPhoneNumValid with "86". For example, an empty mServerPhoneStr
     * with an invalid typed number keeps verify disabled whatever the code holds.
     */
    private void invalidateVerifyBtn() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "fe6c8cf47b99547f93c8ccc4c81f4bdd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "fe6c8cf47b99547f93c8ccc4c81f4bdd");
        } else if ((TextUtils.isEmpty(this.mServerPhoneStr) && !Utils.isPhoneNumValid("86", this.mPhoneEditText.getText().toString())) || TextUtils.isEmpty(this.mConfirmCodeEditText.getText())) {
            invalidVerifyButtonStatus(this.mVerifyBtn, false);
        } else {
            invalidVerifyButtonStatus(this.mVerifyBtn, true);
        }
    }

    /**
     * Ends early if the activity is finishing. Otherwise it builds a dialog with a message and two
     * buttons: one only dismisses, the other dismisses and calls sendVoiceCode.
     */
    private void showConfirmDialog() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "a1dc37ad83867f79e02e5711b0de9928", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "a1dc37ad83867f79e02e5711b0de9928");
        } else if (isActivityFinishing()) {
        } else {
            // The dialog is built once per view and reused on later taps; only show() runs again.
            if (this.mConfirmSendDialog == null) {
                final FragmentActivity activity = getActivity();
                // The padding base is dp2px(20); i is half of it, used for the buttons' vertical
                // padding and the row's bottom margin. For example, a base of 40 gives i of 20.
                final int dp2px = (int) Utils.dp2px(20.0f);
                LinearLayout linearLayout = new LinearLayout(activity);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                TextView textView = new TextView(activity);
                textView.setText(Utils.getString(R.string.yoda_voice_user_tips1));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
                textView.setTextColor(Color.BLACK);
                textView.setPadding(dp2px, dp2px, dp2px, dp2px);
                linearLayout.addView(textView);
                int i = dp2px >> 1;
                LinearLayout linearLayout2 = new LinearLayout(activity);
                linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
                // Inflated with a null parent, so the XML root's layout params are dropped and the
                // row gives the view default wrap_content params.
                TextView textView2 = (TextView) LayoutInflater.from(activity).inflate(R.layout.yoda_button_effective_other_confirm, (ViewGroup) null);
                textView2.setTextColor(UIConfigEntrance.get().getTextColor());
                textView2.setPadding(dp2px, i, dp2px, i);
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                textView2.setText(Utils.getString(R.string.yoda_voice_user_tips3_inconvenient));
                // The "inconvenient" option only dismisses the dialog; send stays enabled, so the
                // user can tap it again.
                textView2.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect3, false, "bd478c90e86486003f310c866c1a83e3", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect3, false, "bd478c90e86486003f310c866c1a83e3");
                            return;
                        }
                        // This nested guard checks the fragment's static handle with the fragment
                        // passed as an argument, as in the shared click listener.
                        ChangeQuickRedirect fragmentRedirect = VoiceFragment.changeQuickRedirect;
                        if (PatchProxy.isSupport(new Object[]{VoiceFragment.this, view}, null, fragmentRedirect, true, "741d5da4a121914dc39235f2f459f352", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{VoiceFragment.this, view}, null, fragmentRedirect, true, "741d5da4a121914dc39235f2f459f352");
                            return;
                        }
                        VoiceFragment.this.mConfirmSendDialog.dismiss();
                    }
                });
                linearLayout2.addView(textView2);
                TextView textView3 = (TextView) LayoutInflater.from(activity).inflate(R.layout.yoda_button_effective_other_confirm, (ViewGroup) null);
                textView3.setTextColor(UIConfigEntrance.get().getTextColor());
                textView3.setPadding(dp2px, i, dp2px, i);
                textView3.setText(Utils.getString(R.string.yoda_voice_user_tips2_convenient));
                textView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                // The "convenient" option dismisses first, then starts the voice code request.
                textView3.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect3, false, "d31b9fcf375e1624361a75f4e7640a9d", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect3, false, "d31b9fcf375e1624361a75f4e7640a9d");
                            return;
                        }
                        ChangeQuickRedirect fragmentRedirect = VoiceFragment.changeQuickRedirect;
                        if (PatchProxy.isSupport(new Object[]{VoiceFragment.this, view}, null, fragmentRedirect, true, "48313b96929fa242aaf60f249fafa1de", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(new Object[]{VoiceFragment.this, view}, null, fragmentRedirect, true, "48313b96929fa242aaf60f249fafa1de");
                            return;
                        }
                        VoiceFragment.this.mConfirmSendDialog.dismiss();
                        VoiceFragment.this.sendVoiceCode();
                    }
                });
                linearLayout2.addView(textView3);
                // The button row wraps its content, sits at the right edge and keeps a bottom
                // margin of i under the buttons.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.RIGHT;
                layoutParams.bottomMargin = i;
                linearLayout.addView(linearLayout2, layoutParams);
                this.mConfirmSendDialog = new androidx.appcompat.app.AlertDialog.Builder(activity).setView(linearLayout).create();
                // A touch outside the dialog does not dismiss it, so one of the two buttons
                // decides the flow.
                this.mConfirmSendDialog.setCanceledOnTouchOutside(false);
            }
            this.mConfirmSendDialog.show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is bound to the current activity, so it is dropped with the view and built
        // again on the next tap.
        if (this.mConfirmSendDialog != null) {
            this.mConfirmSendDialog.dismiss();
            this.mConfirmSendDialog = null;
        }
    }

    /**
     * Shows the tip view bound in initOnViewCreated after a successful send; nothing here hides it
     * again.
     */
    final void displayTip() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "16fc48ae8aac1fc9bcaee550c728f16b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "16fc48ae8aac1fc9bcaee550c728f16b");
        } else {
            this.mTipAfterCodeSendView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onVisibleChanged(boolean z) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect2, false, "d62d7d3e9e89ff993045d4b48f6bb85e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect2, false, "d62d7d3e9e89ff993045d4b48f6bb85e");
            return;
        }
        // On becoming visible, both inputs are reset: the phone text only when the field is
        // enabled, and the code always. Each setText fires its watcher, so the clear icons and
        // button states are recalculated from the empty text.
        if (z) {
            if (this.mPhoneEditText.isEnabled()) {
                this.mPhoneEditText.setText("");
            }
            this.mConfirmCodeEditText.setText("");
        }
    }

    /**
     * Cancels and drops the timer only while it is running. A finished timer has already been
     * nulled by resetCountDown through its finish callback.
     */
    @Override
    public void recycle() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, "2dfb1f555401b5d25aa483d39e6e0de5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, "2dfb1f555401b5d25aa483d39e6e0de5");
            return;
        }
        YodaCountDownTimer yodaCountDownTimer = this.mCountDownTimer;
        if (yodaCountDownTimer != null && yodaCountDownTimer.isRunning()) {
            this.mCountDownTimer.cancel();
            this.mCountDownTimer = null;
        }
    }

    @Override
    public int getBackground() {
        return 1;
    }
}
