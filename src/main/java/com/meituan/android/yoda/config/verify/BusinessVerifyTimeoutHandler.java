package com.meituan.android.yoda.config.verify;

/**
 * What a verification type is handed (IConfirm's confirm and instance) to hear that the business's
 * verify time (IVerifyStrategyConfig.getBusinessVerifyTimeOut) ran out. No caller names a member.
 */
public interface BusinessVerifyTimeoutHandler {
}
