package com.meituan.passport.exception.skyeyemonitor.module;

import com.sankuai.meituan.skyeye.library.core.SkyeyeManager;

import java.util.Map;

/**
 * Reports the error codes that the sign-in server answers to skyeye, one type per code.
 */
public final class LoginErrorMonitor {
    public static final String MODULE = "login_error";

    public void report(int code, Map<String, Object> data) {
        SkyeyeManager.report("biz_passport", MODULE, MODULE + "_" + code, data);
    }
}
