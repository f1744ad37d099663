/*
 * Gathers identity values for a request by calling account and id classes through ReflectUtils: a
 * user token and id, a uuid and a dpid. getUser picks one of two account sources with
 * ReflectUtils.isDianping, and getEpassportUser reads a third source through static methods.
 * Failures are caught, reported to SampledReporter together with the sceneType, and logged by
 * RiskLogger. Callers therefore get null, an empty string or a partly filled UserInfo2 instead of
 * an exception.
 */
package com.meituan.android.risk.mtretrofit.security;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.risk.mtretrofit.bean.UserInfo2;
import com.meituan.android.risk.mtretrofit.logging.RiskLogger;
import com.meituan.android.risk.mtretrofit.monitor.SampledReporter;
import com.meituan.android.risk.mtretrofit.core.UuidManager;

/**
 * Description:  反射获取用户信息和uuid等
 */

public final class IdentityUtils {

    /**
     * A null context falls back to ReflectUtils.getAppContext; if that is also null, null is
     * returned before any account source is chosen.
     */
    public static UserInfo2 getUser(Context context, int sceneType) {
        if (context == null) {
            context = ReflectUtils.getAppContext();
            if(context == null){
                return null;
            }
        }
        if(ReflectUtils.isDianping(context)){
            return getDpPassportUser(context, sceneType);
        }else{
            return getMtPassportUser(context, sceneType);
        }
    }

    /**
     * Returns null when the user-center instance or its current user is missing. The token and id
     * are read as fields of the user object, not through getters.
     */
    private static UserInfo2 getMtPassportUser(Context context, int sceneType) {
        if (context == null) {
            return null;
        }
        UserInfo2 userInfo = null;
        try {
            Object mtPassport = ReflectUtils.invokeStaticMethodWithParam("com.meituan.passport.UserCenter", "getInstance",
                    new Class[]{Context.class}, new Object[]{context});
            if (mtPassport != null) {
                Object mtPassportUser = ReflectUtils.invokeObjectMethod("getUser", mtPassport, new Class[]{}, new Object[]{});
                if (mtPassportUser != null) {
                    userInfo = new UserInfo2();
                    Object token = ReflectUtils.takeObjectField("token", mtPassportUser);
                    Object id = ReflectUtils.takeObjectField("id", mtPassportUser);
                    // A token field that is not a String throws here; the catch reports it, and
                    // the UserInfo2 already created is still returned with null fields.
                    userInfo.token = (String) token;
                    // A null id stays a null userId.
                    userInfo.userId = id == null ? null : String.valueOf(id);
                }
            }
        } catch (Exception e) {
            SampledReporter.reportSampled("risk_mt_account_fail", sceneType, 0, 100);
            RiskLogger.log("getMTPassportUser", e.getMessage(), true);
        }
        return userInfo;
    }

    /**
     * A UserInfo2 is created as soon as the service instance exists, even if token and
     * userIdentifier then come back null.
     */
    private static UserInfo2 getDpPassportUser(Context context, int sceneType) {
        if (context == null) {
            return null;
        }
        UserInfo2 userInfo = null;
        try {
            Object accountService = ReflectUtils.invokeStaticMethodWithParam("com.dianping.accountservice.impl.DefaultAccountService", "getInstance",
                    new Class[]{Context.class}, new Object[]{context});
            if (accountService != null) {
                userInfo = new UserInfo2();
                Object token = ReflectUtils.invokeObjectMethod("token", accountService, new Class[]{}, new Object[]{});
                Object userId = ReflectUtils.invokeObjectMethod("userIdentifier", accountService, new Class[]{}, new Object[]{});
                userInfo.token = (String) token;
                // userIdentifier must already return a String, because any other type throws
                // ClassCastException into the catch.
                userInfo.userId = (String) userId;
            }
        } catch (Exception e) {
            SampledReporter.reportSampled("risk_dp_account_fail", sceneType, 0, 100);
            RiskLogger.log("getDPPassportUser", e.getMessage(), true);
        }
        return userInfo;
    }

    /**
     * 获取E令牌用户信息
     */
    public static UserInfo2 getEpassportUser(Context context, int sceneType) {
        // The fallback context is only checked for presence and is not used, since neither
        // reflective call below takes a context.
        if (context == null && ReflectUtils.getAppContext() == null) {
            return null;
        }
        UserInfo2 userInfo = null;
        try {
            // The object is created before any reflective call, so the caller gets a UserInfo2
            // even when every lookup fails, unless both contexts were null.
            userInfo = new UserInfo2();
            Object token = ReflectUtils.invokeStaticMethod("com.meituan.epassport.base.EPassportSdkManager", "getToken");
            userInfo.token = (String) token;
            Object acctInfo = ReflectUtils.invokeStaticMethod("com.meituan.epassport.base.EPassportSdkManager", "getAccount");
            if (acctInfo != null) {
                Object bizAcctId = ReflectUtils.invokeObjectMethod("getBizAcctId", acctInfo, new Class[]{}, new Object[]{});
                // bizAcctId may be of any type; String.valueOf turns, for example, a long 42 into
                // "42".
                userInfo.userId = bizAcctId == null ? null : String.valueOf(bizAcctId);
            }
        } catch (Exception e) {
            // This path asks SampledReporter.shouldSample before reporting, unlike the other
            // failure paths in this class.
            if (SampledReporter.shouldSample(100)) {
                SampledReporter.reportSampled("risk_ep_account_fail", sceneType, 0, 1);
            }
            RiskLogger.log("getDPPassportUser", e.getMessage(), true);
        }
        return userInfo;
    }

    /**
     * 获取uuid
     */
    public static String getUuid(Context context, int sceneType) {
        if (context == null) {
            context = ReflectUtils.getAppContext();
            if (context == null) {
                return "";
            }
        }
        String uuid = "";
        RiskLogger.log("getUuid","start",true);
        try {
            // The sync lookup runs first. Only an empty result, null or "", falls back to
            // loadUuid, and if both fail the empty default remains.
            uuid = UuidManager.getInstance().loadSyncUuid(context, sceneType);
            if (TextUtils.isEmpty(uuid)) {
                uuid = UuidManager.getInstance().loadUuid(context);
            }
        } catch (Exception e) {
            SampledReporter.reportSampled("risk_uuid_fail", sceneType, 0, 100);
            RiskLogger.log("getUuid", "error " + e.getMessage(), true);
        } catch (Error e){
            SampledReporter.reportSampled("risk_uuid_fail", sceneType, 0, 100);
            RiskLogger.log("getUuid", "error " + e.getMessage(), true);
        }
        RiskLogger.log("getUuid","end",true);
        return uuid;
    }

    /**
     * Returns "" at once unless ReflectUtils.isDianping is true; a null context is resolved inside
     * isDianping.
     */
    public static String getDpid(Context context, int sceneType) {
        String dpid = "";
        if (!ReflectUtils.isDianping(context)) {
            return dpid;
        }
        try {
            Object obj = ReflectUtils.invokeStaticMethod("com.dianping.dataservice.mapi.MApiServiceConfig", "getProvider");
            if (obj != null) {
                dpid = (String) ReflectUtils.invokeObjectMethod("dpid", obj, new Class[]{}, new Object[]{});
            }
            // The second provider is consulted only when the first gave null or "". The String
            // cast throws into the catch if either call returns another type.
            if (TextUtils.isEmpty(dpid)) {
                Object object = ReflectUtils.invokeStaticMethod("com.dianping.app.DpIdManager", "getInstance");
                if (object != null) {
                    dpid = (String) ReflectUtils.invokeObjectMethod("getDpid", object, new Class[]{}, new Object[]{});
                }
            }
        } catch (Exception e) {
            SampledReporter.reportSampled("risk_dpid_fail", sceneType, 0, 100);
            RiskLogger.log("reflect invokeDpidMethod", "exception = " + e.getMessage(), true);
        }
        return dpid;
    }
}
