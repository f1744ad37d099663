/*
 * Runs a sign-up screen that creates an account from a username, a password typed twice and an
 * image captcha, with no text-message code. onCreate wires the views and loads the first captcha.
 * Leaving the username field starts a server name check, and editing the name clears an earlier
 * error. The submit button runs validateInput before registerAccount posts the form. Request
 * results go to separate callback classes built with this activity. Most methods first offer the
 * call to PatchProxy through changeQuickRedirect and run their own body only when it declines.
 */
package com.sankuai.movie.account.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.drarevel.utils.MovieIntents;
import com.meituan.android.common.fingerprint.FingerprintManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.net.RequestListener;
import com.sankuai.common.utils.SpanUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.MovieApplication;
import com.sankuai.movie.R;
import com.sankuai.movie.account.MeituanTerms;
import com.sankuai.movie.api.MovieApiProvider;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.citylist.CityController;
import com.sankuai.movie.net.ApiRequest;

import roboguice.inject.InjectView;

public class NoSmsRegister extends BaseActivity implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once when the class loads, so the device uuid in this query string stays fixed for as
     * long as the process lives; the path is passed to MovieIntents.buildUrl at each request.
     */
    private static final String CHECK_USERNAME_PATH = new StringBuilder("/user/checkusername").append("?uuid=").append(DeviceInfo2.getUuid()).toString();
    private static final String SIGN_UP_NICK_PATH = new StringBuilder("/user/signupnick").append("?uuid=").append(DeviceInfo2.getUuid()).toString();

    private CityController cityController = CityController.getInstance(MovieApplication.getInstance());

    private FingerprintManager fingerprintManager = FingerprintManager.getInstance();

    @Inject
    private MovieApiProvider movieApiProvider;

    @InjectView(R.id.username)
    private EditText usernameInput;
    @InjectView(2131558567)
    private EditText passwordInput;
    @InjectView(2131558568)
    private EditText passwordConfirmInput;
    @InjectView(R.id.captcha)
    private EditText captchaInput;
    @InjectView(R.id.captcha_image)
    ImageView captchaImage;
    @InjectView(R.id.ic_refresh)
    private TextView captchaRefreshButton;
    @InjectView(2131558569)
    Button submitButton;
    @InjectView(2131558570)
    private CheckBox agreementCheckBox;
    @InjectView(R.id.username_error)
    TextView usernameError;

    // Set while a captcha image is being loaded, so only one load runs at a time
    boolean captchaLoading;
    /**
     * The username last sent for checking. onFocusChange skips a check while the field still
     * equals it, and afterTextChanged nulls it so the same name is checked again.
     */
    private String lastCheckedUsername;
    /**
     * The name check in flight, kept so that a newer check can cancel it.
     */
    private ApiRequest<String> checkUsernameTask;

    @Override
    public void onCreate(Bundle bundle) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{bundle}, this, changeQuickRedirect, false);
        } else {
            super.onCreate(bundle);
            setContentView(R.layout.no_sms_register);
            getSupportActionBar().setTitle(2131101543);
            // Views are wired before the first captcha load, which draws into captchaImage.
            initViews();
            loadCaptcha();
        }
    }

    private void initViews() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
            return;
        }

        // Makes part of the checkbox label open the terms screen.
        SpanUtils.setIntentSpan(new Intent(this, MeituanTerms.class), agreementCheckBox, 7, 14);
        // Only the username field gets the focus and text listeners, so onFocusChange and
        // afterTextChanged always concern that field.
        usernameInput.setOnFocusChangeListener(this);
        usernameInput.addTextChangedListener(this);
        captchaImage.setOnClickListener(this);
        captchaRefreshButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    /**
     * Checks the form in a fixed order and stops at the first problem, showing a toast and usually
     * focusing the field to correct. For example, username "amy" with an empty password fails the
     * first check and focuses the password field. A visible usernameError blocks submit even when
     * every field is filled.
     */
    private boolean validateInput() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false)).booleanValue();
        }

        String usernameStr = usernameInput.getEditableText().toString();
        String passwordStr = passwordInput.getEditableText().toString();
        String confirmStr = passwordConfirmInput.getEditableText().toString();
        String captchaStr = captchaInput.getEditableText().toString();
        boolean usernameEmpty = usernameStr.equals("");
        boolean passwordEmpty = passwordStr.equals("");
        if (usernameEmpty || passwordEmpty) {
            ToastUtils.makeText(this, "用户名或密码不能为空").show();
            // When both are empty, the username field wins the focus.
            if (usernameEmpty) {
                usernameInput.requestFocus();
            } else if (passwordEmpty) {
                passwordInput.requestFocus();
            }

            return false;
        } else if (usernameError.getVisibility() == View.VISIBLE) {
            ToastUtils.makeText(this, "请检查您输入的用户名").show();
            usernameInput.requestFocus();
            return false;
        } else if (!passwordStr.equals(confirmStr)) {
            ToastUtils.makeText(this, "两次输入的密码不一致").show();
            passwordInput.requestFocus();
            return false;
        } else if (captchaStr.equals("")) {
            ToastUtils.makeText(this, "请输入验证码").show();
            captchaInput.requestFocus();
            return false;
        } else if (!this.agreementCheckBox.isChecked()) {
            ToastUtils.makeText(this, "您需要阅读并同意示例网用户协议").show();
            return false;
        } else {
            return true;
        }
    }


    /**
     * Sends the current username to the check path. The reply goes to UsernameCheckCallback and an
     * error goes to UsernameCheckErrorCallback.
     */
    private void checkUsernameExists() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        } else {
            if (checkUsernameTask != null) {
                // The old request loses its listener before it is cancelled, so a reply to an
                // older name that is already on its way reports nothing.
                checkUsernameTask.setListener((RequestListener) null).cancel(true);
                checkUsernameTask = null;
            }
            checkUsernameTask = new ApiRequest<>(MovieIntents.buildUrl(CHECK_USERNAME_PATH));
            // Params are a flat array of key, value pairs.
            checkUsernameTask.setParams(new String[]{"username", usernameInput.getEditableText().toString()});
            checkUsernameTask.setListener(new UsernameCheckCallback(this));
            checkUsernameTask.setErrorListener(new UsernameCheckErrorCallback(this));
            checkUsernameTask.execute();
        }
    }

    /**
     * Asks the inherited imageLoader to draw the captcha into captchaImage from the captcha
     * address of movieApiProvider plus the device uuid. The address is read again on every call.
     */
    final void loadCaptcha() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            // While a load is running, further calls are dropped, so two quick taps start only one
            // load.
            if (!captchaLoading) {
                captchaLoading = true;
                CaptchaLoadCallback captchaCallback = new CaptchaLoadCallback(this);
                this.imageLoader.load(this.captchaImage, new StringBuilder().append(this.movieApiProvider.get("captcha")).append("?uuid=").append(DeviceInfo2.getUuid()).toString(), captchaCallback);
            }

            return;
        }

        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
    }

    /**
     * Sends username, password, captcha, current city id and device fingerprint as one flat key,
     * value array. The confirmation field is not sent; its only use is the match in validateInput.
     */
    private void registerAccount() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false);
        } else {
            ApiRequest apiRequest = new ApiRequest(MovieIntents.buildUrl(SIGN_UP_NICK_PATH));
            String fingerprint = this.fingerprintManager.fingerprint();
            // getCurrentCity() is used without a null check, so a current city must exist by the
            // time the form is submitted.
            apiRequest.setParams(new String[]{"username", usernameInput.getEditableText().toString(), "password", passwordInput.getEditableText().toString(), "captcha", captchaInput.getEditableText().toString(), "cityid", String.valueOf(cityController.getCurrentCity().getId()), "fingerprint", fingerprint});
            apiRequest.setListener(new RegisterSuccessCallback(this));
            apiRequest.setErrorListener(new RegisterErrorCallback(this));
            apiRequest.execute();
        }
    }

    /**
     * One listener serves three views, which are told apart with equals. The captcha image and the
     * refresh button both reload the captcha.
     */
    @Override
    public void onClick(View clickedView) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{clickedView}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{clickedView}, this, changeQuickRedirect, false);
        } else if (clickedView.equals(submitButton)) {
            // Nothing is sent unless every rule in validateInput passes.
            if (validateInput()) {
                registerAccount();
            }
        } else if (clickedView.equals(captchaImage) || clickedView.equals(captchaRefreshButton)) {
            loadCaptcha();
        }
    }

    /**
     * Checks the username only when focus leaves the field, the text is not empty and it differs
     * from the last checked name. For example, leaving "bob" sends a check, while coming back and
     * leaving again without an edit sends none.
     */
    @Override
    public void onFocusChange(View focusedView, boolean hasFocus) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{focusedView, new Boolean(hasFocus)}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{focusedView, new Boolean(hasFocus)}, this, changeQuickRedirect, false);
            return;
        }

        String usernameStr = usernameInput.getEditableText().toString();
        if (!hasFocus && !usernameStr.equals("") && !usernameStr.equals(lastCheckedUsername)) {
            // Recorded before the request, so a second quick focus loss does not send a duplicate
            // check.
            lastCheckedUsername = usernameStr;
            checkUsernameExists();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false)) {
            PatchProxy.accessDispatchVoid(new Object[]{s}, this, changeQuickRedirect, false);
        } else if (usernameError.getVisibility() == View.VISIBLE) {
            // Any edit to the username hides an earlier server verdict, so it no
            // longer blocks submit; a new check waits for the next focus loss.
            usernameError.setVisibility(View.GONE);
            lastCheckedUsername = null;
        }
    }
}
