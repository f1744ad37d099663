/*
 * First sign-up step: takes a phone number, requires the terms box to be ticked and asks
 * RegisterService to send a code to that number. The Next button stays off until the field has
 * text, and submitPhone turns it off again while a request is out. PhoneRegisterListener turns it
 * back on after a failure. The watcher and listener are made once in the constructor and reused.
 * Most methods first offer the call to PatchProxy.
 */
package com.sankuai.movie.account.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.sankuai.movie.account.listener.RegisterListener;
import com.sankuai.movie.account.service.RegisterService;
import com.sankuai.movie.base.DrareVelBaseFragment;

import roboguice.inject.InjectView;

public class RegisterFragmentStep1 extends DrareVelBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextWatcher phoneTextWatcher;
    private RegisterListener registerListener;

    @Inject
    RegisterService registerService;

    @InjectView(R.id.phone)
    EditText phoneInput;
    @InjectView(R.id.next)
    Button nextButton;
    @InjectView(2131558576)
    private CheckBox agreementCheckBox;
    @InjectView(R.id.agreement_text)
    private TextView agreementTextView;

    /**
     * The number last read by submitPhone, sent with the code request.
     */
    String phoneNumber;

    public RegisterFragmentStep1() {
        this.phoneTextWatcher = new PhoneTextWatcher(this);
        this.registerListener = new PhoneRegisterListener(this);
    }

    public static RegisterFragmentStep1 newInstance() {
        return new RegisterFragmentStep1();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        return inflater.inflate(R.layout.register_step1,container, false);
    }

    @Override
    public void onViewCreated(View view,Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false);
            return;
        }

        super.onViewCreated(view, savedInstanceState);
        // Starts off because the field is empty; PhoneTextWatcher enables it once text appears.
        nextButton.setEnabled(false);
        // Next's click only forwards to submitPhone.
        nextButton.setOnClickListener(new AgreementClickListener(this));
        phoneInput.addTextChangedListener(this.phoneTextWatcher);
        // Part of the agreement text opens the terms screen.
        SpanUtils.setIntentSpan(new Intent(getActivity(), MeituanTerms.class), this.agreementTextView, 7, 14);
    }

    /**
     * Checks the terms box first and the number format second. Only a number that
     * MovieUtils.checkMobilePhone accepts reaches the service.
     */
    final void submitPhone() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
            return;
        }

        // Next is disabled first. The unticked terms box turns it back on, so a tap after ticking
        // it is heard; an invalid number leaves it off until the phone text is edited.
        nextButton.setEnabled(false);
        if (!this.agreementCheckBox.isChecked()) {
            ToastUtils.makeTextRes(getActivity(), R.string.sms_register_not_agree_terms).show();
            nextButton.setEnabled(true);
            return;
        }

        this.phoneNumber = phoneInput.getText().toString();
        if (MovieUtils.checkMobilePhone(this.phoneNumber)) {
            // The listener is set just before the request, so this step's listener hears the reply
            // from the injected service.
            this.registerService.setListener(this.registerListener);
            this.registerService.requestCode(getActivity(), this.phoneNumber, false, true);
            return;
        }

        phoneInput.setError(getString(R.string.invalid_phone_number));
    }

    /**
     * Turns nextButton on while the phone field holds text.
     */
    static final class PhoneTextWatcher implements TextWatcher {
        private final RegisterFragmentStep1 fragment;

        PhoneTextWatcher(RegisterFragmentStep1 fragment) {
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
            // Enabling here also undoes the disable left behind by an invalid number, as soon as
            // the text changes.
            fragment.nextButton.setEnabled(s.length() > 0);
        }
    }

    /**
     * The checkbox has no listener of its own; its state is read when Next is clicked.
     */
    static final class AgreementClickListener implements View.OnClickListener {
        private final RegisterFragmentStep1 fragment;

        AgreementClickListener(RegisterFragmentStep1 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            fragment.submitPhone();
        }
    }

    /**
     * Hears RegisterService for this step; a refusal or failure is shown and the step can be sent
     * again.
     */
    static final class PhoneRegisterListener implements RegisterListener {
        private final RegisterFragmentStep1 fragment;

        PhoneRegisterListener(RegisterFragmentStep1 fragment) {
            this.fragment = fragment;
        }

        /**
         * onCodeSent, onCodeVerified and onRegistered are left empty in this listener; only
         * onFailure acts.
         */
        @Override
        public void onCodeSent(String phone) {
        }

        @Override
        public void onCodeVerified(String code, String phone) {
        }

        @Override
        public void onRegistered() {
        }

        @Override
        public void onFailure(Throwable error) {
            // A reply can arrive after the fragment is detached. getActivity() is then null and
            // the UI is left alone.
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.nextButton.setEnabled(true);
            fragment.handleException(error, null);
        }
    }
}
