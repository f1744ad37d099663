package com.sankuai.movie.account.listener;

/**
 * Moves the SMS sign-up to its next step.
 */
public interface RegisterCallback {
    void showPhoneVerification(String phone);

    void showPasswordStep(String code, String phone);
}
