/*
 * Collects a mobile number and a texted code and signs the user in with them. onViewCreated wires
 * the inputs: the watchers enable the get-code button while the mobile field is non-empty and the
 * login button while the code field is, and the terms text gets a link. onActivityCreated finds or
 * adds the retained worker fragment under the tag work; on a first creation with a mobile
 * argument, it fills the field and requests a code at once. onClick validates the number first,
 * then either asks RegisterService for a code or hands the mobile and code to the worker, whose
 * task finishes the activity on success.
 */
package com.sankuai.movie.account.dynamiclogin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.inject.Inject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.SpanUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.MeituanTerms;
import com.sankuai.movie.account.listener.RegisterCallback;
import com.sankuai.movie.account.service.RegisterService;
import com.sankuai.movie.base.DrareVelBaseFragment;

import roboguice.inject.InjectView;

public class DynamicLoginFragment extends DrareVelBaseFragment implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    @InjectView(2131558575)
    Button getCodeButton;
    @InjectView(2131558579)
    EditText codeInput;
    @InjectView(2131559017)
    EditText mobileInput;
    @InjectView(2131559644)
    Button loginButton;
    @Inject
    RegisterService registerService;
    /**
     * Set on the injected service before every code request; it only moves focus, since
     * showPasswordStep does nothing.
     */
    private RegisterCallback smsCallback = new SmsCodeCallback(this);
    @InjectView(2131559645)
    private TextView termsText;
    /**
     * Holds the login work so that the task outlives view recreation; it is found by the tag work
     * in onActivityCreated and must be set before onClick can log in.
     */
    private DynamicLoginWorkerFragment workerFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2130903378, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Both buttons start disabled and only the text watchers turn them on, so a mobile number
        // set later in onActivityCreated also enables get-code through its watcher.
        this.getCodeButton.setEnabled(false);
        this.getCodeButton.setOnClickListener(this);
        this.mobileInput.addTextChangedListener(new MobileTextWatcher(this));
        this.loginButton.setEnabled(false);
        this.loginButton.setOnClickListener(this);
        // The code field accepts digits only, with no sign or decimal point, and at most 6 characters.
        this.codeInput.setKeyListener(new DigitsKeyListener(false, false));
        this.codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        this.codeInput.addTextChangedListener(new CodeTextWatcher(this));
        CharSequence termsContent = this.termsText.getText();
        // An empty terms text is skipped because there is nothing to link; for a text of 20
        // characters, the span runs from index 11 up to 20.
        if (!TextUtils.isEmpty(termsContent)) {
            this.termsText.setLinkTextColor(Color.RED);
            // The last 9 characters of the terms text link to the terms page
            SpanUtils.setIntentSpan(new Intent(getActivity(), MeituanTerms.class), this.termsText, termsContent.length() - 9, termsContent.length());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false);
            return;
        }
        super.onActivityCreated(savedInstanceState);
        FragmentManager fragmentManager = getFragmentManager();
        // The worker is looked up before being created, so after a configuration change the
        // retained instance, and any login task it is running, is reused rather than duplicated.
        this.workerFragment = (DynamicLoginWorkerFragment) fragmentManager.findFragmentByTag("work");
        if (this.workerFragment == null) {
            this.workerFragment = new DynamicLoginWorkerFragment();
            // commit is asynchronous, but workerFragment is already assigned, so onClick can call
            // login on it right away.
            fragmentManager.beginTransaction().add(this.workerFragment, "work").commit();
        }
        // A restored instance returns here so that the code is not requested again on every
        // recreation.
        if (savedInstanceState != null) {
            return;
        }
        if (getArguments() == null) {
            return;
        }
        // An incoming mobile argument fills the field and sends a code straight away, skipping the
        // get-code tap and its network check.
        if (getArguments().containsKey("mobile")) {
            String phone = getArguments().getString("mobile");
            this.mobileInput.setText(phone);
            sendSmsCode(phone);
        }
    }

    @Override
    public void onClick(View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false);
            return;
        }
        String phone = this.mobileInput.getText().toString();
        // The number is checked before the button is identified, so a bad number shows the
        // invalid-number toast and refocuses the mobile field whichever button was tapped.
        if (MovieUtils.checkMobilePhone(phone)) {
            switch (view.getId()) {
                case R.id.get_code_button:
                    // Only the code request checks connectivity here; without a network, it shows
                    // a toast and sends nothing.
                    if (MovieUtils.isNetworkAvailable()) {
                        sendSmsCode(phone);
                        return;
                    } else {
                        ToastUtils.makeText(getActivity(), 2131100924).show();
                        return;
                    }
                case R.id.login_button:
                    String code = this.codeInput.getText().toString();
                    // Only emptiness is checked here; any non-empty code of up to six digits, as
                    // limited by the input filter, goes to the worker.
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.makeText(getActivity(), getString(2131099816)).show();
                        this.codeInput.requestFocus();
                        return;
                    }
                    this.workerFragment.login(phone, code);
                    return;
                default:
                    return;
            }
        }
        ToastUtils.makeText(getActivity(), getString(2131101537)).show();
        this.mobileInput.requestFocus();
    }

    private void sendSmsCode(String mobilePhone) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{mobilePhone}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{mobilePhone}, this, changeQuickRedirect, false);
            return;
        }
        // The callback is set before requestCode so that the reply is routed to this fragment's
        // SmsCodeCallback.
        this.registerService.setCallback(this.smsCallback);
        this.registerService.requestCode(getActivity(), mobilePhone, true, true);
    }

    /**
     * Once the code is texted, the cursor goes to the code field.
     */
    static final class SmsCodeCallback implements RegisterCallback {
        private final DynamicLoginFragment fragment;

        SmsCodeCallback(DynamicLoginFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void showPhoneVerification(String phone) {
            // A null activity means the fragment is detached, so the reply is dropped instead of
            // touching its views.
            if (fragment.getActivity() != null) {
                fragment.codeInput.requestFocus();
            }
        }

        @Override
        public void showPasswordStep(String code, String phone) {
        }
    }

    /**
     * Get-code is on while the mobile field holds text.
     */
    static final class MobileTextWatcher implements TextWatcher {
        private final DynamicLoginFragment fragment;

        MobileTextWatcher(DynamicLoginFragment fragment) {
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
            fragment.getCodeButton.setEnabled(s.length() > 0);
        }
    }

    /**
     * Login is on while the code field holds text.
     */
    static final class CodeTextWatcher implements TextWatcher {
        private final DynamicLoginFragment fragment;

        CodeTextWatcher(DynamicLoginFragment fragment) {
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
            fragment.loginButton.setEnabled(s.length() > 0);
        }
    }
}
