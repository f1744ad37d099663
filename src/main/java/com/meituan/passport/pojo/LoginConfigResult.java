package com.meituan.passport.pojo;

/** The sign-in settings read from the compass data: which operators' one-key sign-in is on. */
public class LoginConfigResult {
    public OperatorSwitchData operatorSwitchData;

    public static class OperatorSwitchData {
        public boolean mobileOperatoeOpen;
        public boolean unicomOperatorOpen;
        public boolean telecomOperatorOpen;
    }
}
