/*
 * Collects login-flow timing marks and user-action events, and sends every one through reportEvent
 * to MetricsReporter.reportRT as a named metric with a tag map. Timing state lives in shared
 * static fields. The recordTx methods stamp System.currentTimeMillis(), except T0 and T13, which
 * take the time from the caller. A few of them report one interval at once, while recordT13
 * reports most intervals in a batch, so marks must be set before T13 for those intervals to go
 * out. reset() zeroes the marks, flags and counters, and reportDuration drops any interval with a
 * zero end. Behaviour events build a small tag map, usually with a page-type label from
 * getLoginPageType, and report a value of 1.0.
 */
package com.meituan.passport.exception.codes;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.meituan.android.context.AppContextHolder;
import com.meituan.passport.CountryCodeClickListener;
import com.meituan.passport.RecommendHelper;
import com.meituan.passport.UserCenter;
import com.meituan.passport.bindphone.BindPhoneOperatorFragment;
import com.meituan.passport.config.PassportConfig2;
import com.meituan.passport.exception.ApiException;
import com.meituan.passport.exception.ApiExceptions;
import com.meituan.passport.exception.track.LoginSessionManager;
import com.meituan.passport.login.fragment.AccountLoginFragment;
import com.meituan.passport.login.fragment.MobileIndexFragment;
import com.meituan.passport.outer.OuterMobileIndexFragment;
import com.meituan.passport.pojo.OAuthItem;
import com.meituan.passport.standard.monitor.MetricsReporter;
import com.meituan.passport.utils.AccountManager;
import com.meituan.passport.utils.CommonHornUtils;
import com.meituan.passport.utils.LoginTracker;
import com.meituan.passport.utils.PassportLogger;
import com.meituan.passport.utils.PreloginSceneHornUtils;
import com.meituan.passport.utils.Utils;
import com.meituan.passport.utils.YodaThemeUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录流程性能打点与埋点上报，统一通过 MetricsReporter 上报
 */
public final class LoginMonitor {

    // ---------- 性能打点时间戳 ----------
    /** T0 */
    public static long t0Time = 0;
    /** T1 */
    public static long t1Time = 0;
    /** T2 */
    public static long t2Time = 0;
    /** T3 */
    public static long t3Time = 0;
    /** T4 */
    public static long t4Time = 0;
    /** T5 */
    public static long t5Time = 0;
    /** T6 */
    public static long t6Time = 0;
    /** T7 */
    public static long t7Time = 0;
    /** T8 */
    public static long t8Time = 0;
    /** T9 */
    public static long t9Time = 0;
    /** T10a */
    public static long t10aTime = 0;
    /** T10 */
    public static long t10Time = 0;
    /** T11 */
    public static long t11Time = 0;
    /** T12 */
    public static long t12Time = 0;
    /** T13 */
    public static long t13Time = 0;

    /** T11_1（可重复） */
    public static long t11_1Time = 0;
    /** T11_2（可重复） */
    public static long t11_2Time = 0;
    /** T12_1（可重复） */
    public static long t12_1Time = 0;
    /** T12_2（可重复） */
    public static long t12_2Time = 0;
    /** T12_3（可重复） */
    public static long t12_3Time = 0;


    /** 是否已记录 T7 */
    public static boolean t7Recorded = false;
    /** 是否已记录 T10 */
    public static boolean t10Recorded = false;

    /** T11_1 记录次数 */
    public static int t11_1RepeatCount = 0;
    /** T12_2 记录次数 */
    public static int t12_1RepeatCount = 0;
    /** T12_3 记录次数 */
    public static int t12_2RepeatCount = 0;

    /** 记录T11->T11_1,仅记录一次 */
    public static boolean t11Reported = false;

    /**
     * 跟踪上次页面浏览的开始时间，防止重复上报
     */
    public static long pageViewStartTime = 0;

    /**
     * 当前登录页展示类型
     */
    public static String pageType = "";

    /**
     * 当前用户登录页的类型埋点维度
     */
    public static String loginPageType = "";

    /**
     * 当前登录页面标志位组合
     */
    public static int loginPageFlags = 0;

    // 预定义的标志位
    public static int FLAG_NORMAL = 1;       // 普通页面
    /**
     * Each flag has its own bit (1, 2, 4), so loginPageFlags can hold several page kinds at once.
     * updateLoginPageFlags only ORs bits in, and reset() does not clear loginPageFlags.
     */
    public static int FLAG_POPUP = 1 << 1;   // 弹窗页面
    public static int FLAG_OUTER = 1 << 2;   // 外投页面


    /**
     * T0 comes from the caller rather than the clock. T0_to_T1 is only sent from here, so it goes
     * out only if recordT1 already ran. T0_to_T13 is also tried here and again in recordT13.
     * Whichever of the two runs second supplies the missing end, because reportDuration drops a
     * zero endpoint. Here it goes through the three-argument overload, so its isLoadingReport tag
     * is false.
     */
    public static void recordT0(long time) {
        t0Time = time;
        reportDuration("T0_to_T1", time, t1Time);
        reportDuration("T0_to_T13", t0Time, t13Time);
    }

    /**
     * T1 is the start of the T1_to_T2 and T1_to_T13 batch intervals. It is also read by
     * reportDuration to compute isQuiteNegative.
     */
    public static void recordT1() {
        t1Time = System.currentTimeMillis();
    }

    public static void recordT2() {
        t2Time = System.currentTimeMillis();
    }

    public static void recordT3() {
        t3Time = System.currentTimeMillis();
    }

    public static void recordT4() {
        t4Time = System.currentTimeMillis();
    }

    public static void recordT5() {
        t5Time = System.currentTimeMillis();
    }

    public static void recordT6() {
        t6Time = System.currentTimeMillis();
    }

    /**
     * t7Recorded, together with t10Recorded, decides the flag passed for T1_to_T13 and T0_to_T13
     * in recordT13.
     */
    public static void recordT7() {
        t7Time = System.currentTimeMillis();
        t7Recorded = true;
    }

    public static void recordT8() {
        t8Time = System.currentTimeMillis();
    }

    /**
     * 记录t10a时间
     */
    public static void recordT10a() {
        // T10a is the fallback start of the T10 interval, used only when T9 is still zero.
        t10aTime = System.currentTimeMillis();
    }

    /**
     * Setting t10Recorded here clears the T0_to_T13 isLoadingReport flag for this session.
     * recordT13 passes t7Recorded && !t10Recorded.
     */
    public static void recordT10() {
        t10Time = System.currentTimeMillis();
        t10Recorded = true;
    }

    public static void recordT11() {
        t11Time = System.currentTimeMillis();
    }

    /**
     * 记录T11_1时间（可重复）
     */
    public static void recordT11_1() {
        // Every call overwrites t11_1Time and bumps the count, but T11_to_T11_1 is sent only on
        // the first call after reset. Example: three calls give a count of 3 and one report,
        // measured to the first call's time.
        t11_1Time = System.currentTimeMillis();

        t11_1RepeatCount += 1;

        if (!t11Reported) {
            // 记录T11_to_T11_1时间（仅记录一次）
            reportDuration("T11_to_T11_1", t11Time, t11_1Time);
            // Stays true until reset(), which keeps later repeats from sending T11_to_T11_1 again.
            t11Reported = true;
        }
    }

    /**
     * 记录T11_2时间（可重复）
     */
    public static void recordT11_2() {
        t11_2Time = System.currentTimeMillis();
        // Measured from the latest T11_1, so after repeats each T11_2 report covers only the last
        // T11_1-to-T11_2 gap. If T11_1 was never recorded, the start is zero and nothing is sent.
        reportDuration("T11_1_to_T11_2", t11_1Time, t11_2Time);
    }

    /**
     * 记录T12时间
     */
    public static void recordT12() {
        t12Time = System.currentTimeMillis();
        // The start is the most recent T11_2. If T11_2 is still zero, this interval is dropped.
        reportDuration("T11_2_to_T12", t11_2Time, t12Time);
    }

    /**
     * 记录T12_1时间（可重复）
     */
    public static void recordT12_1() {
        t12_1Time = System.currentTimeMillis();
        // Each repeat of T12_1 reports its own gap from the single T12 mark.
        reportDuration("T12_to_T12_1", t12Time, t12_1Time);
    }

    /**
     * 记录T12_2时间（可重复）
     */
    public static void recordT12_2() {
        t12_2Time = System.currentTimeMillis();

        // This counter counts T12_2 calls. It is sent as the t12_1_to_t12_2RepeatCount tag on
        // T0_to_T13.
        t12_1RepeatCount += 1;

        reportDuration("T12_1_to_T12_2", t12_1Time, t12_2Time);
    }

    /**
     * 记录T12_3时间（可重复）
     */
    public static void recordT12_3() {
        t12_3Time = System.currentTimeMillis();
        // This counter counts T12_3 calls. It is sent as t12_2_to_t12_3RepeatCount on T0_to_T13.
        t12_2RepeatCount += 1;
        reportDuration("T12_2_to_T12_3", t12_2Time, t12_3Time);
    }

    public static void recordT13(long time) {
        // The batch below relies on earlier record calls. Any pair with a zero end is skipped, so
        // unrecorded marks just drop their intervals. Nothing here clears state, so a second call
        // sends the whole batch again.
        t13Time = time;
        reportDuration("T1_to_T2", t1Time, t2Time);
        reportDuration("T2_to_T3", t2Time, t3Time);
        reportDuration("T3_to_T4", t3Time, t4Time);
        reportDuration("T4_to_T5", t4Time, t5Time);
        reportDuration("T5_to_T6", t5Time, t6Time);
        reportDuration("T6_to_T7", t6Time, t7Time);
        reportDuration("T7_to_T8", t7Time, t8Time);
        reportDuration("T8_to_T9", t8Time, t9Time);
        // T8到T10a
        reportDuration("T8_to_T10a", t8Time, t10aTime);

        // 优先使用T9作为T10的起点，其次使用T10a
        if (t9Time > 0) {
            // Only one of T9_to_T10 and T10a_to_T10 is sent, and T9 is preferred. Example: t9Time
            // 0, t10aTime 1200, t10Time 1500 gives T10a_to_T10 = 300 ms. If both starts are zero,
            // neither is sent.
            reportDuration("T9_to_T10", t9Time, t10Time);
        } else if (t10aTime > 0){
            reportDuration("T10a_to_T10", t10aTime, t10Time);
        }
        // When T10 was never reached, T6_to_T11 covers the gap instead, so the two intervals are
        // never both sent.
        if (t10Time > 0) {
            // 有T10信息，上报T10_to_T11
            reportDuration("T10_to_T11", t10Time, t11Time);
        } else {
            // 兜底逻辑：直接使用T6到T11的时间
            reportDuration("T6_to_T11", t6Time, t11Time);
        }
        reportDuration("T11_to_T12", t11Time, t12Time);
        reportDuration("T12_to_T13", t12Time, t13Time);

        // The start is the latest T12_3 after any repeats, so this measures only the final retry
        // to completion.
        reportDuration("T12_3_to_T13", t12_3Time, t13Time);


        // 记录T1_to_T13时间（登录总耗时）
        // 记录了T7且未记录T10时打标
        reportDuration("T1_to_T13", t1Time, t13Time, t7Recorded && !t10Recorded);
        // Only the T0_to_T13 interval turns the flag into the isLoadingReport tag. For T1_to_T13,
        // reportDuration reads the flag in no branch.
        reportDuration("T0_to_T13", t0Time, t13Time, t7Recorded && !t10Recorded);
    }

    private static void reportDuration(String interval, long startTime, long endTime) {
        // The convenience overload passes false for the flag, so every interval reported through
        // it carries no cold-start mark.
        reportDuration(interval, startTime, endTime, false);
    }

    private static void reportDuration(String interval, long startTime, long endTime, boolean isQuestColdStartUp) {
        // When this switch is off, no interval is reported or logged. The marks are still stored.
        if (!CommonHornUtils.isEnableIndexOptimize()) {
            return;
        }

        // Zero means a mark was not recorded since reset. The order of the two marks is not
        // checked, so an end stamped before its start gives a negative duration.
        if (startTime > 0 && endTime > 0) {
            long duration = endTime - startTime;

            Map<String, Object> params = new HashMap<>();
            params.put("interval", interval);

            // Every interval carries the configured loading time and the current loginPageType
            // label, which is empty until setLoginPageType sets one.
            params.put("loadingTime", PassportConfig2.getInstance().getLoadingTime());

            params.put("loginPageType", loginPageType);

            // Only the overall T0_to_T13 interval gets the threshold and repeat-count tags.
            if ("T0_to_T13".equals(interval)) {
                boolean isNegative = duration >= 3000;
                // Example: t0 1000, t1 2000, t13 4500. Duration 3500 makes isNegative true, and
                // 4500 - 2000 = 2500 makes isQuiteNegative false. If t1Time is zero, this becomes
                // t13Time itself.
                boolean isQuiteNegative = (t13Time - t1Time) >= 3000;

                params.put("isNegative", isNegative);
                params.put("isQuiteNegative", isQuiteNegative);
                params.put("isLoadingReport", isQuestColdStartUp);

                // 上报重复次数
                params.put("t11_1_to_t11_2RepeatCount", t11_1RepeatCount);
                params.put("t12_1_to_t12_2RepeatCount", t12_1RepeatCount);
                params.put("t12_2_to_t12_3RepeatCount", t12_2RepeatCount);
            }

            PassportLogger.logWarn("PerformanceMetrics", interval + " duration: " + duration, null);

            // The same map serves as both tags and extended params, and the duration in
            // milliseconds is the metric value.
            reportEvent("passport_login_performance_interval", params, duration, params);
        }
    }

    /**
     * 重置所有性能指标，用于新会话开始时清理历史数据
     */
    public static void reset() {
        // Clears the timing marks, the once-only flags and the repeat counters. pageViewStartTime,
        // pageType, loginPageType and loginPageFlags are left as they are.
        t0Time = 0;
        t1Time = 0;
        t2Time = 0;
        t3Time = 0;
        t4Time = 0;
        t5Time = 0;
        t6Time = 0;
        t7Time = 0;
        t8Time = 0;
        t9Time = 0;
        t10aTime = 0;
        t10Time = 0;
        t11Time = 0;
        t12Time = 0;
        t13Time = 0;
        t11_1Time = 0;
        t11_2Time = 0;
        t12_1Time = 0;
        t12_2Time = 0;
        t12_3Time = 0;
        t7Recorded = false;
        t10Recorded = false;
        t11_1RepeatCount = 0;
        t12_1RepeatCount = 0;
        t12_2RepeatCount = 0;
        t11Reported = false;
        PassportLogger.logWarn("PerformanceMetrics", "All performance metrics reset", null);
    }

    // ---------- 登录页面类型 ----------

    /**
     * 根据展示类型更新登录页面标志位及页面类型
     */
    public static void updateLoginPageFlags() {
        // Maps the display type to a flag and a pageType label. Flags accumulate across calls.
        // Example: type 1 then type 3 leaves loginPageFlags at 1|2 = 3 and pageType set to the
        // popup label.
        int displayType = YodaThemeUtils.getDisplayType();
        switch (displayType) {
            case 0:
                loginPageFlags |= FLAG_NORMAL;
                pageType = "普通";
                break;
            case 1:
                loginPageFlags |= FLAG_NORMAL;
                pageType = "适老";
                break;
            case 2:
                loginPageFlags |= FLAG_OUTER;
                pageType = "外投";
                break;
            case 3:
                loginPageFlags |= FLAG_POPUP;
                pageType = "弹窗";
                break;
            default:
                // No pageType is assigned here, so an unknown display type keeps whatever label a
                // previous call set.
                loginPageFlags |= FLAG_NORMAL; // 默认作为普通页面
                break;
        }
    }

    /**
     * 将登录类型转换为埋点值的登录页面类型
     */
    public static String getLoginPageType(String type) {
        // Three sources are tried in order: bridge or entry-specific labels, then account
        // recommendation, then the base display type. The first non-empty answer wins. Display
        // type 3 is already caught by resolveBridgeLoginPageType, so the switch only covers 0, 1
        // and 2.
        try {
            // 首先尝试解析桥接登录类型（返回非空字符串时直接返回结果）
            String bridgeLoginType = resolveBridgeLoginPageType(type);
            if (!TextUtils.isEmpty(bridgeLoginType)) {
                return bridgeLoginType;
            }
            // 其次根据推荐模式判断
            String loginPageType = getAccountRecommendType();
            if (!TextUtils.isEmpty(loginPageType)) {
                return loginPageType;
            }
            // 最后根据基础显示类型判断
            int displayStyle = YodaThemeUtils.getDisplayType();
            switch (displayStyle) {
                case 0: {
                    return "普通";
                }
                case 2: {
                    return "外投";
                }
                case 1: {
                    return "适老";
                }
            }
        } catch (Exception e) {
            PassportLogger.logWarn("convertLoginPageType", e.getMessage(), "");
        }
        // "-999" is the fallback label for any unmatched display type and for any exception raised
        // while resolving.
        return "-999";
    }

    /**
     * 解析桥接登录页面类型：wx_bridge / qq_bridge → 三方登录桥，exchange_login → 换登桥
     */
    private static String resolveBridgeLoginPageType(String type) {
        // TextUtils.equals accepts null, so a null type fails these checks and falls through.
        if (TextUtils.equals("wx_bridge", type) || TextUtils.equals("qq_bridge", type)) {
            return "三方登录桥";
        }

        if (TextUtils.equals("exchange_login", type)) {
            return "换登桥";
        }

        // This check does not depend on type. On a popup display it overrides the quick-SMS label
        // below and every later rule in getLoginPageType.
        if (YodaThemeUtils.getDisplayType() == 3) {
            return "弹窗";
        }

        // Both conditions must hold: quick login is enabled and the type is "dynamic".
        if (CountryCodeClickListener.isQuickLoginEnabled() && TextUtils.equals("dynamic", type)) {
            return "快捷短信登录";
        }

        return "";
    }

    /**
     * 账号推荐类型：多账号推荐 / 单账号推荐
     */
    private static String getAccountRecommendType() {
        // isRecommendEnabled is checked first, so the multi-account label wins when both
        // recommendation checks are true.
        if (RecommendHelper.getInstance().isRecommendEnabled()) {
            return "多账号推荐";
        }
        if (RecommendHelper.getInstance().isRecommendMode()) {
            return "单账号推荐";
        }
        return "";
    }

    /**
     * 获取登录场景类型
     */
    private static String getLoginSceneType(String loginType) {
        // Reuses the bridge and popup rules but skips the recommendation and display-type steps of
        // getLoginPageType. Anything other than those rules and "login.type.not.sure" gives
        // "-999".
        String result = resolveBridgeLoginPageType(loginType);
        if (!TextUtils.isEmpty(result)) {
            return result;
        }

        if (TextUtils.equals("login.type.not.sure", loginType)) {
            return "登录页面";
        }

        return "-999";
    }

    /**
     * 统计耗时：从Passport初始化到当前时间
     */
    private static long getTimeSincePassportInit() {
        // Milliseconds between UserCenter's recorded passport init time and now.
        return System.currentTimeMillis() - UserCenter.getInstance(AppContextHolder.getContext()).getPassportInitTime();
    }

    /**
     * 上报登录页面展示耗时
     *
     * @param isPrelogin         是否展示一键登录页
     * @param voiceCodePrelogin  排序方式
     */
    public static void reportLoginPageShowTime(boolean isPrelogin, String voiceCodePrelogin) {
        Map<String, Object> params = new HashMap<>();
        // When no operator info is configured, an empty operator type is passed to
        // getOperatorName.
        params.put("operator", PreloginSceneHornUtils.getOperatorName(PassportConfig2.getInstance().getOperatorInfo() != null ? PassportConfig2.getInstance().getOperatorInfo().getOperatorType() : ""));
        // The tag is the string "true" only when the prelogin result code equals 64.
        params.put("isPreloginSuccessful", String.valueOf(AccountManager.getPreloginResultCode() == 64));
        params.put("isShowOneKeyLoginPage", String.valueOf(isPrelogin));
        params.put("sortType", voiceCodePrelogin);

        // The reported value is time since passport init, not time since the page was created.
        reportEvent("passportLoginPageShowTime", params, getTimeSincePassportInit(), params);
    }


    /**
     * 根据传入的页面类型数值设置登录页类型埋点维度
     *
     * @param loginPageType 登录页面类型的数值表示
     */
    public static void setLoginPageType(int loginPageType) {
        // Password and SMS pages share one label. Any other value sets the label to empty, and
        // that empty label is then attached to later timing and page-view reports.
        if (loginPageType == LoginTracker.PAGE_TYPE_PASSWORD ||
                loginPageType == LoginTracker.PAGE_TYPE_SMS) {
            LoginMonitor.loginPageType = "短信密码登录页面";
        } else if (loginPageType == LoginTracker.PAGE_TYPE_ONE_KEY) {
            LoginMonitor.loginPageType = "一键登录页面";
        } else if (loginPageType == LoginTracker.PAGE_TYPE_SINGLE_RECOMMEND) {
            LoginMonitor.loginPageType = "单账号推荐";
        } else {
            LoginMonitor.loginPageType = "";
        }
    }


    /**
     * 上报页面浏览耗时
     * 计算从开始时间到当前时间的耗时并上报事件，同一开始时间只上报一次
     *
     * @param startTime 页面开始时间
     * @param loading   加载状态
     */
    public static void reportLoginPageViewTime(long startTime, boolean loading) {


        // 同一开始时间已上报过，不再上报
        if (pageViewStartTime == startTime) {
            return;
        }
        // 上报后，记录开始时间
        pageViewStartTime = startTime;

        // 更新登录页面标志位（上报时更新）
        updateLoginPageFlags();

        // 弹窗页面不上报
        if (TextUtils.equals("弹窗", pageType)) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("loading", String.valueOf(loading));
        // In recommendation mode the pageType tag is replaced by the recommendation label,
        // whatever the display type.
        if (RecommendHelper.getInstance().isRecommendMode()) {
            params.put("pageType", "推荐");
        } else {
            params.put("pageType", pageType);
        }
        params.put("loginPageType", loginPageType);

        long value = System.currentTimeMillis() - startTime;

        long pageViewDuration = value;
        // The threshold is 3000 ms. Example: start 10000 and now 13200 gives 3200 ms, so
        // isNegative is true.
        boolean isQuiteNegative = pageViewDuration >= 3000;
        params.put("isNegative", isQuiteNegative);
        reportEvent("biz_passport_login_page_view_time", params, pageViewDuration, params);
    }

    /**
     * 上报全局浮层 曝光/关闭上报
     *
     * @param loginType 登录类型
     * @param pageType  是否展示
     */
    public static void reportGlobalPageState(String loginType, boolean pageType) {
        Map<String, Object> params = new HashMap<>();
        // The scene label comes from getLoginSceneType, not getLoginPageType, so recommendation
        // state does not affect it.
        params.put("loginScene", getLoginSceneType(loginType));
        params.put("state", pageType ? "展示" : "关闭");

        // A fixed value of 1.0 makes this a count-style event, and the state tag tells exposure
        // from close.
        reportEvent("biz_passport_global_page", params, 1.0, params);
    }

    /**
     * 上报模块曝光
     *
     * @param loginType 登录类型
     */
    public static void reportModuleShow(String loginType) {
        Map<String, Object> params = new HashMap<>();
        // The loginType tag is LoginTracker's label for the raw type, while the page type is
        // resolved from the raw type itself.
        params.put("loginType", LoginTracker.getInstance().getLoginType(loginType));
        params.put("loginPageType", getLoginPageType(loginType));

        reportEvent("biz_passport_module_show", params, 1.0, params);
    }

    /**
     * 上报开始登录
     *
     * @param loginType 登录类型
     */
    public static void reportStartLogin(String loginType) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginType", loginType);
        // This is the reverse of reportModuleShow. The raw loginType is the tag, and the page type
        // is resolved from LoginTracker's login source for it.
        params.put("loginPageType", getLoginPageType(LoginTracker.getInstance().getLoginSource(loginType)));

        reportEvent("biz_passport_start_login", params, 1.0, params);
    }

    /**
     * 上报第三方曝光
     *
     * @param loginType 登录类型
     */
    public static void reportThirdPartyExposure(String loginType) {
        // Only these three types report anything. Each sends a module-show event and then a
        // login-button event with the exposure state, and any other type is ignored.
        if (TextUtils.equals(loginType, "weixin")) {
            reportModuleShow("weixin");
            reportLoginBtn(loginType, "曝光");
        } else if (TextUtils.equals(loginType, "tencent")) {
            reportModuleShow("tencent");
            reportLoginBtn(loginType, "曝光");
        } else if (TextUtils.equals(loginType, "wangzheng")) {
            reportModuleShow("wangzheng");
            reportLoginBtn(loginType, "曝光");
        }
    }

    /**
     * 上报事件
     *
     * @param apiName       api名称
     * @param tags          tag列表
     * @param duration      耗时
     * @param extendsParams 扩展参数
     */
    /**
     * Records the outcome ("命中": hit) that a sign-in of the login type met with the error code, as a
     * count-style event.
     */
    public static void record(String loginType, String result, int code) {
        // The code is stored as an integer tag, and the value 1.0 counts one occurrence.
        Map<String, Object> params = new HashMap<>();
        params.put("loginType", loginType);
        params.put("result", result);
        params.put("code", code);
        reportEvent("passport_login_error_code", params, 1.0, params);
    }

    public static void reportEvent(String apiName, Map<String, Object> tags, double duration, Map<String, Object> extendsParams) {
        // Every event in this class passes through here. The same final false argument is always
        // given to MetricsReporter.reportRT.
        MetricsReporter.reportRT(apiName, tags, duration, extendsParams, false);
    }

    /**
     * 上报选择国家号码
     *
     * @param loginType 登录类型
     * @param stateType 状态类型
     */
    public static void reportChooseCountryCode(String loginType, int stateType) {
        Map<String, Object> params = new HashMap<>();

        params.put("currentPage", LoginTracker.getInstance().getLoginType(loginType));
        // Only 0 maps to the click label. Any other value is reported as chosen-and-returned.
        params.put("state", stateType == 0 ? "点击" : "选择并成功返回");
        params.put("loginPageType", getLoginPageType(loginType));

        reportEvent("biz_passport_choose_country_code", params, 1.0, params);
    }

    /**
     * 上报隐私协议弹窗
     *
     * @param loginType 登录类型
     * @param stateType 状态类型
     * @param isBind    是否绑定手机号
     */
    public static void reportPrivacyDialog(String loginType, int stateType, boolean isBind) {
        Map<String, Object> params = new HashMap<>();

        params.put("loginType", LoginTracker.getInstance().getLoginType(loginType));
        params.put("loginPageType", getLoginPageType(loginType));
        // Only 0 maps to the exposure label. Any other value is reported as the agree-button
        // click.
        params.put("state", stateType == 0 ? "曝光" : "点击同意按钮");
        params.put("isBindPhone", isBind ? "是" : "否");

        reportEvent("biz_passport_privacy_dialog", params, 1.0, params);
    }

    /**
     * 上报第一次验证
     *
     * @param state 状态
     */
    public static void reportFirstIdentify(int state) {
        // The login type comes from the current login session, not from the caller.
        Map<String, Object> params = createBaseParams();
        params.put("state", getIdentifyResultText(state));

        reportEvent("biz_passport_first_identify", params, 1.0, params);
    }

    /**
     * 上报第二次验证
     *
     * @param loginType 登录类型
     * @param state     状态
     */
    public static void reportSecondIdentify(String loginType, int state) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginType", LoginTracker.getInstance().getLoginType(loginType));
        params.put("loginPageType", getLoginPageType(loginType));
        params.put("state", getIdentifyResultText(state));

        reportEvent("biz_passport_second_identify", params, 1.0, params);
    }

    /**
     * 上报运营商二次放号页
     *
     * @param loginType 登录类型
     * @param state     状态
     * @param viewType  页面类型码
     */
    public static void reportOperatorSecondhandPhone(String loginType, String state, int viewType) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginType", LoginTracker.getInstance().getLoginType(loginType));
        params.put("loginPageType", getLoginPageType(loginType));
        params.put("state", state);
        // Unrecognised view types are reported as "-999" through getVerifyCodeText.
        params.put("viewType", getVerifyCodeText(viewType));

        reportEvent("biz_passport_operator_secondhand_phonenum", params, 1.0, params);
    }

    /**
     * 上报解冻解除
     *
     * @param state     状态
     * @param errorCode 错误码
     */
    public static void reportUnfreezeUnlock(String state, int errorCode) {
        Map<String, Object> params = createBaseParams();
        params.put("state", state);
        params.put("errorCode", errorCode);

        reportEvent("biz_passport_unfreeze_unlock", params, 1.0, params);
    }

    /**
     * 上报命中风控
     *
     * @param e 异常
     */
    public static void reportUserRiskDeny(Throwable e) {
        // Reports only ApiExceptions that ApiExceptions.isAuthFailure accepts. Other throwables,
        // including null, send nothing.
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            if (ApiExceptions.isAuthFailure(apiException)) {
                Map<String, Object> params = createBaseParams();
                params.put("errorCode", apiException.code);

                reportEvent("biz_passport_user_has_risk_and_deny", params, 1.0, params);
            }
        }
    }

    private static Map<String, Object> createBaseParams() {
        // Reads the session's login type from LoginSessionManager. The page type is resolved from
        // LoginTracker's login source for that type, matching reportStartLogin.
        String loginType = LoginSessionManager.getLoginType();
        Map<String, Object> baseParams = new HashMap<>();
        baseParams.put("loginType", loginType);
        baseParams.put("loginPageType", getLoginPageType(LoginTracker.getInstance().getLoginSource(loginType)));
        return baseParams;
    }

    /**
     * 上报关闭及返回
     *
     * @param state       状态
     * @param currentPage 当前页面
     */
    public static void reportCloseAndBack(String state, String currentPage) {
        // With "-999" as the type, no bridge rule matches. The label then depends only on popup
        // display, recommendation state and the base display type.
        reportCloseAndBackBtn("-999", state, currentPage);
    }

    /**
     * 上报关闭及返回
     *
     * @param state       状态
     * @param loginType   登录类型
     * @param currentPage 当前页面
     */
    public static void reportCloseAndBackBtn(String loginType, String state, String currentPage) {
        Map<String, Object> params = new HashMap<>();
        // "Loading" bypasses page-type resolution and is reported as-is.
        if (TextUtils.equals(loginType, "Loading")) {
            params.put("loginPageType", "Loading");
        } else {
            params.put("loginPageType", getLoginPageType(loginType));
        }

        params.put("state", state);
        params.put("currentPage", currentPage);

        reportEvent("biz_passport_close_and_back_btn", params, 1.0, params);
    }

    /**
     * 上报登录按钮
     *
     * @param loginType 登录类型
     * @param state     状态
     */
    public static void reportLoginBtn(String loginType, String state) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginType", LoginTracker.getInstance().getLoginType(loginType));
        params.put("loginPageType", getLoginPageType(loginType));
        params.put("state", state);

        reportEvent("biz_passport_login_btn", params, 1.0, params);
    }

    /**
     * 上报优先使用的登录方式
     *
     * @param loginType 登录类型
     */
    public static void reportOAuthTypeClick(String loginType) {
        // 密码/免密码登录
        if (TextUtils.equals(loginType, OAuthItem.PASSWORD_FREE.type) && PassportConfig2.getInstance().getOperatorInfo() != null) {
            // Operator types "0", "1" and "2" map to the china_tele, china_mobile and china_unicom
            // login types. Any other value, like other OAuth types, reports nothing.
            String channel = PassportConfig2.getInstance().getOperatorInfo().getOperatorType();
            if (TextUtils.equals(channel, "0")) {
                reportBottomLoginBtn("china_tele", "");
            } else if (TextUtils.equals(channel, "1")) {
                reportBottomLoginBtn("china_mobile", "");
            } else if (TextUtils.equals(channel, "2")) {
                reportBottomLoginBtn("china_unicom", "");
            }
        } else if (TextUtils.equals(loginType, OAuthItem.VERIFICATION_PASSWORD.type)) {
            // The verification-password item is reported as "dynamic" with the bottom-button
            // suffix.
            reportBottomLoginBtn("dynamic", "底部按钮");
        }
    }

    /**
     * 上报底部登录方式按钮
     *
     * @param loginType 登录类型
     * @param state     状态
     */
    public static void reportBottomLoginBtn(String loginType, String state) {
        // btnName is LoginTracker's label with state appended. Example: an empty state gives the
        // bare label, and "底部按钮" gives label plus that suffix.
        reportSwitchLoginTypeBtn(loginType, LoginTracker.getInstance().getLoginType(loginType) + state);
    }

    /**
     * 上报切换登录方式按钮
     *
     * @param loginType  登录类型
     * @param targetType 目标类型
     */
    public static void reportSwitchLoginTypeBtn(String loginType, String targetType) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginPageType", getLoginPageType(loginType));
        params.put("btnName", targetType);

        // Page type is resolved from the same loginType that supplied the button label.
        reportEvent("biz_passport_switch_login_type_btn", params, 1.0, params);
    }

    /**
     * 上报协议链接点击
     *
     * @param loginType      登录类型
     * @param currentPage    当前页面
     * @param btnName        按钮名称
     * @param isPrivacyClick 是否为隐私弹窗
     */
    public static void reportPrivacyCheckboxLink(String loginType, String currentPage, String btnName, boolean isPrivacyClick) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginPageType", getLoginPageType(loginType));
        params.put("currentPage", currentPage);
        params.put("btnName", btnName);
        params.put("isPrivacyDialog", isPrivacyClick ? "是" : "否");

        reportEvent("biz_passport_privacy_checkbox_link_btn", params, 1.0, params);
    }

    public static String getFragmentLoginPageType(String loginType, Fragment fragment) {
        // Checks run in order, and a null fragment fails every instanceof and falls through to
        // Utils.getDefaultLoginPageType.
        if (fragment instanceof AccountLoginFragment) {
            return "账号密码登录";
        }
        if (fragment instanceof MobileIndexFragment || fragment instanceof OuterMobileIndexFragment) {
            return "短信-语音验证码登录";
        }
        if (fragment instanceof BindPhoneOperatorFragment) {
            return "运营商绑定";
        }
        return Utils.getDefaultLoginPageType(loginType);
    }

    // 根据登录类型和fragment 获取登录方式
    public static String getFragmentLoginType(String loginType, Fragment fragment) {
        // This is computed even when the operator-binding fragment overrides it below.
        String realLoginType = LoginTracker.getInstance().getLoginType(loginType);

        // The operator-binding fragment always reports the operator-binding label, whatever the
        // login type.
        if (fragment instanceof BindPhoneOperatorFragment) {
            return "运营商绑定";
        }

        return realLoginType;
    }

    /**
     * 上报输入框按钮
     *
     * @param loginType   登录类型
     * @param state       按钮名称
     * @param currentPage 当前页面
     * @param isAuto      是否自动填充
     */
    public static void reportEditTextBtn(String loginType, String currentPage, String state, boolean isAuto) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginPageType", getLoginPageType(loginType));
        params.put("currentPage", currentPage);
        params.put("btnName", state);
        params.put("isAutoSet", isAuto ? "是" : "否");

        reportEvent("biz_passport_edittext_btn", params, 1.0, params);
    }

    /**
     * 上报用户关键信息展示
     *
     * @param loginType   登录类型
     * @param currentPage 当前页面
     * @param keyMsg      关键内容
     */
    public static void reportUserKeyMsgShow(String loginType, String currentPage, String keyMsg) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginPageType", getLoginPageType(loginType));
        params.put("currentPage", currentPage);
        params.put("keyMsg", keyMsg);

        reportEvent("biz_passport_user_key_msg_show", params, 1.0, params);
    }

    /**
     * 上报推荐弹窗曝光
     *
     * @param viewName 弹窗名称
     */
    public static void reportRecommendDialogShow(String viewName) {
        Map<String, Object> params = new HashMap<>();
        params.put("viewName", viewName);
        reportEvent("biz_passport_recommend_dialog_show", params, 1.0, params);
    }

    /**
     * 上报推荐弹窗点击
     *
     * @param viewName 弹窗名称
     * @param btnName  按钮名称
     */
    public static void reportRecommendDialogClick(String viewName, String btnName) {
        Map<String, Object> params = new HashMap<>();
        params.put("viewName", viewName);
        params.put("btnName", btnName);
        reportEvent("biz_passport_recommend_dialog_click", params, 1.0, params);
    }

    /**
     * 上报重复获取验证码弹窗曝光
     *
     * @param viewName 弹窗名称
     */
    public static void reportRetryGetCodeDialogShow(String viewName) {
        Map<String, Object> params = new HashMap<>();
        params.put("viewName", viewName);
        reportEvent("biz_passport_retry_get_code_dialog_show", params, 1.0, params);
    }

    /**
     * 上报重复获取验证码弹窗点击
     *
     * @param viewName 弹窗名称
     * @param btnName  按钮名称
     */
    public static void reportRetryGetCodeDialogClick(String viewName, String btnName) {
        Map<String, Object> params = new HashMap<>();
        params.put("viewName", viewName);
        params.put("btnName", btnName);
        reportEvent("biz_passport_retry_get_code_dialog_click", params, 1.0, params);
    }

    /**
     * 上报三方登录绑定手机号按钮
     *
     * @param loginType   登录类型
     * @param currentPage 当前页面
     * @param btnName     按钮名称
     */
    public static void reportOauthBindPhoneBtn(String loginType, String currentPage, String btnName) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginPageType", getLoginPageType(loginType));
        params.put("currentPage", currentPage);
        params.put("btnName", btnName);
        reportEvent("biz_passport_oauth_bind_phone_btn", params, 1.0, params);
    }

    /**
     * 上报认证结果
     *
     * @param type 类型
     * @param code 响应码
     * @param msg  消息
     */
    public static void reportAuthentication(String type, int code, String msg) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        // The code is sent as a string here, while record and the net-id reports send it as an
        // integer.
        params.put("code", String.valueOf(code));
        params.put("msg", msg);

        reportEvent("biz_passport_authentication", params, 1.0, params);
    }

    /**
     * 上报刷新设备
     */
    public static void reportRefreshDevice() {
        HashMap<String, Object> params = new HashMap<>();
        // An empty tag map still produces a count event of 1.0.
        reportEvent("biz_passport_refresh_device", params, 1.0, params);
    }

    public static void reportTranslateCostTime(long costTime, String fragmentName) {
        Map<String, Object> map = new HashMap<>();
        map.put("fragmentName", fragmentName);
        // The caller's costTime is the metric value, tagged only with the fragment name.
        reportEvent("biz_passport_translate_cost_time", map, costTime, map);
    }

    public static void reportNetIdOauthRequest(String type, int code, String msg) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginPageType", getLoginPageType(type));
        params.put("loginType", LoginTracker.getInstance().getLoginType(type));
        params.put("code", code);
        // A null or empty message is normalised to an empty string.
        params.put("message", TextUtils.isEmpty(msg) ? "" : msg);
        reportEvent("biz_passport_net_id_oauth_request", params, 1.0, params);
    }

    public static void reportNetIdOauth(String type, int code, String msg) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginPageType", getLoginPageType(type));
        params.put("loginType", LoginTracker.getInstance().getLoginType(type));
        params.put("code", code);
        params.put("message", TextUtils.isEmpty(msg) ? "" : msg);
        reportEvent("biz_passport_net_id_oauth", params, 1.0, params);
    }

    /**
     * 将页面类型码转换为文本
     */
    public static String getVerifyCodeText(int viewType) {
        // Only these three view type codes have labels. Every other code returns "-999".
        if (viewType == 101159) {
            return "二次放号";
        } else if (viewType == 101320) {
            return "确认二次放号";
        } else if (viewType == 101285) {
            return "确认注册";
        }
        return "-999";
    }

    /**
     * 将识别操作结果码转换为描述文本
     */
    private static String getIdentifyResultText(int code) {
        // Codes -1 through 2 map to the failed, started, succeeded and cancelled labels. Any other
        // code gives "-999".
        if (code == -1) {
            return "失败";
        } else if (code == 0) {
            return "发起";
        } else if (code == 1) {
            return "成功";
        } else if (code == 2) {
            return "取消";
        }
        return "-999";
    }
}
