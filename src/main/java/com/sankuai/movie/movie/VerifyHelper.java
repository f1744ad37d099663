package com.sankuai.movie.movie;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.sankuai.movie.account.bindphone.BindPhoneActivity;
import com.sankuai.movie.account.service.AccountService;

/**
 * Runs an action for an account with a bound phone; otherwise opens phone binding with request
 * code 100, whose result the activity handles.
 */
public final class VerifyHelper {

    public static void check(Activity activity, Runnable onVerified) {
        if (!TextUtils.isEmpty(AccountService.getInstance().getMobile())) {
            onVerified.run();
            return;
        }
        activity.startActivityForResult(new Intent(activity, BindPhoneActivity.class), 100);
    }
}
