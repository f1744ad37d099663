package com.meituan.passport.pojo.response;

/** A request code handed back for an SMS verification, with the action it goes with. */
public class SmsRequestCode {
    public int action;
    public int type;
    public String value;
}
