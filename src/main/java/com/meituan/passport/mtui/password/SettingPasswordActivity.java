/*
 * Lets a logged-in user set or change their password from two input fields. onCreate closes the
 * screen at once when nobody is logged in; otherwise initViews wires the inputs, eye and clear
 * icons, toolbar and submit button. A submit click builds a PasswordRequest from both inputs and
 * sends it only when isPasswordConsistent passes. userCallback then merges the returned token and
 * levels into the stored user and closes the screen with RESULT_OK one second later. A shared
 * TextWatcher caps each input at 32 characters.
 */
package com.meituan.passport.mtui.password;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.meituan.passport.UserCenter;
import com.meituan.passport.clickaction.BindClickAction;
import com.meituan.passport.clickaction.ClickAction;
import com.meituan.passport.converter.Callback;
import com.meituan.passport.PassportServices;
import com.meituan.passport.mtui.R;
import com.meituan.passport.mtui.util.HelpUtils;
import com.meituan.passport.pojo.User;
import com.meituan.passport.pojo.request.PasswordRequest;
import com.meituan.passport.service.ServiceType;
import com.meituan.passport.service.RequestService;
import com.meituan.passport.utils.Analytics;
import com.meituan.passport.utils.ToastUtils;
import com.meituan.passport.utils.Utils;
import com.meituan.passport.view.PassportButton;
import com.meituan.passport.view.PassportClearTextView;
import com.meituan.passport.view.PassportEditText;
import com.meituan.passport.view.PassportPasswordEye;
import com.meituan.passport.view.PassportToolbar;

public class SettingPasswordActivity extends AppCompatActivity {
    private UserCenter userCenter;

    private PassportEditText oldPasswordInput;

    private PassportEditText newPasswordInput;



    @Override
    public void onCreate(Bundle savedInstanceState) {

      
        super.onCreate(savedInstanceState);

        // The login check needs UserCenter; returning right after finish() skips initViews, so a
        // logged-out session never inflates the layout.
        userCenter = UserCenter.getInstance(this);
        //当未登陆时，直接关闭页面
        if (!userCenter.isLogin()) {
            finish();
            return;
        }

        // The theme is applied before initViews calls setContentView, so the inflated views pick
        // it up.
        setTheme(R.style.LoginTheme);

        initViews();
    }

    @Override
    public void onResume() {
      
        super.onResume();

        // Records a page view each time the screen comes to the foreground, not only on first
        // creation.
        Analytics.trackView(this, "b_rqt85ws5", "c_16ukroju");
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean isFinishing() {
      
        // isDestroyed exists only from API 17, so older devices rely on super.isFinishing alone.
        // Both callbacks use this to avoid acting on a screen that is closing or gone.
        return super.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed());
    }



    @Override
    public void onBackPressed() {
      
        // Back reports RESULT_CANCELED, while a completed request reports RESULT_OK from
        // userCallback.
        setResult(RESULT_CANCELED);
        finish();
    }

    private void initViews() {
      
        setContentView(R.layout.passport_activity_set_password);

        initToolbar();

        // 密码
        oldPasswordInput = (PassportEditText) findViewById(R.id.old_password);
        Utils.setHintWithSize(oldPasswordInput, getString(R.string.passport_register_set_password_input_tips), 18);
        oldPasswordInput.setEnableLength(8);

        // 密码-查看图标
        PassportPasswordEye eye = (PassportPasswordEye) findViewById(R.id.password_old_eye_img);
        // Each eye starts hidden and toggles visibility of the field passed to setControlerView.
        eye.setPasswordVisible(false);
        eye.setControlerView(oldPasswordInput);
        addLengthWatcher(oldPasswordInput);
        // 密码-清空图标
        PassportClearTextView clearIcon = findViewById(R.id.password_modify_clean);
        clearIcon.setControlerView(oldPasswordInput);

        // 新密码
        newPasswordInput = (PassportEditText) findViewById(R.id.new_password);
        Utils.setHintWithSize(newPasswordInput, getString(R.string.passport_register_set_password_confirm_tips), 18);
        newPasswordInput.setEnableLength(8);

        PassportPasswordEye newEye = (PassportPasswordEye) findViewById(R.id.password_new_eye_img);
        newEye.setPasswordVisible(false);
        newEye.setControlerView(newPasswordInput);
        addLengthWatcher(newPasswordInput);
        // 新密码-清空图标
        PassportClearTextView clearIconNew = findViewById(R.id.password_modify_new_clean);
        clearIconNew.setControlerView(newPasswordInput);
        // 提交按钮
        final PassportButton submit = (PassportButton) findViewById(R.id.submit);
        // Both inputs are registered with the submit button, which is given each field it tracks.
        submit.addWatchedView(oldPasswordInput);
        submit.addWatchedView(newPasswordInput);



        submit.setClickAction(new ClickAction() {
            @Override
            public void onClick(View v) {
              
                // The keyboard is hidden before validation so that a mismatch toast is not
                // covered.
                Utils.hideSoftKeyboard(SettingPasswordActivity.this);

                //将界面内输入数据转换成接口请求对象
                final PasswordRequest passwordRequest = buildRequest();

                // 检查两次密码输入是否相同
                if (!passwordRequest.isPasswordConsistent()) {
                    ToastUtils.make(SettingPasswordActivity.this,
                            R.string.passport_modify_password_different_password).show();
                } else {
                    //发送请求
                    sendModifyRequest(passwordRequest);
                }
                //投递添加和修改密码埋点
                Analytics.trackClick(SettingPasswordActivity.this, "b_6dosu8tl", "c_16ukroju");
            }
        });
    }

    private void initToolbar() {
      
        final PassportToolbar toolbar = (PassportToolbar) findViewById(R.id.passport_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackImageColor(Utils.getThemeColor(this));
        toolbar.setMenuTextColor(Utils.getThemeColor(this));
        toolbar.setMenuText(R.string.passport_menu_help, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              
                HelpUtils.openHelp(SettingPasswordActivity.this);
            }
        });
    }

    /**
     * Result handler for the modify-password service, registered in sendModifyRequest.
     */
    private Callback<User> userCallback = new Callback<User>() {
        @Override
        public void onResult(User user) {
          
            if (!isFinishing()) {
                // If the local user vanished while the request ran, it returns without closing the
                // screen.
                if (userCenter.getUser() == null) {
                    return;
                }
                // A null result shows no toast and leaves the stored user unchanged, but the
                // screen still closes below.
                if (user != null) {
                    ToastUtils.make(SettingPasswordActivity.this, R.string.passport_user_info_modify_set_success).show();
                    User localUser = userCenter.getUser();
                    // Only the token and the two levels come from the response; hasPassword is
                    // forced to 1 and the rest of the stored profile is kept.
                    localUser.token = user.token;
                    localUser.hasPassword = 1;
                    localUser.passwordLevel = user.passwordLevel;
                    localUser.safetyLevel = user.safetyLevel;
                    userCenter.updateUser(localUser);
                }
                // The one-second delay lets the success toast show. The check is repeated because
                // the user may leave during that second.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                      
                        if (!isFinishing()) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                }, 1000);
            }
        }
    };

    //发出修改密码请求
    private void sendModifyRequest(PasswordRequest passwordRequest) {
      

        // The callback, request and activity are all set before execute starts the call.
        RequestService modifyPasswordService = PassportServices.getInstance().getService(ServiceType.TYPE_MODIFY_PASSWORD);
        modifyPasswordService.setCallback(userCallback);
        modifyPasswordService.setRequest(passwordRequest);
        modifyPasswordService.setActivity(this);
        modifyPasswordService.execute();
    }

    //构建请求对象
    private PasswordRequest buildRequest() {
      
        final PasswordRequest passwordRequest = new PasswordRequest();
        // The first input fills password and the second fills confirmPassword, which
        // isPasswordConsistent later compares. extraParam is bound to an empty value.
        passwordRequest.extraParam = BindClickAction.ofValue("");
        passwordRequest.password = BindClickAction.ofAction(oldPasswordInput.getParamAction());
        passwordRequest.confirmPassword = BindClickAction.ofAction(newPasswordInput.getParamAction());
        return passwordRequest;
    }

    //监听textView的改变
    private void addLengthWatcher(PassportEditText passportEditText) {
      
        passportEditText.addTextChangedListener(new PasswordLengthWatcher(passportEditText));
    }

    /**
     * One instance per field, so each holds the field it trims.
     */
    private final class PasswordLengthWatcher implements TextWatcher {
        public PasswordLengthWatcher(PassportEditText editText) {
          
            this.editText = editText;
        }

        private PassportEditText editText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          
            // For example, pasting 40 characters shows the toast, keeps the first 32, and puts the
            // cursor at position 32.
            if (s.length() > 32) {
                //提示用户最多32个字符，并截断输入
                ToastUtils.make(SettingPasswordActivity.this,
                        R.string.passport_tips_password_exceed_length).show();
                CharSequence newContent = s.subSequence(0, 32);
                // The listener is detached around setText; otherwise setText would call
                // onTextChanged again on this same watcher while the text is still being replaced.
                editText.removeTextChangedListener(PasswordLengthWatcher.this);
                editText.setText(newContent.toString());
                editText.setSelection(32);
                editText.addTextChangedListener(PasswordLengthWatcher.this);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }
}
