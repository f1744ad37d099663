/*
 * Runs password login in one of two modes. In account mode the user types a username and a
 * password. In mobile mode a known phone number is shown and only the password is typed.
 * onViewCreated reads the mode, number and country code from the extras and builds a LoginRequest
 * whose fields are lazy actions. It hands that request to an API call that serves as the login
 * button's click action. The SMS link opens another login flow, and forgot-password replaces this
 * screen with a username-login fragment. On success, the helper created in mobile mode is released
 * before the shared success handling runs.
 */
package com.meituan.passport.mtui.mobileLogin;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.passport.AbsLoginActivity;
import com.meituan.passport.ActionFactory;
import com.meituan.passport.BaseFragment;
import com.meituan.passport.LoginLoadingHelper;
import com.meituan.passport.PassportConfig;
import com.meituan.passport.action.ParamAction;
import com.meituan.passport.clickaction.ClickActionHelper;
import com.meituan.passport.mtui.Navigator;
import com.meituan.passport.mtui.R;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.LoginRequest;
import com.meituan.passport.service.ApiCall;
import com.meituan.passport.service.RequestType;
import com.meituan.passport.successcallback.FragmentSuccessCallback;
import com.meituan.passport.successcallback.SuccessCallback2;
import com.meituan.passport.utils.Analytics;
import com.meituan.passport.utils.KeyboardUtils;
import com.meituan.passport.view.PassportButton;
import com.meituan.passport.view.PassportClearTextView;
import com.meituan.passport.view.PassportEditText;
import com.meituan.passport.view.PassportPasswordEye;
import com.meituan.passport.view.TextButton;

public class AccountLoginFragment extends BaseFragment {

    private LoginRequest loginRequest;
    private PassportEditText accountEdit;
    private ApiCall<LoginRequest, User> loginExecutor;
    private SuccessCallback2<User> loginSuccessCallback;
    /**
     * Created only in mobile mode, so it stays null in account mode. LoginSuccessCallback releases
     * it.
     */
    private LoginLoadingHelper smsVerifier;
    private String mobileNumber;
    private String countryCode;
    /**
     * True when an "accountLogin" extra is present. It is also forced true later when no mobile
     * number is given.
     */
    private boolean isAccountLogin;

    /**
     * Evaluated at click time through the request's username action, so it reflects the final mode
     * and the current text.
     */
    private String getUsername() {
        return isAccountLogin ? accountEdit.getParam() : mobileNumber;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This default is overwritten in onViewCreated by the "countryCode" extra, which may be
        // null. The null case is handled where the code is parsed.
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = "86";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.passport_fragment_mobilepassword, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Analytics.reportView(this, "b_5rpusvlg", "c_ow2weexm");

        LinearLayout mobileLayout = (LinearLayout) view.findViewById(R.id.mobile_layout);
        LinearLayout accountLayout = (LinearLayout) view.findViewById(R.id.account_layout);
        TextView phoneNum = (TextView) view.findViewById(R.id.phone_number);
        TextButton forgetPassButton = (TextButton) view.findViewById(R.id.forget_password);
        PassportClearTextView clear = (PassportClearTextView) view.findViewById(R.id.password_clean);
        PassportClearTextView acountClear = (PassportClearTextView) view.findViewById(R.id.account_clean);
        PassportButton loginButton = (PassportButton) view.findViewById(R.id.login_button);
        accountEdit = (PassportEditText) view.findViewById(R.id.edit_account);
        final PassportEditText passwordEdit = (PassportEditText) view.findViewById(R.id.edit_password);
        PassportPasswordEye eye = (PassportPasswordEye) view.findViewById(R.id.password_eye_img);
        // Only the presence of the extra matters; its value is ignored.
        isAccountLogin = getExtra("accountLogin") != null;
        mobileNumber = (String) getExtra("mobile");
        countryCode = (String) getExtra("countryCode");

        eye.setEyeOpen(false);
        eye.setControlerView(passwordEdit);

        acountClear.setControlerView(accountEdit);

        clear.setControlerView(passwordEdit);

        // A lambda rather than a value, so the request reads the username when it is sent. This
        // picks up the mode switch made further down.
        ParamAction<String> usernameClickAction = () -> getUsername();

        loginRequest = new LoginRequest();
        loginRequest.username = ClickActionHelper.fromAction(usernameClickAction);
        // The password is likewise read from the edit field when the request is sent.
        loginRequest.password = ClickActionHelper.fromAction(passwordEdit.getParamAction());

        // This runs before the empty-mobile fallback below, so it checks the mobile number
        // itself to keep countryCode out of account mode.
        if (!isAccountLogin && !TextUtils.isEmpty(mobileNumber)) {
            loginRequest.putParam("countryCode", ClickActionHelper.fromValue(countryCode));
        }

        TextButton smsLogin = (TextButton) view.findViewById(R.id.user_sms_login);
        smsLogin.setClickAction(v -> onSmsLoginClick(v));
        smsLogin.setAfterClickActionListener(v -> afterSmsLoginClick(v));

        forgetPassButton.setClickAction(v -> onForgetPasswordClick(usernameClickAction, v));
        forgetPassButton.setBeforeClickActionListener(v -> beforeForgetPasswordClick(v));
        forgetPassButton.setAfterClickActionListener(v -> afterForgetPasswordClick(v));

        // The password field is always an input of the login button; the account field is added
        // only in account mode.
        loginButton.addInputView(passwordEdit);
        loginButton.setBeforeClickActionListener(v -> beforeLoginClick(v));
        loginButton.setAfterClickActionListener(v -> afterLoginClick(v));

        // A static nested class, so it refers to the fragment only through the reference handed to
        // its superclass.
        loginSuccessCallback = new LoginSuccessCallback(this);

        // Fully configured before it becomes the click action, so every click sends this one
        // request object with its lazy fields.
        loginExecutor = ActionFactory.getInstance().createApiCall(RequestType.TYPE_ACCOUNT_LOGIN);
        loginExecutor.setParams(loginRequest);
        loginExecutor.setFragment(this);
        loginExecutor.setSuccessCallback(loginSuccessCallback);
        loginButton.setClickAction(loginExecutor);

        // Safe to change after the request is built, because getUsername reads this flag only when
        // the login runs.
        if (TextUtils.isEmpty(mobileNumber)) {
            isAccountLogin = true;
        }

        if (isAccountLogin) {
            loginButton.addInputView(accountEdit);
            smsLogin.setVisibility(View.GONE);
            accountEdit.requestFocus();
            KeyboardUtils.showKeyboard(getContext(), accountEdit);
        } else {
            smsVerifier = new LoginLoadingHelper(getContext(), mobileNumber);

            accountLayout.setVisibility(View.GONE);
            view.findViewById(R.id.account_layout_divider).setVisibility(View.GONE);
            mobileLayout.setVisibility(View.VISIBLE);

            // countryCode must be null or numeric here, otherwise parseInt throws. Example: "852"
            // gives 852 and hides forgot-password; null is treated as 86 and keeps it.
            int ccode = countryCode == null ? 86 : Integer.parseInt(countryCode);

            if (ccode != 86) {
                forgetPassButton.setVisibility(View.GONE);
            }

            // Example: countryCode "86" shows "+86 " followed by the mobile number formatted with
            // the number format for code 86.
            phoneNum.setText("+" + countryCode + " " + ActionFactory.getInstance().getNumberFormat(ccode).format(mobileNumber));
            passwordEdit.requestFocus();
            KeyboardUtils.showKeyboard(getContext(), passwordEdit);
        }
    }

    /**
     * Releases the mobile-mode helper, then always delegates to the base success handling,
     * whatever the fragment's type or state.
     */
    private static final class LoginSuccessCallback extends FragmentSuccessCallback {

        public LoginSuccessCallback(AccountLoginFragment fragment) {
            super(fragment);
        }

        @Override
        public final void onLoginSuccess(User user, Fragment fragment) {
            if (fragment != null) {
                // Skips the release when the fragment is of another type or no longer added.
                if (fragment instanceof AccountLoginFragment && fragment.isAdded()) {
                    LoginLoadingHelper smsVerifier = ((AccountLoginFragment) fragment).smsVerifier;
                    if (smsVerifier != null) {
                        smsVerifier.release();
                    }
                }
            }
            super.onLoginSuccess(user, fragment);
        }
    }

    private void onSmsLoginClick(View view) {
        Navigator.open(getContext());
    }

    private void afterSmsLoginClick(View view) {
        Analytics.reportClick(this, "b_tlr4vf4y", "c_ow2weexm");
    }

    /**
     * Uses the same action as the login request, so the next screen receives the typed account or
     * the fixed mobile number.
     */
    private void onForgetPasswordClick(ParamAction<String> clickAction, View view) {
        showUsernameLogin(clickAction.getParam());
    }

    private void beforeForgetPasswordClick(View view) {
        KeyboardUtils.hideKeyboard(this);
    }

    private void afterForgetPasswordClick(View view) {
        Analytics.reportClick(this, "b_w5usq6ad", "c_ow2weexm");
    }

    private void beforeLoginClick(View view) {
        KeyboardUtils.hideKeyboard(this);
    }

    private void afterLoginClick(View view) {
        Analytics.reportClick(this, "b_v5ts2la2", "c_ow2weexm");
    }

    private void showUsernameLogin(String username) {
        Bundle bundle = new Bundle();
        bundle.putString("username", username);
        Fragment fragment = PassportConfig.getFragmentFactory().createUsernameLoginFragment(bundle);
        // The fragment is created either way, but it is shown only while this fragment is added
        // and its activity is an AbsLoginActivity.
        if (isAdded() && getActivity() instanceof AbsLoginActivity) {
            ((AbsLoginActivity) getActivity()).showFragment(fragment);
        }
    }
}
