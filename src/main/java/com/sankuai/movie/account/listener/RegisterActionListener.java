package com.sankuai.movie.account.listener;

import com.meituan.movie.model.datarequest.account.bean.LoginInfo;

/**
 * Hears each step of the older sign-up screen that RegisterService sends, under its action
 * ("getcode", "getcode_again", "verifycode", "signup"): its start, its success (with the new
 * account for "signup"), its failure, and its end.
 */
public interface RegisterActionListener {
    void onStart(String action);

    void onSuccess(String action, LoginInfo user);

    void onFailure(String action, Exception error);

    void onFinish(String action);
}
