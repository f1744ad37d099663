package com.sankuai.meituan.account.activity;

import android.content.Intent;
import android.view.View;

/**
 * The sign-in screen's sina, qq and baidu buttons: open the third-party sign-in of that provider
 * (OauthLogin's "type" extra) in sign-in mode; its success closes this screen too.
 */
final class SocialLoginClickListener implements View.OnClickListener {
    private final Login activity;

    SocialLoginClickListener(Login activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String type;
        if (v == activity.sinaButton) {
            type = "sina";
        } else if (v == activity.qqButton) {
            type = "tencent";
        } else {
            type = "baidu";
        }
        Intent intent = new Intent(activity, OauthLogin.class);
        intent.putExtra("type", type);
        intent.putExtra("login", true);
        activity.startActivityForResult(intent, 1);
    }
}
