package com.sankuai.movie.account.register;

import android.os.Bundle;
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

/**
 * Final SMS step: takes the password twice and sends it with the phone and the code verified in
 * step 2.
 */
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
    private String verificationCode;

    public RegisterFragmentStep3() {
        this.passwordTextWatcher = new PasswordTextWatcher(this);
        this.registerListener = new PasswordRegisterListener(this);

    }

    public static RegisterFragmentStep3 newInstance(String code, String phone) {
        // This is a static call, so no instance is passed to the patch guard.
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
        // Without arguments, phone and verificationCode stay null and register receives nulls.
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

            // Submit starts disabled. One watcher instance listens to both fields, so an edit in
            // either reaches the same handler.
            submitButton.setEnabled(false);
            submitButton.setOnClickListener(new SubmitClickListener(this));
            passwordInput.addTextChangedListener(this.passwordTextWatcher);
            confirmPasswordInput.addTextChangedListener(this.passwordTextWatcher);
        }
    }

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

    private boolean validatePassword(String password, String confirmPassword) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{password, confirmPassword}, this, changeQuickRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{password, confirmPassword}, this, changeQuickRedirect, false)).booleanValue();
        }

        // Length is checked before the match, and it must be 6 to 32 chars inclusive, counted in
        // UTF-16 units. A 5-char password fails as too short, 33 fails as too long, and 6 to 32
        // passes only if it equals the confirmation.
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

    final boolean isInputEmpty() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false)).booleanValue();
        }

        // True if either field has no text at all; a single space counts as text.
        return passwordInput.getText().length() == 0 || confirmPasswordInput.getText().length() == 0;
    }
}
