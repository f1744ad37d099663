package com.meituan.passport.callback;

/** A sign-in tab that follows the mobile number chosen on another tab. */
public interface MobileAware {
    void onMobileChanged(String mobileKey, Boolean accountReady);
}
