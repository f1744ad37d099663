package com.meituan.passport.presenter;

/** What a sign-in request is for: binding a phone, or sending the SMS code for that binding. */
public enum SceneType {
    TYPE_BIND_PHONE,
    TYPE_BP_SEND_SMS_CODE
}
