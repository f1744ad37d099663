/*
 * Final sign-up step: collects a password twice and, once it passes validatePassword, asks
 * RegisterService to register the phone with that password and the code from step two. Code and
 * phone come from the arguments set in newInstance. One PasswordTextWatcher sits on both fields
 * and enables submit only while neither is empty. On success the activity finishes with RESULT_OK;
 * on failure the button is re-enabled and the error goes to handleException.
 */
package com.sankuai.movie.account.register;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.inject.Inject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.listener.RegisterListener;
import com.sankuai.movie.account.service.RegisterService;
import com.sankuai.movie.base.DrareVelBaseFragment;

import roboguice.inject.InjectView;

public class RegisterFragmentStep3 extends DrareVelBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RegisterListener registerListener;
    @Inject
    RegisterService registerService;
    private TextWatcher passwordTextWatcher;

    @InjectView(2131558581)
    private EditText passwordInput;
    @InjectView(2131558582)
    private EditText confirmPasswordInput;
    @InjectView(2131558583)
    Button submitButton;

    private String phone;
    /**
     * The code verified in step two, sent again with the registration.
     */
    private String verificationCode;

    public RegisterFragmentStep3() {
        this.passwordTextWatcher = new PasswordTextWatcher(this);
        this.registerListener = new PasswordRegisterListener(this);

    }

    /**
     * Both values go into the arguments bundle so they survive recreation of the fragment.
     */
    public static RegisterFragmentStep3 newInstance(String code, String phone) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{code, phone}, null, changeQuickRedirect, true)) {
            return (RegisterFragmentStep3) PatchProxy.accessDispatch(new Object[]{code, phone}, null, changeQuickRedirect, true);
        }

        Bundle bundle = new Bundle();
        bundle.putString("extra_code", code);
        bundle.putString("extra_phone", phone);
        RegisterFragmentStep3 fragment = new RegisterFragmentStep3();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{bundle}, this, changeQuickRedirect, false);
            return;
        }

        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Without arguments, phone and verificationCode stay null.
        if (arguments != null) {
            phone = arguments.getString("extra_phone");
            verificationCode = arguments.getString("extra_code");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        return inflater.inflate(R.layout.register_step3,container, false);
    }

    @Override
    public void onViewCreated(View view,Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false);
        } else {
            super.onViewCreated(view, savedInstanceState);

            // Off until both password fields hold text.
            submitButton.setEnabled(false);
            submitButton.setOnClickListener(new SubmitClickListener(this));
            // One watcher serves both fields and rechecks both on any change, so clearing either
            // field turns submit off again.
            passwordInput.addTextChangedListener(this.passwordTextWatcher);
            confirmPasswordInput.addTextChangedListener(this.passwordTextWatcher);
        }
    }

    /**
     * Reads the password and checks it against the confirmation. Only then does it set the
     * listener and send the registration.
     */
    final void submitRegistration() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
            return;
        }

        String password = passwordInput.getText().toString();
        if (validatePassword(password, confirmPasswordInput.getText().toString())) {
            registerService.setListener(registerListener);
            registerService.register(phone, password, verificationCode);
        }
    }

    /**
     * Rules run in order: at least 6 characters, at most 32, then equal to the confirmation. For
     * example, "abc12" (5) fails the length rule, a 33-character password is too long, and
     * "abcdef" against "abcdeg" fails the match. Lengths count the UTF-16 chars of the String.
     */
    private boolean validatePassword(String password, String confirmPassword) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{password, confirmPassword}, this, changeQuickRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{password, confirmPassword}, this, changeQuickRedirect, false)).booleanValue();
        }

        if (TextUtils.isEmpty(password) || password.length() < 6) {
            ToastUtils.makeText(getActivity(), getString(R.string.password_length_limit)).show();
            return false;
        } else if (password.length() > 32) {
            ToastUtils.makeText(getActivity(), getString(R.string.password_too_long)).show();
            return false;
        } else if (TextUtils.equals(password, confirmPassword)) {
            return true;
        } else {
            ToastUtils.makeText(getActivity(), getString(R.string.password_not_consistency)).show();
            return false;
        }
    }

    /**
     * True when either field is empty; the watcher uses it to gate the submit button.
     */
    final boolean isInputEmpty() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false)).booleanValue();
        }

        return passwordInput.getText().length() == 0 || confirmPasswordInput.getText().length() == 0;
    }

    /**
     * Turns submitButton on while both password fields hold text.
     */
    static final class PasswordTextWatcher implements TextWatcher {
        private final RegisterFragmentStep3 fragment;

        PasswordTextWatcher(RegisterFragmentStep3 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            fragment.submitButton.setEnabled(!fragment.isInputEmpty());
        }
    }

    static final class SubmitClickListener implements View.OnClickListener {
        private final RegisterFragmentStep3 fragment;

        SubmitClickListener(RegisterFragmentStep3 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            fragment.submitRegistration();
        }
    }

    /**
     * Hears RegisterService for this step; a refusal or failure is shown and the step can be sent
     * again.
     */
    static final class PasswordRegisterListener implements RegisterListener {
        private final RegisterFragmentStep3 fragment;

        PasswordRegisterListener(RegisterFragmentStep3 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onCodeSent(String phone) {
        }

        @Override
        public void onCodeVerified(String code, String phone) {
        }

        @Override
        public void onRegistered() {
            // A reply after detachment finds no activity and is ignored.
            if (fragment.getActivity() == null) {
                return;
            }
            // RESULT_OK reaches whichever screen started this activity for a result, and finish
            // then closes the activity that hosts all three steps.
            fragment.getActivity().setResult(Activity.RESULT_OK);
            fragment.getActivity().finish();
        }

        @Override
        public void onFailure(Throwable error) {
            if (fragment.getActivity() == null) {
                return;
            }
            // Submit is turned back on so the same password can be sent again after the error is
            // shown.
            fragment.submitButton.setEnabled(true);
            fragment.handleException(error, null);
        }
    }
}
