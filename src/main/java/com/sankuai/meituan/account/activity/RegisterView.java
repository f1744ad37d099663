package com.sankuai.meituan.account.activity;

/**
 * The sign-up screen as its step fragments see it: each step hands its input on.
 */
public interface RegisterView {
    void resend();

    void submitText(String text);

    String getRegisterText();

    void submitPhone(String phone);

    void submitCode(String code);
}
