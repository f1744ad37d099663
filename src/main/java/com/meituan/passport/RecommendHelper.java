/*
 * Holds process-wide state for the recommended-account sign-in flow in one lazily created
 * instance. It decides whether that flow may be shown, which show type it uses, and where to go
 * when the flow is left. shouldShowRecommendLogin runs a chain of checks and turns recommend mode
 * on only when all of them pass, while setRecommendBean stores the chosen account and derives its
 * show type. The mode-gated getters fall back to -999 or empty strings when recommendMode is off.
 * Leaving through jumpToNormalLogin or jumpToTarget clears the mode; jumpToNormalLogin first works
 * out the login type from the still-set show type.
 */
package com.meituan.passport;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.meituan.android.context.AppContextHolder;
import com.meituan.passport.utils.LoginTracker;
import com.meituan.passport.login.LoginSourceManager;
import com.meituan.passport.login.LoginTypes.LoginType;
import com.meituan.passport.plugins.HornConfigListener;
import com.meituan.passport.config.PassportConfig2;
import com.meituan.passport.plugins.PrivacyGuard;
import com.meituan.passport.pojo.RecommendBean;
import com.meituan.passport.utils.AccountManager;
import com.meituan.passport.utils.CollectionUtils2;
import com.meituan.passport.utils.CommonHornUtils;
import com.meituan.passport.utils.LoginDynamicConfig;
import com.meituan.passport.utils.PassportLogger;
import com.meituan.passport.utils.ToastUtils;
import com.meituan.passport.utils.Utils;
import com.meituan.passport.utils.YodaThemeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.navigation.LoginNavigator;
import com.sankuai.meituan.navigation.NavigatorFinder;

public class RecommendHelper {
    /**
     * Hook read by every PatchProxy.isSupport check below; when a check returns true, the method
     * returns the accessDispatch result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    public static volatile RecommendHelper instance;
    /**
     * Turned on by shouldShowRecommendLogin once all its checks pass, and off when jumping away
     * from the flow; the show type, skip flag and ticket getters all read it first.
     */
    public volatile boolean recommendMode;
    /**
     * Changes only while recommendMode is true, and canSkipRecommend reports it only in that mode.
     */
    public volatile boolean recommendSkipped;
    /**
     * Unlike the two flags, not volatile; set it through setRecommendBean so that
     * recommendShowType stays in step with it.
     */
    public RecommendBean recommendBean;
    /**
     * -999 is the unset value, and getRecommendShowType recomputes the type lazily while it still
     * holds -999.
     */
    public int recommendShowType;

    public RecommendHelper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12012294)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12012294);
            return;
        }
        recommendMode = false;
        recommendSkipped = false;
        recommendShowType = -999;
    }

    /**
     * The unsynchronized read skips the lock once the instance exists, and the second check inside
     * the lock stops two threads that both saw null from each building one.
     */
    public static RecommendHelper getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 6673650)) {
            return (RecommendHelper) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 6673650);
        }
        if (instance == null) {
            synchronized (RecommendHelper.class) {
                if (instance == null) {
                    instance = new RecommendHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Recomputes the show type at once, so a null bean yields -999 and a later
     * getRecommendShowType in recommend mode retries the computation.
     */
    public final void setRecommendBean(RecommendBean recommendBean) {
        if (PatchProxy.isSupport(new Object[]{recommendBean}, this, changeQuickRedirect, 5851876)) {
            PatchProxy.accessDispatch(new Object[]{recommendBean}, this, changeQuickRedirect, 5851876);
            return;
        }
        this.recommendBean = recommendBean;
        this.recommendShowType = computeRecommendShowType(this.recommendBean);
    }

    public final RecommendBean getRecommendBean() {
        return this.recommendBean;
    }

    /** The recommend sign-in's parameter that a code request sends: empty, as none is kept. */
    public final String getRecommendParam() {
        return "";
    }

    public final boolean isRecommendMode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16074846)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16074846)).booleanValue();
        }
        PassportLogger.logWarn("RecommendHelperSingleTon.isRecommendMode", "isRecommendMode = " + recommendMode, "");
        return recommendMode;
    }

    public final void setRecommendMode(boolean recommendMode) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(recommendMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 6907895)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(recommendMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 6907895);
            return;
        }
        this.recommendMode = recommendMode;
        PassportLogger.logWarn("RecommendHelperSingleTon.setRecommendMode", "setRecommendMode = " + recommendMode, "");
    }

    public final boolean isRecommendEnabled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14241778)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14241778)).booleanValue();
        }
        // All three are needed: the multi-recommend switch not disabled, recommend mode on, and
        // more than one recommended user; if any one is missing the result is false.
        if (PassportConfig.isMultiRecommendLoginDisabled() || !recommendMode || !RecommendUserManager.getInstance().hasMultipleUsers()) {
            return false;
        }
        return true;
    }

    public final int getRecommendShowType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11754495)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11754495)).intValue();
        }
        // Outside recommend mode the stored type is ignored and -999 is returned, even if a bean
        // was set.
        if (recommendMode) {
            // Fills in a type that was never computed or came out -999 from a null bean; a bean
            // that is still null leaves it at -999, and the next call tries again.
            if (recommendShowType == -999) {
                recommendShowType = computeRecommendShowType(recommendBean);
            }
            PassportLogger.logWarn("RecommendHelperSingleTon.getRecommendShowType", "recommendShowType = " + recommendShowType, "");
            return recommendShowType;
        }
        PassportLogger.logWarn("RecommendHelperSingleTon.getRecommendShowType", "recommendShowType = API_TYPE_UNKNOWN", "");
        return -999;
    }

    public final boolean canSkipRecommend() {
        // Outside recommend mode there is nothing to skip, so skipping is allowed.
        if (!recommendMode) {
            return true;
        }
        return recommendSkipped;
    }

    public final void setRecommendSkipped(boolean recommendSkipped) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(recommendSkipped ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 8584774)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(recommendSkipped ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 8584774);
            return;
        }
        // Calls made while recommend mode is off are dropped, so the flag cannot be set before the
        // flow starts.
        if (recommendMode) {
            this.recommendSkipped = recommendSkipped;
        }
    }

    /**
     * Checks run in a fixed order, and the first failure logs its reason and returns false: not
     * logged in, not arrived from the operator dialog's other-login source, display type 0,
     * privacy guard absent or not blocking, feature switches on, a non-empty recommended user
     * list, and the bean's login type allowed. Only when every check passes is recommend mode
     * turned on, so a false result leaves the mode untouched.
     */
    public final boolean shouldShowRecommendLogin(RecommendBean recommendBean, boolean isMultiLogin) {
        if (PatchProxy.isSupport(new Object[]{recommendBean, Byte.valueOf(isMultiLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 15341752)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{recommendBean, Byte.valueOf(isMultiLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 15341752)).booleanValue();
        }
        UserCenter userCenter = UserCenter.getInstance(AppContextHolder.getContext());
        if (userCenter.isLogin()) {
            PassportLogger.logWarn("RecommendHelperSingleTon.shouldShowRecommendLogin", "isLogin", "");
            return false;
        }
        if (TextUtils.equals(LoginSourceManager.getInstance().getLoginSource(), "operator_login_dialog_to_other")) {
            PassportLogger.logWarn("RecommendHelperSingleTon.shouldShowRecommendLogin", "operator dialog other", "");
            return false;
        }
        if (YodaThemeUtils.getDisplayType() != 0) {
            PassportLogger.logWarn("RecommendHelperSingleTon.shouldShowRecommendLogin", "not normal", "");
            return false;
        }
        PrivacyGuard privacyGuard = PassportConfig2.getInstance().getPrivacyGuard();
        if (privacyGuard != null && privacyGuard.isBlocked(AppContextHolder.getContext())) {
            PassportLogger.logWarn("RecommendHelperSingleTon.shouldShowRecommendLogin", "privacy", "");
            return false;
        }
        if (!shouldOpenRecommendLogin(isMultiLogin)) {
            PassportLogger.logWarn("RecommendHelperSingleTon.shouldShowRecommendLogin", "ab or horn not allow", "");
            return false;
        }
        // The user list comes from RecommendUserManager, not from the bean argument; the bean is
        // checked only in the next step.
        if (CollectionUtils2.isCollectionEmpty(RecommendUserManager.getInstance().getRecommendUsers())) {
            PassportLogger.logWarn("RecommendHelperSingleTon.shouldShowRecommendLogin", "recommendBeanList empty", "");
            return false;
        }
        // recommendBean must be non-null by this point, since isRecommendLoginAllowed reads its
        // createUserApiType.
        if (!isRecommendLoginAllowed(recommendBean)) {
            PassportLogger.logWarn("RecommendHelperSingleTon.shouldShowRecommendLogin", "not allow", "");
            return false;
        }
        setRecommendMode(true);
        return true;
    }

    /**
     * Returns -999 for a null bean and 200 whenever downgrade is on. If the bean's phone matches
     * the account's masked phone, an operator-based type is used; otherwise the bean's own
     * createUserApiType is kept for 100, 600 and 700. Everything else falls back to 200.
     */
    public final int computeRecommendShowType(RecommendBean recommendBean) {
        if (PatchProxy.isSupport(new Object[]{recommendBean}, this, changeQuickRedirect, 9849796)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{recommendBean}, this, changeQuickRedirect, 9849796)).intValue();
        }
        if (recommendBean == null) {
            return -999;
        }
        if (CommonHornUtils.isEnableDowngrade()) {
            return 200;
        }
        // Example: bean phone 12300004567 against masked 123****4567 has equal length 11, head 123
        // and tail 4567, so the two match; operator type "1" then gives 300.
        if (isPhoneEqual(recommendBean.phoneNum, AccountManager.getMaskedPhone())) {
            String oneKeyStr;
            HornConfigListener config2Listener = PassportConfig2.getInstance().getHornConfigListener();
            // With no Horn listener the operator cannot be read, so a matched phone falls back to
            // 200.
            if (config2Listener == null) {
                return 200;
            }
            oneKeyStr = config2Listener.getOperatorType();
            // Operator strings "0", "1" and "2" map to 400, 300 and 500; any other value,
            // including null, falls back to 200.
            if (TextUtils.equals(oneKeyStr, "0")) {
                return 400;
            } else if (TextUtils.equals(oneKeyStr, "1")) {
                return 300;
            } else if (TextUtils.equals(oneKeyStr, "2")) {
                return 500;
            } else return 200;
        } else if (recommendBean.createUserApiType == 100) {
            return 100;
        } else if (recommendBean.createUserApiType == 600) {
            // Types 600 and 700 need the matching app installed; otherwise they drop to 200.
            return Utils.isWechatInstalled() ? 600 : 200;
        } else if (recommendBean.createUserApiType == 700) {
            return Utils.isQQInstalled() ? 700 : 200;
        }
        return 200;
    }

    public final void showServerErrorTip(final FragmentActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 3401706)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 3401706);
            return;
        }
        String tip = Utils.getString(R.string.passport_recommend_login_other_login_methods_while_server_error);
        showTipAndLoginOther(activity, tip);
    }

    public final void showTipAndLoginOther(final FragmentActivity activity, final String tip) {
        if (PatchProxy.isSupport(new Object[]{activity, tip}, this, changeQuickRedirect, 11712494)) {
            PatchProxy.accessDispatch(new Object[]{activity, tip}, this, changeQuickRedirect, 11712494);
            return;
        }
        // Posted to the UI thread so the toast and the switch can be made from any calling thread;
        // jumpToNormalLogin posts its switch to the UI thread again.
        Utils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                ToastUtils.make(activity, tip).show();
                jumpToNormalLogin(activity);
            }
        });
    }

    public final void jumpToNormalLogin(final FragmentActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 10223272)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 10223272);
            return;
        }
        LoginTracker.SessionReset.reset();
        // The login type is read here, before setRecommendMode(false) runs in the posted task.
        // Once the mode is off, getRecommendShowType returns -999, and the show types 300, 400 and
        // 500 would no longer steer getLoginType away from CHINA_MOBILE.
        final LoginType loginType = getLoginType();
        PassportLogger.logWarn("RecommendHelperSingleTon.jumpToNormalLogin", "loginType = " + loginType, "");
        Utils.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // Any other activity is ignored, and recommend mode stays set.
                if (activity instanceof LoginActivity) {
                    setRecommendMode(false);
                    ((LoginActivity) activity).switchToLogin(loginType);
                }
            }
        });
    }

    private LoginType getLoginType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13193135)) {
            return (LoginType) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13193135);
        }
        LoginType loginType;
        // Outside recommend mode this is -999, so operator availability alone decides.
        int showType = getRecommendShowType();
        // Example: operator login available with show type 300 gives DYNAMIC; available with 200
        // gives CHINA_MOBILE; unavailable gives DYNAMIC whatever the type.
        boolean isChinaMobile = AccountManager.isOperatorLoginAvailable() && showType != 400 && showType != 300 && showType != 500;
        if (isChinaMobile) {
            loginType = LoginType.CHINA_MOBILE;
        } else {
            loginType = LoginType.DYNAMIC;
        }
        return loginType;
    }

    public final void jumpToTarget(Activity activity, int resId, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{activity, Integer.valueOf(resId), bundle}, this, changeQuickRedirect, 62250)) {
            PatchProxy.accessDispatch(new Object[]{activity, Integer.valueOf(resId), bundle}, this, changeQuickRedirect, 62250);
            return;
        }
        // Recommend mode is cleared only after navigate returns; if finding the navigator or
        // navigating throws, the exception is logged and the mode stays on.
        if (activity instanceof LoginActivity) {
            try {
                LoginNavigator navigator = NavigatorFinder.find(activity, R.id.fragment_container);
                navigator.navigate(resId, bundle);
                setRecommendMode(false);
            } catch (Exception e) {
                PassportLogger.logWarn("jumpToTargetByNavigation failed", "e =" + e.getMessage(), "");
            }
        } else {
            PassportLogger.logWarn("jumpToTargetByNavigation failed for not LoginActivity", "", "");
        }
    }

    // Numbers of equal length match when their first three and last four digits agree.
    private boolean isPhoneEqual(String phone1, String phone2) {
        if (PatchProxy.isSupport(new Object[]{phone1, phone2}, this, changeQuickRedirect, 13906695)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{phone1, phone2}, this, changeQuickRedirect, 13906695)).booleanValue();
        }
        // Null or empty numbers never match.
        if (TextUtils.isEmpty(phone1) || TextUtils.isEmpty(phone2)) {
            return false;
        }
        int phone1Len = phone1.length();
        int phone2Len = phone2.length();
        // At least 7 characters lets the 3-character head and the 4-character tail be cut without
        // overlap or an out-of-range substring; the lengths must also be equal, so a masked number
        // only matches a full one of the same length.
        if (phone1Len >= 7 && phone2Len >= 7 && phone1Len == phone2Len) {
        } else {
            return false;
        }
        String phone1Head = phone1.substring(0, 3);
        String phone2Head = phone2.substring(0, 3);
        if (!TextUtils.equals(phone1Head, phone2Head)) {
            return false;
        }
        phone1Head = phone1.substring(phone1Len - 4, phone1Len);
        phone2Head = phone2.substring(phone2Len - 4, phone2Len);
        if (!TextUtils.equals(phone1Head, phone2Head)) {
            return false;
        }
        PassportLogger.logWarn("RecommendHelperSingleTon.isPhoneEqual", "true", "");
        return true;
    }

    private boolean isRecommendLoginAllowed(RecommendBean recommendBean) {
        if (PatchProxy.isSupport(new Object[]{recommendBean}, this, changeQuickRedirect, 11517688)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{recommendBean}, this, changeQuickRedirect, 11517688)).booleanValue();
        }
        // SMS login must be available for any recommend sign-in; only then does the bean's type
        // select a second switch to check.
        LoginDynamicConfig loginDynamicConfig = LoginDynamicConfig.getInstance();
        boolean is_show = loginDynamicConfig.isLoginTypeAvailable("sms_login");
        if (!is_show) {
            return false;
        }
        // Types other than these six, such as 200, keep the SMS result and so pass.
        switch (recommendBean.createUserApiType) {
            case 100:
                is_show = loginDynamicConfig.isLoginTypeAvailable("pwd_login");
                break;
            case 300:
                is_show = loginDynamicConfig.isLoginTypeAvailable("china_mobile_onekey_login");
                break;
            case 400:
                is_show = loginDynamicConfig.isLoginTypeAvailable("china_telecom_onekey_login");
                break;
            case 500:
                is_show = loginDynamicConfig.isLoginTypeAvailable("china_unicom_onekey_login");
                break;
            case 600:
                is_show = loginDynamicConfig.isLoginTypeAvailable("wechat_login");
                break;
            case 700:
                is_show = loginDynamicConfig.isLoginTypeAvailable("qq_login");
                break;
            default:
                break;
        }
        return is_show;
    }

    private boolean shouldOpenRecommendLogin(boolean isMultiLogin) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isMultiLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5686575)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isMultiLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5686575)).booleanValue();
        }
        // Starts from the single-account switch; a multi-login request replaces it with the
        // multi-account switch below.
        boolean horn_show = !PassportConfig.isRecommendLoginDisabled();
        boolean is_show = false;
        // Only the app with this fixed package name can open recommend login, and a null context
        // also gives false.
        if (AppContextHolder.getContext() != null && TextUtils.equals(AppContextHolder.getContext().getPackageName(), "com.sankuai.meituan")) {
            is_show = true;
        }
        if (isMultiLogin) {
            horn_show = !PassportConfig.isMultiRecommendLoginDisabled();
        }
        PassportLogger.logWarn("shouldOpenRecommendLogin", "isMeituan=" + is_show + ",Horn=" + horn_show, ",isMulti=" + isMultiLogin);
        return is_show && horn_show;
    }

    public final boolean isAnyRecommendLoginOpen() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14749442)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14749442)).booleanValue();
        }
        // True if either the single-account or the multi-account variant could open; when the
        // first is false, both calls run and log.
        return shouldOpenRecommendLogin(false) || shouldOpenRecommendLogin(true);
    }

    public final String getRecommendTicket() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12642610)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12642610);
        }
        // An empty string stands for no ticket: outside recommend mode, with no bean, or with an
        // empty or null bean ticket.
        if (!recommendMode) {
            return "";
        }
        RecommendBean recommendBean = this.recommendBean;
        if (recommendBean == null) {
            return "";
        }
        if (TextUtils.isEmpty(recommendBean.ticket)) {
            return "";
        } else {
            return recommendBean.ticket;
        }
    }

    public final String getAppFlag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3503269)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3503269);
        }
        // The same package check as in shouldOpenRecommendLogin, reported as "1" or "0".
        boolean isMeituan = TextUtils.equals(AppContextHolder.getContext().getPackageName(), "com.sankuai.meituan");
        return isMeituan ? "1" : "0";
    }
}
