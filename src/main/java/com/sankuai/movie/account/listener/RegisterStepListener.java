package com.sankuai.movie.account.listener;

/**
 * Moves a sign-up screen that hosts the SMS steps itself to its next step.
 */
public interface RegisterStepListener {
    void showStepTwo(String phone);

    void showStepThree(String code, String phone);
}
