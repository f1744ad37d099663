/*
 * Runs a six-digit password step of a verification flow: onCreate stores the request code from the
 * fragment arguments, onViewCreated wires the input widget and next button, and tapping the button
 * encrypts the digits into a "payhash" parameter and submits it through verify. Each result
 * callback, apart from onProtectedVerify, calls idle(); cancel, list switch and next-step
 * callbacks re-enable the button, while an error that processError does not take over clears the
 * input and refocuses it. Every overridable method first asks PatchProxy.isSupport, and when that
 * returns true, accessDispatch runs instead of the body.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.yoda.R;
import com.meituan.android.yoda.horn.YodaHornConfigManager;
import com.meituan.android.yoda.model.LogTracker;
import com.meituan.android.yoda.model.behavior.Recorder;
import com.meituan.android.yoda.util.AESUtils;
import com.meituan.android.yoda.widget.view.BaseButton;
import com.meituan.android.yoda.widget.view.TextInputView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class PwdFragment extends BaseFragment {

    /**
     * Passed to every PatchProxy check in this class; being static, one value governs all
     * instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextInputView mTextInputView;
    public BaseButton mNextBtn;
    /**
     * Given to midTextLength, so the widget lays out and completes at six characters.
     */
    public static final int PWD_LENGTH = 6;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "a2b37db5b6a75a98945ccfe519752520", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "a2b37db5b6a75a98945ccfe519752520");
            return;
        }
        super.onCreate(savedInstanceState);
        // Throws a NullPointerException if the fragment was created without an arguments Bundle.
        mRequestCode = getArguments().getString("request_code");
        // Retaining is requested only for a top-level fragment, because Android rejects
        // setRetainInstance on nested child fragments.
        if (getParentFragment() == null) {
            setRetainInstance(true);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "252c819926350a786b30610408f3cccd", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, "252c819926350a786b30610408f3cccd");
        }
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.yoda_fragment_pwd, container, false);
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "d04a65045f74f457c773221a18940021", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, "d04a65045f74f457c773221a18940021");
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        mNextBtn = view.findViewById(R.id.yoda_pwd_btn_next);
        viewBindData(mNextBtn, "b_2zo66yoa");
        mNextBtn.setOnClickListener(v -> pwdListener());

        mTextInputView = view.findViewById(R.id.yoda_pwd_textInputView);
        viewBindData(mTextInputView, "b_ydwuc8q0");
        // Chained setup: six masked cells, layout rebuilt for that count, keyboard shown on focus
        // and hidden once all cells are filled.
        mTextInputView.midTextLength(PWD_LENGTH).pwdStyle().reLayout()
                .autoShowIMEWhenFocused()
                .autoHideIMEWhenCompleted(true)
                .setInputCompleteListener(isComplete -> {
                    // Runs on every change of completeness, so deleting a digit after completion
                    // disables the button again.
                    invalidVerifyButtonStatus(mNextBtn, isComplete);
                    if (isComplete) {
                        // Moving focus off the input leaves the keyboard hidden and lets the user
                        // press the button directly.
                        mNextBtn.requestFocus();
                    }
                }).setContentInputListener(val -> Recorder.bindViewInput(mTextInputView, val));

        processChooseOtherTypeView(view, R.id.yoda_pwd_choose_other_type, "b_eidl1in8", null);
        // Focus is requested 200 ms later rather than at once; gaining focus is what triggers the
        // automatic keyboard display.
        postDelayed(() -> mTextInputView.requestFocus(), 200);
    }

    private void pwdListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8787c16b2b637ead505949604f9ae7a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8787c16b2b637ead505949604f9ae7a9");
            return;
        }
        LogTracker.trace(TAG, "start verify.", true);
        // The button is disabled before submitting so a second tap cannot start another verify
        // while this one is pending.
        busy();
        invalidVerifyButtonStatus(mNextBtn, false);

        // The password is encrypted either by MTGuard or by AES-CBC keyed with the request code
        HashMap<String, String> params = new HashMap<>();
        // The flag is read on each submit. In the non-MTGuard branch the request code's bytes are
        // the key and the fixed hex string, converted to bytes, is the third argument.
        params.put("payhash", YodaHornConfigManager.getInstance().useMTGuardEncrypt() ?
                AESUtils.guardCBCEncrypt(mTextInputView.getFullStr()) : AESUtils.cbcEncrypt(mTextInputView.getFullStr(), getRequestCode().getBytes(), AESUtils.hexStr2Bytes("15161718191a1b1c1d1e1f2021222324")));

        // Submits the single-entry map with the inherited yodaVerifyCallback.
        verify(params, yodaVerifyCallback);
    }

    @Override
    public final void onProtectedVerify(String requestCode) {
    }

    @Override
    public final void onVerifyListSwitch(String customerCode, int processType, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{customerCode, new Integer(processType), bundle}, this, changeQuickRedirect, false, "daf55cbbe46282110172ee8cbba3960b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{customerCode, new Integer(processType), bundle}, this, changeQuickRedirect, false, "daf55cbbe46282110172ee8cbba3960b");
            return;
        }
        // Returns to the idle state and re-enables the button so the same digits can be
        // resubmitted.
        idle();
        invalidVerifyButtonStatus(mNextBtn, true);
    }

    @Override
    public final void onNextVerify(String customerCode, int processType, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{customerCode, new Integer(processType), bundle}, this, changeQuickRedirect, false, "ce1e5d820d201f49707417184cef548c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{customerCode, new Integer(processType), bundle}, this, changeQuickRedirect, false, "ce1e5d820d201f49707417184cef548c");
            return;
        }
        idle();
        invalidVerifyButtonStatus(mNextBtn, true);
    }

    @Override
    public final void onVerifySuccess(String requestCode, String token) {
        if (PatchProxy.isSupport(new Object[]{requestCode, token}, this, changeQuickRedirect, false, "5aedf0e4c8fe3ba5bd9aafd78c9e3004", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, token}, this, changeQuickRedirect, false, "5aedf0e4c8fe3ba5bd9aafd78c9e3004");
            return;
        }
        // Unlike the other callbacks, success does not re-enable the button, so nothing can be
        // submitted again.
        idle();
    }

    @Override
    public final void onVerifyCancel(String requestCode) {
        if (PatchProxy.isSupport(new Object[]{requestCode}, this, changeQuickRedirect, false, "45456ee2474babe7533cb023d0253d1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode}, this, changeQuickRedirect, false, "45456ee2474babe7533cb023d0253d1b");
            return;
        }
        idle();
        invalidVerifyButtonStatus(mNextBtn, true);
    }

    @Override
    public final void onVerifyError(String requestCode, com.meituan.android.yoda.retrofit.Error error) {
        if (PatchProxy.isSupport(new Object[]{requestCode, error}, this, changeQuickRedirect, false, "dae8437456f2eecd92c0b7dac753cd24", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, error}, this, changeQuickRedirect, false, "dae8437456f2eecd92c0b7dac753cd24");
            return;
        }
        idle();
        // When processError does not handle the error, the digits are wiped and focus returns to
        // the input for a fresh attempt.
        if (!processError(requestCode, error, true)) {
            invalidVerifyButtonStatus(mNextBtn, false);
            clearInput();
            mTextInputView.requestFocus();
        }
    }

    /**
     * Empties the widget and disables the button, since an empty input can never be complete.
     */
    private void clearInput() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c4221a540072c28af77aaf9430bb1b22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c4221a540072c28af77aaf9430bb1b22");
            return;
        }
        mTextInputView.clearInput();
        invalidVerifyButtonStatus(mNextBtn, false);
    }

    @Override
    public final int getBackground() {
        // Returns 0 as the background value.
        return 0;
    }

    @Override
    public final void onVisibleChanged(boolean hidden) {
        if (PatchProxy.isSupport(new Object[]{(byte) (hidden ? 1 : 0)}, this, changeQuickRedirect, false, "a2ab6aecdcf0379fe86dbbf239e6b552", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (hidden ? 1 : 0)}, this, changeQuickRedirect, false, "a2ab6aecdcf0379fe86dbbf239e6b552");
            return;
        }
        // Clearing on hide means the entered digits are gone when the fragment is shown again.
        if (hidden) {
            mTextInputView.clearInput();
        }
    }

    @Override
    public final void recycle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f0197a0f4f100fcc1d7a5b393f56ca7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f0197a0f4f100fcc1d7a5b393f56ca7b");
            return;
        }
        // Both fields are null until onViewCreated has run, so recycle may safely be called
        // earlier.
        if (mNextBtn != null) {
            mNextBtn.setOnClickListener(null);
        }
        if (mTextInputView != null) {
            mTextInputView.recycle();
        }
    }

    @Override
    public final String getCid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eb42d9ecd3a2caff1ad8b1def78c05ee", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eb42d9ecd3a2caff1ad8b1def78c05ee");
        }
        return "c_gw10k5yb";
    }

    @Override
    public final int getType() {
        return 18;
    }
}
