package com.sankuai.movie.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.inject.Inject;
import com.meituan.android.common.fingerprint.FingerprintManager;
import com.meituan.movie.model.datarequest.account.bean.LoginInfo;
import com.meituan.movie.model.datarequest.account.exception.LoginErrorException;
import com.sankuai.common.device.DeviceInfo2;
import com.sankuai.common.utils.AnalyticsUtils;
import com.sankuai.common.utils.ServerHostMapping;
import com.sankuai.common.utils.MovieUtils;
import com.sankuai.common.utils.NetworkUtils;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.common.views.MessageDialog;
import com.sankuai.common.views.ResizeScrollView;
import com.sankuai.movie.R;
import com.sankuai.movie.account.handler.LoginCallback;
import com.sankuai.movie.account.handler.LoginHandler;
import com.sankuai.movie.api.MovieApiProvider;
import com.sankuai.movie.base.BaseActivity;
import com.sankuai.movie.eventbus.event.LoginCancelEvent;
import com.sankuai.movie.eventbus.event.LoginEvent;
import com.sankuai.movie.eventbus.event.account.LoginSuccessEvent;

import roboguice.inject.InjectView;

public class Login extends BaseActivity {

    private static final String KEY_BROADCAST = "backForBroadcast";

    EditText userNameInput;
    EditText passwordInput;
    LoginCallback loginListener;
    LoginFlowListener flowListener;
    LoginHandler loginHandler;
    @Inject
    private MovieApiProvider movieApiProvider;
    @InjectView(R.id.captcha_layout)
    private LinearLayout captchaLayout;
    @InjectView(R.id.captcha_image)
    private ImageView captchaImage;
    @InjectView(R.id.captcha_input)
    EditText captchaInput;
    @InjectView(R.id.login_scroll)
    ResizeScrollView scrollView;
    @InjectView(R.id.loading_container)
    FrameLayout loadingContainer;
    @Inject
    private FingerprintManager fingerprintManager;
    @Inject
    private ServerHostMapping serverHostMapping;
    private ProgressBar progressBar;
    boolean dialogMode;
    Button loginButton;
    private boolean backForBroadcast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        getSupportActionBar().setTitle("");
        backForBroadcast = getIntent().getBooleanExtra(KEY_BROADCAST, false);
        initViews();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.help, menu);
        menu.findItem(R.id.help).setTitle(R.string.help_label);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        if (item.getItemId() == R.id.help) {
            AnalyticsUtils.logEvent(0, "", "");
            if (MovieUtils.isNetworkAvailable()) {
                Intent intent = new Intent(getApplicationContext(), FindPassWord.class);
                startActivity(intent);
            } else {
                ToastUtils.makeText(this, R.string.order_status_disconnected).show();
            }
        } else if (item.getItemId() == android.R.id.home) {
            if (backForBroadcast) {
                eventBus.post(new LoginCancelEvent());
                backForBroadcast = false;
            }
            finish();
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backForBroadcast) {
                eventBus.post(new LoginCancelEvent());
                backForBroadcast = false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent intent) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0) {
                eventBus.post(new LoginSuccessEvent());
                scheduleRefresh();
            } else if (loginListener != null) {
                loginListener.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    private void scheduleRefresh() {
        new LoginRefreshHandler(this).sendEmptyMessageDelayed(0, 500L);
    }

    /**
     * 初始化UI
     */
    private void initViews() {
        userNameInput = (EditText) findViewById(R.id.login_username);
        String username = accountService.getUsername();
        userNameInput.setText(username);
        userNameInput.setSelection(username.length());

        passwordInput = (EditText) findViewById(R.id.login_password);
        passwordInput.setOnKeyListener(keyListener);

        loginButton = (Button) findViewById(R.id.login_action);
        loginButton.setOnClickListener(clickListener);

        progressBar = (ProgressBar) findViewById(R.id.progress);

        findViewById(R.id.sina).setOnClickListener(clickListener);
        findViewById(R.id.register).setOnClickListener(clickListener);
        findViewById(R.id.register_show).setOnClickListener(clickListener);
        findViewById(R.id.qzone).setOnClickListener(clickListener);
        findViewById(R.id.qq).setOnClickListener(clickListener);
        findViewById(R.id.weixin).setOnClickListener(clickListener);
        findViewById(R.id.captcha_change).setOnClickListener(clickListener);
        findViewById(R.id.login).setOnTouchListener(touchListener);
        captchaImage.setOnClickListener(clickListener);
        passwordInput.setOnFocusChangeListener(focusListener);
        captchaInput.setOnFocusChangeListener(focusListener);
        scrollView.setResizeCallback(new LoginResizeCallback(this));
    }

    final void submitLogin() {
        String userName = userNameInput.getText().toString().trim();
        String password = passwordInput.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            userNameInput.requestFocus();
            ToastUtils.makeText(this, getString(R.string.login_username_hint)).show();
        } else if (TextUtils.isEmpty(password)) {
            passwordInput.requestFocus();
            ToastUtils.makeText(this, getString(R.string.login_password_hint)).show();
        } else if ("admin".equals(userName) && "admin".equals(password)) {
            MovieUtils.showDrarevelDialog(this, "", "" + DeviceInfo2.versionName + "" + DeviceInfo2.versionCode + ""
                    + DeviceInfo2.channel + "" + DeviceInfo2.imei, 0, R.string.ok, 0,
                    new LoginDialogListener(this), null).show();
        } else {
            if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
                ToastUtils.makeText(this, getString(R.string.networkerror)).show();
            } else {
                String fingerPrint = fingerprintManager.fingerprint();
                String captcha = null;
                if (captchaLayout.isShown()) {
                    captcha = captchaInput.getText().toString().trim();
                    if (TextUtils.isEmpty(captcha)) {
                        ToastUtils.makeText(this, getString(R.string.captcha_hint)).show();
                        return;
                    }
                }
                new LoginTask(this, userName, password, fingerPrint, captcha).execute(new Void[0]);
            }
        }
    }

    /**
     * 显示图形验证码
     *
     * @param captchaError 验证码错误提示
     */
    private void showCaptcha(final String captchaError) {
        captchaLayout.setVisibility(View.VISIBLE);
        loadCaptcha(fetchCaptchaUrl());
        if (!TextUtils.isEmpty(captchaError)) {
            captchaInput.requestFocus();
            ToastUtils.makeText(getApplicationContext(), captchaError).show();
        }
    }

    /**
     * 获取验证码图片地址
     */
    final String fetchCaptchaUrl() {
        return serverHostMapping.mapUrl(movieApiProvider.get("captcha")
                + "?uuid=" + DeviceInfo2.getUuid());
    }

    /**
     * 加载验证码图片
     *
     * @param captchaUrl 验证码图片地址
     */
    final void loadCaptcha(final String captchaUrl) {
        if (captchaLoading) {
            ToastUtils.makeText(getApplicationContext(), "").show();
        } else {
            showCaptchaLoading();
            CaptchaLoadCallback loadCallback = new CaptchaLoadCallback(this);
            imageLoader.load(captchaImage, captchaUrl, loadCallback);
        }
    }

    private boolean captchaLoading;

    private void showCaptchaLoading() {
        captchaLoading = true;
        captchaImage.setImageBitmap(null);
        captchaImage.setVisibility(View.GONE);
        findViewById(R.id.captcha_loading).setVisibility(View.VISIBLE);
    }

    final void hideCaptchaLoading() {
        captchaLoading = false;
        captchaImage.setVisibility(View.VISIBLE);
        findViewById(R.id.captcha_loading).setVisibility(View.GONE);
    }

    private View.OnClickListener clickListener = new LoginClickListener(this);
    private View.OnTouchListener touchListener = new LoginTouchListener(this);
    private View.OnFocusChangeListener focusListener = new LoginFocusListener(this);
    private View.OnKeyListener keyListener = new LoginKeyListener(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected final int getActivityType() {
        return 1;
    }

    public void onEventMainThread(final LoginEvent event) {
        switch (event.getType()) { // Event type
            case 0:
                onLoginStart();
                break;
            case 1:
                onLoginSuccess((LoginInfo) event.getData());
                break;
            case 2:
                onLoginError((Exception) event.getData());
                break;
            default:
                break;
        }
    }

    final void onLoginStart() {
        if (dialogMode) {
            showProgress(getString(R.string.login_dialog_start));
        } else {
            progressBar.setVisibility(View.VISIBLE);
            loginButton.setEnabled(false);
        }
    }

    private void onLoginError(final Exception e) {
        if (dialogMode) {
            dismissProgressDialog();
        } else {
            progressBar.setVisibility(View.GONE);
            loginButton.setEnabled(true);
        }
        if (e instanceof LoginErrorException) {
            LoginErrorException loginErrorException = (LoginErrorException) e;
            if (!TextUtils.isEmpty(loginErrorException.getUrl())) {
                Intent intent = new Intent(getApplicationContext(), AccountVerify.class);
                intent.putExtra("url", loginErrorException.getUrl());
                startActivity(intent);
            } else {
                String msg = loginErrorException.getInfo();
                String code = loginErrorException.getMessage();
                if (!TextUtils.isEmpty(code)) {
                    if ("C_USER_LOGIN_NEED_CAPTCHA".equals(code)) {
                        // 提示输入验证码
                        showCaptcha(null);
                        return;
                    } else if ("C_USER_LOGIN_CAPTCHA_ERROR".equals(code)) {
                        // 提示验证码错误，刷新验证码
                        showCaptcha(msg);
                        return;
                    } else if ("C_USER_LOGIN_PASSWORD_ERR".equals(code)
                            && captchaLayout.isShown()) {
                        // 清空密码，刷新验证码
                        passwordInput.setText("");
                        passwordInput.requestFocus();
                        loadCaptcha(fetchCaptchaUrl());
                    }
                }
                if (TextUtils.isEmpty(msg)) {
                    msg = code;
                }
                new MessageDialog(this).withoutTitle().setMessage(msg)
                        .setPositiveButton(R.string.ok, null).show();
            }
        } else {
            MovieUtils.showDrarevelDialog(this, R.string.login_error_title, R.string.login_error_tip,
                    0, R.string.set, 0, errorDialogAction, null).show();
        }
    }

    final void openDateSettings() {
        try {
            startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录成功后的处理
     *
     * @param loginInfo 登录信息
     */
    private void onLoginSuccess(final LoginInfo loginInfo) {
        accountService.saveLoginInfo(loginInfo);

        if (loginHandler != null) {
            LoginHandler.notifyLoginSuccess();
        } else if (loginListener != null) {
            loginListener.onLoginSuccess(this);
        } else if (flowListener != null) {
            flowListener.onLoginFinished();
        }

        if (dialogMode) {
            dismissProgressDialog();
        } else {
            progressBar.setVisibility(View.GONE);
            loginButton.setEnabled(true);
            String userName = userNameInput.getText().toString().trim();
            accountService.saveUsername(userName);
        }
        eventBus.post(new LoginSuccessEvent());
        scheduleRefresh();
    }


    private Runnable errorDialogAction = this::openDateSettings;
}
