/*
 * Collects a username and password, validates them in attemptLogin and posts them to the account
 * service's "/account/login" path; the service also holds the listener this screen registers in
 * onCreate. onCreate binds the views, fills username suggestions from the stored history, and
 * attaches click, key, editor and touch listeners for login, social login, password recovery,
 * registration and back. onResume refills the last username and clears the password each time the
 * screen returns, and a RESULT_OK from a started activity closes the screen. Of the gesture
 * callbacks, only onDown does anything: it hides the keyboard.
 */
package com.sankuai.meituan.account.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sankuai.movie.R;

import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.NetworkUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.account.listener.AccountListener;

public class Login extends BaseActivity implements GestureDetector.OnGestureListener {

    private View loginView;
    private ImageView backButton;
    AutoCompleteTextView usernameInput;
    EditText passwordInput;
    Button loginButton;
    ProgressBar loginProgress;
    private TextView forgetPasswordView;
    private TextView registerTitleView;
    private TextView registerView;
    ImageView sinaButton;
    ImageView qqButton;
    ImageView baiduButton;

    ProgressDialog progressDialog;

    boolean isPending;
    /**
     * Set true by each rejected branch of attemptLogin and again on every resume; a posted login
     * leaves it unchanged.
     */
    boolean hasValidationError;

    private InputMethodManager inputMethodManager;

    GestureDetector gestureDetector;

    private OnClickListener loginClickListener = new LoginClickListener(this);

    private OnClickListener socialClickListener = new SocialLoginClickListener(this);

    private OnClickListener forgetClickListener = new ForgetPasswordClickListener(this);

    private OnClickListener registerClickListener = new RegisterClickListener(this);

    /**
     * Built once with the activity; onCreate registers this listener with the account service.
     */
    private AccountListener accountListener = new LoginAccountListener(this);

    /**
     * Checks run in a fixed order and stop at the first failure: empty username, empty password,
     * the admin pair, then connectivity. Only input that passes all four is posted. The username
     * is trimmed but the password is not, so a password made of spaces is sent as typed.
     */
    void attemptLogin() {
        String username = usernameInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        if (TextUtils.equals(username, "")) {
            usernameInput.requestFocus();
            ToastUtils.show(this, getString(R.string.login_user_null));
            hasValidationError = true;
        } else if (TextUtils.equals(password, "")) {
            passwordInput.requestFocus();
            ToastUtils.show(this, getString(R.string.login_pass_null));
            hasValidationError = true;
        } else if ("admin".equals(username) && "admin".equals(password)) {
            // Hidden entry that shows the channel and version
            new AlertDialog.Builder(this).setTitle("示例团购客户端信息")
                    .setMessage("渠道号：" + DeviceInfo2.channel + "\r\n版本号：" + DeviceInfo2.versionName)
                    .setPositiveButton(android.R.string.ok, new AboutDialogClickListener(this)).create().show();
            // Because this check comes before the network check, the dialog appears even offline,
            // and nothing is posted for this pair.
            hasValidationError = true;
        } else if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
            ToastUtils.show(this, getString(R.string.login_notice_offline));
            hasValidationError = true;
        } else {
            // The array alternates keys and values: email=username, password=password,
            // auto_login=1, os=android, needmsg=1.
            mAccountService.post("/account/login",
                    new String[]{"email", username, "password", password, "auto_login", "1", "os", "android", "needmsg", "1"});
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super is not called, so BaseActivity's GAFrom capture from result data is skipped here.
        // Any RESULT_OK from a started screen ends the login screen.
        if (RESULT_OK == resultCode) {
            finish();
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for a 32-bit RGBA window surface before the layout is inflated.
        getWindow().setFormat(PixelFormat.RGBA_8888);
        setContentView(R.layout.account_login);
        loginView = findViewById(R.id.main);
        backButton = (ImageView) findViewById(R.id.back);
        registerTitleView = (TextView) findViewById(R.id.register_title);
        usernameInput = (AutoCompleteTextView) findViewById(R.id.edit_username);
        passwordInput = (EditText) findViewById(R.id.edit_password);
        loginButton = (Button) findViewById(R.id.btn_login);
        loginProgress = (ProgressBar) findViewById(R.id.login_progress);
        forgetPasswordView = (TextView) findViewById(R.id.forget_password);
        registerView = (TextView) findViewById(R.id.register);
        sinaButton = (ImageView) findViewById(R.id.image_sina);
        qqButton = (ImageView) findViewById(R.id.image_qq);
        baiduButton = (ImageView) findViewById(R.id.image_baidu);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The single-argument constructor is the deprecated one, which the @SuppressWarnings on
        // onCreate covers; this activity is the gesture listener.
        gestureDetector = new GestureDetector(this);

        // Registered before any login can be posted through the same service in attemptLogin.
        mAccountService.addAccountListener(accountListener);

        String username = mAccountService.getUsernameHistory();
        String[] usernames = username.split("&");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(),
                R.layout.account_list_item_username, usernames);
        usernameInput.setAdapter(adapter);

        loginView.setOnTouchListener(new LoginTouchListener(this));

        loginButton.setOnClickListener(loginClickListener);
        registerTitleView.setOnClickListener(registerClickListener);
        // One listener serves all three social buttons.
        sinaButton.setOnClickListener(socialClickListener);
        qqButton.setOnClickListener(socialClickListener);
        baiduButton.setOnClickListener(socialClickListener);
        registerView.setOnClickListener(registerClickListener);
        forgetPasswordView.setOnClickListener(forgetClickListener);

        backButton.setOnClickListener(new LoginBackClickListener(this));

        usernameInput.setOnKeyListener(new UsernameKeyListener(this));

        passwordInput.setOnKeyListener(new PasswordKeyListener(this));

        passwordInput.setOnEditorActionListener(new PasswordEditorActionListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressDialog = null;
        loginButton = null;
        sinaButton = null;
        qqButton = null;
        baiduButton = null;
        usernameInput = null;
        passwordInput = null;
        loginProgress = null;
        forgetPasswordView = null;
        accountListener = null;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Hides the soft keyboard on each touch-down the detector reports. Returning false reports
        // the down as not handled.
        inputMethodManager.hideSoftInputFromWindow(usernameInput.getWindowToken(), 0);
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets later getIntent calls, including the GAFrom lookup in
        // BaseActivity.onStart, see the new launch data.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        trackPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the password field is blank and the remembered
        // username is prefilled. Focus moves to the password only when a username is remembered.
        usernameInput.setText(mAccountService.getLastUsername());
        passwordInput.setText("");
        if (!TextUtils.isEmpty(mAccountService.getLastUsername())) {
            passwordInput.requestFocus();
        }
        trackResume(this);
        hasValidationError = true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
