package com.meituan.passport;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.meituan.passport.login.LoginTypes;

/**
 * The passport sign-in screen that app login screens extend. Sign-in itself is a service that is
 * not part of this module: the screen signs no one in by itself. Leaving it by back cancels the
 * pending login, so waiting callers end without a user.
 */
public class LoginActivity extends AppCompatActivity {

    /** Handed to the screen by a login fragment; returns true when it consumed the back press. */
    public interface LoginActivityCallback {
        boolean onBackPressed();
    }

    /** The sign-in page the screen shows; RecommendHelper switches it when recommend mode ends. */
    public LoginTypes.LoginType loginType;

    public void switchToLogin(LoginTypes.LoginType loginType) {
        this.loginType = loginType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passport_activity_login);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isFinishing()) {
            UserCenter.getInstance(this).cancelLogin();
        }
    }
}
