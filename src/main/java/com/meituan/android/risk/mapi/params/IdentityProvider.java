/*
 * Collects the identity values that RequestParams attaches to outgoing requests: a logged-in
 * user's token and id, an epassport token and business account id, a device uuid, and a dpid.
 * Account data is reached through ReflectUtil by class and method name, so an absent class or
 * method shows up as a null or empty result rather than a thrown error. getLoginUser picks the
 * account source with ReflectUtil.isDianpingApp and delegates to getDpUser or getMtUser. Failures
 * are caught, reported through RiskReporter under a per-source key, logged through RiskLogger, and
 * end in a null, partial or empty result.
 */
package com.meituan.android.risk.mapi.params;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.risk.mapi.bean.RiskUserInfo;
import com.meituan.android.risk.mapi.identity.GetUUIDManager;
import com.meituan.android.risk.mapi.log.RiskLogger;
import com.meituan.android.risk.mapi.metrics.RiskReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class IdentityProvider {

    /**
     * 获取登录用户信息：点评 App 取点评账号，其余取美团账号
     *
     * @param context 可以传null，此时使用系统context
     * @param sampleRate
     */
    public static RiskUserInfo getLoginUser(Context context, int sampleRate) {
        if (PatchProxy.isSupport(new Object[] {context, 900}, null, changeQuickRedirect, 13686501)) {
            return (RiskUserInfo) PatchProxy.accessDispatch(new Object[] {context, 900}, null, changeQuickRedirect, 13686501);
        }
        // A null context falls back to the system Context from ActivityThread. Only when that is
        // also null does the method return null.
        if (context == null) {
            context = ReflectUtil.getSystemContext();
            if (context == null) {
                return null;
            }
        }

        RiskUserInfo userMessage = null;
        // The package-name test chooses exactly one account source. The two lookups are never
        // combined, so the other source is not consulted even when the chosen one returns null.
        if (ReflectUtil.isDianpingApp(context)) {
            userMessage = getDpUser(context, 900);
        } else {
            userMessage = getMtUser(context, 900);
        }

        return userMessage;
    }

    /**
     * 美团 passport
     */
    private static RiskUserInfo getMtUser(Context context, int sampleRate) {
        if (PatchProxy.isSupport(new Object[] {context, sampleRate}, null, changeQuickRedirect, 13446085)) {
            return (RiskUserInfo) PatchProxy.accessDispatch(new Object[] {context, sampleRate}, null, changeQuickRedirect, 13446085);
        }
        if (context == null) {
            return null;
        }

        RiskUserInfo userMessage = null;
        try {
            // Resolves the UserCenter singleton by reflection. A missing class or method makes
            // ReflectUtil return null, which leaves userMessage null.
            Object userCenter = ReflectUtil.invokeStaticMethodWithParams("com.meituan.passport.UserCenter", "getInstance", new Class[]{Context.class}, new Object[]{context});
            if (userCenter != null) {
                // A RiskUserInfo is created only when getUser returns non-null, so no user yields
                // null rather than an empty object.
                Object user = ReflectUtil.invokeObjectMethod("getUser", userCenter, new Class[]{}, new Object[]{});
                if (user != null) {
                    userMessage = new RiskUserInfo();
                    // token and id are read directly as fields declared on the user object's own
                    // class, not through getters.
                    Object tokenObj = ReflectUtil.getObjectField("token", user);
                    Object userIdObj = ReflectUtil.getObjectField("id", user);
                    // A non-String token throws ClassCastException, which the catch below handles.
                    // The partly filled userMessage is still returned in that case.
                    userMessage.token = tokenObj == null ? null : (String) tokenObj;
                    // A missing id stays null, so RequestParams.buildCommonHeaders sends no user id.
                    userMessage.userId = userIdObj == null ? null : String.valueOf(userIdObj);
                }
            }
        } catch (Exception e) {
            // Reported with the caller's sample rate. userMessage is returned after the catch, so
            // it may be null or only partly filled.
            RiskReporter.report("risk_mt_account_fail", sampleRate, 0L, 100);
            RiskLogger.log("getMTPassportUser", e.getMessage(), true);
        }
        return userMessage;
    }

    /**
     * 点评 passport
     */
    private static RiskUserInfo getDpUser(Context context, int sampleRate) {
        if (PatchProxy.isSupport(new Object[] {context, sampleRate}, null, changeQuickRedirect, 13409901)) {
            return (RiskUserInfo) PatchProxy.accessDispatch(new Object[] {context, sampleRate}, null, changeQuickRedirect, 13409901);
        }
        if (context == null) {
            return null;
        }

        RiskUserInfo userMessage = null;
        try {
            // Unlike getMtUser, any non-null account service yields a RiskUserInfo. Its fields are
            // null whenever token() or userIdentifier() return null.
            Object accountService = ReflectUtil.invokeStaticMethodWithParams("com.dianping.accountservice.impl.DefaultAccountService", "getInstance", new Class[]{Context.class}, new Object[]{context});
            if (accountService != null) {
                userMessage = new RiskUserInfo();
                Object tokenObj = ReflectUtil.invokeObjectMethod("token", accountService, new Class[]{}, new Object[]{});
                Object userIdObj = ReflectUtil.invokeObjectMethod("userIdentifier", accountService, new Class[]{}, new Object[]{});
                userMessage.token = tokenObj == null ? null : (String) tokenObj;
                // userIdentifier is cast rather than passed through String.valueOf, so a
                // non-String value throws and is caught below.
                userMessage.userId = userIdObj == null ? null : (String) userIdObj;
            }
        } catch (Exception e) {
            RiskReporter.report("risk_dp_account_fail", sampleRate, 0L, 100);
            RiskLogger.log("getDPPassportUser", e.getMessage(), true);
        }

        return userMessage;
    }

    /**
     * epassport 用户信息
     */
    public static RiskUserInfo getEpUser(Context context, int sampleRate) {
        if (PatchProxy.isSupport(new Object[] {context, 900}, null, changeQuickRedirect, 14156780)) {
            return (RiskUserInfo) PatchProxy.accessDispatch(new Object[] {context, 900}, null, changeQuickRedirect, 14156780);
        }
        // Returns null only when both the argument and the system Context are null. The epassport
        // getters below are static and take no Context.
        if (context == null && ReflectUtil.getSystemContext() == null) {
            return null;
        }

        RiskUserInfo userMessage = null;
        try {
            // The object is created before any lookup. Past this point the method therefore
            // returns a non-null RiskUserInfo, whose fields may be null.
            userMessage = new RiskUserInfo();
            // 1:获取token
            Object tokenObj = ReflectUtil.invokeStaticMethod("com.meituan.epassport.base.EPassportSdkManager", "getToken");
            userMessage.token = tokenObj == null ? null : (String) tokenObj;
            // 2:获取account
            Object accountObj = ReflectUtil.invokeStaticMethod("com.meituan.epassport.base.EPassportSdkManager", "getAccount");
            // 3:获取bizAcctId
            if (accountObj != null) {
                Object userIdObj = ReflectUtil.invokeObjectMethod("getBizAcctId", accountObj, new Class[]{}, new Object[]{});
                // As in getMtUser, a null bizAcctId stays null here.
                userMessage.userId = userIdObj == null ? null : String.valueOf(userIdObj);
            }
        } catch (Exception e) {
            // Reports only when RiskReporter.shouldSample(100) passes, and then with a fixed 900
            // and a last argument of 1, unlike the other failure reports here.
            if (RiskReporter.shouldSample(100)) {
                RiskReporter.report("risk_ep_account_fail", 900, 0L, 1);
            }
            RiskLogger.log("getDPPassportUser", e.getMessage(), true);
        }
        return userMessage;
    }

    public static String getUuid(Context context, int sampleRate) {
        if (PatchProxy.isSupport(new Object[] {context, sampleRate}, null, changeQuickRedirect, 13426177)) {
            return (String) PatchProxy.accessDispatch(new Object[] {context, sampleRate}, null, changeQuickRedirect, 13426177);
        }
        if (context == null) {
            context = ReflectUtil.getSystemContext();
            if (context == null) {
                return "";
            }
        }

        String uuid = "";
        // The start and end logs bracket the lookup and are written whether or not it fails.
        RiskLogger.log("getUuid", "start", true);
        try {
            String reflectUuid = GetUUIDManager.getInstance().getUUIDByReflection(context, sampleRate);
            // The reflection path is tried first, and a non-empty reflected uuid always wins. Only
            // an empty result falls through to GetUUIDManager.getUUID.
            uuid = TextUtils.isEmpty(reflectUuid) ? GetUUIDManager.getInstance().getUUID(context) : reflectUuid;
        } catch (Exception e) {
            RiskReporter.report("risk_uuid_fail", sampleRate, 0L, 100);
            RiskLogger.log("getUuid", "error " + e.getMessage(), true);
        } catch (Error e) {
            RiskReporter.report("risk_uuid_fail", sampleRate, 0L, 100);
            RiskLogger.log("getUuid", "error " + e.getMessage(), true);
        }
        RiskLogger.log("getUuid", "end", true);

        return uuid;
    }

    public static String getDpid(Context context, int sampleRate) {
        if (PatchProxy.isSupport(new Object[] {context, sampleRate}, null, changeQuickRedirect, 2276185)) {
            return (String) PatchProxy.accessDispatch(new Object[] {context, sampleRate}, null, changeQuickRedirect, 2276185);
        }

        String dpid = "";
        // Apps whose package does not match get an empty string without any reflection.
        if (!ReflectUtil.isDianpingApp(context)) {
            return dpid;
        }
        try {
            // 通过 MApiServiceConfig 获取 dpid
            Object mServiceConfigObj = ReflectUtil.invokeStaticMethod("com.dianping.dataservice.mapi.MApiServiceConfig", "getProvider");
            if (mServiceConfigObj != null) {
                Object dpidObj = ReflectUtil.invokeObjectMethod("dpid", mServiceConfigObj, new Class[]{}, new Object[]{});
                // A null dpidObj leaves dpid null. TextUtils.isEmpty treats null like empty, so
                // the fallback below still runs.
                dpid = (String) dpidObj;
            }
            // 获取不到时通过 DpIdManager 获取
            if (TextUtils.isEmpty(dpid)) {
                Object dpIdManagerObj = ReflectUtil.invokeStaticMethod("com.dianping.app.DpIdManager", "getInstance");
                if (dpIdManagerObj != null) {
                    Object getDpidObj = ReflectUtil.invokeObjectMethod("getDpid", dpIdManagerObj, new Class[]{}, new Object[]{});
                    // The fallback result can be null as well, in which case the method returns
                    // null rather than an empty string.
                    dpid = (String) getDpidObj;
                }
            }
        } catch (Exception e) {
            RiskReporter.report("risk_dpid_fail", sampleRate, 0L, 100);
            RiskLogger.log("reflect invokeDpidMethod", "exception = " + e.getMessage(), true);
        }
        return dpid;
    }
	public static ChangeQuickRedirect changeQuickRedirect;
}
