package com.sankuai.movie.account.register;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.movie.model.datarequest.account.bean.LoginInfo;
import com.sankuai.common.net.RequestListener;
import com.sankuai.common.utils.ToastUtils;
import com.sankuai.movie.account.service.AccountService;

/**
 * The answer of the sign-up: the new account is signed in and the screen closes with an OK
 * result; a refusal shows its message and a new captcha, since each captcha counts once.
 */
final class RegisterSuccessCallback implements RequestListener<String> {
    private final NoSmsRegister activity;

    RegisterSuccessCallback(NoSmsRegister activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        JsonObject answer = JsonParser.parseString(response).getAsJsonObject();
        if (answer.has("error")) {
            ToastUtils.makeText(activity, answer.getAsJsonObject("error").get("message").getAsString()).show();
            activity.loadCaptcha();
            return;
        }
        AccountService.getInstance().saveLoginInfo(new Gson().fromJson(answer.get("data"), LoginInfo.class));
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
