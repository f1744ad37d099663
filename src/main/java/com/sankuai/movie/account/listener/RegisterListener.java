package com.sankuai.movie.account.listener;

/**
 * Hears the answers of RegisterService: a code texted, a code checked, an account made, or a
 * refusal or failure of any of them.
 */
public interface RegisterListener {
    void onCodeSent(String phone);

    void onCodeVerified(String code, String phone);

    void onRegistered();

    void onFailure(Throwable error);
}
