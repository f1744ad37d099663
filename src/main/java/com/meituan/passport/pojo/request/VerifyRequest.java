package com.meituan.passport.pojo.request;

import com.meituan.passport.clickaction.BindClickAction;
import com.meituan.passport.pojo.Mobile;

/**
 * What a mobile's verification code is sent for: the mobile, the request code that the server gave
 * for it, whether it is a voice code, and the kind of request (1: a change of the account's mobile).
 */
public class VerifyRequest {
    public BindClickAction<Mobile> mobileParam;
    public BindClickAction<String> requestCodeParam;
    public BindClickAction<Boolean> flagParam;
    public int requestType;
}
