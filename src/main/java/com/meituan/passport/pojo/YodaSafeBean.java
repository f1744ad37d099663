package com.meituan.passport.pojo;

/** The remote switches that turn the verification theme off for the first or the second verification. */
public class YodaSafeBean {
    public boolean disableFirstVerifyYodaTheme;
    public boolean disableSecondVerifyYodaTheme;

    @Override
    public String toString() {
        return "YodaSafeBean{disableFirstVerifyYodaTheme=" + disableFirstVerifyYodaTheme
                + ", disableSecondVerifyYodaTheme=" + disableSecondVerifyYodaTheme + '}';
    }
}
