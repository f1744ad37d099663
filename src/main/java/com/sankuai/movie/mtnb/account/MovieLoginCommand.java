package com.sankuai.movie.mtnb.account;

import android.app.Activity;
import android.content.Intent;

import com.meituan.android.interfaces.JsNativeCommandResult;
import com.meituan.android.mtnb.account.AbstractLoginCommand;
import com.sankuai.movie.account.DrarevelLoginActivity;
import com.sankuai.movie.account.service.AccountService;

/**
 * A page's sign-in: a signed-in user is answered at once with the id and token; otherwise the app's
 * sign-in page opens and the page hears that nobody is signed in.
 */
public class MovieLoginCommand extends AbstractLoginCommand {

    @Override
    public Object onExecute(JsNativeCommandResult jsNativeCommandResult) {
        jsNativeCommandResult.setStatus(10);
        jsNativeCommandResult.setInnerData(new LoginResult());
        LoginResponse response = new LoginResponse();
        AccountService accountService = AccountService.getInstance();
        if (accountService.isLoggedIn()) {
            response.userId = String.valueOf(accountService.getUserId());
            response.token = accountService.getToken2();
            return response;
        }
        Activity activity = getJsBridge() == null ? null : getJsBridge().getActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, DrarevelLoginActivity.class));
        }
        response.status = 1;
        response.message = "user not login.";
        return response;
    }

    static class LoginResponse {
        public int status;
        public String message;
        public String userId;
        public String token;
    }
}
