package com.meituan.passport;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.meituan.passport.login.LoginTypes;
import com.meituan.passport.mtui.ContainerFragment;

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
        // The sign-in pages stand in the host page, which shows the first one; a recreated screen
        // gets its host page back from the saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.activity_container, ContainerFragment.newInstance()).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // A sign-in page that is not the first one goes back to the first one.
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.activity_container);
        if (page instanceof BaseFragment && ((BaseFragment) page).onBackPressed()) {
            return;
        }
        super.onBackPressed();
        if (isFinishing()) {
            UserCenter.getInstance(this).cancelLogin();
        }
    }
}
