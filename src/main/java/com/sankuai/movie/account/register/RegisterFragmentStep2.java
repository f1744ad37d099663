/*
 * Second sign-up step: says a code was sent, lets the user type it, and asks RegisterService to
 * verify it together with the phone passed to newInstance. A verified code moves on through the
 * host activity, either RegisterCallback.showPasswordStep or RegisterStepListener.showStepThree.
 * The options menu's sms item asks the service to send the code again. resendButton is enabled by
 * CodeTextWatcher while the field has text, and it submits the code for checking; after a failure
 * CodeRegisterListener turns it back on.
 */
package com.sankuai.movie.account.register;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.inject.Inject;
import com.drarevel.utils.TimeFormatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.MenuItemLoader;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.R;
import com.sankuai.movie.account.listener.RegisterCallback;
import com.sankuai.movie.account.listener.RegisterListener;
import com.sankuai.movie.account.listener.RegisterStepListener;
import com.sankuai.movie.account.service.RegisterService;
import com.sankuai.movie.base.DrareVelBaseFragment;

import roboguice.inject.InjectView;

public class RegisterFragmentStep2 extends DrareVelBaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RegisterListener registerListener;
    private TextWatcher codeTextWatcher;

    @Inject
    RegisterService registerService;
    @InjectView(R.id.hint)
    private TextView hintTextView;
    @InjectView(R.id.code)
    EditText codeInput;
    @InjectView(R.id.resend)
    Button resendButton;

    /**
     * Phone from the arguments, used both for sending the code again and for verifying it.
     */
    String phone;
    /**
     * Set by submitCode to the code text it sends.
     */
    String submittedPhone;

    public RegisterFragmentStep2() {
        this.codeTextWatcher = new CodeTextWatcher(this);
        this.registerListener = new CodeRegisterListener(this);
    }

    /**
     * The phone goes into the arguments bundle, which is restored together with the fragment after
     * recreation.
     */
    public static RegisterFragmentStep2 newInstance(String phone) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{phone}, null, changeQuickRedirect, true)) {
            return (RegisterFragmentStep2) PatchProxy.accessDispatch(new Object[]{phone}, null, changeQuickRedirect, true);
        }

        Bundle bundle = new Bundle();
        bundle.putString("extra_phone", phone);

        RegisterFragmentStep2 fragment = new RegisterFragmentStep2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false);
            return;
        }

        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
        Bundle arguments = getArguments();
        // Without arguments, phone stays null.
        if (arguments != null) {
            phone = arguments.getString("extra_phone");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu,MenuInflater inflater) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{menu, inflater}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{menu, inflater}, this, changeQuickRedirect, false);
            return;
        }

        inflater.inflate(R.menu.sms, menu);
        MenuItem findItem = menu.findItem(R.id.menu_sms);
        findItem.setTitle("获取验证码");
        // The same MenuItemLoader is started on the item when the menu is built and again on each
        // tap.
        new MenuItemLoader(findItem).start();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false)).booleanValue();
        }

        // Returns true to consume the tap; every other item goes to the superclass.
        if (item.getItemId() == R.id.menu_sms) {
            new MenuItemLoader(item).start();
            resendCode();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the code again to this.phone. The call differs from step one's request only in the
     * last flag.
     */
    private void resendCode() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        } else {
            this.registerService.setListener(this.registerListener);
            this.registerService.requestCode(getActivity(), this.phone, false, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        return inflater.inflate(R.layout.register_step2,container, false);
    }

    @Override
    public void onViewCreated(View view,Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false);
            return;
        }

        super.onViewCreated(view, savedInstanceState);
        // Off until CodeTextWatcher sees text in the code field.
        resendButton.setEnabled(false);
        resendButton.setOnClickListener(new ResendClickListener(this));
        codeInput.addTextChangedListener(this.codeTextWatcher);
        // The hint adds the masked number only when the service holds one. It reads
        // registerService.getPhone(), not the phone argument, so without a service phone it shows
        // just the base sentence.
        StringBuffer buffer = new StringBuffer("短信验证码已发送");
        if (!TextUtils.isEmpty(registerService.getPhone())) {
            String registeredPhone = registerService.getPhone();
            buffer.append("到手机").append(TimeFormatUtils.maskPhone(registeredPhone));
        }
        hintTextView.setText(buffer.toString());
    }

    /**
     * Reads the code, stops with a toast when it is empty, and otherwise sends it together with
     * the stored phone.
     */
    final void submitCode() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            String code = codeInput.getText().toString();
            if (validateCode(code)) {
                this.submittedPhone = code;
                // The listener is set right before the call so that this step hears the
                // verification reply.
                registerService.setListener(registerListener);
                registerService.verifyCode(code, phone);
                return;
            }

            return;
        }

        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
    }

    /**
     * Only emptiness is checked; there is no test of length or digits.
     */
    private boolean validateCode(String phone) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{phone}, this, changeQuickRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{phone}, this, changeQuickRedirect, false)).booleanValue();
        }

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.makeText(getActivity(), getString(R.string.validate_code_empty)).show();
            return false;
        }
        return true;
    }

    /**
     * Turns resendButton on while the code field holds text.
     */
    static final class CodeTextWatcher implements TextWatcher {
        private final RegisterFragmentStep2 fragment;

        CodeTextWatcher(RegisterFragmentStep2 fragment) {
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
            // Enabled for any non-empty text, so even one character lets the code be submitted.
            fragment.resendButton.setEnabled(s.length() > 0);
        }
    }

    static final class ResendClickListener implements View.OnClickListener {
        private final RegisterFragmentStep2 fragment;

        ResendClickListener(RegisterFragmentStep2 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            fragment.submitCode();
        }
    }

    /**
     * Hears RegisterService for this step; a refusal or failure is shown and the step can be sent
     * again.
     */
    static final class CodeRegisterListener implements RegisterListener {
        private final RegisterFragmentStep2 fragment;

        CodeRegisterListener(RegisterFragmentStep2 fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onCodeSent(String phone) {
        }

        @Override
        public void onCodeVerified(String code, String phone) {
            // A null getActivity() fails both instanceof tests, so a reply after detachment does
            // nothing. Register takes the first branch, and an activity implementing neither
            // interface gets no step change.
            if (fragment.getActivity() instanceof RegisterCallback) {
                ((RegisterCallback) fragment.getActivity()).showPasswordStep(code, phone);
            } else if (fragment.getActivity() instanceof RegisterStepListener) {
                ((RegisterStepListener) fragment.getActivity()).showStepThree(code, phone);
            }
        }

        @Override
        public void onRegistered() {
        }

        @Override
        public void onFailure(Throwable error) {
            // Skips UI work when the fragment is no longer attached.
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.resendButton.setEnabled(true);
            fragment.handleException(error, null);
        }
    }
}
