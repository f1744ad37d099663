package com.sankuai.movie.account;

import android.content.Intent;
import android.view.View;

import com.sankuai.movie.R;
import com.sankuai.movie.account.register.Register;

/**
 * The taps of the sign-in screen: sign in, a third-party sign-in, sign up, a new captcha. The
 * third-party and sign-up screens answer with request code 0, which the screen takes as signed in.
 */
final class LoginClickListener implements View.OnClickListener {
    private final Login login;

    LoginClickListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.login_action) {
            login.submitLogin();
        } else if (id == R.id.sina) {
            openThirdParty("sina");
        } else if (id == R.id.qq || id == R.id.qzone) {
            openThirdParty("tencent");
        } else if (id == R.id.weixin) {
            openThirdParty("weixin");
        } else if (id == R.id.register || id == R.id.register_show) {
            login.startActivityForResult(new Intent(login, Register.class), 0);
        } else if (id == R.id.captcha_change || id == R.id.captcha_image) {
            login.loadCaptcha(login.fetchCaptchaUrl());
        }
    }

    private void openThirdParty(String type) {
        Intent intent = new Intent(login, LoginTransitActivity.class);
        intent.putExtra("type", type);
        login.startActivityForResult(intent, 0);
    }
}
