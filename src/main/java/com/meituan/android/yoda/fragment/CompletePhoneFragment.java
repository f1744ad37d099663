/*
 * Shows a screen where the user fills in the hidden digits of a masked phone number and submits
 * the full number for verification. Once the view exists, initView wires the next button and the
 * text input, then info asks the server for the masked number. processServerPhoneNum splits that
 * mask on runs of '*' to give the input its fixed head and tail text and the count of digits the
 * user must type. The button or the enter key calls verify, which goes busy, sets the button
 * status to false and sends the full string, and the verify callbacks then return to idle. Most
 * methods first offer their call to PatchProxy and return early when it reports a patch.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.yoda.R;
import com.meituan.android.yoda.bean.Prompt;
import com.meituan.android.yoda.bean.YodaResult;
import com.meituan.android.yoda.interfaces.IRequestListener;
import com.meituan.android.yoda.model.StatisticsModel;
import com.meituan.android.yoda.model.behavior.Recorder;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.util.Utils;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.TextInputView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 补充手机号
 */
public final class CompletePhoneFragment extends BaseFragment {

    /**
     * Static hook passed to every PatchProxy.isSupport and accessDispatch call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Matches one or more '*' in a row, so a whole masked run is one separator when splitting the
     * server's number.
     */
    public static final Pattern PATTERN_PHONE = Pattern.compile("\\*+");

    /**
     * Both views are assigned in initView and stay null until the view is created, which is why
     * recycle checks them for null.
     */
    public BaseButton mNextBtn;
    public TextInputView mTextInputView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports support for this method, the patched body runs through
        // accessDispatch and the original body is skipped; the same guard opens most methods
        // below.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e184612516ae661726fb40b4538c6d7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e184612516ae661726fb40b4538c6d7b");
            return;
        }
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments: getArguments() is dereferenced directly, so
        // a fragment without them fails here.
        mRequestCode = getArguments().getString("request_code");
        // 仅在未嵌套于父Fragment时保留实例
        if (getParentFragment() == null) {
            // Android rejects setRetainInstance on a fragment nested in a parent fragment by
            // throwing, so the call is made only for top-level instances.
            setRetainInstance(true);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "fadad2265ff5087f6c58ae6736fb5c8a", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "fadad2265ff5087f6c58ae6736fb5c8a");
        }
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.yoda_fragment_completephone, container, false);
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "b28bcb36fd76dd6c97804771b2d69e4d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "b28bcb36fd76dd6c97804771b2d69e4d");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // All listeners and the server request are set up only after the view hierarchy exists,
        // since initView looks views up by id.
        initView(view);
    }

    private void initView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "7d58f656570f7058f6cfd756f29c128b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "7d58f656570f7058f6cfd756f29c128b");
            return;
        }
        mNextBtn = (BaseButton) view.findViewById(R.id.yoda_cPhone_btn_next);
        viewBindData(mNextBtn, "b_2zo66yoa");
        // A tap goes straight to verify; the enter-key listener below reuses this same path
        // through performClick.
        mNextBtn.setOnClickListener(v -> {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "8a2d1e5a23312892026607e2f34881b7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "8a2d1e5a23312892026607e2f34881b7");
                return;
            }
            verify();
        });

        mTextInputView = (TextInputView) view.findViewById(R.id.yoda_cp_textInputView);
        viewBindData(mTextInputView, "b_7t9qb9in");
        mTextInputView
                .inputType(2)
                .setContentInputListener(object -> {
                    if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "fe8d04860c409a4fe517c4571f636b49", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "fe8d04860c409a4fe517c4571f636b49");
                        return;
                    }
                    // Every content change is forwarded to Recorder together with the input view.
                    Recorder.bindViewInput(mTextInputView, object);
                })
                .autoHideIMEWhenCompleted(true)
                .setInputCompleteListener(object -> {
                    if (PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, "1973d21bd0ff087f87dfc1f7b8ab2024", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, "1973d21bd0ff087f87dfc1f7b8ab2024");
                        return;
                    }
                    // The boolean reports whether the input is complete and valid; it drives the
                    // button status, and focus moves to the button only when the input is valid.
                    Boolean valid = object;
                    invalidVerifyButtonStatus(mNextBtn, valid);
                    if (valid) {
                        mNextBtn.requestFocus();
                    }
                })
                .setKeyEnterListener(() -> {
                    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "b4b4d7697721adfd687722d3f7b07557", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "b4b4d7697721adfd687722d3f7b07557");
                        return;
                    }
                    // Simulates a tap so the enter key and the button share one verify path.
                    mNextBtn.performClick();
                });
        processChooseOtherTypeView(view, R.id.yoda_cp_choose_other_type, "b_eidl1in8", null);
        // The masked number is requested before focus is given, so the input layout can be rebuilt
        // from the server's answer.
        info();
        // Focus is requested 200 ms later rather than at once, after the rest of setup has run.
        postDelayed(() -> {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "684d00ec77071263de448b8a46fbcf95", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "684d00ec77071263de448b8a46fbcf95");
                return;
            }
            mTextInputView.requestFocus();
        }, 200L);
    }

    private void info() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "d36eb1f1ba5ef50e232f5396d3fe3885", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "d36eb1f1ba5ef50e232f5396d3fe3885");
            return;
        }
        info(null, new IRequestListener<YodaResult>() {
            @Override
            public void onSuccess(String requestCode, YodaResult data) {
                if (PatchProxy.isSupport(new Object[]{requestCode, data}, this, changeQuickRedirect, false, "89ab45530343b52c91b6d650fe34f5bd", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{requestCode, data}, this, changeQuickRedirect, false, "89ab45530343b52c91b6d650fe34f5bd");
                    return;
                }
                // Busy state ends before any branch, so every outcome leaves the fragment idle.
                idle();
                try {
                    // The "prompt" entry is read as a JSON string; a missing entry or null data
                    // throws here, and the catch lets control fall through to the error handling
                    // below.
                    String result = data.data.get("prompt").toString();
                    Prompt prompt = parseStr(result);
                    // Only a prompt with a non-empty mobile ends the callback early; every other
                    // case reaches the status check.
                    if (prompt != null && !TextUtils.isEmpty(prompt.mobile)) {
                        processServerPhoneNum(prompt.mobile);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A zero status with an error object goes to processError; any other result,
                // including a response with no usable mobile, shows the generic network snackbar.
                if (data.status == 0 && data.error != null) {
                    processError(requestCode, data.error, false);
                } else {
                    Utils.showSnackbar(getActivity(), R.string.yoda_error_net);
                }
            }

            @Override
            public void onError(String requestCode, Error error) {
                if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, changeQuickRedirect, false, "3d0909a771a7fdef00b38d436a25ed19", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, changeQuickRedirect, false, "3d0909a771a7fdef00b38d436a25ed19");
                    return;
                }
                idle();
                // Failures are passed on with false as the last argument, the same value used for
                // the bad prompt case above.
                processError(requestCode, error, false);
            }
        });
    }

    private void processServerPhoneNum(String result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, "9418fb36a96100e57ff281501923b5a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, "9418fb36a96100e57ff281501923b5a9");
            return;
        }
        // Pattern.split drops trailing empty strings, so a mask ending in '*' yields one element,
        // and a string with no '*' at all yields itself as the only element.
        String[] split = PATTERN_PHONE.split(result);
        // Example "138****5678": split gives ["138","5678"], so the head is "138", the tail is
        // "5678" and the middle length is 11 - 3 - 4 = 4 digits to type.
        if (split.length > 1) {
            // 例如138****5678，首尾均有明文
            mTextInputView
                    .headText(split[0])
                    .tailText(split[1])
                    .midTextLength(result.length() - split[0].length() - split[1].length())
                    .reLayout()
                    .autoShowIMEWhenFocused();
        } else if (split.length > 0) {
            // 例如****5678、138****，只有一端有明文
            if (result.startsWith("*")) {
                mTextInputView
                        .tailText(split[0])
                        .midTextLength(result.length() - split[0].length())
                        .reLayout()
                        .autoShowIMEWhenFocused();
            } else {
                // Example "138****": split gives ["138"], so the head is "138" and the middle
                // length is 7 - 3 = 4; an unmasked "13812345678" gives the whole number as head
                // with a middle length of 0.
                mTextInputView
                        .headText(split[0])
                        .midTextLength(result.length() - split[0].length())
                        .reLayout()
                        .autoShowIMEWhenFocused();
            }
        }
    }

    private void verify() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "294fa6664212f65bf7c63c93ccee892d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "294fa6664212f65bf7c63c93ccee892d");
            return;
        }
        // Busy state starts and the button status is set to false before the request, so the
        // button is not left active while a verify is in flight.
        busy();
        invalidVerifyButtonStatus(mNextBtn, false);
        HashMap<String, String> params = new HashMap<>();
        // getFullStr supplies the whole number, the fixed head and tail plus the typed digits,
        // sent under the "filledMobile" key.
        params.put("filledMobile", mTextInputView.getFullStr());
        // The result comes back through yodaVerifyCallback into the onVerify and onNextVerify
        // methods below.
        verify(params, yodaVerifyCallback);
    }

    @Override
    public final void onVerifyListSwitch(String requestCode, int requestType, Bundle oldVerifyBundle) {
        if (PatchProxy.isSupport(new Object[]{requestCode, requestType, oldVerifyBundle}, this, changeQuickRedirect, false, "bbcd77651b46922b25495476a4bf297d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, requestType, oldVerifyBundle}, this, changeQuickRedirect, false, "bbcd77651b46922b25495476a4bf297d");
            return;
        }
        // Switching verify type ends the busy state and restores the button so the user can submit
        // again.
        idle();
        invalidVerifyButtonStatus(mNextBtn, true);
    }

    @Override
    public final void onNextVerify(String requestCode, int requestType, Bundle nextBundle) {
        if (PatchProxy.isSupport(new Object[]{requestCode, requestType, nextBundle}, this, changeQuickRedirect, false, "f36126bca273d53560cb4326012677d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, requestType, nextBundle}, this, changeQuickRedirect, false, "f36126bca273d53560cb4326012677d2");
            return;
        }
        idle();
        invalidVerifyButtonStatus(mNextBtn, true);
    }

    @Override
    public final void onVerifySuccess(String requestCode, String result) {
        if (PatchProxy.isSupport(new Object[]{requestCode, result}, this, changeQuickRedirect, false, "cbb35c0bced6ad5365a50f78f9770ab2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, result}, this, changeQuickRedirect, false, "cbb35c0bced6ad5365a50f78f9770ab2");
            return;
        }
        // On success only the busy state ends; the button keeps the false status set in verify.
        idle();
    }

    @Override
    public final void onVerifyCancel(String requestCode) {
        if (PatchProxy.isSupport(new Object[]{requestCode}, this, changeQuickRedirect, false, "31149d719605c438f9fa74cc45918541", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode}, this, changeQuickRedirect, false, "31149d719605c438f9fa74cc45918541");
            return;
        }
        idle();
        invalidVerifyButtonStatus(mNextBtn, true);
    }

    @Override
    public final void onVerifyError(String requestCode, Error error) {
        if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, changeQuickRedirect, false, "f3f6da37af1b821e18b716799224e707", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, changeQuickRedirect, false, "f3f6da37af1b821e18b716799224e707");
            return;
        }
        idle();
        // processError returns true when it has dealt with the error; only when it returns false
        // is the button restored for another try.
        if (!processError(requestCode, error, true)) {
            invalidVerifyButtonStatus(mNextBtn, true);
        }
    }

    private Prompt parseStr(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "a211c890c7125823f53ddc5346415901", 4611686018427387904L)) {
            return (Prompt) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "a211c890c7125823f53ddc5346415901");
        }
        try {
            // A new Gson is built on each call, and the anonymous TypeToken subclass carries the
            // Prompt type for parsing.
            Gson gson = new Gson();
            return gson.fromJson(str, new TypeToken<Prompt>() {
            }.getType());
        } catch (Exception e) {
            // A parse failure is stored in ErrorStorage with a tips string, this fragment and the
            // raw input, then reported as null.
            StatisticsModel.ErrorStorage.instance().store(Utils.getString(R.string.yodas_complete_phone_tips2), this, str);
            e.printStackTrace();
        }
        // Null signals any parse failure; the caller in info checks for it before reading mobile.
        return null;
    }

    @Override
    public final void onProtectedVerify(String requestCode) {
    }

    @Override
    public final void onVisibleChanged(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "109dcae19adc2ee0cd02300894aa0cf7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{visible ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "109dcae19adc2ee0cd02300894aa0cf7");
            return;
        }
        // Each time the fragment becomes visible the typed digits are cleared; becoming hidden
        // leaves the input unchanged.
        if (visible) {
            mTextInputView.clearInput();
        }
    }

    @Override
    public final void recycle() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "7c9b04610283859c93d2cbedaae12200", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "7c9b04610283859c93d2cbedaae12200");
            return;
        }
        // Either view may still be null if recycle runs before initView, so each is released only
        // when present.
        if (mNextBtn != null) {
            mNextBtn.setOnClickListener(null);
        }
        if (mTextInputView != null) {
            mTextInputView.recycle();
        }
    }

    @Override
    public final int getBackground() {
        return 0;
    }

    @Override
    public final String getCid() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "b16580477719922064a7db63e23b03fb", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "b16580477719922064a7db63e23b03fb");
        }
        return "c_03dwpoxt";
    }

    @Override
    public final int getType() {
        return 87;
    }
}
