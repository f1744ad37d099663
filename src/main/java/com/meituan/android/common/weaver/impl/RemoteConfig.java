/*
 * Holds remotely delivered settings for page render detection and decides, for each page, which
 * detections, corrections, samplings and AB groups apply. fromHorn parses a JSON string into the
 * fields of the shared sConfig instance, and outLinkInitConfig feeds it the cached copy; until one
 * of them succeeds, the field defaults below apply. Most page checks take a PagePathHelper and
 * compare configured entries with its activity class name and, when it has a special page path,
 * its config page path. In those checks an entry ending in '*' is a prefix, and '*' alone matches
 * every page. indicatorSample merges the per-page sampler results into one bit mask, while abGroup
 * and abGroupV2 draw a fresh group from the parsed AB table on every call.
 */
package com.meituan.android.common.weaver.impl;

import android.text.TextUtils;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.weaver.impl.natives.PagePathHelper;
import com.meituan.android.common.weaver.impl.utils.FFPDebugger;
import com.meituan.android.common.weaver.impl.utils.Logger;
import com.meituan.android.common.weaver.interfaces.feedbackblock.ISessionSampler;
import com.meituan.android.common.weaver.interfaces.ffp.ContainerEvent;
import com.meituan.android.common.weaver.interfaces.ffp.FFPUtil;
import com.sankuai.common.utils.CollectionUtils2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfig {

    public static final String AB_CORRECT_MSC_FFP = "correct_msc_ffp";
    public static final String AB_TEST_CLS = "test_cls_coordinate";
    public static final String AB_TEST_DOUBLE_VIEW_TREE_CLS = "test_double_tree_cls";
    public static final String AB_TEST_IGNORE_FILTER = "test_ignore_filter";
    public static final String AB_TEST_LITHO = "test_litho";
    public static final String AB_TEST_MSC_START = "test_msc_start";
    public static final String AB_TEST_VIRTUAL_NODE = "test_virtual_node";

    /**
     * The hit-sample flags are distinct powers of two, so indicatorSample can OR them into one
     * int. For example, FFP plus custom link gives 1 | 4 = 5.
     */
    public static final int CUSTOM_LINK_HIT_SAMPLE = 1 << 2;
    public static final int FEEDBACK_BLOCK_HIT_SAMPLE = 1 << 1;
    public static final int FFP_HIT_SAMPLE = 1 << 0;

    public static final int NO_SAMPLE = 0;

    public static final String HIT_SAMPLE_TYPE = "hit_sampling_type";

    public static final int DEFAULT_CLS_CYCLE_LENGTH = 200;
    public static final int DEFAULT_CLS_CYCLE_NUM = 5;
    public static final double DEFAULT_CLS_THRESHOLD = 0.02;

    /**
     * The web flags reuse bits 1 and 2. They are read only by webLogTypes(int), which maps them
     * onto output bits 1 and 2.
     */
    public static final int WEB_FFP_HIT_SAMPLE = 1 << 0;
    public static final int WEB_FEEDBACK_BLOCK_HIT_SAMPLE = 1 << 1;
    /** 拉新链路圈定样本*/
    public static final int LAUNCH_OUT_LINK_SAMPLE = 1 << 3;

    /**
     * 中转页列表
     */
    public static final Set<String> TRANSFER_ACTIVITIES = new HashSet<>();

    static {
        TRANSFER_ACTIVITIES.add("com.sankuai.waimai.foundation.core.base.activity.transfer.TransferActivity");
        TRANSFER_ACTIVITIES.add("com.sankuai.meituan.mbc.dsp.DspActivity");
        TRANSFER_ACTIVITIES.add("com.sankuai.meituan.mbc.dsp.TransitActivity");
        TRANSFER_ACTIVITIES.add("com.sankuai.meituan.router.ArbiterLoadingActivity");
        TRANSFER_ACTIVITIES.add("com.meituan.android.pt.homepage.activity.GuideLineActivity");
    }

    /**
     * Shared instance that fromHorn and outLinkInitConfig update in place. Callers read its public
     * fields directly, so they see new values as soon as parsing assigns them.
     */
    public static final RemoteConfig sConfig = new RemoteConfig();

    /**
     * The page-ignore check consults the configured ignore list only when the
     * "ignore_pages_for_feedback_block" feature switch is true. Container activities are skipped
     * either way. With no sampler registered, the result is false.
     */
    private boolean detectActivityByFeedbackBlockSampler(PagePathHelper helper) {
        if (feedbackBlockSampler == null) {
            return false;
        }
        if (isPageDetectIgnore(helper,
                feature("ignore_pages_for_feedback_block"))) {
            return false;
        }
        return feedbackBlockSampler.isFeedbackBlockSample();
    }

    /**
     * Stays null until setFeedbackBlockSampler is called. Every sampler check here treats null as
     * not sampled.
     */
    public static ISessionSampler feedbackBlockSampler;

    /**
     * The first call that finds the field null wins. A later call is silently ignored in release
     * builds and throws in debug builds. Passing null on the first call leaves the slot open for
     * another call.
     */
    public static void setFeedbackBlockSampler(ISessionSampler sampler) {
        if (null != RemoteConfig.feedbackBlockSampler) {
            if (FFPDebugger.isDebug()) {
                throw new RuntimeException("ISessionSampler 只能被反馈阻断组件设置一次");
            }
            return;
        }

        RemoteConfig.feedbackBlockSampler = sampler;
    }

    /**
     * Unlike detectActivityByFeedbackBlockSampler, this check applies no page-ignore rule, because
     * web containers are exactly the pages that rule excludes.
     */
    public boolean detectWebFeedbackBlockSampler() {
        return feedbackBlockSampler != null && feedbackBlockSampler.isFeedbackBlockSample();
    }

    /**
     * Passes false, so only the container-class rule can exclude the page; the configured ignore
     * list is never consulted here.
     */
    private boolean detectActivityByCustomLinkSampler(PagePathHelper helper) {
        if (isPageDetectIgnore(helper, false)) {
            return false;
        }
        return CustomLinkMonitor.getInstance().isCustomLinkSample(helper.getActivity());
    }

    /**
     * 针对容器的采样逻辑
     */
    public int webLogTypes() {
        // With the "log_event" switch off, no web log type is reported at all.
        if (!sConfig.featureLogEvent()) {
            return 0;
        }

        // Value 7 has bits 1, 2 and 4 set, and 5 has bits 1 and 4. The sampler result therefore
        // decides only whether bit 2 is included.
        int sampleRate = detectWebFeedbackBlockSampler() ? 7 : 5;

        return convertSampleToLogType(sampleRate);
    }

    /**
     * Copies bits 1, 2 and 4 of the input and drops every higher bit. For example, 13 (binary
     * 1101) becomes 5, because bit 8 is discarded.
     */
    public static int convertSampleToLogType(int sample) {
        int ret = 0;
        if ((sample & 1) != 0) {
            ret = ret | 1;
        }
        if ((sample & 2) != 0) {
            ret = ret | 2;
        }
        if ((sample & 4) != 0) {
            ret = ret | 4;
        }
        return ret;
    }

    /**
     * 将web采样mask转换为上报类型
     *
     * @param mask WEB_FFP_HIT_SAMPLE
     *             WEB_FEEDBACK_BLOCK_HIT_SAMPLE
     */
    public int webLogTypes(int mask) {
        // Each web flag that FFPUtil.maskEnable reports as enabled contributes its bit. Bit 4 is
        // never produced here.
        int ret = 0;
        if (FFPUtil.maskEnable(mask, WEB_FFP_HIT_SAMPLE)) {
            ret = ret | 1;
        }
        if (FFPUtil.maskEnable(mask, WEB_FEEDBACK_BLOCK_HIT_SAMPLE)) {
            ret = ret | 2;
        }
        return ret;
    }

    /**
     * All three samplers are always evaluated; none short-circuits another. detectActivity can
     * consume a random draw and record the sample rate on the helper, so its side effects happen
     * even when other bits are set.
     */
    public int indicatorSample(PagePathHelper helper) {
        int sample = 0;

        boolean shouldSampleFFP = detectActivity(helper);
        boolean shouldSampleFeedbackBlock = detectActivityByFeedbackBlockSampler(helper);
        boolean shouldCustomLink = detectActivityByCustomLinkSampler(helper);

        if (shouldSampleFFP) {
            sample = sample | FFP_HIT_SAMPLE;
        }
        if (shouldSampleFeedbackBlock) {
            sample = sample | FEEDBACK_BLOCK_HIT_SAMPLE;
        }
        if (shouldCustomLink) {
            sample = sample | CUSTOM_LINK_HIT_SAMPLE;
        }

        // outLinkT3 is not assigned anywhere in this class, so its value comes only from outside
        // code writing the public field.
        if (outLinkT3) {
            sample = sample | LAUNCH_OUT_LINK_SAMPLE;
        }

        // Logs the mask in binary, so FFP plus feedback block appears as "11".
        if (FFPDebugger.isDebug()) {
            Logger.getLogger().d("indicatorSample result: " + Integer.toBinaryString(sample));
        }
        return sample;
    }

    /**
     * The class-name test uses substring matching, so any name containing "WebView", such as
     * com.x.MyWebViewActivity, counts as a container. MSCActivity is ignored only on the native
     * path helper.
     */
    private boolean isPageDetectIgnore(
            PagePathHelper helper,
            boolean ignoreConfigCheck) {
        String clazz = helper.getActivityClassName();
        //针对容器场景,容器和页面不是同一个activity时
        if (clazz.contains("WebView") || clazz.contains("WebActivity") || clazz.contains("HeraActivity") || clazz
                .contains(".MPActivity") || clazz.contains(".EHContainerActivity")
                || clazz.contains("HybridCashierActivity") || clazz.contains("StandardKnbActivity")) {
            return true;
        } else if (helper instanceof PagePathHelper.NativePathHelper && clazz.contains("MSCActivity")) {
            //原生路径下的msc主容器需要忽略
            return true;
        }

        // The configured ignore list is checked last, and only when the caller asks for it.
        return ignoreConfigCheck && isPageIgnoredByConfig(clazz, helper);
    }

    /**
     * The names here overlap the ignore rules but are not identical. This check accepts
     * MSCActivity for any helper type, and it leaves out the cashier and Knb names that
     * isPageDetectIgnore includes.
     */
    public boolean isContainerActivity(String className) {
        return className.contains("WebView") || className.contains("WebActivity") || className.contains("HeraActivity")
                || className.contains(".MPActivity") || className.contains(".EHContainerActivity")
                || className.contains("MSCActivity") || className.contains("MSCTransparentActivity");
    }

    public boolean isTransferActivity(String className) {
        return TRANSFER_ACTIVITIES.contains(className);
    }

    /**
     * Empty or null page names always count as ignored, before the configured set is consulted.
     */
    public boolean pageStackIgnorePage(String pageName) {
        return TextUtils.isEmpty(pageName) || pageStackIgnorePages.contains(pageName);
    }

    /**
     * Sampling is off unless remote config enabled it or the debugger is active. A debug build
     * therefore still samples with an all-default config.
     */
    public boolean detectActivity(PagePathHelper helper) {
        if (!enable && !FFPDebugger.isDebug()) {
            return false;
        }
        String clazz = helper.getActivityClassName();
        // The configured ignore list is checked before the container rule, so an ignored page
        // never reaches the random draw.
        if (isPageIgnoredByConfig(clazz, helper)) {
            return false;
        }
        //针对容器场景,容器和页面不是同一个activity时
        if (clazz.contains("WebView") || clazz.contains("WebActivity") || clazz.contains("HeraActivity") || clazz
                .contains(".MPActivity")) {
            return false;
        } else if (helper instanceof PagePathHelper.NativePathHelper && clazz.contains("MSCActivity")) {
            //原生路径下的msc主容器需要忽略
            return false;
        } else {
            //sample
            double activitySample = sampleForActivity(helper);
            // A rate of exactly 1.0 returns true without calling withSample or consuming a random
            // draw.
            if (activitySample == 1.0) {
                return true;
            } else {
                // The rate is stored on the helper before the draw. With a rate of 0.3, a draw of
                // 0.25 samples the page and a draw of 0.6 does not.
                helper.withSample(activitySample);
                return random.nextDouble() <= activitySample;
            }
        }
    }

    /**
     * Matching is exact, with no '*' handling. The config page path is checked only when the
     * helper reports a special page path.
     */
    private boolean isPageIgnoredByConfig(String clazz, PagePathHelper helper) {
        if (ignoreActivities.contains(clazz)) {
            return true;
        }
        //针对有自定义pagePath的情况
        if (helper.hasSpecialPagePath()) {
            return ignoreActivities.contains(helper.getConfigPagePath());
        }
        return false;
    }

    /**
     * Each detect method below delegates to the helper-based containPage, so all of them return
     * true whenever the debugger's correctFFP mode is on.
     */
    public boolean detectImage(PagePathHelper helper) {
        return containPage(imageDetectPages, helper);
    }

    public boolean detectPureBitmap(PagePathHelper helper) {
        return containPage(pureBitmapDetectPages, helper);
    }

    public boolean needCorrectFfp(PagePathHelper helper) {
        return containPage(correctPages, helper);
    }

    public boolean detectLive(PagePathHelper helper) {
        return containPage(liveDetectPages, helper);
    }

    public boolean detectEmptyText(PagePathHelper helper) {
        return containPage(emptyTextDetectPages, helper);
    }

    public boolean detectMap(PagePathHelper helper) {
        return containPage(mapDetectPages, helper);
    }

    public boolean detectBottom(PagePathHelper helper) {
        return containPage(bottomDetectPages, helper);
    }

    public boolean detectCLS(PagePathHelper helper) {
        return containPage(clsDetectPages, helper);
    }

    public boolean detectLitho(PagePathHelper helper) {
        return containPage(lithoDetectPages, helper);
    }

    public boolean detectLithoImage(PagePathHelper helper) {
        return containPage(lithoImageDetectPages, helper);
    }

    public boolean detectVirtualNode(PagePathHelper helper) {
        return containPage(virtualNodePages, helper);
    }

    public boolean detectIgnoreFilter(PagePathHelper helper) {
        return containPage(ignoreFilterPages, helper);
    }

    public boolean detectHintText(PagePathHelper helper) {
        return containPage(hintTextDetectPages, helper);
    }

    public boolean correctImeAdjustPan(PagePathHelper helper) {
        return containPage(correctImeAdjustPanPages, helper);
    }

    /**
     * 强制修复MSC WebView start点
     *
     * @param page 当前页面的configPagePath、activity等
     */
    public boolean fixMscWebViewStartPages(String page) {
        // A '*' anywhere in the set enables every page; otherwise the page must equal an entry
        // exactly. No prefix matching is done here.
        if (fixMscWebViewStartPages.contains("*")) {
            return true;
        }
        for (String configPage : fixMscWebViewStartPages) {
            if (page.equals(configPage)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 忽略对应页面内所有原生事件
     *
     * @param helper
     */
    public boolean ignoreNativeEventPages(PagePathHelper helper) {
        // A '*' entry matches before the helper is read. Otherwise a page is listed as
        // "activityClass/configPagePath", and it cannot match if either part is empty.
        if (ignoreNativeEventPages.contains("*")) {
            return true;
        }

        String activity = helper.getActivityClassName();
        String configPagePath = helper.getConfigPagePath();
        if (TextUtils.isEmpty(activity) || TextUtils.isEmpty(configPagePath)) {
            return false;
        }
        // For example, activity com.a.MainActivity with config path pages/home is looked up as
        // "com.a.MainActivity/pages/home".
        return ignoreNativeEventPages.contains(activity + "/" + configPagePath);
    }

    /**
     * 延迟原生页面获取ffp.start
     */
    public boolean delayGetFFPStartPages(String page) {
        // Exact match or '*' only, unlike containPage, which also supports prefix entries.
        if (delayGetFFPStartPages.contains("*")) {
            return true;
        }
        return delayGetFFPStartPages.contains(page);
    }

    /**
     * Matches one configured entry. A trailing '*' turns the entry into a prefix, so "com.a.*"
     * matches com.a.HomeActivity. A lone '*' has an empty prefix and matches every class name.
     */
    private boolean containPage(String astericSign, PagePathHelper helper) {
        if (astericSign.endsWith("*")) {
            String page = astericSign.substring(0, astericSign.length() - 1);
            if (helper.getActivityClassName().startsWith(page)) {
                return true;
            }
            // The config page path is tried only when the helper has a special page path and that
            // path is non-empty.
            if (helper.hasSpecialPagePath() && (!TextUtils.isEmpty(helper.getConfigPagePath())) && helper
                    .getConfigPagePath().startsWith(page)) {
                return true;
            }
        } else {
            if (astericSign.equals(helper.getActivityClassName())) {
                return true;
            }
            if (helper.hasSpecialPagePath() && (!TextUtils.isEmpty(helper.getConfigPagePath())) && astericSign
                    .equals(helper.getConfigPagePath())) {
                return true;
            }
        }
        return false;
    }

    private boolean containPage(Set<String> pageList, PagePathHelper helper) {
        // The debugger's correctFFP mode makes every helper-based page list match, whatever the
        // config says.
        if (FFPDebugger.getFFPDebugger().correctFFP()) {
            return true;
        }
        if (pageList == null || pageList.isEmpty()) {
            return false;
        }
        // Shortcut for a set holding only '*'. Any other set is scanned entry by entry, skipping
        // empty entries.
        if (pageList.size() == 1 && pageList.contains("*")) {
            return true;
        }
        for (String page : pageList) {
            if (TextUtils.isEmpty(page)) {
                continue;
            }
            if (containPage(page, helper)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The string-based containPage used by these methods returns false for an empty page path,
     * even when the set is '*'.
     */
    public boolean needCorrectMSCStart(String pagePath) {
        return containPage(correctMscStart, pagePath);
    }

    public boolean needCorrectMSCDetect(String pagePath) {
        return containPage(correctMscDetect, pagePath);
    }

    public boolean needCorrectClsPage(PagePathHelper helper) {
        return containPage(correctClsPages, getPageId(helper));
    }

    public boolean needCorrectFlexbox2Real(PagePathHelper helper) {
        String pageId = getPageId(helper);
        Logger.getLogger().d("needCorrectFlexbox2Real pageId:", pageId);
        return containPage(correctFlexbox2RealPages, pageId);
    }

    /**
     * Picks the identifier that the string-based lists are matched against. A special config page
     * path comes first, then the regular page path, and the activity class name is the fallback
     * when either of those is empty.
     */
    private String getPageId(PagePathHelper helper) {
        if (helper == null) {
            return "";
        }
        String pageId = "";
        if (helper.hasSpecialPagePath()) {
            pageId = helper.getConfigPagePath();
        } else {
            pageId = helper.getPagePath();
        }
        if (TextUtils.isEmpty(pageId)) {
            pageId = helper.getActivityClassName();
        }
        return pageId;
    }

    /**
     * Serves as a quick gate: with no correct_msc_pages configured, neither needCorrect overload
     * examines the page.
     */
    public boolean needCorrectMsc() {
        return !correctMscPages.isEmpty();
    }

    /**
     * Returns true only for msc container events whose page id is listed and that land in the TEST
     * group of the "correct_msc_ffp" experiment.
     */
    public boolean needCorrect(ContainerEvent event) {
        if (event == null || event.getMap() == null) {
            return false;
        }
        // tType must be a String equal to "msc"; any other type, or a missing entry, means no
        // correction.
        Object tType = event.getMap().get("tType");
        if (!(tType instanceof String)) {
            return false;
        }
        if (!TextUtils.equals("msc", (String) tType)) {
            return false;
        }
        if (!needCorrectMsc()) {
            return false;
        }
        if (!containPage(correctMscPages, event.getPageId())) {
            return false;
        }
        // A new group is drawn on every call, and the drawn value is recorded on the event even
        // when it is COMPARE or DEFAULT. This lets the reported data show which arm was taken.
        int abGroupType = abGroup("correct_msc_ffp");
        event.addInfo("correct_msc_ffp", abGroupType);
        if (abGroupType == ABGroup.TEST) {
            //满足AB实验条件,即修正
            return true;
        }
        return false;
    }

    /**
     * Unlike the event overload, this check applies no AB draw and matches only the config page
     * path.
     */
    public boolean needCorrect(PagePathHelper helper) {
        if (!needCorrectMsc()) {
            return false;
        }
        return containPage(correctMscPages, helper.getConfigPagePath());
    }

    /**
     * Same pattern rules as the helper-based version, but against a single path and without the
     * debugger override. For example, "pages/order*" matches "pages/order/detail", while a plain
     * entry needs full equality.
     */
    private boolean containPage(Set<String> pageList, String pagePath) {
        if (pageList == null || pageList.isEmpty() || TextUtils.isEmpty(pagePath)) {
            return false;
        }
        if (pageList.size() == 1 && pageList.contains("*")) {
            return true;
        }
        for (String page : pageList) {
            if (TextUtils.isEmpty(page)) {
                continue;
            }
            if (page.endsWith("*")) {
                String pageContent = page.substring(0, page.length() - 1);
                if (pagePath.startsWith(pageContent)) {
                    return true;
                }
            } else {
                if (page.equals(pagePath)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Requires an exact class name in native_fragment, gated like detectActivity by enable or
     * debug mode.
     */
    public boolean detectNativeFragment(String clazz) {
        if (!enable && !FFPDebugger.isDebug()) {
            return false;
        }
        return nativeFragments.contains(clazz);
    }

    /**
     * Only '*' alone or an exact config page path matches; prefix entries ending in '*' are not
     * expanded here.
     */
    public boolean detectNonFullPage(PagePathHelper helper) {
        String pagePath = helper.getConfigPagePath();
        Logger.getLogger().d("detectNonFullPage: pagePath=", pagePath, " nonFullPages=", nonFullPages);
        if (nonFullPages == null || nonFullPages.isEmpty() || TextUtils.isEmpty(pagePath)) {
            return false;
        }
        if (nonFullPages.size() == 1 && nonFullPages.contains("*")) {
            return true;
        }
        return nonFullPages.contains(pagePath);
    }

    /**
     * The defaults below apply until fromHorn succeeds. Some keys fall back to the current value
     * when absent, so a later config that omits them keeps earlier settings.
     */
    public boolean enable = false;
    public long timeout = 6000;
    public int attachDataTimeout = 200;
    public int msiPublishDelay = 1000;
    public int grids = 17;
    public double renderSample = 1.0;
    /**
     * The per-page override maps are keyed by activity class name or config page path. Only Number
     * values are used; any other value falls back to the global timeout, grids or renderSample.
     */
    public Map<String, Object> activity2Timeout = Collections.emptyMap();
    public Map<String, Object> activity2Grids = Collections.emptyMap();
    public Map<String, Object> activity2Sample = Collections.emptyMap();
    public Set<String> ignoreActivities = Collections.emptySet();
    public Set<String> pageStackIgnorePages = Collections.emptySet();
    public Set<String> nativeFragments = Collections.emptySet();
    public Set<String> nonFullPages = Collections.emptySet();
    public Set<String> correctPages = Collections.emptySet();
    public Set<String> imageDetectPages = Collections.emptySet();
    public Set<String> pureBitmapDetectPages = Collections.emptySet();
    public Set<String> liveDetectPages = Collections.emptySet();
    public Set<String> emptyTextDetectPages = Collections.emptySet();
    public Set<String> ignoreTexts = Collections.emptySet();
    public Set<String> mapDetectPages = Collections.emptySet();
    public Set<String> bottomDetectPages = Collections.emptySet();
    public Set<String> clsDetectPages = Collections.emptySet();
    public Set<String> lithoDetectPages = Collections.emptySet();
    public Set<String> lithoImageDetectPages = Collections.emptySet();
    public Set<String> ignoreFilterPages = Collections.emptySet();
    public Set<String> hintTextDetectPages = Collections.emptySet();
    public Set<String> correctImeAdjustPanPages = Collections.emptySet();
    public Set<String> fixMscWebViewStartPages = Collections.emptySet();
    public Set<String> ignoreNativeEventPages = Collections.emptySet();
    public Set<String> delayGetFFPStartPages = Collections.emptySet();
    public boolean pageStep;
    public boolean gridView;
    public int routerStepMinLength = 10;
    /**
     * The CLS settings stay 0 until fromHorn runs, because their defaults come from the
     * DEFAULT_CLS_* constants only during parsing.
     */
    public int clsCycleLength;
    public int clsCycleNum;
    public double clsThreshold;
    public boolean customLinkEnable;
    //msc临时修复AB方案
    public Set<String> correctMscPages = Collections.emptySet();
    public Set<String> correctMscStart = Collections.emptySet();
    public Set<String> correctMscDetect = Collections.emptySet();
    public Set<String> correctClsPages = Collections.emptySet();
    public Set<String> correctFlexbox2RealPages = Collections.emptySet();
    public Set<String> virtualNodePages = Collections.emptySet();
    public Map<String, Boolean> ffpSelfRenderViewConfig = Collections.emptyMap();
    public Map<String, Boolean> featureSwitch = Collections.emptyMap();
    /**
     * Each entry holds an experiment's test and compare fractions, already validated by
     * parseABTests.
     */
    public Map<String, ABTest> abTestMap = Collections.emptyMap();
    public ErrorReporter reporter = new ErrorReporter("RemoteConfig", 2);
    /**
     * Separate generators keep page-sampling draws and AB group draws independent of each other.
     */
    public Random random = new Random();
    public Random abRandom = new Random();
    public boolean fixStartEventDiscard;
    public boolean enableDoubleViewTreeReport;
    public boolean enableDoubleViewTreeHighLight;
    public boolean enableDoubleViewTreeCls = true;
    public boolean outLinkT3;
    public double mrnReportRatio;
    //象限树内一个node中包含的元素的个数，默认4
    public int quadTreeMaxObject = 4;

    /**
     * testPercent and comparePercent are fractions of the range [0, 1). parseABTests admits only
     * non-negative pairs whose sum is at most 1.
     */
    static class ABTest {
        public double testPercent;
        public double comparePercent;

        public ABTest(double testPercent, double comparePercent) {
            this.testPercent = testPercent;
            this.comparePercent = comparePercent;
        }
    }

    /**
     * delay is set from the "delay" key on each parse, with 2000 when the key is absent and
     * negatives clamped to 0.
     */
    public int delay;
    /**
     * Stays null until a config with at least one valid ignore_images entry arrives. ignoreImage
     * treats null or empty as "ignore nothing".
     */
    public List<IgnoreImageConfig> ignoreImageConfigs;

    /**
     * page uses containPage's '*' prefix syntax. grids is a bit mask that the caller's grid mask
     * must fully contain. The ratios are exclusive lower bounds.
     */
    static class IgnoreImageConfig {
        public String page;
        public int grids;
        public double widthRatio;
        public double heightRatio;

        public IgnoreImageConfig(String page, int grids, double widthRatio, double heightRatio) {
            this.page = page;
            this.grids = grids;
            this.widthRatio = widthRatio;
            this.heightRatio = heightRatio;
        }
    }

    /**
     * Parses the JSON and assigns fields one by one inside a single try block. If a step throws,
     * earlier assignments stay in effect, later ones keep their old values, and the error goes to
     * reporter.
     */
    public void fromHorn(String result) {
        if (FFPDebugger.isDebug()) {
            Logger.getLogger().d(" fromHorn ", result);
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            // These keys default to the current field value, so a config that omits them leaves
            // the previous setting unchanged.
            enable = jsonObject.optBoolean("enable", enable);
            timeout = jsonObject.optLong("timeout", timeout);
            // The Math.max clamps turn a negative configured value into 0.
            attachDataTimeout = Math.max(0, jsonObject.optInt("attach_data_timeout", attachDataTimeout));
            msiPublishDelay = Math.max(0, jsonObject.optInt("msi_publish_delay", msiPublishDelay));
            grids = jsonObject.optInt("grids", grids);
            // Unlike the keys above, a missing "delay" resets to 2000 rather than keeping the
            // previous value.
            delay = Math.max(0, jsonObject.optInt("delay", 2000));
            renderSample = jsonObject.optDouble("renderSample", renderSample);
            activity2Sample = FFPUtil.json2Map(jsonObject.optJSONObject("activity2Sample"));
            activity2Timeout = FFPUtil.json2Map(jsonObject.optJSONObject("activity2timeout"));
            activity2Grids = FFPUtil.json2Map(jsonObject.optJSONObject("activity2grids"));
            ignoreActivities = FFPUtil.array2Set(jsonObject.optJSONArray("ignore_activity"));
            pageStackIgnorePages =
                    FFPUtil.array2Set(jsonObject.optJSONArray("page_stack_ignore_pages"));
            nativeFragments = FFPUtil.array2Set(jsonObject.optJSONArray("native_fragment"));
            nonFullPages = FFPUtil.array2Set(jsonObject.optJSONArray("non_full_page"));
            abTestMap = parseABTests(jsonObject.optJSONObject("ab"));
            correctPages = FFPUtil.array2Set(jsonObject.optJSONArray("correct_pages"));
            imageDetectPages = FFPUtil.array2Set(jsonObject.optJSONArray("image_detect_pages"));
            pureBitmapDetectPages = FFPUtil.array2Set(jsonObject.optJSONArray("pure_bitmap_detect_pages"));
            liveDetectPages = FFPUtil.array2Set(jsonObject.optJSONArray("live_detect_pages"));
            emptyTextDetectPages = FFPUtil.array2Set(jsonObject.optJSONArray("empty_text_detect_pages"));
            ignoreTexts = FFPUtil.array2Set(jsonObject.optJSONArray("ignore_texts"));
            mapDetectPages = FFPUtil.array2Set(jsonObject.optJSONArray("map_detect_pages"));
            bottomDetectPages = FFPUtil.array2Set(jsonObject.optJSONArray("bottom_detect_pages"));
            clsDetectPages = FFPUtil.array2Set(jsonObject.optJSONArray("cls_detect_pages"));
            lithoDetectPages = FFPUtil.array2Set(jsonObject.optJSONArray("litho_detect_pages"));
            lithoImageDetectPages = FFPUtil.array2Set(jsonObject.optJSONArray("litho_image_detect_pages"));
            correctMscPages = FFPUtil.array2Set(jsonObject.optJSONArray("correct_msc_pages"));
            correctMscStart = FFPUtil.array2Set(jsonObject.optJSONArray("correct_msc_start"));
            correctMscDetect = FFPUtil.array2Set(jsonObject.optJSONArray("correct_msc_detect"));
            correctClsPages = FFPUtil.array2Set(jsonObject.optJSONArray("correct_cls_pages"));
            correctFlexbox2RealPages =
                    FFPUtil.array2Set(jsonObject.optJSONArray("correct_flexbox2real_pages"));
            virtualNodePages = FFPUtil.array2Set(jsonObject.optJSONArray("virtual_node_pages"));
            featureSwitch = FFPUtil.json2Map(jsonObject.optJSONObject("feature_switch"));
            ffpSelfRenderViewConfig = FFPUtil.json2Map(jsonObject.optJSONObject("self_render_config"));
            ignoreFilterPages = FFPUtil.array2Set(jsonObject.optJSONArray("ignore_filter_pages"));
            // These booleans and CLS values reset to fixed defaults whenever their key is absent;
            // they are not carried over from a previous config.
            pageStep = jsonObject.optBoolean("page_step", false);
            gridView = jsonObject.optBoolean("grid_view", false);
            clsCycleLength = jsonObject.optInt("cls_cycle_length", DEFAULT_CLS_CYCLE_LENGTH);
            clsCycleNum = jsonObject.optInt("cls_cycle_num", DEFAULT_CLS_CYCLE_NUM);
            clsThreshold = jsonObject.optDouble("cls_threshold", DEFAULT_CLS_THRESHOLD);
            customLinkEnable = jsonObject.optBoolean("custom_link_enable", false);
            // ignoreImageConfigs is replaced only when at least one valid entry parses, so an
            // empty or all-invalid array keeps the earlier list.
            parseIgnoreImageConfigs(jsonObject.optJSONArray("ignore_images"));
            enableDoubleViewTreeCls = jsonObject.optBoolean("enable_double_view_tree_cls", enableDoubleViewTreeCls);
            quadTreeMaxObject = jsonObject.optInt("quad_tree_max_object", 4);
            routerStepMinLength = jsonObject.optInt("router_step_min_length", routerStepMinLength);
            hintTextDetectPages = FFPUtil.array2Set(jsonObject.optJSONArray("hint_text_detect_pages"));
            correctImeAdjustPanPages =
                    FFPUtil.array2Set(jsonObject.optJSONArray("correct_ime_adjust_pan_pages"));
            fixMscWebViewStartPages =
                    FFPUtil.array2Set(jsonObject.optJSONArray("fix_msc_webview_start_pages"));
            ignoreNativeEventPages =
                    FFPUtil.array2Set(jsonObject.optJSONArray("ignore_native_event_pages"));
            delayGetFFPStartPages =
                    FFPUtil.array2Set(jsonObject.optJSONArray("delay_get_ffp_start_pages"));
            fixStartEventDiscard =
                    jsonObject.optBoolean("fix_start_event_discarded", false);
            enableDoubleViewTreeReport = jsonObject.optBoolean("enable_double_view_tree_report", false);
            enableDoubleViewTreeHighLight = jsonObject.optBoolean("enable_double_view_tree_high_light", false);
            // Read with optInt, so a fractional value in the JSON is truncated to a whole number
            // before it is stored in the double.
            mrnReportRatio = jsonObject.optInt("mrn_report_ratio", 0);
        } catch (Throwable e) {
            reporter.report(e);
        }
    }

    public int getAttachDataTimeout() {
        return attachDataTimeout;
    }

    public int getMsiPublishDelay() {
        return msiPublishDelay;
    }

    /**
     * The SOURCE retention means these constants exist only for compile-time checks; at runtime
     * the groups are plain ints.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ABGroup {

        int COMPARE = -1;
        int DEFAULT = 0;
        int TEST = 1;
    }

    /**
     * With test 0.2 and compare 0.3, a draw of 0.1 gives TEST, 0.35 gives COMPARE (0.35 < 0.5) and
     * 0.7 gives DEFAULT. Unknown names and an empty table give DEFAULT without a draw.
     */
    public int abGroup(String name) {
        if (abTestMap == null || abTestMap.isEmpty() || TextUtils.isEmpty(name)) {
            return ABGroup.DEFAULT;
        }
        if (!abTestMap.containsKey(name)) {
            return ABGroup.DEFAULT;
        }
        ABTest abTest = abTestMap.get(name);
        if (abTest == null) {
            return ABGroup.DEFAULT;
        }
        double dice = abRandom.nextDouble();
        if (dice < abTest.testPercent) {
            return ABGroup.TEST;
        }
        if (dice < abTest.testPercent + abTest.comparePercent) {
            return ABGroup.COMPARE;
        }
        return ABGroup.DEFAULT;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ABGroupV2 {

        int TEST = 1;
        int DEFAULT = 0;
        int COMPARE = -1;
        int UNKNOWN = -2;
    }

    /**
     * Same draw as abGroup, with a V2 constant set. This method itself only ever returns TEST,
     * COMPARE or DEFAULT, never UNKNOWN.
     */
    public int abGroupV2(String name) {
        if (abTestMap == null || abTestMap.isEmpty() || TextUtils.isEmpty(name)) {
            return ABGroupV2.DEFAULT;
        }
        if (!abTestMap.containsKey(name)) {
            return ABGroupV2.DEFAULT;
        }
        ABTest abTest = abTestMap.get(name);
        if (abTest == null) {
            return ABGroupV2.DEFAULT;
        }
        double dice = abRandom.nextDouble();
        if (dice < abTest.testPercent) {
            return ABGroupV2.TEST;
        }
        if (dice < abTest.testPercent + abTest.comparePercent) {
            return ABGroupV2.COMPARE;
        }
        return ABGroupV2.DEFAULT;
    }

    /**
     * Builds the experiment table from an object keyed by experiment name, where each value
     * carries "test" and "compare" fractions. Non-object values and out-of-range pairs are
     * skipped, so a bad entry drops just that experiment.
     */
    private Map<String, ABTest> parseABTests(JSONObject config) {
        if (null == config || config.length() == 0) {
            return Collections.emptyMap();
        }
        Iterator<String> keySet = config.keys();
        if (null == keySet) {
            return Collections.emptyMap();
        }
        Map<String, ABTest> abTestHashMap = new HashMap<>();
        while (keySet.hasNext()) {
            String key = keySet.next();
            JSONObject abTestJson = config.optJSONObject(key);
            if (null == abTestJson) {
                continue;
            }
            double testPercent = abTestJson.optDouble("test");
            double comparePercent = abTestJson.optDouble("compare");
            //仅当参数合法时，添加该实验：test、compare均不为负数，且两者之和不大于1
            if (testPercent < 0.0d || comparePercent < 0.0d || (testPercent + comparePercent) > 1.0d) {
                continue;
            }
            abTestHashMap.put(key, new ABTest(testPercent, comparePercent));
        }
        return abTestHashMap;
    }

    public boolean featureViewInfo() {
        return feature("view_info");
    }

    public boolean featureViewType() {
        return feature("view_type");
    }

    public boolean featurePageStack() {
        return feature("page_stack");
    }

    public boolean featurePageStackFixRef() {
        return feature("page_stack_fix_ref");
    }

    public boolean featureMscWebWidgetId() {
        return feature("msc_web_widget_id");
    }

    public boolean featureRenderRate() {
        return feature("render_rate");
    }

    public boolean featureRangeInfo() {
        return feature("ffp_range_info");
    }

    public boolean featurePointInfo() {
        return feature("ffp_point_info");
    }

    public boolean featureRemoveWindowCallback() {
        return feature("remove_window_callback");
    }

    public boolean featureOutLinkTag() {
        return feature("out_link_tag");
    }

    /**
     * A missing key or a null value counts as off, because only Boolean.TRUE matches.
     */
    private boolean feature(String args) {
        Boolean feature = featureSwitch.get(args);
        return Boolean.TRUE.equals(feature);
    }

    public boolean featureFirstFrame() {
        return feature("first_frame");
    }

    public boolean featureAddRef() {
        return feature("ref");
    }

    /**
     * The debugger's correctFFP mode enables every view type. Otherwise, a type missing from
     * self_render_config is off.
     */
    public boolean enableViewType(String viewType) {
        if (FFPDebugger.getFFPDebugger().correctFFP()) {
            return true;
        }

        Boolean enable = ffpSelfRenderViewConfig.get(viewType);
        if (enable == null) {
            return false;
        }
        return enable;
    }

    public boolean featureViewMark() {
        return feature("view_mark");
    }

    public boolean featureRouterAndLifecycle() {
        return feature("router_and_lifecycle");
    }

    public boolean featureAddCustomDetails() {
        return feature("add_custom_details");
    }

    public boolean featureMrnPagePath() {
        return feature("mrn_page_path");
    }

    public boolean featureNet() {
        return feature("net");
    }

    public boolean featureMRNFromMetrics() {
        return feature("mrn_from_metrics");
    }

    public boolean featureNonFullPage() {
        return feature("non_full_page");
    }

    public boolean featureFFPCallback() {
        return feature("ffp_callback");
    }

    public boolean featureMSCReplaceRootView() {
        return feature("msc_replace_root_view");
    }

    public boolean featureScheduleLoadedInspect() {
        return feature("schedule_loaded_inspect");
    }

    public boolean featureWatermark() {
        return feature("watermark");
    }

    public boolean featureLimitPageStep() {
        return feature("limit_page_step");
    }

    public boolean featureLogEvent() {
        return feature("log_event");
    }

    public boolean featureLogToLogan() {
        return feature("log_to_logan");
    }

    /**
     * Backed by the fix_start_event_discarded boolean rather than the feature switch map.
     */
    public boolean featureRemoveConsumedEvents() {
        return fixStartEventDiscard;
    }

    public boolean featureRcfStatus() {
        return feature("rcf_status");
    }

    public boolean featureRenderEndAfterInteract() {
        return feature("render_end_after_interact");
    }

    public boolean featureFBFilterViewType() {
        return feature("fb_filter_view_type");
    }

    public boolean featureFixRenderRateActivityLeak() {
        return feature("fix_render_rate_activity_leak");
    }

    public boolean featureFixFlexboxCls() {
        return feature("fix_flexbox_cls");
    }

    public int getDelay() {
        return delay;
    }

    public boolean ignoreText(String text) {
        return ignoreTexts.contains(text);
    }

    /**
     * Matches when some valid config's page pattern fits the helper and psGrid contains every bit
     * of config.grids. Both ratios must also exceed the config's values. For example, config grids
     * 6 (110) matches psGrid 7, since 7 & 6 = 6, but not psGrid 5, since 5 & 6 = 4.
     */
    public boolean ignoreImage(PagePathHelper helper, int psGrid, double psWidthRatio, double psHeightRatio) {
        if (CollectionUtils2.isListEmpty(ignoreImageConfigs)) {
            return false;
        }
        for (IgnoreImageConfig config : ignoreImageConfigs) {
            if (config == null) {
                continue;
            }
            if (containPage(config.page, helper)
                    && (psGrid & config.grids) == config.grids
                    && psWidthRatio > config.widthRatio
                    && psHeightRatio > config.heightRatio) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looser overload: only the page pattern is checked, ignoring grids and ratios.
     */
    public boolean ignoreImage(PagePathHelper helper) {
        if (CollectionUtils2.isListEmpty(ignoreImageConfigs)) {
            return false;
        }
        for (IgnoreImageConfig config : ignoreImageConfigs) {
            if (config == null) {
                continue;
            }
            if (containPage(config.page, helper)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Entries that are not JSON objects throw from getJSONObject and are skipped. Entries with an
     * empty page, non-positive grids or non-positive ratios are skipped too. The negated ratio
     * tests also reject NaN from missing keys.
     */
    private void parseIgnoreImageConfigs(JSONArray jsonObject) {
        if (jsonObject != null && jsonObject.length() > 0) {//找到忽略图片的配置
            List<IgnoreImageConfig> list = null;
            for (int i = 0; i < jsonObject.length(); i++) {
                try {
                    JSONObject object = jsonObject.getJSONObject(i);
                    String page = object.optString("page");
                    int grids = object.optInt("grids");
                    double widthRatio = object.optDouble("widthRatio");
                    double heightRatio = object.optDouble("heightRatio");
                    if (TextUtils.isEmpty(page) || grids <= 0 || !(widthRatio > 0) || !(heightRatio > 0)) {//参数检查
                        continue;
                    }
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.add(new IgnoreImageConfig(page, grids, widthRatio, heightRatio));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (list != null) {
                this.ignoreImageConfigs = list;
            }
        }
    }

    /**
     * In debug full-sample mode every page gets rate 1.0. Otherwise the class-name override wins
     * over the config page path override, and renderSample is the fallback.
     */
    private double sampleForActivity(PagePathHelper helper) {
        if (FFPDebugger.isDebug() && FFPDebugger.getFFPDebugger().isFullSample()) {
            return 1.0;
        }
        String clazz = helper.getActivityClassName();
        Object ret = activity2Sample.get(clazz);
        //针对有自定义pagePath的情况
        if (ret == null && helper.hasSpecialPagePath()) {
            ret = activity2Sample.get(helper.getConfigPagePath());
        }
        if (ret instanceof Number) {
            return ((Number) ret).doubleValue();
        }
        return renderSample;
    }

    /**
     * Same lookup order as sampleForActivity, falling back to the global timeout; a fractional
     * Number is truncated by longValue.
     */
    public long timeoutOfActivity(PagePathHelper helper) {
        String clazz = helper.getActivityClassName();
        Object ret = activity2Timeout.get(clazz);
        //针对有自定义pagePath的情况
        if (ret == null && helper.hasSpecialPagePath()) {
            ret = activity2Timeout.get(helper.getConfigPagePath());
        }
        if (ret instanceof Number) {
            return ((Number) ret).longValue();
        }
        return timeout;
    }

    /**
     * Same lookup order, falling back to the global grids; a fractional Number is truncated by
     * intValue.
     */
    public int gridsOfActivity(PagePathHelper helper) {
        String clazz = helper.getActivityClassName();
        Object ret = activity2Grids.get(clazz);
        //针对有自定义pagePath的情况
        if (ret == null && helper.hasSpecialPagePath()) {
            ret = activity2Grids.get(helper.getConfigPagePath());
        }
        if (ret instanceof Number) {
            return ((Number) ret).intValue();
        }
        return grids;
    }

    public int getGrids() {
        return grids;
    }

    /**
     * 从Horn缓存中读取配置并解析
     */
    public static void outLinkInitConfig() {
        Logger.getLogger().d("outLinkInitConfig");
        String preV4 = Horn.accessCache(WeaverProxy.hornConfigName());
        if (TextUtils.isEmpty(preV4)) {
            return;
        }
        RemoteConfig.sConfig.fromHorn(preV4);
    }
}
